package ir.brireto.cashbox.models.zenmetec.dashboard;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>The manager's day agenda — pending items (loan demands, overdue members, exit / withdrawal
 * requests, recently stopped members) and the current round's collection progress, derived from
 * {@link AdminStats} and {@link AdminFollowups}.</p>
 */
public class TodayWorkPlan {

    /** Item keys. */
    public static final String ITEM_LOAN_DEMANDS = "loan_demands";
    public static final String ITEM_OVERDUE = "overdue";
    public static final String ITEM_EXITS = "exits";
    public static final String ITEM_WITHDRAWALS = "withdrawals";
    public static final String ITEM_STOPPED = "stopped";
    public static final String ITEM_ROUND = "round";
    /** Sentinel amount meaning "no amount to show". */
    public static final long NO_AMOUNT = -1L;

    /** Card decoration tone. */
    public enum Tone { RED, AMBER, GREEN, GREY }

    /** One agenda row. */
    public static class Item {
        public final String key;
        public final Tone tone;
        /** The headline number. */
        public final int count;
        /** Secondary number (e.g. overdue installments, round members). */
        public final int secondary;
        /** Associated total, or {@link #NO_AMOUNT} when there is none to show. */
        public final long amount;
        /** False for the round-progress row (informational, not pending). */
        public final boolean open;

        /**
         * Package-private, so items are built only from within this package, chiefly by of().
         */
        Item(String key, Tone tone, int count, int secondary, long amount, boolean open) {
            this.key = key;
            this.tone = tone;
            this.count = count;
            this.secondary = secondary;
            // -1 separates "nothing to show" from a real zero total; the exits row uses it when
            // capacity is not reported.
            this.amount = amount;
            this.open = open;
        }
    }

    /** Builds the agenda; pending rows appear only when their count is positive. */
    public static List<Item> of(AdminStats stats, AdminFollowups followups) {
        // Rows are added in a fixed order: loan demands, overdue, exits, withdrawals, stopped,
        // round. Callers receive them in that order.
        List<Item> out = new ArrayList<>();
        AdminStats.Loans loans = stats == null ? null : stats.getLoans();
        AdminStats.Membership mem = stats == null ? null : stats.getMembership();
        AdminFollowups.Summary f = followups == null ? null : followups.getSummary();

        if (loans != null && loans.getPendingLoanDemandsCount() > 0) {
            out.add(new Item(ITEM_LOAN_DEMANDS, Tone.GREEN,
                    loans.getPendingLoanDemandsCount(), 0, loans.getPendingLoanDemandsAmount(), true));
        }
        if (f != null && f.getOverdueMembersCount() > 0) {
            out.add(new Item(ITEM_OVERDUE, Tone.RED,
                    f.getOverdueMembersCount(), f.getOverdueInstallmentsCount(), f.getOverdueTotalAmount(), true));
        }
        // A non-null mem implies stats is non-null, since mem was read from it, so the
        // stats.hasCapacity() call below never dereferences null.
        if (mem != null && mem.getPendingExitRequestsCount() > 0) {
            // exit commitment amount only when capacity is reported
            long exitCommitment = stats.hasCapacity()
                    ? stats.getCapacity().getExitCommitmentAmount() : NO_AMOUNT;
            out.add(new Item(ITEM_EXITS, Tone.GREY,
                    mem.getPendingExitRequestsCount(), 0, exitCommitment, true));
        }
        if (mem != null && mem.getPendingWithdrawalRequestsCount() > 0) {
            out.add(new Item(ITEM_WITHDRAWALS, Tone.AMBER,
                    mem.getPendingWithdrawalRequestsCount(), 0, mem.getPendingWithdrawalRequestsAmount(), true));
        }
        if (f != null && f.getRecentlyStoppedMembersCount() > 0) {
            out.add(new Item(ITEM_STOPPED, Tone.AMBER,
                    f.getRecentlyStoppedMembersCount(), 0, f.getStoppedTotalOwedAmount(), true));
        }
        // With stats present, the list always ends with the round row and is never empty. With
        // both inputs null, the list is empty.
        if (stats != null) {
            // Informational progress row: always added, even with a zero count, and never open.
            AdminStats.Collection round = stats.getCollection();
            int total = round.getCurrentRoundMembersCount();
            out.add(new Item(ITEM_ROUND, Tone.GREY,
                    round.getCurrentRoundPaidCount(), total, round.getCurrentRoundPaidAmount(), false));
        }
        return out;
    }

    /** Number of open (pending) items. */
    public static int openCount(List<Item> items) {
        int n = 0;
        // This counts rows, not their counts: [loan demands 4, overdue 2, round] gives 2. items
        // must not be null.
        for (Item it : items) if (it.open) n++;
        return n;
    }
}
