package zj;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A cost of a building fund (repairs, cleaning, ...), split among all units or chosen ones by
 * resident count, by area or equally. A charged cost adds each unit's share to what it owes; a
 * recorded one is only written down.
 */
public class AptboxCost {

    public enum AptboxCostCalculationType {
        RESIDENT_COUNT("rsc"),
        AREA("are"),
        ALL_EQUAL("eql");

        private final String value;

        AptboxCostCalculationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        static AptboxCostCalculationType of(String value) {
            for (AptboxCostCalculationType type : values())
                if (type.value.equals(value))
                    return type;
            return null;
        }
    }

    public enum AptboxCostBalancingType {
        /** Each unit's share is added to its debt. */
        CHARGING("chg"),
        /** The cost is paid from the fund and only recorded. */
        RECORD("rec");

        private final String value;

        AptboxCostBalancingType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        static AptboxCostBalancingType of(String value) {
            for (AptboxCostBalancingType type : values())
                if (type.value.equals(value))
                    return type;
            return null;
        }
    }

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("amount")
    private long amount;
    @SerializedName("balancing_type")
    private String balancingType;
    @SerializedName("tag")
    private String tag;
    @SerializedName("calculation_type")
    private String calculationType;
    @SerializedName("for_all")
    private boolean forAll;
    @SerializedName("aptship_ids")
    private ArrayList<Integer> aptshipIds;
    @SerializedName("aptships")
    private ArrayList<Aptship> aptships;
    @SerializedName("shares")
    private ArrayList<AptshipItem> shares;
    /** Seconds since 1970. */
    @SerializedName("date")
    private int date;
    @SerializedName("description")
    private String description;

    public AptboxCost(String title, long amount, String balancingType, String tag, String calculationType,
                      boolean forAll, ArrayList<Integer> aptshipIds) {
        this.title = title;
        this.amount = amount;
        this.balancingType = balancingType;
        this.tag = tag;
        this.calculationType = calculationType;
        this.forAll = forAll;
        this.aptshipIds = aptshipIds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public long getAmount() {
        return amount;
    }

    public String getTag() {
        return tag;
    }

    public AptboxCostCalculationType getCalculationType() {
        return AptboxCostCalculationType.of(calculationType);
    }

    public AptboxCostBalancingType getBalancingType() {
        return AptboxCostBalancingType.of(balancingType);
    }

    /** Charged to every unit of the fund. */
    public boolean isForAll() {
        return forAll;
    }

    /** The units that share this cost. */
    public ArrayList<Aptship> getAptships() {
        if (aptships == null)
            aptships = new ArrayList<>();
        return aptships;
    }

    public int getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    /** The share of each unit, as the server computed it. */
    public void setShares(ArrayList<AptshipItem> shares) {
        this.shares = shares;
    }

    public ArrayList<AptshipItem> getShares() {
        if (shares == null)
            shares = new ArrayList<>();
        return shares;
    }

    /** The share of the unit with this id, or null. */
    public AptshipItem findItem(int aptshipId) {
        if (shares != null)
            for (AptshipItem item : shares)
                if (item.getAptship() != null && item.getAptship().getId() == aptshipId)
                    return item;
        return null;
    }
}
