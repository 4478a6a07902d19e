package ir.brireto.cashbox.models.zenmetec.statute;

import Y2.b_2;

import androidx.annotation.Keep;

@Keep
public class StatuteResponse {
    /**
     * Returns null when no statute object was supplied.
     */
    @b_2("statute")
    private StatuteListResponse statute;
    @b_2("statute_logo")
    private String statuteLogo;
    /**
     * Stored as a primitive int, so a missing id reads as 0, not null.
     */
    @b_2("zenmetec")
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
