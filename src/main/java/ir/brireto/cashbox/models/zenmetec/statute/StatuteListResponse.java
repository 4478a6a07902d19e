package ir.brireto.cashbox.models.zenmetec.statute;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The seasons (chapters) of a fund's statute, in order.
 */
public class StatuteListResponse {

    @SerializedName("seasons")
    private List<Statute> statutes;

    public List<Statute> getStatutes() {
        return statutes == null ? new ArrayList<>() : statutes;
    }
}
