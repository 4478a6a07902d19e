package ir.brireto.cashbox.models;

import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.List;

/**
 * What a message's (action, params) pair refers to, held as typed references instead of a tangle
 * of string comparisons.
 *
 * The params are read in these shapes:
 * - nine digits: the object's slug.
 * - up to 8 digits: the object's id.
 * - colon-separated positive ids, for the post and loan-demand actions.
 *
 * References are resolved against the given local lists only; one that is not found there
 * resolves to null (or, for payments, to the payables list).
 */
public final class MessageTarget
{
    public static final int ZENMETEC = 1;
    public static final int CASHBOX = 2;
    public static final int PAY_ZENMETEC = 3;
    public static final int PAY_CASHBOX = 4;
    public static final int URL = 5;
    public static final int CALL = 6;
    public static final int INVITES = 7;
    /** The payables list, when a payment action resolves to no fund or cashbox. */
    public static final int PAYABLES = 8;
    public static final int FUND_POST = 9;
    public static final int LOTTERY_POST = 10;
    public static final int LOAN_DEMAND = 11;

    public final int kind;
    /** The referenced object's id, or 0 for references that carry none. */
    public final int boxId;
    /** The referenced fund's or cashbox's name. */
    public final String fundName;
    /** The url or phone number itself, for the actions that carry one. */
    public final String value;
    /** The post's or the loan demand's id. */
    public final int itemId;
    /** The event id, for loan demands. */
    public final int eventId;

    private MessageTarget(int kind, int boxId, String fundName, String value)
    {
        this(kind, boxId, fundName, value, 0, 0);
    }

    private MessageTarget(int kind, int boxId, String fundName, String value, int itemId, int eventId)
    {
        this.kind = kind;
        this.boxId = boxId;
        this.fundName = fundName;
        this.value = value;
        this.itemId = itemId;
        this.eventId = eventId;
    }

    /** Whether an action code is one of the post or loan-demand actions. */
    public static boolean isExact(String action)
    {
        return "mnpblt".equals(action) || "csbblt".equals(action) || "mnpld".equals(action);
    }

    /** Up to 8 digits — ids, valid or not for the lists at hand. */
    static boolean isId(String param)
    {
        // At most 8 digits, so the later Integer.parseInt cannot overflow.
        return param.matches("[0-9]{1,8}");
    }

    /** Exactly 9 digits — a slug. */
    static boolean isSlug(String param)
    {
        // Callers test for a slug first, so a 9-digit param is never tried as an id.
        return param.matches("[0-9]{9}");
    }

    /**
     * Resolves an action code and its params against the given lists; null when nothing resolves.
     */
    public static MessageTarget resolve(String action, String param, List<Zenmetec> moneypools, List<Cashbox> cashboxes)
    {
        if (action == null) return null;

        // Null becomes "", which no pattern matches and every isEmpty check rejects.
        param = param == null ? "" : param.trim();

        switch (action)
        {
            //A fund page, by slug or id.
            case "mnp":
                Zenmetec zenmetec = zenmetec(param, moneypools);

                return zenmetec == null ? null : new MessageTarget(ZENMETEC, zenmetec.getId(), zenmetec.getName(), null);

            //A cashbox page, by slug or id.
            case "csb":
                // Same slug-then-id order as for funds.
                Cashbox cashbox = isSlug(param) ? cashboxBySlug(param, cashboxes) : cashboxById(param, cashboxes);

                return cashbox == null ? null : new MessageTarget(CASHBOX, cashbox.getId(), cashbox.getName(), null);

            //A payment: a fund by slug, else a cashbox by slug or id, else the payables list.
            case "pay":
                // Only a slug is tried against funds. A bare id is looked up among cashboxes
                // alone.
                if (isSlug(param))
                {
                    Zenmetec byFund = zenmetecBySlug(param, moneypools);

                    if (byFund != null) return new MessageTarget(PAY_ZENMETEC, byFund.getId(), byFund.getName(), null);
                }

                Cashbox byCashbox = isSlug(param) ? cashboxBySlug(param, cashboxes) : cashboxById(param, cashboxes);

                // Never null: an unmatched payment still opens the payables list.
                return byCashbox == null ? new MessageTarget(PAYABLES, 0, null, null) : new MessageTarget(PAY_CASHBOX, byCashbox.getId(), byCashbox.getName(), null);

            //An openable link.
            case "url":
                return param.isEmpty() ? null : new MessageTarget(URL, 0, null, param);

            //A phone number to dial.
            case "call":
                return param.isEmpty() ? null : new MessageTarget(CALL, 0, null, param);

            //The invite-request list; needs a non-empty param.
            case "brd":
                // Only the param's presence is used, not its content.
                return param.isEmpty() ? null : new MessageTarget(INVITES, 0, null, null);

            //A fund's post, param "fund:postId".
            case "mnpblt":
                // "12:345" gives fund 12 and post 345. The post id is taken as given and not
                // checked here.
                int[] fundPost = ids(param, 2);
                Zenmetec post = fundPost == null ? null : zenmetecById(fundPost[0], moneypools);

                return post == null ? null : new MessageTarget(FUND_POST, post.getId(), post.getName(), null, fundPost[1], 0);

            //The same, on a cashbox, param "cashbox:postId".
            case "csbblt":
                int[] lotteryPost = ids(param, 2);
                Cashbox lottery = lotteryPost == null ? null : cashboxById(lotteryPost[0], cashboxes);

                return lottery == null ? null : new MessageTarget(LOTTERY_POST, lottery.getId(), lottery.getName(), null, lotteryPost[1], 0);

            //A fund's loan demand, param "fund:demand:event".
            case "mnpld":
                int[] demand = ids(param, 3);
                Zenmetec demandFund = demand == null ? null : zenmetecById(demand[0], moneypools);

                return demandFund == null ? null : new MessageTarget(LOAN_DEMAND, demandFund.getId(), demandFund.getName(), null, demand[1], demand[2]);

            default:
                return null;
        }
    }

