/*
 * Pairs a unit with its share of a cost; AptboxCost.findItem matches shares by this unit's id.
 */
package zj;

import com.google.gson.annotations.SerializedName;

/**
 * One unit's share of a cost.
 */
public class AptshipItem {

    @SerializedName("aptship")
    private Aptship aptship;
    @SerializedName("amount")
    private Long amount;

    public Aptship getAptship() {
        return aptship;
    }

    public Long getAmount() {
        return amount;
    }
}
