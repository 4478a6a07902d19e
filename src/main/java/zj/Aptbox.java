package zj;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxShip;
import ir.brireto.cashbox.models.GateWay;

import java.util.ArrayList;
import java.util.List;

import aptboxitems.AptboxItem;

/**
 * A building fund ("aptbox"): the units (aptships) of one building, the costs charged to them and
 * the fund's own settings. The balances, state, trust state, package and announcement settings are
 * the ones every box has (see Box).
 */
public class Aptbox extends Box {

    /** How often the units are charged: every one, two or three months. */
    public enum IntervalType {
        TYPE_1_MONTH(1),
        TYPE_2_MONTH(2),
        TYPE_3_MONTH(3);

        private final int months;

        IntervalType(int months) {
            this.months = months;
        }

        public int getMonths() {
            return months;
        }
    }

    /** The signed-in user's own unit in this fund. */
    @SerializedName("membership")
    private Aptship membership;
    /** Who receives cash-ins and pays out by default: the manager's unit. */
    @SerializedName("default_receiver")
    private Aptship defaultReceiver;
    @SerializedName("aptships")
    private ArrayList<Aptship> aptships;
    @SerializedName("aptship_count")
    private int aptshipCount;
    @SerializedName("member_count")
    private int memberCount;
    @SerializedName("transaction_count")
    private int transactionCount;
    @SerializedName("costs")
    private ArrayList<AptboxCost> costs;
    @SerializedName("members")
    private ArrayList<AptboxMember> aptboxMembers;
    @SerializedName("icon")
    private int icon;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("bank_account")
    private BankAccount bankAccount;
    @SerializedName("gateway")
    private GateWay gateway;
    @SerializedName("charge_type")
    private AptboxChargeTypeItem chargeTypeItem;
    @SerializedName("charging_period")
    private int chargingPeriod;
    @SerializedName("interval")
    private int intervalMonths;
    @SerializedName("tashim_enabled")
    private boolean tashimEnabled;
    @SerializedName("bank_cashout")
    private boolean bankCashout;
    @SerializedName("is_locked")
    private boolean locked;
    @SerializedName("extended")
    private boolean extended;
    @SerializedName("details")
    private Details details;
    @SerializedName("features")
    private Features features;
    @SerializedName("permissions")
    private Permissions permissions;
    @SerializedName("member_settings")
    private MemberSettings memberSettings;
    @SerializedName("settings")
    private Settings settings;
    @SerializedName("limit")
    private Limit limit;
    /** Loaded apart from the aptbox (see AptboxApi.getItems). */
    private transient List<AptboxItem> items;

    @Override
    public BoxShip getBoxShip() {
        return membership == null ? null
                : new BoxShip(membership.getId(), membership.getName(), membership.getPhoneNumber(),
                membership.getRole(), null);
    }

    /** The fund has a service package of its own. */
    public boolean hasPackage() {
        return getServicePackagePK() > 0;
    }

    public Aptship getMyMembership() {
        return membership;
    }

    public Aptship getDefaultReceiver() {
        return defaultReceiver;
    }

    /**
     * Created on first use, so the list views can keep their loaded pages in it.
     */
    public ArrayList<Aptship> getAptships() {
        if (aptships == null)
            aptships = new ArrayList<>();
        return aptships;
    }

