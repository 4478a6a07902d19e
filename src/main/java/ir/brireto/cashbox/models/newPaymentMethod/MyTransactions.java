package ir.brireto.cashbox.models.newPaymentMethod;

import app.util.PersianDateUtils2;

import calendar.CalendarDate;
import calendar.DateKey;

import com.google.gson.JsonPrimitive;

import ir.brireto.cashbox.models.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers that classify transactions from one owner's side, tie wallet charges to the
 * spends they funded, sum totals, and turn a period name into a day range.
 */
public final class MyTransactions {

    /**
     * These codes are compared with equals against a transaction's source and destination, so each
     * must match the value in the data exactly, case included.
     */
    static final String BBA = "bba";
    static final String CSH = "csh";
    static final String GTW = "gtw";
    static final String HBB = "hbb";
    static final String HPL = "hpl";
    static final String HWT = "hwt";
    static final String MBA = "mba";

    public static final String PERIOD_ALL = "all";
    /** Since the 1st of the current month. */
    public static final String PERIOD_THIS_MONTH = "this_month";
    /** The previous month, from its first day to its last. */
    public static final String PERIOD_LAST_MONTH = "last_month";
    /** The last three months, today included. */
    public static final String PERIOD_THREE_MONTHS = "three_months";
    public static final String PERIOD_THIS_YEAR = "this_year";

    /**
     * periodDays handles every entry; a period added here also needs a case there, or it falls to
     * default and yields no range.
     */
    public static final String[] PERIODS = new String[]{
            PERIOD_ALL, PERIOD_THIS_MONTH, PERIOD_LAST_MONTH, PERIOD_THREE_MONTHS, PERIOD_THIS_YEAR
    };

    /**
     * Null-safe check for boxed ids; comparing a null Integer with == would unbox it and throw
     * NullPointerException.
     */
    private static boolean is(Integer value, int member) {
        return value != null && value == member;
    }

    /** Longest gap, in seconds, between a charge and a spend it can fund. */
    static final long LINK_WINDOW_SECONDS = 180L;

    private MyTransactions() {}

    // ---------- amounts ----------

    public static long amountOf(ApiTransaction transaction) {
        // A missing amount counts as zero, so such a row adds nothing to totals and can only fund
        // spends that also total zero.
        return transaction.getAmount() == null ? 0L : transaction.getAmount();
    }

    /**
     * Only OUT rows show a fee; a commission on any other kind is ignored here, though totalPaid
     * still adds it.
     */
    public static boolean hasFee(ApiTransaction transaction, Kind kind) {
        return kind == Kind.OUT && feeOf(transaction) > 0L;
    }

    public static long feeOf(ApiTransaction transaction) {
        return transaction.getCommission() == null ? 0L : transaction.getCommission();
    }

    /** Zero-padded "YYYY/MM/DD". */
    static String format(CalendarDate value) {
        // Locale.US keeps ASCII digits whatever the device locale; for example 1403, 2, 5 gives
        // "1403/02/05".
        return String.format(Locale.US, "%04d/%02d/%02d", value.getYear(), value.getMonth(), value.getDay());
    }

    // ---------- classification ----------

    /** A gateway top-up of the wallet that involves the owner on either end. */
    static boolean isCharge(ApiTransaction transaction, int ownerId) {
        // Either party may be the owner. A top-up involving neither is not a charge, though kindOf
        // still calls it WALLET_IN.
        return GTW.equals(transaction.getSource())
                && HWT.equals(transaction.getDestination())
                && (is(transaction.getPayerId(), ownerId) || is(transaction.getReceiverId(), ownerId));
    }

    static boolean isFundAccount(String name) {
        return HBB.equals(name) || BBA.equals(name);
    }

    /** A payment the owner made out of the wallet. */
    static boolean isSpend(ApiTransaction transaction, int ownerId) {
        // The kindOf check leaves out wallet rows whose destination is HWT or MBA, because kindOf
        // never calls those OUT.
        return HWT.equals(transaction.getSource())
                && is(transaction.getPayerId(), ownerId)
                && kindOf(transaction, ownerId) == Kind.OUT;
    }

