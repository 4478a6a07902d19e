package zj;

import com.google.gson.annotations.SerializedName;

/**
 * A unit offered for paying together (group pay): its id, what it owes and whether the user
 * ticked it.
 */
public class AptboxMember {

    @SerializedName("id")
    private int id;
    @SerializedName("amount")
    private long amount;
    @SerializedName("selected")
    private boolean selected;

    public int getId() {
        return id;
    }

    public long getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }
}
