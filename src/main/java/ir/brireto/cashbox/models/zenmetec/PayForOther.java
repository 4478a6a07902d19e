package ir.brireto.cashbox.models.zenmetec;

import app.network.JsonHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.User;

/**
 * Client side of paying for another member: the item and cash-in type
 * constants, the destination rule, and the payment arithmetic helpers.
 */
public final class PayForOther {

    /**
     * The pay-for-other item type.
     */
    public static final String ITEM_TYPE = "psp";

    /**
     * The cash-in type used for pay-for-other.
     */
    public static final String CASHIN_TYPE = "cnp";

    /**
     * Static helpers only; not instantiable.
     */
    private PayForOther() {}

    private static String blankToEmpty(String s) {
        // null becomes "" and anything else is trimmed, so the name can be joined without "null"
        // text.
        return s == null ? "" : s.trim();
    }

    /**
     * Reads the fund's {@code capabilities} block; a payload without the
     * block falls back to the role's built-in capabilities via
     * {@link Zenmetec.Capabilities#ofRole}.
     *
     * @param fund the raw fund object, possibly without a block.
     * @param role the zenmetec role token, used only for the fallback.
     * @return whether this viewer may record a cash-in for this fund.
     */
    public static boolean canRecordCashin(JsonObject fund, String role) {
        // A capabilities value that is not a JSON object, such as JSON null or an array, is
        // treated like a missing block.
        JsonElement block = fund == null ? null : fund.get("capabilities");
        Zenmetec.Capabilities capabilities = block != null && block.isJsonObject()
                ? JsonHelper.getGson().fromJson(block, Zenmetec.Capabilities.class)
                : null;
        if (capabilities == null) {
            // Role fallback applies only when no usable block was sent; a block that is sent
            // always overrides the role.
            capabilities = Zenmetec.Capabilities.ofRole(role);
        }
        return capabilities.recordCashin();
    }

    /**
     * @param chosen the user's pick; null or empty means none.
     * @param cardSettled selects the default when nothing was chosen.
     * @return the chosen destination, else {@code "bba"} when
     *         {@code cardSettled}, else {@code "hbb"}.
     */
    public static String destination(String chosen, boolean cardSettled) {
        // Only null or "" counts as no choice; a whitespace-only choice is returned as is.
        if (chosen != null && !chosen.isEmpty()) {
            return chosen;
        }
        return cardSettled ? "bba" : "hbb";
    }

    /**
     * Any parse failure or JSON null folds into 0.
     */
    private static int intOf(JsonElement element) {
        try {
            if (element == null || element.isJsonNull()) {
                return 0;
            }
            // A non-numeric string, a fractional value or an object or array throws here and folds
            // into 0.
            return element.getAsInt();
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * The value rounded to a long; any parse failure or JSON null folds
     * into 0.
     */
    private static long longOf(JsonElement element) {
        try {
            if (element == null || element.isJsonNull()) {
                return 0;
            }
            // Math.round rounds halves up: 1500.5 gives 1501 and -0.5 gives 0.
            return Math.round(element.getAsDouble());
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * What the payer owes after the wallet is applied, never negative.
     */
    public static long payable(boolean useWallet, long wallet, long amount, long fee) {
        long debited = useWallet ? wallet : 0L;
        // Example: wallet 30000, amount 100000, fee 2000 gives 72000; with wallet 200000 the
        // result is 0, not -98000.
        return Math.max(0, amount + fee - debited);
    }

    /**
     * Whether the wallet alone covers the amount plus the fee.
     */
    public static boolean walletCovers(boolean useWallet, long wallet, long amount, long fee) {
        // Equality counts as covered, matching payable() returning 0 in that case.
        return useWallet && wallet >= amount + fee;
    }

    /**
     * A member whose portion can be paid for.
     */
    public static final class Payee {
        public final int poolshipId;
        public final long unpaidPortion;
        public final int memberId;
        public final String name;

        /**
         * Package-private: instances come from of().
         */
        Payee(int poolshipId, long unpaidPortion, int memberId, String name) {
            this.poolshipId = poolshipId;
            this.unpaidPortion = unpaidPortion;
            this.memberId = memberId;
            this.name = name;
        }

        /**
         * Forgiving row parse: {@code null} when the row carries no positive
         * poolship id.
         */
        public static Payee of(JsonObject row) {
            if (row == null) {
                return null;
            }
            // A missing, null or unparseable id reads as 0 and rejects the row.
            int id = intOf(row.get("id"));
            if (id <= 0) {
                return null;
            }
            // A negative unpaid_portion is clamped to 0.
            long unpaid = Math.max(0, longOf(row.get("unpaid_portion")));
            String name = null;
            int memberId = 0;
            JsonElement member = row.get("member");
            if (member != null && member.isJsonObject()) {
                // Read straight from the JSON, so memberId stays set even if the User parse below
                // fails.
                memberId = intOf(member.getAsJsonObject().get("id"));
                try {
                    User user = JsonHelper.getGson().fromJson(member, User.class);
                    if (user != null) {
                        // One blank part leaves no stray space because of the outer trim; both
                        // blank gives "".
                        name = (blankToEmpty(user.getFirstName()) + " " + blankToEmpty(user.getLastName())).trim();
                    }
                } catch (Exception ignored) {
                    name = null;
                }
            }
            // An empty name is stored as null, so callers test only for null.
            return new Payee(id, unpaid, memberId, name == null || name.isEmpty() ? null : name);
        }
    }
}
