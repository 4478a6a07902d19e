package ir.brireto.cashbox.supportbot;

import com.google.gson.annotations.SerializedName;

/** One SSE {@code delta} payload: an increment of the cumulative assistant text. */
class TextDelta {
    /**
     * A null text makes the stream skip the delta.
     */
    @SerializedName("text")
    String text;
}
