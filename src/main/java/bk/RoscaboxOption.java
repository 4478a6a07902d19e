package bk;

import com.google.gson.annotations.SerializedName;

/**
 * One option (share) of a rotating box: its place in the order of winners, its title, the amount
 * a round costs and the payable item (epm id) that paying it settles.
 */
public class RoscaboxOption {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("order")
    private int order;
    @SerializedName("amount")
    private long amount;
    @SerializedName("epm_id")
    private int epmId;
    /** The payable item of this option that the payment screen preselects. */
    @SerializedName("selected_item")
    private Long selectedItemId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public long getAmount() {
        return amount;
    }

    public int getEpmId() {
        return epmId;
    }

    public Long getSelectedItemId() {
        return selectedItemId;
    }
}
