package ir.brireto.cashbox.models.servicePackage;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the server for the price of a service package: which box, of which type ("csb" or
 * "mnp"), for how many months.
 */
public class ServicePackageBody {

    @SerializedName("box_id")
    private int box_id;

    @SerializedName("box_type")
    private String box_type;

    @SerializedName("month_count")
    private int month_count;

    public void setBox_id(int box_id) {
        this.box_id = box_id;
    }

    public void setBox_type(String box_type) {
        this.box_type = box_type;
    }

    public void setMonth_count(int month_count) {
        this.month_count = month_count;
    }
}
