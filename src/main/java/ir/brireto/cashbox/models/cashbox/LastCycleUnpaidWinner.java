/*
 * Gson-mapped record of a last-cycle winner left unpaid: the loan amount, draw date, the winning
 * member or share group, and the cycle's index and id, all read-only through getters.
 */
package ir.brireto.cashbox.models.cashbox;

import com.google.gson.annotations.SerializedName;

public class LastCycleUnpaidWinner {
    @SerializedName("id") private int id;
    @SerializedName("loan_amount") private int loanAmount;
    /**
     * Starts as an empty string, so getDrawDate gives "" rather than null when drawing_date is
     * absent from the JSON.
     */
    @SerializedName("drawing_date") private String drawDate = "";
    @SerializedName("membership") private Member member;
    @SerializedName("share_group") protected ShareGroup shareGroup ;
    @SerializedName("cycle_index") private int cycleIndex;
    @SerializedName("cycle") private int cycleId;


    public int getCycleId() {
        return cycleId;
    }

    public int getCycleIndex() {
        return cycleIndex;
    }

    public String getDrawDate() {
        return drawDate;
    }
    public int getId() {
        return id;
    }
    public int getLoanAmount() {
        return loanAmount;
    }
    public Member getMember() {
        return member;
    }

    public ShareGroup getShareGroup() {
        return shareGroup;
    }
}
