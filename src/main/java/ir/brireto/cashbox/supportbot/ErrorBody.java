package ir.brireto.cashbox.supportbot;

import com.google.gson.annotations.SerializedName;

/** Error envelope: {@code {"detail": "...", "status": 503}}. */
class ErrorBody {
    @SerializedName("detail")
    String detail;

    /**
     * A primitive int, so an absent status reads 0; stream errors then use 500.
     */
    @SerializedName("status")
    int status;
}
