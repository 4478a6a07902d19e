package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

/**
 * A named value of an announcement: a tag or a channel, with the title shown to the user and the
 * key sent to the server.
 */
public class AnnounceValue {

    @SerializedName("title")
    private String title;

    @SerializedName("key")
    private String key;

    public AnnounceValue(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}