    /**
     * Classifies a row from the owner's side. Checks run in order and the first match wins, so
     * reordering changes results: anything into HWT is WALLET_IN whoever the parties are, and a
     * move between two fund accounts is MOVE even when the owner paid.
     */
    public static Kind kindOf(ApiTransaction transaction, int ownerId) {
        String source = transaction.getSource();
        String destination = transaction.getDestination();
        // A missing id becomes -1, which never equals a positive owner id.
        int payerId = transaction.getPayerId() == null ? -1 : transaction.getPayerId();
        int receiverId = transaction.getReceiverId() == null ? -1 : transaction.getReceiverId();

        if (HWT.equals(destination)) {
            return Kind.WALLET_IN;
        }
        if (MBA.equals(destination)) {
            // A payment into MBA for someone else is only a move from this owner's view.
            if (receiverId != ownerId) {
                return Kind.MOVE;
            }
            return HWT.equals(source) ? Kind.WALLET_OUT : Kind.IN;
        }
        if (isFundAccount(source) && isFundAccount(destination)) {
            return Kind.MOVE;
        }
        if (HPL.equals(destination)) {
            return Kind.OUT;
        }
        if (isFundAccount(destination)) {
            return payerId == ownerId ? Kind.OUT : Kind.MOVE;
        }
        /* owner is payer */
        if (payerId == ownerId) {
            return Kind.OUT;
        }
        /* owner is receiver */
        if (receiverId == ownerId) {
            return Kind.IN;
        }
        return Kind.MOVE;
    }

    // ---------- the chain ----------

    /**
     * Ties each wallet charge to the spends made from it: a spend with a higher key that happened
     * within {@link #LINK_WINDOW_SECONDS} after the charge, as long as the spends tied so far
     * still fit in the charged amount.
     */
    public static Links link(List<ApiTransaction> transactions, int ownerId) {
        Links links = new Links();
        // Non-positive owner ids return an empty result up front; kindOf reads null ids as -1, so
        // a -1 owner would match them.
        if (ownerId <= 0) {
            return links;
        }
        // Only spends met earlier in the list are candidates, so list order decides which charge
        // can claim a spend; a spend listed after a charge is never tied to that charge.
        List<ApiTransaction> spends = new ArrayList<>();
        for (ApiTransaction transaction : transactions) {
            long at = when(transaction);
            // Rows without a usable time or key can be neither charge nor spend. The key
            // comparison below unboxes both keys, so this filter also keeps it from throwing.
            if (at <= 0 || transaction.getPrimaryKey() == null) {
                continue;
            }
            if (isSpend(transaction, ownerId)) {
                /* kept until a charge claims it */
                spends.add(transaction);
                continue;
            }
            if (!isCharge(transaction, ownerId)) {
                continue;
            }
            long charge = amountOf(transaction);
            long used = 0;
            /* a spend that would take the charge past its amount is skipped, not tied */
            Iterator<ApiTransaction> waiting = spends.iterator();
            // First fit in list order: a spend that fits is tied even if a later one would fill
            // the charge more closely.
            while (waiting.hasNext()) {
                ApiTransaction spend = waiting.next();
                long delta = when(spend) - at;
                // The spend needs a higher key and must fall 0 to 180 seconds after the charge,
                // both ends inclusive; a charge at 1000 can claim spends timed 1000 through 1180.
                if (spend.getPrimaryKey() > transaction.getPrimaryKey() && delta >= 0 && delta <= LINK_WINDOW_SECONDS) {
                    long paid = used + totalPaid(spend);
                    // Example: a charge of 500 with spends of 300 and 250, fees included, ties the
                    // first. The second would bring the total to 550, so it stays waiting for
                    // another charge.
                    if (paid > charge) {
                        continue;
                    }
                    links.tie(transaction, spend);
                    used = paid;
                    // A tied spend leaves the waiting list, so it belongs to at most one charge.
                    waiting.remove();
                }
            }
        }
        return links;
    }

    /** Which transactions were spent, where from, and how much of a charge is already gone. */
    public static final class Links {
        /**
         * Both maps are keyed by primary key and written only by tie.
         */
        private final Map<Integer, List<ApiTransaction>> spendsByCharge = new HashMap<>();
        private final Map<Integer, ApiTransaction> chargeBySpend = new HashMap<>();

