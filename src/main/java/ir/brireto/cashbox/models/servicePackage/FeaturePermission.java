/*
 * Maps one permission from JSON through Gson, with featureId read from the "feature" key.
 * ServicePackage.hasPermission compares codeName with a requested code using equals, so codeName
 * must be non-null there.
 */
package ir.brireto.cashbox.models.servicePackage;

import com.google.gson.annotations.SerializedName;

public class FeaturePermission {
    @SerializedName("codename")
    private String codeName;
    @SerializedName("feature")
    private int featureId;
    @SerializedName("pk")
    private int pk;

    public String getCodeName() {
        return codeName;
    }

    public int getFeatureId() {
        return featureId;
    }

    public int getPk() {
        return pk;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }
}
