package ir.brireto.cashbox.models;

import Y2.b_2;

/**
 * Both fields stay null when the response lacks them; no defaults apply.
 */
public class SwitchToCommissionResponse extends _BaseModel {
    @b_2("cms")
    private String cms;
    @b_2("type")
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
