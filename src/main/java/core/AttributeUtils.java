/*
 * Converts attribute and event data among Bundle, Map and JSON. bundleToJson and toJsonArray pass
 * every value through plain. plain handles Datetime and nested Bundles itself and leaves all other
 * values to JsonValues.wrap. bundleToMap converts only nested Bundles. jsonToMap and fromJson walk
 * JSON back into HashMaps and Lists.
 */
package core;

import android.os.Bundle;

import com.lorredex.push.Datetime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts user attributes and event data between Bundle, Map and JSON. A Datetime becomes its
 * time in milliseconds.
 */
public final class AttributeUtils {

    private AttributeUtils() {
    }

    /**
     * Datetime is tested before wrap is called, so wrap never sees it. A nested Bundle recurses
     * into bundleToJson.
     */
    private static Object plain(Object value) {
        if (value instanceof Datetime) {
            return ((Datetime) value).getTime();
        }
        if (value instanceof Bundle) {
            return bundleToJson((Bundle) value);
        }
        return JsonValues.wrap(value);
    }

    /**
     * Null gives null.
     */
    public static JSONObject bundleToJson(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            // A key whose value put rejects with JSONException is logged and left out, and the
            // remaining keys still convert.
            try {
                json.put(key, plain(bundle.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Null gives null.
     */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only nested Bundles are converted. Datetime and all other values go into the map
            // unchanged, unlike in bundleToJson.
            map.put(key, value instanceof Bundle ? bundleToMap((Bundle) value) : value);
        }
        return map;
    }

    public static JSONArray toJsonArray(Object[] values) {
        JSONArray array = new JSONArray();
        // A null array gives an empty JSONArray, not null.
        if (values != null) {
            for (Object value : values) {
                array.put(plain(value));
            }
        }
        return array;
    }

    /**
     * json must not be null. Nested objects and arrays convert recursively, and the result's key
     * order is HashMap's, not the JSON's.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.get(key)));
        }
        return map;
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null, so {"a":null} maps to key a with a null value.
        return value == JSONObject.NULL ? null : value;
    }
}
