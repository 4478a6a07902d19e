package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

/**
 * How many boxes the app's users run together, shown on the success screen.
 */
public class HamyanBoxCount {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
