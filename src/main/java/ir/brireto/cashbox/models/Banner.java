/*
 * Banner item with a title and either a drawable icon or an image URL plus a link. Each
 * constructor leaves the other form's fields null, so a null from getIcon or getImageUrl tells
 * which form an instance has.
 */
package ir.brireto.cashbox.models;

public class Banner {
    private String imageUrl;
    private String title;
    /**
     * An Integer rather than an int, so an image banner can hold null here.
     */
    private Integer icon;
    private String bannerLink;

    /**
     * Banner with a drawable icon.
     */
    public Banner(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    /**
     * Banner with an image URL and a link.
     */
    public Banner(String title, String imageUrl, String bannerLink) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.bannerLink = bannerLink;
    }


    public String getBannerLink() {
        return bannerLink;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
