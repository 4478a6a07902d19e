package ir.brireto.cashbox.models.zenmetec.statute;

import com.google.gson.annotations.SerializedName;

/**
 * Where a fund's statute can be read as a web page.
 */
public class StatuteLink {

    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}
