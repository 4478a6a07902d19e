package ir.brireto.cashbox.models;

import Y2.b_2;

import androidx.annotation.Keep;

@Keep
public class Bank extends _BaseModel {

    @b_2("img_url")
    private String imageUrl;

    @b_2("unique_code")
    private String slug;

    /**
     * This is a primitive, so it reads false until it is set.
     */
    @b_2("is_card_support")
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
