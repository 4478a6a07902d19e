package ir.brireto.cashbox.models.zenmetec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The installments of a loan that the user picked to pay. Installments are paid in order, so the
 * basket always holds the first unpaid installments: picking one picks every unpaid one before it,
 * and dropping one drops every one after it. An unpaid installment is late when its due date is
 * before today.
 */
public class InstallmentBasket {

    /** Quick picks: the next installment, every late one, or all that are left. */
    public enum Chip {
        NEXT, OVERDUE, SETTLE
    }

    private final List<Installment> unpaid = new ArrayList<>();
    private final String today;
    private int count;

    /**
     * @param installments the loan's installments, or null for an empty basket
     * @param today        today as "yyyy-MM-dd"
     */
    public InstallmentBasket(List<Installment> installments, String today) {
        this.today = today;
        if (installments != null) {
            for (Installment installment : installments) {
                if (!installment.isPaid()) unpaid.add(installment);
            }
            Collections.sort(unpaid, (a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        }
    }

    public static String todayIso() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public int unpaidCount() {
        return unpaid.size();
    }

    public int count() {
        return count;
    }

    public boolean isLate(Installment installment) {
        if (installment.isPaid() || installment.getDueDate() == null) return false;
        return isoDate(installment.getDueDate()).compareTo(today) < 0;
    }

    public int overdueCount() {
        int late = 0;
        for (Installment installment : unpaid) {
            if (isLate(installment)) late++;
        }
        return late;
    }

    public boolean isChosen(Installment installment) {
        int position = position(installment);
        return position >= 0 && position < count;
    }

    /** Picks the installment and the unpaid ones before it, or drops it and the ones after it. */
    public void tap(Installment installment) {
        int position = position(installment);
        if (position < 0) return;
        count = position < count ? position : position + 1;
    }

    public void tap(Chip chip) {
        if (isActive(chip)) clear();
        else choose(countOf(chip));
    }

    /** Picks the first n unpaid installments. */
    public void choose(int n) {
        count = Math.max(0, Math.min(n, unpaid.size()));
    }

    public void clear() {
        count = 0;
    }

    public int countOf(Chip chip) {
        switch (chip) {
            case NEXT:
                return Math.min(1, unpaid.size());
            case OVERDUE:
                return overdueCount();
            default:
                return unpaid.size();
        }
    }

    public boolean shows(Chip chip) {
        return countOf(chip) > 0;
    }

    public boolean isActive(Chip chip) {
        return count > 0 && count == countOf(chip);
    }

    public boolean isFullSettlement() {
        return count > 0 && count == unpaid.size();
    }

    public long sum() {
        long sum = 0;
        for (Installment installment : chosen()) sum += installment.getAmount();
        return sum;
    }

    public List<Installment> chosen() {
        return new ArrayList<>(unpaid.subList(0, count));
    }

    private int position(Installment installment) {
        for (int i = 0; i < unpaid.size(); i++) {
            if (unpaid.get(i).getId() == installment.getId()) return i;
        }
        return -1;
    }

    /** Pads "2024-1-5" to "2024-01-05" so that dates compare as text. */
    private static String isoDate(String date) {
        String[] p = date.trim().split("-");
        if (p.length != 3) return date;
        return String.format(Locale.US, "%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length()))));
    }
}
