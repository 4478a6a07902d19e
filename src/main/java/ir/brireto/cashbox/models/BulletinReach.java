/*
 * Gson model of a bulletin's reach counts. offersSms combines the availability flag with a
 * positive SMS count.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

public class BulletinReach {

    @SerializedName("total")
    private int total;
    @SerializedName("app_only")
    private int appOnly;
    @SerializedName("messenger")
    private int messenger;
    @SerializedName("sms_available")
    private boolean smsAvailable;
    @SerializedName("sms_count")
    private int smsCount;

    public BulletinReach() {
    }

    public int getAppOnly() {
        return appOnly;
    }

    public int getMessenger() {
        return messenger;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSmsAvailable() {
        return smsAvailable;
    }

    /**
     * Needs both parts: available but with a count of 0 gives false.
     */
    public boolean offersSms() {
        return smsAvailable && smsCount > 0;
    }
}
