package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Tracking metadata of an outward transfer. A null wrapper or a missing,
 * blank or non-HTTP(S) URL means none is available.
 */
public final class TransferTracking {

    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_REVIEWING = 1;
    public static final int STATE_SENT = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;

    public final String url;
    public final String stage;
    public final int state;

    /**
     * state is always derived from stage, so the two can't disagree.
     */
    private TransferTracking(String url, String stage) {
        this.url = url;
        this.stage = stage;
        state = stateOf(stage);
    }

    /**
     * Strict but forgiving row parse. Unknown extra keys and unknown stages
     * are tolerated; non-HTTP(S) URLs and missing URLs fail closed.
     */
    public static TransferTracking of(JsonElement element) {
        // JSON null, a primitive or an array all mean no tracking.
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        JsonElement urlElement = object.get("tracking_url");
        // A JSON null or nested object or array as the URL means no tracking.
        if (urlElement == null || !urlElement.isJsonPrimitive()) {
            return null;
        }
        // A numeric primitive reads as its digits and then fails the scheme check below.
        String url = urlElement.getAsString().trim();
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            return null;
        }
        JsonElement stageElement = object.get("stage");
        // A non-primitive stage is dropped to null, which maps to STATE_UNKNOWN.
        String stage = stageElement != null && stageElement.isJsonPrimitive()
                ? stageElement.getAsString() : null;
        return new TransferTracking(url, stage);
    }

    /** Maps a stage name to its state; null or unknown stages are {@link #STATE_UNKNOWN}. */
    public static int stateOf(String stage) {
        // Switching on a null String throws NullPointerException, so null is handled first.
        if (stage == null) {
            return STATE_UNKNOWN;
        }
        // Case-sensitive: "Landed" is STATE_UNKNOWN.
        switch (stage) {
            case "in_review":
                return STATE_REVIEWING;
            case "at_bank":
                return STATE_SENT;
            case "landed":
                return STATE_DONE;
            case "failed":
                return STATE_FAILED;
            default:
                return STATE_UNKNOWN;
        }
    }
}
