/*
 * Wraps a server reply about a statute for Gson: the statute contents as a StatuteListResponse, a
 * logo string and the id of the zenmetec it belongs to. Each of these has a getter and a setter.
 */
package ir.brireto.cashbox.models.zenmetec.statute;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class StatuteResponse {
    @SerializedName("statute")
    private StatuteListResponse statute;
    @SerializedName("statute_logo")
    private String statuteLogo;
    /**
     * A primitive int, so a missing "zenmetec" key leaves it at 0.
     */
    @SerializedName("zenmetec")
    private int zenmetecId;

    public int getZenmetecId() {
        return zenmetecId;
    }

    public StatuteListResponse getStatute() {
        return statute;
    }

    public String getStatuteLogo() {
        return statuteLogo;
    }

    public void setZenmetecId(int zenmetecId) {
        this.zenmetecId = zenmetecId;
    }

    public void setStatute(StatuteListResponse statute) {
        this.statute = statute;
    }

    public void setStatuteLogo(String statuteLogo) {
        this.statuteLogo = statuteLogo;
    }
}
