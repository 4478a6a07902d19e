/*
 * Defines the fixed set of message categories, each pairing a key from Message's category
 * constants with resource ids for its caption, title, icon and color, plus the period filter keys.
 * chips narrows ALL for the current user, and filterValues and filterLabels turn that chip list
 * into two parallel arrays with an extra "all" entry at index 0, so position i in one matches
 * position i in the other. of maps a message's category key back to its entry, and periodSummary
 * does the same for a period key.
 */
package ir.brireto.cashbox.models;

import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The fixed catalog of message categories, offered as filter chips.
 */
public final class MessageCategory
{
    /** key = the category key. label = the chip caption. title, icon and color = the category's resource ids. */
    public final String key;
    public final int label;
    public final int title;
    public final int icon;
    public final int color;

    private MessageCategory(String key, int label, int title, int icon, int color)
    {
        this.key = key;
        this.label = label;
        this.title = title;
        this.icon = icon;
        this.color = color;
    }

    /**
     * Must stay declared above ALL, whose initializer reads it; it is both the last chip and the
     * fallback returned by of.
     */
    private static final MessageCategory FUND = new MessageCategory(Message.CATEGORY_FUND, ResourceIds2.fundLabel, ResourceIds2.fundTitle, DrawableIds.iconFund, StringIds.fundColor);

    /** Every category, in chip order. */
    public static final List<MessageCategory> ALL = Collections.unmodifiableList(Arrays.asList(
        new MessageCategory(Message.CATEGORY_INSTALLMENT, ResourceIds2.installmentLabel, ResourceIds2.installmentTitle, DrawableIds.iconInstallment, StringIds.installmentColor),
        new MessageCategory(Message.CATEGORY_MEMBERSHIP, ResourceIds2.membershipLabel, ResourceIds2.membershipLabel, DrawableIds.iconMembership, StringIds.membershipColor),
        new MessageCategory(Message.CATEGORY_LOAN, ResourceIds2.loanLabel, ResourceIds2.loanLabel, DrawableIds.iconLoan, StringIds.loanColor),
        new MessageCategory(Message.CATEGORY_LOAN_CHAT, ResourceIds2.loanChatLabel, ResourceIds2.loanChatLabel, DrawableIds.iconLoanChat, StringIds.loanChatColor),
        new MessageCategory(Message.CATEGORY_LOAN_MANAGERS, ResourceIds2.loanManagersLabel, ResourceIds2.loanManagersTitle, DrawableIds.iconLoanManagers, StringIds.loanManagersColor),
        new MessageCategory(Message.CATEGORY_BULLETIN, ResourceIds2.bulletinLabel, ResourceIds2.bulletinTitle, DrawableIds.iconBulletin, StringIds.bulletinColor),
        new MessageCategory(Message.CATEGORY_TRANSFER, ResourceIds2.transferLabel, ResourceIds2.transferLabel, DrawableIds.iconTransfer, StringIds.transferColor),
        new MessageCategory(Message.CATEGORY_LOTTERY, ResourceIds2.lotteryLabel, ResourceIds2.lotteryLabel, DrawableIds.iconLottery, StringIds.lotteryColor),
        new MessageCategory(Message.CATEGORY_HAMYAN, ResourceIds2.hamyanLabel, ResourceIds2.hamyanTitle, DrawableIds.iconHamyan, StringIds.hamyanColor),
        FUND));

    /**
     * The filter chips to show: the loan-managers category only for a fund manager, or when it
     * is the selected filter.
     */
    public static List<MessageCategory> chips(boolean isFundManager, String selected)
    {
        // ALL holds ten categories; a non-manager normally gets nine, without the loan-managers
        // one.
        List<MessageCategory> out = new ArrayList<>();

        for (MessageCategory category : ALL)
        {
            boolean managerOnly = Message.CATEGORY_LOAN_MANAGERS.equals(category.key);

            // Example: a non-manager with selected "loan_managers" still gets that chip; with
            // selected "fund" or null it is dropped.
            if (managerOnly && !isFundManager && !category.key.equals(selected)) continue;

            out.add(category);
        }

        return out;
    }

    /** Period filter keys with their labels and summaries. */
    public static final String PERIOD_ALL = "all";
    /**
     * PERIODS, PERIOD_LABELS and PERIOD_SUMMARIES are parallel, index i of each describing the
     * same period, so a new period must be added at the same position in all three.
     */
    public static final String[] PERIODS = {PERIOD_ALL, "day", "week", "month"};
    public static final int[] PERIOD_LABELS = {
        ResourceIds2.periodAllLabel, ResourceIds2.periodDayLabel, ResourceIds2.periodWeekLabel, ResourceIds2.periodMonthLabel};
    private static final int[] PERIOD_SUMMARIES = {
        ResourceIds2.periodAllLabel, ResourceIds2.periodDaySummary, ResourceIds2.periodWeekSummary, ResourceIds2.periodMonthSummary};

    public static int periodSummary(String period)
    {
        // A null or unknown period gives the all-periods label, the same result as "all" itself.
        for (int i = 0; i < PERIODS.length; i++) if (PERIODS[i].equals(period)) return PERIOD_SUMMARIES[i];

        return ResourceIds2.periodAllLabel;
    }

    /** Index 0 is the "no filter" entry. */
    public static String[] filterValues(List<MessageCategory> chips)
    {
        // The array is one longer than the chip list: nine chips give ten values, chip i sitting
        // at index i + 1; filterLabels uses the same layout.
        String[] values = new String[chips.size() + 1];

        values[0] = "all";

        for (int i = 0; i < chips.size(); i++) values[i + 1] = chips.get(i).key;

        return values;
    }

    public static int[] filterLabels(List<MessageCategory> chips)
    {
        int[] labels = new int[chips.size() + 1];

        labels[0] = ResourceIds2.filterAllLabel;

        for (int i = 0; i < chips.size(); i++) labels[i + 1] = chips.get(i).label;

        return labels;
    }

    /** Unknown/missing categories fall back to FUND. */
    public static MessageCategory of(String key)
    {
        // Matching is exact and case-sensitive, and the first entry in ALL order wins.
        if (key != null)
        {
            for (MessageCategory category : ALL)
            {
                if (category.key.equals(key)) return category;
            }
        }

        return FUND;
    }
}
