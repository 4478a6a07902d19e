package ir.brireto.cashbox.models;

import app.res.ResourceIds2;

import app.util.PersianDateUtils;
import app.util.PersianDateUtils2;

import android.content.Context;
import android.text.TextUtils;

import calendar.DateKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Helpers over payable items: bucketing, urgency badges, sums and
 * wallet receipts. Days are compared as Julian day numbers
 * (today = {@link #todayJdn()}); due dates are {@code YYYY-MM-DD}.
 */
public final class Payables {

    public static final String PRESELECT_ALL = "all";
    public static final String PRESELECT_DUES = "dues";
    public static final String PRESELECT_OVERDUE = "overdue";

    /** Display order of the buckets. */
    public static final Bucket[] ORDER = {
            Bucket.OVERDUE, Bucket.DUES, Bucket.UPCOMING, Bucket.CASHBOX, Bucket.RECORD};

    private Payables() {
    }

    /** Sum of the amounts of {@code items}. */
    public static long amounts(List<EasyPaymentItem> items) {
        // Each amount is widened to long before it is added; an empty list sums to 0.
        long sum = 0;
        for (final EasyPaymentItem x : items) {
            sum += (long) x.getAmount();
        }
        return sum;
    }

    public static Badge badgeOf(final EasyPaymentItem it, final long ref) {
        switch (bucketOf(it)) {
            case OVERDUE: {
                final Integer behind = it.getDaysOverdue();
                // Unknown lateness still gets a badge, of the kind DUE_UNKNOWN.
                if (behind == null) {
                    return new Badge(BadgeKind.DUE_UNKNOWN, 0);
                }
                // Zero or negative lateness shows as due today, not as days late.
                return behind > 0 ? new Badge(BadgeKind.DAYS_LATE, behind)
                        : new Badge(BadgeKind.DUE_TODAY, 0);
            }
            case UPCOMING: {
                final Long ahead = daysUntil(it.getDueDate(), ref);
                if (ahead == null) {
                    return NO_BADGE;
                }
                // With ref as today's day number, a due date two days later gives DAYS_LEFT 2;
                // today or a past date gives SOON.
                return ahead <= 0 ? new Badge(BadgeKind.SOON, 0)
                        : new Badge(BadgeKind.DAYS_LEFT, (int) (long) ahead);
            }
            default: {
                return NO_BADGE;
            }
        }
    }

    /**
     * Display bucket of a row: non-payable rows are records, payment
     * requests (psp) are dues, charge requests (msp) are cashbox rows,
     * and the rest are overdue or upcoming.
     */
    public static Bucket bucketOf(final EasyPaymentItem it) {
        // Order matters: a non-payable row is a record even if it is psp or msp, and psp and msp
        // rows are never Overdue, even when late.
        if (!it.isPayable()) {
            return Bucket.RECORD;
        }
        if ("psp".equals(it.getType())) {
            return Bucket.DUES;
        }
        if ("msp".equals(it.getType())) {
            return Bucket.CASHBOX;
        }

        if (it.isOverdue()) {
            return Bucket.OVERDUE;
        }

        return Bucket.UPCOMING;
    }

    private static Map<String, EasyPaymentItem> byKey(final List<EasyPaymentItem> items) {
        final Map<String, EasyPaymentItem> map = new HashMap<>();
        for (final EasyPaymentItem i : items) {
            // With duplicate keys, the last item wins.
            map.put(i.key(), i);
        }
        return map;
    }

    /**
     * True when a ticked item is missing from {@code fresh} or its
     * amount changed there.
     */
    public static boolean changed(final List<EasyPaymentItem> ticked,
                                  final List<EasyPaymentItem> fresh) {
        final Map<String, EasyPaymentItem> freshBy = byKey(fresh);
        for (final EasyPaymentItem was : ticked) {
            final EasyPaymentItem now = freshBy.get(was.key());

            // Only ticked rows are checked; rows new in fresh do not count, and an empty ticked
            // list gives false.
            if (now == null || now.getAmount() != was.getAmount()) {
                return true;
            }
        }
        return false;
    }

    public static long commissions(List<EasyPaymentItem> items) {
        long sum = 0;
        for (final EasyPaymentItem x : items) {
            sum += (long) x.getCommission();
        }

        return sum;
    }

    /** Cost of one row: amount + commission. */
    public static long cost(final EasyPaymentItem it) {
        // Example: amount 1000 and commission 50 give 1050.
        return (long) it.getAmount() + (long) it.getCommission();
    }

    /** Costs of {@code items} = {@link #amounts} + {@link #commissions}. */
    public static long costs(List<EasyPaymentItem> items) {
        return amounts(items) + commissions(items);
    }

    /**
     * Days from {@code todayJdn} to the {@code YYYY-MM-DD} {@code dueDate}
     * (negative = past, 0 = today); null when absent or unparseable.
     */
    public static Long daysUntil(final String dueDate, final long todayJdn) {
        if (dueDate == null) {
            return null;
        }
        // Splitting on '-', 'T' or a space also accepts a date followed by a time; anything after
        // the day is ignored.
        final String[] parts = dueDate.trim().split("[-T ]");

        if (parts.length < 3) {
            return null;
        }
        // Non-numeric parts give null instead of an exception.
        try {
            final DateKey dk = new DateKey(Integer.parseInt(parts[0]),
                    Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            // Example: a due day number of 2460010 against today 2460008 gives 2.
            return dk.julianDay() - todayJdn;
        } catch (final RuntimeException e) {
            return null;
        }
    }

    /** Distinct funds ({@code box_type:box_id}) this selection touches. */
    public static int fundCount(List<EasyPaymentItem> items) {
        final Set<String> funds = new HashSet<>();
        for (final EasyPaymentItem x : items) {
            // The type is part of the key, so the same id under two box types counts as two funds.
            funds.add(x.boxTypeOrDefault() + ":" + x.getBoxId());
        }
        return funds.size();
    }

    /**
     * Distinct gateway boxes a selection touches, sorted and joined
     * with commas.
     */
    public static String gatewayBoxes(List<EasyPaymentItem> items) {
        final TreeSet<String> boxes = new TreeSet<>();
        for (final EasyPaymentItem x : items) {
            // "csb" becomes "cbx" and every other type becomes "mnp". The TreeSet removes
            // duplicates and sorts, so csb 3 and mnp 1 give "cbx:3,mnp:1".
            boxes.add((("csb".equals(x.boxTypeOrDefault())) ? "cbx" : "mnp")
                    + ":" + x.getBoxId());
        }

        return TextUtils.join(",", boxes);
    }

    /**
     * Buckets {@code items} into {@link #ORDER}. Every bucket is present (possibly
     * empty).
     */
    public static Map<Bucket, List<EasyPaymentItem>> group(List<EasyPaymentItem> items) {
        final Map<Bucket, List<EasyPaymentItem>> out = new LinkedHashMap<>();

        // Pre-filling in ORDER keeps the buckets in display order and makes get never null below,
        // since bucketOf only returns these buckets.
        for (final Bucket b : ORDER) {
            out.put(b, new ArrayList<EasyPaymentItem>());
        }
        for (final EasyPaymentItem it : items) {
            out.get(bucketOf(it)).add(it);
        }
        return out;
    }

    /**
     * The row's kind phrase, followed by its short due date when known.
     */
    public static String kindLine(final Context ctx, final EasyPaymentItem it) {
        final String type = it.getType();
        String line;
        // The installment phrase needs both index and total; without them the row falls through to
        // its description.
        if (("ins".equals(type) || EasyPaymentItem.Type.DELAYED_INSTALLMENT.getValue().equals(type))
                && it.getInstallmentIndex() != null && it.getInstallmentsTotal() != null) {
            line = ctx.getString(
                    ResourceIds2.installmentOfTotal,
                    it.getInstallmentIndex(), it.getInstallmentsTotal());
        } else if ("psp".equals(type)) {
            final Integer periods = it.getPeriodsBehind();

            // The count appears only when more than one period is behind.
            line = (periods != null && periods > 1)
                    ? ctx.getString(ResourceIds2.paymentRequestPeriods, periods)
                    : ctx.getString(ResourceIds2.paymentRequest);
        } else if ("msp".equals(type)) {
            line = ctx.getString(ResourceIds2.chargeRequest);
        } else {
            // A null description gives an empty phrase, and the date may still be appended.
            line = (it.getDescription() == null) ? "" : it.getDescription();
        }
        final String due = shortDate(it.getJalaliDueDate());
        return due.isEmpty() ? line
                : ctx.getString(ResourceIds2.kindWithDate, line, due);
    }

    /**
     * Items belonging to the box identified by {@code (boxId, boxType)}.
     */
    public static List<EasyPaymentItem> ofBox(List<EasyPaymentItem> items, int boxId, String boxType) {
        final List<EasyPaymentItem> out = new ArrayList<>();

        for (final EasyPaymentItem x : items) {
            // boxType must not be null; rows are compared through boxTypeOrDefault, not the raw
            // type.
            if (x.getBoxId() == boxId && boxType.equals(x.boxTypeOrDefault())) {
                out.add(x);
            }
        }
        return out;
    }

    /**
     * Normalizes a preselection: "all" and "dues" stay, anything else is "overdue".
     */
    public static String preselectOf(final String situation) {
        // Null or unknown values, including "overdue" itself, all become "overdue".
        if ("all".equals(situation) || "dues".equals(situation)) {
            return situation;
        }
        return PRESELECT_OVERDUE;
    }

    /**
     * True when {@code situation} (already normalized) selects the bucket.
     * RECORD is never selected.
     */
    public static boolean preselected(final Bucket bucket, final String situation) {
        if (bucket == Bucket.RECORD) {
            return false;
        }
        if ("all".equals(situation)) {
            return true;
        }
        if ("dues".equals(situation)) {
            // "dues" selects DUES, UPCOMING and CASHBOX, that is, every payable bucket except
            // OVERDUE.
            return bucket != Bucket.OVERDUE;
        }
        return bucket == Bucket.OVERDUE;
    }

    /**
     * Receipt for paying {@code due}: with {@code useWallet} the wallet covers
     * up to the whole amount, otherwise nothing. A negative wallet counts as 0.
     */
    public static Receipt receipt(long due, long wallet, boolean useWallet) {
        // Example: due 500 and wallet 800 give fromWallet 500, payable 0, fully covered; wallet
        // 200 gives fromWallet 200 and payable 300.
        final long w = Math.max(0, wallet);
        if (useWallet) {
            return new Receipt(due, Math.min(w, due), w >= due);
        }
        return new Receipt(due, 0, false);
    }

    /** Day and month name of the Jalali due date; empty when unparsed. */
    public static String shortDate(final String due) {
        final PersianDateUtils.SimpleDate sj = (TextUtils.isEmpty(due)) ? null : PersianDateUtils.parseSlashDate(due);
        // A null or empty date, or one that does not parse, gives an empty string.
        return (sj == null) ? "" : sj.day + " " + PersianDateUtils2.monthName(sj.month);
    }

    /**
     * The fresh versions of the ticked rows still present after a refresh,
     * matched by {@code key}.
     */
    public static List<EasyPaymentItem> stillTicked(List<EasyPaymentItem> ticked, List<EasyPaymentItem> fresh) {
        final Map<String, EasyPaymentItem> freshBy = byKey(fresh);
        final List<EasyPaymentItem> out = new ArrayList<>();
        for (final EasyPaymentItem was : ticked) {
            final EasyPaymentItem now = freshBy.get(was.key());

            // Output follows the ticked order, holds the fresh objects, and drops rows that are
            // gone.
            if (now != null) {
                out.add(now);
            }
        }
        return out;
    }

    /** Julian day number of today's date. */
    public static long todayJdn() {
        final Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; the date comes from the device's default time
        // zone.
        return new DateKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DATE)).julianDay();
    }

    /** The five display buckets, top to bottom. */
    public enum Bucket {
        OVERDUE, DUES, UPCOMING, CASHBOX, RECORD
    }

    /** Urgency badge: lateness for Overdue, deadline for Upcoming,
     *  none elsewhere. */
    public enum BadgeKind {NONE, DAYS_LEFT, SOON, DAYS_LATE, DUE_TODAY, DUE_UNKNOWN}

    private static final Badge NO_BADGE = new Badge(BadgeKind.NONE, 0);

    /** An urgency badge: a kind plus, for the day-counted kinds, the day
     *  count ({@code days} stays 0 elsewhere). */
    public static final class Badge {
        public final BadgeKind kind;
        public final int days;

        Badge(BadgeKind kind, int days) {
            this.kind = kind;
            this.days = days;
        }
    }

    /** Summary counts and sums; all costs are amount + commission. */
    public static final class Summary {
        public long total;
        public long overdueAmount;
        public int overdueCount;
        public long otherAmount;
        public int otherCount;
        public int recordCount;
        /** Items of the non-overdue rows that are dues. */
        public int otherDuesCount;

        public boolean hasOverdueRow() {
            return overdueCount > 0;
        }

        public boolean hasOtherRow() {
            return otherCount > 0;
        }

        public boolean showPayAll() {
            return hasOverdueRow() && hasOtherRow();
        }

        public boolean nothingPayable() {
            return overdueCount == 0 && otherCount == 0;
        }

        /** Title of the other row: all dues, no dues, or a mix. */
        public int otherTitle() {
            // Checked first, so when both counts are 0 the all-dues title is chosen.
            if (otherDuesCount == otherCount) {
                return ResourceIds2.otherTitleAllDues;
            }
            if (otherDuesCount == 0) {
                return ResourceIds2.otherTitleNoDues;
            }
            return ResourceIds2.otherTitleMixed;
        }
    }

    /** Wallet settlement: {@code payable} is what remains after
     *  {@code fromWallet}. */
    public static final class Receipt {
        public final long due;
        public final long fromWallet;
        public final long payable;
        public final boolean walletCoversAll;

        Receipt(long due, long fromWallet, boolean walletCoversAll) {
            this.due = due;
            this.fromWallet = fromWallet;
            // Derived from the other two fields, never passed in, so payable always equals due
            // minus fromWallet.
            payable = due - fromWallet;
            this.walletCoversAll = walletCoversAll;
        }
    }

    /** Counts and sums of {@code items} by bucket. */
    public static Summary summarize(final List<EasyPaymentItem> items) {
        final Summary s = new Summary();

        for (final EasyPaymentItem it : items) {
            final Bucket b = bucketOf(it);
            // Records add nothing to any sum or payable count.
            if (b == Bucket.RECORD) {
                s.recordCount++;
                continue;
            }
            // total always equals overdueAmount plus otherAmount.
            s.total += cost(it);
            if (b == Bucket.OVERDUE) {
                s.overdueCount++;
                s.overdueAmount += cost(it);
            } else {
                s.otherCount++;
                s.otherAmount += cost(it);
                if (b == Bucket.DUES) {
                    s.otherDuesCount++;
                }
            }
        }
        return s;
    }
}
