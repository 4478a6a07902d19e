/*
 * Gson model for a version's feature notes: a title, a new-or-not flag and a list of feature
 * strings.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LastVersionFeatures {
    @SerializedName("title")
    private String title;

    /**
     * Boxed, so getNew returns null when the key is absent rather than false.
     */
    @SerializedName("isNew")
    private Boolean isNew;

    @SerializedName("features")
    private ArrayList<String> features;

    public ArrayList<String> getFeatures() {
        return features;
    }

    public Boolean getNew() {
        return isNew;
    }

    public String getTitle() {
        return title;
    }

    public void setFeatures(ArrayList<String> features) {
        this.features = features;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
