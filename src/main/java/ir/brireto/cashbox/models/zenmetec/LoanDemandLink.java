/*
 * Copies the figures that identify a loan request into a small Serializable object, built by one
 * of the two from methods from either a LoanDemand or a MemberScore.Demand. The LoanDemand path
 * converts the creation date to a dash-separated Jalali string, computes the waiting days from it
 * and copies the proposed guarantors. The MemberScore.Demand path takes the date and waiting days
 * as supplied and leaves the guarantor list empty. Both paths turn a description that is only the
 * placeholder text into "".
 */
package ir.brireto.cashbox.models.zenmetec;

import app.util.PersianDateUtils2;

import android.text.TextUtils;

import calendar.JalaliDateFields;
import calendar.CalendarDate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A small serializable copy of a demand's identifying figures, built from either a
 * {@link LoanDemand} or a {@link MemberScore.Demand}.
 */
public class LoanDemandLink implements Serializable {

    private int id;
    private long amount;
    private int numberOfRepayments;
    private int waitingDays;
    private String priority;
    private String description;
    /** Jalali date as "YYYY-MM-DD". */
    private String requestedJalali;
    private Integer selectedCardId;

    /**
     * Final and created here, so the getter never returns null; the getter hands out this live
     * list rather than a copy.
     */
    private final ArrayList<LoanDemand.ProposedGuarantor> proposedGuarantors = new ArrayList<>();

    private static final String NO_DESCRIPTION = "Without description";

    /** Returns {@code null} for a {@code null} demand. */
    public static LoanDemandLink from(LoanDemand m) {
        if (m == null) return null;

        LoanDemandLink link = new LoanDemandLink();
        link.id = m.getId();
        link.amount = m.getAmount();
        link.numberOfRepayments = m.getNumberOfRepayments();
        link.priority = m.getDemandPriority();
        link.requestedJalali = toJalali(m.getCreated());
        // daysSince parses the string stored just above, so this assignment has to come after it.
        link.waitingDays = daysSince(link.requestedJalali);
        link.description = clean(m.getUserDescription());
        link.selectedCardId = m.getSelectedCardNumber();
        link.proposedGuarantors.addAll(m.getProposedGuarantors());
        return link;
    }

    /** Returns {@code null} for a {@code null} demand. */
    public static LoanDemandLink from(MemberScore.Demand m) {
        if (m == null) return null;

        LoanDemandLink link = new LoanDemandLink();
        link.id = m.getId();
        link.amount = m.getAmount();
        link.numberOfRepayments = m.getNumberOfRepayments();
        link.priority = m.getPriority();
        link.requestedJalali = m.getRequestedDate();
        link.waitingDays = m.getWaitingDays();
        link.description = clean(m.getDescription());
        // A missing selected card leaves selectedCardId null.
        link.selectedCardId = m.getSelectedCard() != null ? m.getSelectedCard().getId() : null;
        return link;
    }

    private static String toJalali(String gregorian) {
        String jalali = PersianDateUtils2.toJalaliString(gregorian);
        if (TextUtils.isEmpty(jalali)) return "";
        // Swaps slashes for dashes so the result has the Y-M-D form that parse splits on; an empty
        // conversion result gives "", which parse and longRequestedDate treat as no date.
        return jalali.replace('/', '-');
    }

    private static String clean(String description) {
        if (TextUtils.isEmpty(description)) return "";
        // The placeholder is matched after trimming, but any other description is returned
        // untrimmed.
        return NO_DESCRIPTION.equals(description.trim()) ? "" : description;
    }

    private static CalendarDate parse(String jalali) {
        if (TextUtils.isEmpty(jalali)) return null;
        // Anything other than exactly three dash-separated integer parts, such as "2-3" or
        // non-digit text, gives null instead of throwing.
        String[] p = jalali.split("-");
        if (p.length != 3) return null;
        try {
            return new CalendarDate(Integer.parseInt(p[0].trim()),
                    Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int daysSince(String jalaliDateString) {
        CalendarDate d = parse(jalaliDateString);
        if (d == null) return 0;
        // Example: if today's day number is 5 above the request's, 5 is returned; a request dated
        // today or later, or an unparsable date, gives 0.
        long diff = PersianDateUtils2.currentDateObject().toDayNumber() - d.toDayNumber();
        return diff > 0 ? (int) diff : 0;
    }

    public int getId() { return id; }
    public long getAmount() { return amount; }
    public int getNumberOfRepayments() { return numberOfRepayments; }
    public int getWaitingDays() { return waitingDays; }
    public String getPriority() { return priority; }
    public String getDescription() { return description; }
    public Integer getSelectedCardId() { return selectedCardId; }
    public ArrayList<LoanDemand.ProposedGuarantor> getProposedGuarantors() { return proposedGuarantors; }

    /** The requested date in long form, with the month written out by name. */
    public String longRequestedDate() {
        JalaliDateFields d = parse(requestedJalali);
        if (d == null) return "";
        // Joins the year, the month name and the day with single spaces; an unparsable stored date
        // gives "".
        return d.getYear() + " " + PersianDateUtils2.monthName(d.getMonth()) + " " + d.getDay();
    }

    public String requestedSlashed() {
        // Turns the stored dashes back into slashes; a null date gives "".
        return requestedJalali == null ? "" : requestedJalali.replace('-', '/');
    }
}
