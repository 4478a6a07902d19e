/*
 * Maps one package feature from JSON through Gson: its permissions, image id, key, type code and
 * name. The type predicates compare type with three fixed codes, which is how
 * ServicePackage.getFeatures(Box) decides which features apply to a box.
 */
package ir.brireto.cashbox.models.servicePackage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Feature {

    /**
     * Type codes that the three predicates below compare type against; a type matching none of
     * them satisfies no predicate.
     */
    private static String FEATURE_TYPE_CASHBOX = "fcsb";
    private static String FEATURE_TYPE_GENERAL = "fgnr";
    private static String FEATURE_TYPE_ZENMETEC = "fmnp";
    @SerializedName("permissions")
    private ArrayList<FeaturePermission> featurePermissions;
    @SerializedName("image_id")
    private int imageId;
    @SerializedName("pk")
    private int pk;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;

    public Feature() {
    }

    public Feature(String name) {
        this.name = name;
    }

    public ArrayList<FeaturePermission> getFeaturePermissions() {
        return featurePermissions;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public int getPk() {
        return pk;
    }

    public String getType() {
        return type;
    }

    /**
     * type must be non-null here, as in the other two predicates, or equals is called on null and
     * throws NullPointerException.
     */
    public boolean isTypeCashbox() {
        return type.equals(FEATURE_TYPE_CASHBOX);
    }

    public boolean isTypeGeneral() {
        return type.equals(FEATURE_TYPE_GENERAL);
    }

    public boolean isTypeZenmetec() {
        return type.equals(FEATURE_TYPE_ZENMETEC);
    }

    public void setFeaturePermissions(ArrayList<FeaturePermission> featurePermissions) {
        this.featurePermissions = featurePermissions;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public void setType(String type) {
        this.type = type;
    }
}
