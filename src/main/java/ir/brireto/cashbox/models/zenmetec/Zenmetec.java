/*
 * Extends Box with the detail fields sent for one box: finances, counts, settings, the current
 * user's membership, bulletins and support contacts. Every permission check goes through
 * capabilities(). It prefers the Capabilities read from JSON and otherwise derives them from the
 * membership role. settleCapabilities stores a role-derived set, which changes what a banker may
 * do. The Jalali due-date string is parsed again on every call into year, month, day and time,
 * with 1 as the fallback for each date part. update copies a newer instance field by field but
 * keeps the capabilities, support and bank account when the newer instance lacks them.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.util.PersianDateUtils2;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import calendar.CalendarDate;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxShip;
import ir.brireto.cashbox.models.Bulletin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Zenmetec extends Box{
    /**
     * Expected as a date part and a time part separated by a space, such as year-month-day
     * hour:minute:second.fraction. The getters below split it on the space, the dashes and the
     * dot.
     */
    @SerializedName("jalali_due_date")
    private String  jalaliDueDate;

    @SerializedName("made_by_kuching")
    private boolean isCoaching;

    @SerializedName("hidden_finance_detail")
    private boolean hiddenFinanceDetail;

    @SerializedName("hidden_loans")
    private boolean hiddenLoans;

    @SerializedName("members_count")
    private int membersCount;

    @SerializedName("box_income_type")
    private String boxIncomeType;

    @SerializedName("box_income_value")
    private float boxIncomeValue;

    @SerializedName("share_value_amount")
    private long shareValueAmount;

    @SerializedName("total_shares")
    private int totalShares;

    @SerializedName("short_url")
    private String webUrl;

    @SerializedName("active_members_count")
    private int activeMembersCount;

    @SerializedName("num_cashins_cashouts")
    private int transactionsCount;

    @SerializedName("loans_count")
    private int loansCount;

    @SerializedName("show_box_balance")
    private boolean showBoxBalance;

    @SerializedName("support")
    private Support support;

    @SerializedName("capabilities")
    private Capabilities capabilities;

    @SerializedName("custom_avatar")
    private String customAvatar;

    @SerializedName("day_of_duetion")
    private int dayOfDue;

    private ArrayList<GroupPayMoneypoolship> groupPayMoneypoolships = new ArrayList<>();
    /**
     * Also read under its field name. update does not copy it, so it changes only through
     * setSettings or a fresh read.
     */
    private ZenmetecSettings settings;

    @SerializedName("have_statute")
    private boolean hasStatute;

    @SerializedName("interval_share_income")
    private long intervalIncome;

    @SerializedName("interval_loans_income")
    private long intervalLoansIncome;

    @SerializedName("capital")
    private long capital;

    @SerializedName("working_capital")
    private long workingCapital;

    @SerializedName("current_cash")
    private long currentCash;

    @SerializedName("interval_potency")
    private long intervalPotency;

    @SerializedName("remaining_monthly_loans")
    private long remainingMonthlyLoans;

    @SerializedName("interval")
    private String interval;

    /**
     * The current user's membership in this box. When it is null, role() gives null, getRole()
     * gives an empty string, and the role-derived capabilities are all false.
     */
    @SerializedName("poolship")
    private ZenmetecShip membership;

    @SerializedName("bank_account")
    private BankAccount bankAccount;

    @SerializedName("cashins_amount")
    private long cashinsAmount;

    @SerializedName("cashouts_amount")
    private long cashoutsAmount;

    @SerializedName("can_add_more_than_100_poolships")
    private boolean canAddMoreThan100Poolship;

    /**
     * Read under its field name. update takes the other instance's list reference instead of
     * copying the list.
     */
    private List<Bulletin> bulletins = new ArrayList<>();

    /**
     * Compares only year, month and day.
     */
    private boolean isSameDay(CalendarDate firstDate, CalendarDate secondDate) {
        return firstDate.getDay() == secondDate.getDay() &&
                firstDate.getMonth() == secondDate.getMonth() &&
                firstDate.getYear() == secondDate.getYear();
    }

    private boolean haveJalaliDate() {
        // Counts a due date as present only when the string is non-empty and is not the literal
        // text "null". This treats a stringified null as no date.
        return !TextUtils.isEmpty(jalaliDueDate) && !jalaliDueDate.equals("null");
    }

    /** Role of the current membership, or null when there is none. */
    private String role() {
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        ZenmetecShip membership = this.membership;
        if (membership == null) {
            return null;
        }
        return membership.getRole();
    }

    /**
     * Returns true only when the due date is today and the box was not created today, so a box
     * made on its own due day does not count as due. With no due date, the parts are 1-1-1, which
     * never matches today.
     */
    public Boolean IsDueDateToday() {
        CalendarDate todayDate = PersianDateUtils2.currentDateObject();
        CalendarDate dueDate = new CalendarDate(getJalaliDateYear(), getJalaliDateMonth(),
                getJalaliDateDay());
        // getCreated() is dereferenced directly. Its Jalali parts give the creation day that is
        // compared with today.
        CalendarDate subjectCreationDate = new CalendarDate(getCreated().getJalaliYear(),
                getCreated().getJalaliMonth(), getCreated().getJalaliDay());
        boolean dueToday = isSameDay(dueDate, todayDate);
        boolean createdToday = isSameDay(subjectCreationDate, todayDate);
        return dueToday && !createdToday;
    }

    public String getJalaliDate() {
        if (haveJalaliDate()) {
            // Keeps the text before the first space, which is the date part.
            return jalaliDueDate.split(" ")[0];
        }
        return "";
    }

    public int getJalaliDateYear() {
        if (haveJalaliDate()) {
            // Splits the date part on dashes and takes the first field, so "Y-M-D hh:mm:ss.f"
            // gives Y. The month and day getters take fields 1 and 2 the same way. A non-numeric
            // field throws NumberFormatException.
            return Integer.parseInt(getJalaliDate().split("-")[0]);
        }
        return 1;
    }

    public int getJalaliDateMonth() {
        if (haveJalaliDate()) {
            return Integer.parseInt(getJalaliDate().split("-")[1]);
        }
        return 1;
    }

    public int getJalaliDateDay() {
        if (haveJalaliDate()) {
            return Integer.parseInt(getJalaliDate().split("-")[2]);
        }
        return 1;
    }

    public String getJalaliTime() {
        if (haveJalaliDate()) {
            // Takes the second space-separated field, the time with its fraction. Cutting at the
            // first dot drops the fraction, so "hh:mm:ss.fff" becomes "hh:mm:ss".
            String timeWithMilliSeconds = jalaliDueDate.split(" ")[1];
            int index = timeWithMilliSeconds.indexOf('.');
            return timeWithMilliSeconds.substring(0, index);
        }
        return "";
    }

    public boolean canViewFinance() {
        return capabilities().viewFinance();
    }

    @Override
    public boolean canManage() {
        // Goes through capabilities(), so until capabilities are known, only a manager role
        // passes.
        return capabilities().manage();
    }

    public boolean canRecordCashin() {
        return capabilities().recordCashin();
    }

    /**
     * Treats recording a payment as recording a cash-in, so a Box caller asking canRecordPayment
     * gets the cash-in permission.
     */
    @Override
    public boolean canRecordPayment() {
        return canRecordCashin();
    }

    public boolean canRecordCashout() {
        return capabilities().recordCashout();
    }

    /** Permission to edit a record: a manager, or the banker who registered it and may still record it. */
    public boolean canChangeRecord(MpTransaction t) {
        // A manager may change any record.
        if (canManage()) return true;
        Integer registrar = t.getRegistrarId();
        // Otherwise the member must be a banker who registered the record. A cash-in also needs
        // the cash-in capability. Any other record needs both the cash-out capability and a custom
        // cash-out, because && binds tighter than ?:. A null registrar or a null membership
        // refuses.
        return membership != null && membership.isRoleBanker() && registrar != null
                && registrar == membership.getId()
                && (t.isCashin() ? canRecordCashin() : canRecordCashout() && t.isCashoutCustom());
    }

    /** Deleting is changing, but only when the record has no linked transaction. */
    public boolean canDeleteRecord(MpTransaction t) {
        // A record linked to a transaction is never deletable here, even by a manager.
        return t.getTransaction() == null && canChangeRecord(t);
    }

    public int getActiveMembersCount() {
        return activeMembersCount;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public String getBoxIncomeType() {
        return boxIncomeType;
    }

    public float getBoxIncomeValue() {
        return boxIncomeValue;
    }

    @Override
    public BoxShip getBoxShip() {
        // Builds a new BoxShip from the membership on each call. membership is dereferenced
        // without a check.
        return new BoxShip(membership.getId(), membership.getName(),
                membership.getPhoneNumber(), membership.getRole(), membership.getJoinDate());
    }

    public List<Bulletin> getBulletins() {
        return bulletins;
    }

    public long getCapital() {
        return capital;
    }

    public long getCashinsAmount() {
        return cashinsAmount;
    }

    public long getCashoutsAmount() {
        return cashoutsAmount;
    }

    public long getCurrentCash() {
        return currentCash;
    }

    public String getCustomAvatar() {
        return customAvatar;
    }

    public int getDayOfDue() {
        return dayOfDue;
    }

    /**
     * Returns the live list. updateGroupPayZenmetecShips changes its contents in place, so a
     * reference taken from here sees those changes.
     */
    public ArrayList<GroupPayMoneypoolship> getGroupPayZenmetecShips() {
        return groupPayMoneypoolships;
    }

    public String getInterval() {
        return interval;
    }

    public long getIntervalIncome() {
        return intervalIncome;
    }

    public long getIntervalLoansIncome() {
        return intervalLoansIncome;
    }

    public long getIntervalPotency() {
        return intervalPotency;
    }

    public int getLoansCount() {
        return loansCount;
    }

    public int getMembersCount() {
        return activeMembersCount;
    }

    public ZenmetecShip getMembership() {
        return membership;
    }

    public long getRemainingMonthlyLoans() {
        return remainingMonthlyLoans;
    }

    /** Empty (never null) when there is no membership. */
    public String getRole() {
        return membership == null ? "" : membership.getRole();
    }

    public ZenmetecSettings getSettings() {
        return settings;
    }

    public long getShareValueAmount() {
        return shareValueAmount;
    }

    public Support getSupport() {
        return support;
    }

    /** The server's capabilities, or - before they have loaded - derived from the role. */
    private Capabilities capabilities() {
        // The role-derived fallback is built on each call and not stored. Only settleCapabilities
        // stores one.
        if (capabilities != null) return capabilities;
        // beforeDetail gives a banker nothing, while ofRole gives a banker view and cash-in. A
        // banker's checks therefore change once settleCapabilities has run.
        return Capabilities.beforeDetail(role());
    }

    public int getTotalShares() {
        return totalShares;
    }

    public int getTransactionsCount() {
        return transactionsCount;
    }

    @Override
    public String getWebUrl() {
        return webUrl;
    }

    public long getWorkingCapital() {
        return workingCapital;
    }

    public boolean isCanAddMoreThan100Poolship() {
        return canAddMoreThan100Poolship;
    }

    public boolean isCoaching() {
        return isCoaching;
    }

    public boolean isHasStatute() {
        return hasStatute;
    }

    public boolean isHiddenFinanceDetail() {
        return hiddenFinanceDetail;
    }

    public boolean isHiddenLoans() {
        return hiddenLoans;
    }

    public boolean isShowBoxBalance() {
        return showBoxBalance;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBoxIncomeType(String boxIncomeType) {
        this.boxIncomeType = boxIncomeType;
    }

    public void setBoxIncomeValue(float boxIncomeValue) {
        this.boxIncomeValue = boxIncomeValue;
    }

    public void setBulletins(List<Bulletin> bulletins) {
        this.bulletins = bulletins;
    }

    public void setCanAddMoreThan100Poolship(boolean canAddMoreThan100Poolship) {
        this.canAddMoreThan100Poolship = canAddMoreThan100Poolship;
    }

    public void setCoaching(boolean coaching) {
        isCoaching = coaching;
    }

    public void setCustomAvatar(String customAvatar) {
        this.customAvatar = customAvatar;
    }

    public void setDayOfDue(int dayOfDue) {
        this.dayOfDue = dayOfDue;
    }

    public void setHasStatute(boolean hasStatute) {
        this.hasStatute = hasStatute;
    }

    public void setHiddenFinanceDetail(boolean hiddenFinanceDetail) {
        this.hiddenFinanceDetail = hiddenFinanceDetail;
    }

    public void setHiddenLoans(boolean hiddenLoans) {
        this.hiddenLoans = hiddenLoans;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMembership(ZenmetecShip membership) {
        this.membership = membership;
    }

    public void setSettings(ZenmetecSettings settings) {
        this.settings = settings;
    }

    public void setShareValueAmount(long shareValueAmount) {
        this.shareValueAmount = shareValueAmount;
    }

    public void setShowBoxBalance(boolean showBoxBalance) {
        this.showBoxBalance = showBoxBalance;
    }

    public void setTransactionsCount(int transactionsCount) {
        this.transactionsCount = transactionsCount;
    }

    /** Derives the capabilities from the role when the server sent none. */
    public void settleCapabilities() {
        // Stores the ofRole result so later checks stop using beforeDetail. A set that is already
        // present, whether from JSON or an earlier call, is kept. If this runs while membership is
        // null, it stores an all-false set that later calls here will not replace.
        if (capabilities == null) capabilities = Capabilities.ofRole(role());
    }

    /** Copies the fields of another instance; capabilities and support only when it has them. */
    public void update(Zenmetec zenmetec) {
        // The superclass copies the Box fields first.
        super.update(zenmetec);
        interval = zenmetec.interval;
        dayOfDue = zenmetec.dayOfDue;
        customAvatar = zenmetec.customAvatar;
        hasStatute = zenmetec.hasStatute;
        showBoxBalance = zenmetec.showBoxBalance;
        // Keeps the current capabilities when the newer instance has none, so a payload without
        // them does not erase known permissions.
        if (zenmetec.capabilities != null) {
            capabilities = zenmetec.capabilities;
        }
        // Support contacts follow the same rule.
        if (zenmetec.support != null) {
            support = zenmetec.support;
        }
        boxIncomeType = zenmetec.boxIncomeType;
        boxIncomeValue = zenmetec.boxIncomeValue;
        shareValueAmount = zenmetec.shareValueAmount;
        totalShares = zenmetec.totalShares;
        webUrl = zenmetec.webUrl;
        // Copies the raw due-date string, so every parsed date getter now follows the newer
        // instance.
        jalaliDueDate = zenmetec.jalaliDueDate;
        membersCount = zenmetec.membersCount;
        activeMembersCount = zenmetec.activeMembersCount;
        transactionsCount = zenmetec.transactionsCount;
        loansCount = zenmetec.loansCount;
        intervalIncome = zenmetec.intervalIncome;
        intervalLoansIncome = zenmetec.intervalLoansIncome;
        capital = zenmetec.capital;
        workingCapital = zenmetec.workingCapital;
        currentCash = zenmetec.currentCash;
        intervalPotency = zenmetec.intervalPotency;
        remainingMonthlyLoans = zenmetec.remainingMonthlyLoans;
        hiddenLoans = zenmetec.hiddenLoans;
        isCoaching = zenmetec.isCoaching;
        hiddenFinanceDetail = zenmetec.hiddenFinanceDetail;
        canAddMoreThan100Poolship = zenmetec.canAddMoreThan100Poolship;
        bulletins = zenmetec.bulletins;
        // A missing bank account keeps the current one. Otherwise the data is loaded into a new
        // BankAccount rather than sharing the other instance's object.
        if (zenmetec.bankAccount != null) {
            bankAccount = new BankAccount();
            bankAccount.load(zenmetec.bankAccount);
        }
        // Unlike the bank account, the membership is always replaced, by a new ZenmetecShip filled
        // from the other instance's membership.
        membership = new ZenmetecShip();
        membership.update(zenmetec.membership);
        cashinsAmount = zenmetec.cashinsAmount;
        cashoutsAmount = zenmetec.cashoutsAmount;
    }

    public void updateGroupPayZenmetecShips(ArrayList<GroupPayMoneypoolship> groupPayZenmetecShips) {
        // Clears first, so the list ends up holding exactly the given entries. Each entry is
        // copied into a new GroupPayMoneypoolship, so later changes to the caller's objects do not
        // reach this list.
        groupPayMoneypoolships.clear();
        for (int j = 0; j < groupPayZenmetecShips.size(); j++) {
            GroupPayMoneypoolship groupPayZenmetecShip = new GroupPayMoneypoolship();
            groupPayZenmetecShip.update(groupPayZenmetecShips.get(j));
            this.groupPayMoneypoolships.add(groupPayZenmetecShip);
        }
    }

    /**
     * What the logged-in member may do, as the server sent it or as derived from the member's
     * role.
     */
    public static final class Capabilities implements Serializable {
        /**
         * Boxed, so an omitted key reads as null. The accessors below treat null as false.
         */
        @SerializedName("manage")
        private Boolean manage;

        @SerializedName("view_finance")
        private Boolean viewFinance;

        @SerializedName("record_cashin")
        private Boolean recordCashin;

        @SerializedName("record_cashout")
        private Boolean recordCashout;

        /**
         * Gives Gson a no-argument constructor. Code can otherwise create instances only through
         * ofRole and beforeDetail.
         */
        private Capabilities() {
        }

        private static boolean managerRole(String role) {
            // Both "own" and "mgr" count as managers. A null role gives false, because equals is
            // called on the literal.
            return "own".equals(role) || "mgr".equals(role);
        }

        /**
         * Capabilities derived from the role: managers get everything, bankers may view finance
         * and record cash-ins.
         */
        public static Capabilities ofRole(String role) {
            // For example, "bnk" gives manage false, view finance true, cash-in true and cash-out
            // false. "own" gives all four true. Any other role, or null, gives all false.
            boolean manager = managerRole(role);
            boolean banker = "bnk".equals(role);
            return new Capabilities(manager,
                    manager || banker, manager || banker, manager);
        }

        /** Before the detail has loaded, only managers get any capability. */
        static Capabilities beforeDetail(String role) {
            boolean manager = managerRole(role);
            // Sets all four flags from the manager test, so a banker gets nothing here.
            return new Capabilities(manager, manager, manager, manager);
        }

        public boolean manage() {
            return Boolean.TRUE.equals(manage);
        }

        public boolean recordCashin() {
            return Boolean.TRUE.equals(recordCashin);
        }

        public boolean recordCashout() {
            return Boolean.TRUE.equals(recordCashout);
        }

        public boolean viewFinance() {
            return Boolean.TRUE.equals(viewFinance);
        }

        /**
         * The argument order is manage, viewFinance, recordCashin, recordCashout, and both
         * factories depend on it.
         */
        private Capabilities(boolean manage, boolean viewFinance, boolean recordCashin,
                             boolean recordCashout) {
            this.manage = manage;
            this.viewFinance = viewFinance;
            this.recordCashin = recordCashin;
            this.recordCashout = recordCashout;
        }
    }

    /** Support contact channels; a channel without an address is omitted. */
    public static final class Support implements Serializable {

        /**
         * Used as the keys of the map that ways returns.
         */
        public static final String PHONE = "phone";
        public static final String EITAA = "eitaa";
        public static final String BALE = "bale";

        @SerializedName("phone")
        private Way phone;

        @SerializedName("eitaa")
        private Way eitaa;

        @SerializedName("bale")
        private Way bale;

        /**
         * The usable channels, in display order. A channel is kept only when it carries an
         * address.
         */
        public Map<String, Way> ways() {
            // LinkedHashMap keeps insertion order, so callers see bale, then eitaa, then phone.
            // Unusable channels are skipped, and the map is empty when none is usable.
            Map<String, Way> ways = new LinkedHashMap<>();
            if (Way.usable(bale)) ways.put(BALE, bale);
            if (Way.usable(eitaa)) ways.put(EITAA, eitaa);
            if (Way.usable(phone)) ways.put(PHONE, phone);
            return ways;
        }
    }

    /** One contact route. A route is usable only when it carries an address. */
    public static final class Way implements Serializable {
        @SerializedName("label")
        private String label;

        @SerializedName("url")
        private String url;

        static boolean usable(Way way) {
            // Treats a url made only of whitespace as absent.
            return way != null && way.url != null && !way.url.trim().isEmpty();
        }

        public String getLabel() {
            // Never returns null; a missing label reads as an empty string.
            return label == null ? "" : label;
        }

        public String getUrl() {
            return url;
        }
    }
}
