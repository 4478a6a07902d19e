/*
 * Static rules for settling a member's exit request, with no state of their own. One rule picks
 * the plan from debt and balance. Others choose the member's bank account, find why a payout is
 * blocked, and map failures to text resources. The Stage, Mode and Plan enums carry wire strings,
 * and failure() and leavesTheSheet() use stage and mode together to decide the message and whether
 * the sheet closes.
 */
package ir.brireto.cashbox.models.zenmetec;

import res.ResourceIds;

import ir.brireto.cashbox.models.BankAccount;

import java.util.Arrays;
import java.util.List;

public final class ExitSettlement {
    /**
     * Trust-state codes compared against Fund.getTrustState(). A match blocks the payout before
     * the balance is checked.
     */
    private static final List<String> WITH_THE_MANAGER =
            Arrays.asList("wduv", "wdip", "wdvf");
    /**
     * Fund type codes compared against Fund.getType(). For these types the payout depends on the
     * fund's balance.
     */
    private static final List<String> HELD_BY_HAMYAN =
            Arrays.asList("mt_pybl", "mt_hbrd", "mt_hbrd_sp");

    private ExitSettlement() {
    }
    public enum Stage {
        RECORD("record"), CHECKOUT("checkout"), ACCEPT("accept");

        public final String value;

        Stage(String value) {
            this.value = value;
        }
    }

    public enum Mode {
        PAY("pay"), RECORD("record"), NONE("none");

        public final String value;

        Mode(String value) {
            this.value = value;
        }
    }

    public enum Plan {
        DEBT("debt"), READY("ready"), PAYOUT("payout");

        public final String value;

        Plan(String value) {
            this.value = value;
        }
    }

    /**
     * The list must not be null. Only an account that belongs to this member and is usable counts.
     */
    public static boolean hasUsableAccount(List<BankAccount> accounts, int memberId) {
        for (BankAccount account : accounts) {
            if (account.getMemberId() == memberId && account.isUsable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Debt always comes first. For example, debt 10 gives DEBT whatever the balance. With debt 0,
     * a balance of 0 or less gives READY and a balance of 200 gives PAYOUT.
     */
    public static Plan planOf(long debt, long hamyanBalance) {
        if (debt > 0) return Plan.DEBT;
        if (hamyanBalance <= 0) return Plan.READY;
        return Plan.PAYOUT;
    }

    public static boolean alreadyAccepted(int statusCode, String message) {
        return statusCode == 406 && message != null && message.contains("already acpd");
    }

    /**
     * Returns 0 when the payout is not blocked. The trust-state check runs before the type check.
     * For a listed type with balance 500, an amount of 500 gives 0 and an amount of 501 gives the
     * insufficient-balance text. A null fund gives the default reason.
     */
    public static int blockedReason(ExitRequestListAdmin.Fund fund, long amount) {
        if (fund != null && WITH_THE_MANAGER.contains(fund.getTrustState())) {
            return ResourceIds.heldByManager;
        }
        if (fund != null && HELD_BY_HAMYAN.contains(fund.getType())) {
            return fund.getHamyanBalance() >= amount
                    ? 0
                    : ResourceIds.insufficientHamyanBalance;
        }
        return ResourceIds.defaultBlockedReason;
    }

    /**
     * The preferred account is used only if it matches by id and also belongs to the member and is
     * usable. Otherwise the member's first usable default account is returned, or null if there is
     * none.
     */
    public static BankAccount defaultAccount(List<BankAccount> accounts, int memberId,
                                             BankAccount preferred) {
        if (preferred != null) {
            for (BankAccount account : accounts) {
                if (account.getId() == preferred.getId()
                        && account.getMemberId() == memberId
                        && account.isUsable()) {
                    return account;
                }
            }
        }
        for (BankAccount account : accounts) {
            if (account.getMemberId() == memberId && account.isDefault() && account.isUsable()) {
                return account;
            }
        }
        return null;
    }

    /**
     * The checks run in order, so a status code of 0 or less always gives the invalid-amount text
     * whatever the stage. The message substrings are tested last in a fixed order, so a body that
     * contains both "\"bank_account\"" and "debt amount" gives the bank-account error.
     */
    public static int failure(Stage stage, Mode mode, String message, int statusCode) {
        if (statusCode <= 0) return ResourceIds.invalidAmount;
        if (stage == Stage.RECORD) return ResourceIds.recordFailure;
        String body = message == null ? "" : message;
        if (stage == Stage.ACCEPT) {
            return body.contains("already rjc")
                    ? ResourceIds.alreadyRejected
                    : ResourceIds.acceptFailure;
        }
        if (mode == Mode.RECORD) return ResourceIds.recordModeFailure;
        if (body.contains("\"bank_account\"")) return ResourceIds.bankAccountError;
        if (body.contains("debt amount")) return ResourceIds.debtAmountError;
        if (body.contains("hamyan balance")) return ResourceIds.hamyanBalanceError;
        return ResourceIds.genericFailure;
    }

    /**
     * The sheet closes on a local failure (code 0 or less), on any accept-stage failure, and on a
     * checkout in record mode. In every other case it stays open so the user can retry.
     */
    public static boolean leavesTheSheet(Stage stage, Mode mode, int statusCode) {
        return statusCode <= 0
                || stage == Stage.ACCEPT
                || (stage == Stage.CHECKOUT && mode == Mode.RECORD);
    }
}