        private void tie(ApiTransaction charge, ApiTransaction spend) {
            List<ApiTransaction> spends = spendsByCharge.get(charge.getPrimaryKey());
            if (spends == null) {
                spends = new ArrayList<>();
                spendsByCharge.put(charge.getPrimaryKey(), spends);
            }
            spends.add(spend);
            // This never overwrites, because link ties each spend only once.
            chargeBySpend.put(spend.getPrimaryKey(), charge);
        }

        public boolean isSpent(ApiTransaction transaction) {
            return !spendsOf(transaction).isEmpty();
        }

        public ApiTransaction chargeOf(ApiTransaction spend) {
            return spend.getPrimaryKey() == null ? null : chargeBySpend.get(spend.getPrimaryKey());
        }

        /**
         * True on either side of a tie: a charge that funded spends, or a spend funded by a
         * charge.
         */
        public boolean isPassThrough(ApiTransaction transaction) {
            return isSpent(transaction) || chargeOf(transaction) != null;
        }

        public List<ApiTransaction> spendsOf(ApiTransaction charge) {
            List<ApiTransaction> spends = charge.getPrimaryKey() == null ? null : spendsByCharge.get(charge.getPrimaryKey());
            // Returns the stored list itself, not a copy; the empty result is immutable.
            return spends == null ? Collections.emptyList() : spends;
        }

        public long spentFrom(ApiTransaction charge) {
            long total = 0;
            for (ApiTransaction spend : spendsOf(charge)) {
                // Never exceeds the charge's amount, because link only ties spends that still fit.
                total += totalPaid(spend);
            }
            return total;
        }
    }

    /** Amount plus commission. */
    public static long totalPaid(ApiTransaction transaction) {
        return amountOf(transaction) + feeOf(transaction);
    }

    public static Totals totals(List<ApiTransaction> transactions, int ownerId, Links links) {
        Totals totals = new Totals();
        for (ApiTransaction transaction : transactions) {
            // Every row is counted, including WALLET_OUT and MOVE rows, which add to no sum.
            totals.counted++;
            switch (kindOf(transaction, ownerId)) {
                case IN:
                    totals.received += amountOf(transaction);
                    break;
                case OUT:
                    // Fees count toward paid.
                    totals.paid += totalPaid(transaction);
                    break;
                case WALLET_IN:
                    /* a spent top-up is already counted through the spends it paid for */
                    if (links.isSpent(transaction)) {
                        totals.anySpent = true;
                    } else {
                        totals.wallet += amountOf(transaction);
                    }
                    break;
                default:
                    break;
            }
        }
        return totals;
    }

    // ---------- time ----------

    /** {@code state_time}, falling back to {@code created} when it is missing. */
    public static long when(ApiTransaction transaction) {
        // A state_time of 0 or less falls back to created. When both give 0 the row has no time,
        // and link skips it.
        long stated = seconds(transaction.getStateTime());
        if (stated > 0) {
            return stated;
        }
        return seconds(transaction.getCreated());
    }

    public static long seconds(String value) {
        // Null gives 0, which the tehran helpers turn into "" or null.
        return value == null ? 0 : Message.epochSeconds(new JsonPrimitive(value));
    }

    /**
     * OUT and WALLET_OUT share one sign, IN and WALLET_IN get "+", and MOVE gets none.
     */
    public static String sign(Kind kind) {
        switch (kind) {
            case OUT:
            case WALLET_OUT:
                return "\u2212";
            case IN:
            case WALLET_IN:
                return "+";
            default:
                return "";
        }
    }

