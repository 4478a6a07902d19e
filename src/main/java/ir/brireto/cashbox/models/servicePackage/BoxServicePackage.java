package ir.brireto.cashbox.models.servicePackage;

import com.google.gson.annotations.SerializedName;

/**
 * The price the server computed for a box's service package.
 */
public class BoxServicePackage {

    @SerializedName("amount")
    private int amount;

    public int getAmount() {
        return amount;
    }
}