    /** Positive ids, or null when the param is not exactly that many of them. */
    static int[] ids(String param, int count)
    {
        // Limit -1 keeps trailing empty parts, so "12:345:" splits into three parts and fails a
        // two-id check instead of reading as "12:345".
        String[] parts = param.split(":", -1);

        if (parts.length != count) return null;

        int[] ids = new int[count];

        for (int i = 0; i < count; i++)
        {
            // Nine digits stay below Integer.MAX_VALUE, so parseInt cannot overflow. Signs and
            // spaces fail here.
            if (!parts[i].matches("[0-9]{1,9}")) return null;

            ids[i] = Integer.parseInt(parts[i]);

            // Zero is rejected, so "0:5" resolves to null.
            if (ids[i] <= 0) return null;
        }

        return ids;
    }

    private static Zenmetec zenmetec(String param, List<Zenmetec> moneypools)
    {
        if (isSlug(param)) return zenmetecBySlug(param, moneypools);

        return isId(param) ? zenmetecById(Integer.parseInt(param), moneypools) : null;
    }

    private static Zenmetec zenmetecById(int id, List<Zenmetec> moneypools)
    {
        if (moneypools == null) return null;

        for (Zenmetec fund : moneypools)
        {
            // Null entries are skipped, and the first match wins.
            if (fund != null && fund.getId() == id) return fund;
        }

        return null;
    }

    private static Zenmetec zenmetecBySlug(String slug, List<Zenmetec> moneypools)
    {
        if (moneypools == null) return null;

        for (Zenmetec fund : moneypools)
        {
            if (fund != null && slug.equals(fund.getSlug())) return fund;
        }

        return null;
    }

    private static Cashbox cashboxById(String param, List<Cashbox> cashboxes)
    {
        return isId(param) ? cashboxById(Integer.parseInt(param), cashboxes) : null;
    }

    private static Cashbox cashboxById(int id, List<Cashbox> cashboxes)
    {
        if (cashboxes == null) return null;

        for (Cashbox cashbox : cashboxes)
        {
            if (cashbox != null && cashbox.getId() == id) return cashbox;
        }

        return null;
    }

    private static Cashbox cashboxBySlug(String slug, List<Cashbox> cashboxes)
    {
        if (cashboxes == null) return null;

        for (Cashbox cashbox : cashboxes)
        {
            if (cashbox != null && slug.equals(cashbox.getSlug())) return cashbox;
        }

        return null;
    }

    /** The analytics label for this target's kind. */
    public String analyticsKind()
    {
        switch (kind)
        {
            case ZENMETEC:
                return "fund";
            case CASHBOX:
                return "lottery";
            case PAY_ZENMETEC:
            case PAY_CASHBOX:
                return "pay";
            case PAYABLES:
                return "payables";
            case FUND_POST:
            case LOTTERY_POST:
                return "post";
            case URL:
                return "url";
            case INVITES:
                return "invites";
            case LOAN_DEMAND:
                return "loan";
            default:
                // CALL lands here, along with any kind not listed.
                return "call";
        }
    }
}
