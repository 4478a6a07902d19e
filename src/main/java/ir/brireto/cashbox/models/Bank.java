/*
 * Bank entry filled from JSON by Gson. It holds an image URL, the unique_code value kept as slug,
 * and whether cards are supported, on top of the fields of _BaseModel.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class Bank extends _BaseModel {

    @SerializedName("img_url")
    private String imageUrl;

    @SerializedName("unique_code")
    private String slug;

    /**
     * Stays false when the JSON lacks this key.
     */
    @SerializedName("is_card_support")
    private boolean isCardSupport;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isCardSupport() {
        return isCardSupport;
    }

    public void setCardSupport(boolean cardSupport) {
        isCardSupport = cardSupport;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