    /** One row's clock, or "" when the instant is missing. */
    public static String tehranClock(long epochSeconds) {
        // Zero or negative means missing, the same rule seconds and when use.
        if (epochSeconds <= 0) {
            return "";
        }
        Calendar calendar = tehran(epochSeconds);
        return String.format(Locale.US, "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** Like {@link #tehranClock}, with seconds. */
    public static String tehranClockWithSeconds(long epochSeconds) {
        if (epochSeconds <= 0) {
            return "";
        }
        Calendar calendar = tehran(epochSeconds);
        return String.format(Locale.US, "%02d:%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    private static Calendar tehran(long epochSeconds) {
        Calendar calendar = Calendar.getInstance(PersianDateUtils2.IRAN_TIME_ZONE);
        // Calendar takes milliseconds.
        calendar.setTimeInMillis(epochSeconds * 1000);
        return calendar;
    }

    /** The Tehran calendar day of one instant, or null when the instant is missing. */
    public static CalendarDate tehranDay(long epochSeconds) {
        if (epochSeconds <= 0) {
            return null;
        }
        Calendar calendar = tehran(epochSeconds);
        DateKey day = new DateKey(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        return new CalendarDate(day.toEpochDay());
    }

    // ---------- period → range ----------

    /**
     * The period as the pair of days it covers, both inclusive, or {@code null} for
     * {@code all} and unknown periods.
     */
    public static CalendarDate[] periodDays(String period, CalendarDate today) {
        int year = today.getYear();
        int month = today.getMonth();
        // period must not be null, because a switch on a null String throws NullPointerException.
        switch (period) {
            case PERIOD_ALL:
                return null;
            case PERIOD_THIS_MONTH:
                return new CalendarDate[]{new CalendarDate(year, month, 1), today};
            case PERIOD_LAST_MONTH: {
                // January steps back to December of the previous year; today 1403/01/20 gives
                // 1402/12/01 through the day before 1403/01/01.
                int previousYear = month == 1 ? year - 1 : year;
                int previousMonth = month == 1 ? 12 : month - 1;
                /* ends on the day before the 1st of this month */
                return new CalendarDate[]{
                        new CalendarDate(previousYear, previousMonth, 1),
                        new CalendarDate(new CalendarDate(year, month, 1).toEpochDay() - 1)
                };
            }
            case PERIOD_THREE_MONTHS: {
                /* same day three months back, clamped to that month's length, then the day after */
                int start = year * 12 + (month - 1) - 3;
                int startYear = start / 12;
                int startMonth = start % 12 + 1;
                // Clamping keeps the day valid when the start month is shorter, for example today
                // being the 31st and the start month having 30 days.
                int day = Math.min(today.getDay(), PersianDateUtils2.daysInMonth(startYear, startMonth));
                CalendarDate startsAt = new CalendarDate(startYear, startMonth, day);
                // Starting a day later makes the span exactly three months ending today; today
                // 1403/02/10 gives 1402/11/11 through 1403/02/10.
                return new CalendarDate[]{new CalendarDate(startsAt.toEpochDay() + 1), today};
            }
            case PERIOD_THIS_YEAR:
                return new CalendarDate[]{new CalendarDate(year, 1, 1), today};
            default:
                return null;
        }
    }

    /** The period as "start,end" in {@code YYYY/MM/DD}, or {@code null} when no range applies. */
    public static String periodRange(String period, CalendarDate today) {
        CalendarDate[] days = periodDays(period, today);
        // Example: this_month on 1403/02/10 gives "1403/02/01,1403/02/10".
        return days == null ? null : format(days[0]) + "," + format(days[1]);
    }

    public enum Kind {
        IN,          // something arrived at me
        OUT,         // I paid
        WALLET_IN,   // into my wallet
        WALLET_OUT,  // out of my wallet
        MOVE         // neither received nor paid by me
    }

    /**
     * totals fills this in one pass. WALLET_OUT and MOVE rows add to no sum here.
     */
    public static final class Totals {
        public long received;
        public long paid;
        /** wallet top-ups, shown apart */
        public long wallet;
        /** whether any top-up was left out of {@link #wallet} because it was spent */
        public boolean anySpent;
        public int counted;
    }

    /** One loaded page of transactions; {@link #hasNext} tells whether more rows follow. */
    public static final class Page {
        /**
         * Holds the list that was passed in; it is not copied.
         */
        public final ArrayList<ApiTransaction> rows;
        public final boolean hasNext;

        public Page(ArrayList<ApiTransaction> rows, boolean hasNext) {
            this.rows = rows;
            this.hasNext = hasNext;
        }
    }
}
