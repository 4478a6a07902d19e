package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

/**
 * A news item about the app in the media: who published it, its title, text, picture and link.
 */
public class HamyanSocial {

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("image_link")
    private String image_link;

    @SerializedName("link")
    private String link;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getLink() {
        return link;
    }
}
