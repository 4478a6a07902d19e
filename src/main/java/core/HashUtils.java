package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Pieces of the session id that AdpPushClient.getManufacturerId derives; the digest is the app's
 * own SHA-256 (app.util.HashUtils).
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static List<Long> toList(long[] values) {
        List<Long> list = new ArrayList<>(values.length);
        for (long value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Joins userId, installationId and time stamp before hashing.
     */
    public static String getSeparator() {
        return ":";
    }

    public static String hash(String value) {
        return app.util.HashUtils.sha256Hex(value);
    }
}
