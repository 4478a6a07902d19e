package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

/**
 * How one announcement reached a receiver on one platform (SMS or Bale): the delivery status and
 * what it cost.
 */
public class AnnouncePlatform {

    @SerializedName("status")
    private String status;

    @SerializedName("cost")
    private double cost;

    public String getStatus() {
        return status;
    }

    public double getCost() {
        return cost;
    }
}
