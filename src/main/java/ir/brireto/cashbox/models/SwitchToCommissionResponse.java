/*
 * Gson response model that adds a cms string and a type string, read from the keys cms and type,
 * to what _BaseModel holds.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

public class SwitchToCommissionResponse extends _BaseModel {
    @SerializedName("cms")
    private String cms;
    @SerializedName("type")
    private String type;

    public String getCms() {
        return cms;
    }

    public void setCms(String cms) {
        this.cms = cms;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
