/*
 * Turns a value recursively into something org.json can hold. Maps, collections and arrays are
 * rebuilt element by element through toJson.
 */
package i;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * JSON conversion of the REST layer: maps become objects, collections and arrays become arrays,
 * other values are kept as JSON holds them.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static Object toJson(Object value) throws JSONException {
        // JSONObject.NULL keeps the key or array slot, where a Java null would drop it.
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a key 1 becomes "1" and a null key becomes
                // "null".
                json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        // Reflection also covers primitive arrays: int[]{1, 2} becomes [1,2].
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                array.put(toJson(Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        // Any other type is stored as its String.valueOf text.
        return String.valueOf(value);
    }
}
