package core;

import org.json.JSONObject;

/**
 * Turns a value into one that a JSONObject holds (collections, maps, arrays and the like become
 * JSON); null becomes JSONObject.NULL.
 */
public final class JsonValues {

    private JsonValues() {
    }

    public static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? String.valueOf(value) : wrapped;
    }
}
