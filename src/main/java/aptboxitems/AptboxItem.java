package aptboxitems;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a building fund's page for the signed-in user's unit: a cost share still to pay
 * (cost and aptship set) or a payment already made.
 */
public class AptboxItem {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("amount")
    private long amount;
    @SerializedName("cost")
    private int costId;
    @SerializedName("aptship")
    private int aptshipId;
    @SerializedName("paid")
    private boolean paid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getAmount() {
        return amount;
    }

    public int getCostId() {
        return costId;
    }

    public int getAptshipId() {
        return aptshipId;
    }

    public boolean isPaid() {
        return paid;
    }
}
