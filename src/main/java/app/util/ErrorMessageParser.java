/*
 * Turns a Throwable whose message is a JSON error body into text for the user. The message is
 * parsed with Gson. Some shapes and codes map to string resources. Otherwise a text is taken from
 * known keys or from the first nested value, and it is used only when it contains Persian letters.
 * Any other case returns the default resource string.
 */
package app.util;

import app.res.ResourceIds2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.regex.Pattern;

public abstract class ErrorMessageParser {

    /**
     * The order matters: the first key that holds a JSON string wins.
     */
    private static final String[] errorKeys = new String[]{
            "message",
            "detail",
            "error",
            "msg"
    };

    private static final Pattern persianLetterPattern = Pattern.compile("[ء-يپچژکگی]");

    private static int getErrorCode(JsonElement element) {
        try {
            // A missing, non-primitive or non-numeric code gives 0, which matches no special code.
            return element != null && element.isJsonPrimitive() ? element.getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isJsonString(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    @Nullable
    private static String findMessage(@Nullable JsonElement element, int maxDepth) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (isJsonString(element)) {
            return element.getAsString();
        }

        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (isJsonString(item)) {
                    return item.getAsString();
                }
            }
            return null;
        }

        if (element.isJsonObject() && maxDepth > 0) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                // Returns from the first entry even when it yields null, so later entries are
                // never tried.
                return findMessage(entry.getValue(), maxDepth - 1);
            }
        }
        return null;
    }

    private static String firstPersianOr(@Nullable String candidate, String fallback) {
        if (hasPersianText(candidate)) {
            return candidate.trim();
        }
        return fallback;
    }

    @Nullable
    private static JsonElement parseErrorJson(@Nullable Throwable error, int maxDepth) {
        // maxDepth only switches parsing on or off here. Text that fails to parse gives null, so
        // callers return the default.
        if (maxDepth <= 0 || error == null || error.getMessage() == null) {
            return null;
        }
        try {
            return JsonParser.parseString(error.getMessage().trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean hasPersianText(@Nullable String value) {
        // Blank strings are rejected before the pattern is run.
        return value != null && !value.trim().isEmpty() && persianLetterPattern.matcher(value).find();
    }

    public static String getErrorMessage(Context context, Throwable throwable, int maxDepth, @StringRes int defaultRes) {
        // Passing 0 as specialInterestRes turns off the array special case.
        return resolveErrorMessage(context, throwable, maxDepth, defaultRes, 0);
    }

    public static String resolveErrorMessage(@NonNull Context context,
                                             @Nullable Throwable throwable,
                                             int maxDepth,
                                             @StringRes int defaultRes,
                                             @StringRes int specialInterestRes) {
        String defaultMessage = context.getString(defaultRes);
        JsonElement errorResponse = parseErrorJson(throwable, maxDepth);
        if (errorResponse == null) {
            return defaultMessage;
        }

        if (errorResponse.isJsonArray()) {
            JsonArray jsonArray = errorResponse.getAsJsonArray();
            // An array maps to a resource only when its first element exactly equals this English
            // text. Otherwise it gives the default.
            if (specialInterestRes != 0 && jsonArray.size() > 0
                    && isJsonString(jsonArray.get(0))
                    && "Interest cannot be more than 4%.".equals(jsonArray.get(0).getAsString())) {
                return context.getString(specialInterestRes);
            }
            return defaultMessage;
        }

        if (!errorResponse.isJsonObject()) {
            return defaultMessage;
        }

        JsonObject jsonObject = errorResponse.getAsJsonObject();
        // The structured form needs all three keys. Apart from the two codes, the text comes from
        // params at depth 1, and the "message" value itself is not used.
        if (jsonObject.has("code") && jsonObject.has("message") && jsonObject.has("params")) {
            int code = getErrorCode(jsonObject.get("code"));
            JsonElement params = jsonObject.get("params");
            if (code == 1114) {
                return context.getString(ResourceIds2.errorCode1114);
            }
            if (code == 2051 && isJsonString(params) && "bank_account".equals(params.getAsString())) {
                return context.getString(ResourceIds2.errorBankAccount);
            }
            return firstPersianOr(findMessage(params, 1), defaultMessage);
        }

        for (String key : errorKeys) {
            if (isJsonString(jsonObject.get(key))) {
                return firstPersianOr(jsonObject.get(key).getAsString(), defaultMessage);
            }
        }

        // A last resort: only the first entry is searched, two levels deep.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            return firstPersianOr(findMessage(entry.getValue(), 2), defaultMessage);
        }

        return defaultMessage;
    }

    /**
     * Only the given top-level keys are checked, at depth 0, so a value must be a string or an
     * array holding one. The first key whose text contains Persian letters wins.
     */
    public static String getErrorMessageWithKeys(Context context, Throwable throwable, int maxDepth,
                                                 @StringRes int defaultRes, String... keys) {
        String defaultMessage = context.getString(defaultRes);
        JsonElement errorResponse = parseErrorJson(throwable, maxDepth);
        if (errorResponse == null || !errorResponse.isJsonObject()) {
            return defaultMessage;
        }

        JsonObject jsonObject = errorResponse.getAsJsonObject();
        for (String key : keys) {
            String message = findMessage(jsonObject.get(key), 0);
            if (hasPersianText(message)) {
                return message.trim();
            }
        }
        return defaultMessage;
    }
}