    public int getAptshipCount() {
        return aptshipCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getTransactionCount() {
        return transactionCount;
    }

    public ArrayList<AptboxCost> getCosts() {
        if (costs == null)
            costs = new ArrayList<>();
        return costs;
    }

    /** The cost with this id, or null. */
    public AptboxCost getCost(int costId) {
        int index = indexOfCost(costId);
        return index < 0 ? null : getCosts().get(index);
    }

    /** The position of the cost with this id in getCosts(), or -1. */
    public int indexOfCost(int costId) {
        for (int i = 0; i < getCosts().size(); i++)
            if (getCosts().get(i).getId() == costId)
                return i;
        return -1;
    }

    public ArrayList<AptboxMember> getAptboxMembers() {
        if (aptboxMembers == null)
            aptboxMembers = new ArrayList<>();
        return aptboxMembers;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public GateWay getGateway() {
        return gateway;
    }

    public AptboxChargeTypeItem getChargeTypeItem() {
        return chargeTypeItem;
    }

    /** Months between two charges: 1, 2 or 3. */
    public int getChargingPeriod() {
        return chargingPeriod;
    }

    public int getIntervalMonths() {
        return intervalMonths;
    }

    public boolean isTashimEnabled() {
        return tashimEnabled;
    }

    /** Asked before tashim is turned on for a fund that doesn't have it yet. */
    public boolean needsTashimConfirmation() {
        return !tashimEnabled;
    }

    /** Payouts go out through the connected bank account instead of the in-app balance. */
    public boolean isBankCashout() {
        return bankCashout;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Allowed more than 100 units. */
    public boolean isExtended() {
        return extended;
    }

    public boolean isDeactivated() {
        return "dac".equals(getState());
    }

    /** Members pay through the gateway ("at_hbrd"). */
    public boolean isGatewayEnabled() {
        return "at_hbrd".equals(getType());
    }

    /** The fund has a gateway of its own registered ("at_rgst"). */
    public boolean isGatewayRegistered() {
        return "at_rgst".equals(getType());
    }

    public Details getDetails() {
        return details;
    }

    public Features getFeatures() {
        if (features == null)
            features = new Features();
        return features;
    }

    public Permissions getPermissions() {
        if (permissions == null)
            permissions = new Permissions();
        return permissions;
    }

    public MemberSettings getMemberSettings() {
        if (memberSettings == null)
            memberSettings = new MemberSettings();
        return memberSettings;
    }

    public Settings getSettings() {
        if (settings == null)
            settings = new Settings();
        return settings;
    }

    public Limit getLimit() {
        if (limit == null)
            limit = new Limit();
        return limit;
    }

    public List<AptboxItem> getItems() {
        if (items == null)
            items = new ArrayList<>();
        return items;
    }

    public void setItems(List<AptboxItem> items) {
        this.items = items;
    }

    /**
     * Takes every field of the given aptbox; lists and nested objects are shared, not copied, but
     * the units go into this aptbox's own list, which the unit lists' adapters show.
     */
    public void update(Aptbox aptbox) {
        super.update(aptbox);
        membership = aptbox.membership;
        defaultReceiver = aptbox.defaultReceiver;
        getAptships().clear();
        getAptships().addAll(aptbox.getAptships());
        aptshipCount = aptbox.aptshipCount;
        memberCount = aptbox.memberCount;
        transactionCount = aptbox.transactionCount;
        costs = aptbox.costs;
        aptboxMembers = aptbox.aptboxMembers;
        icon = aptbox.icon;
        imageUrl = aptbox.imageUrl;
        bankAccount = aptbox.bankAccount;
        gateway = aptbox.gateway;
        chargeTypeItem = aptbox.chargeTypeItem;
        chargingPeriod = aptbox.chargingPeriod;
        intervalMonths = aptbox.intervalMonths;
        tashimEnabled = aptbox.tashimEnabled;
        bankCashout = aptbox.bankCashout;
        locked = aptbox.locked;
        extended = aptbox.extended;
        details = aptbox.details;
        features = aptbox.features;
        permissions = aptbox.permissions;
        memberSettings = aptbox.memberSettings;
        settings = aptbox.settings;
        limit = aptbox.limit;
        items = aptbox.items;
    }

    /** Present once the fund's detail has been loaded (the box list leaves it out). */
    public static class Details {
    }

    /** What the fund's package lets it use. */
    public static class Features {
        @SerializedName("sms")
        private boolean smsAvailable;
        @SerializedName("sms_hidden")
        private boolean smsHidden;
        @SerializedName("gateway")
        private boolean gatewayAvailable;
        @SerializedName("tashim")
        private boolean tashimAvailable;

        public boolean isSmsAvailable() {
            return smsAvailable;
        }

        public boolean isSmsHidden() {
            return smsHidden;
        }

        public boolean isGatewayAvailable() {
            return gatewayAvailable;
        }

        public boolean isTashimAvailable() {
            return tashimAvailable;
        }
    }

    public static class Permissions {
        @SerializedName("read_only")
        private boolean readOnly;

        public boolean isReadOnly() {
            return readOnly;
        }
    }

    /** Whether the signed-in user may add units. */
    public static class MemberSettings {
        @SerializedName("add_allowed")
        private boolean addAllowed;
        @SerializedName("add_hidden")
        private boolean addHidden;

        public boolean isAddAllowed() {
            return addAllowed;
        }

        public boolean isAddHidden() {
            return addHidden;
        }
    }

    public static class Settings {
        /** Each unit pays a share of its own; otherwise the share follows area and residents. */
        @SerializedName("fixed_share")
        private boolean fixedShare = true;
        /** A cashout goes to an IBAN that has to be chosen. */
        @SerializedName("iban_enabled")
        private boolean ibanEnabled;

        public boolean isFixedShare() {
            return fixedShare;
        }

        public boolean isIbanEnabled() {
            return ibanEnabled;
        }
    }

    /** The fund's payout limit. */
    public static class Limit {
        @SerializedName("exceeded")
        private boolean exceeded;

        public boolean isExceeded() {
            return exceeded;
        }
    }
}
