/*
 * Gathers app-wide helpers: logout and process restart, accessibility roles for checkable views,
 * status bar styling, in-place image compression, version strings, a smooth scroller and
 * user-facing error messages. getHttpErrorMessage parses error text from a Throwable's message as
 * JSON through extractErrorMessage and the recursive extractMessageFromJson, while
 * extractErrorField reads one named field, and both fall back to string resources. Every toast
 * goes through showCustomToast, which inflates a card layout and colors it by kind.
 * showErrorDialog prefers a top notice when an Activity can be found behind the context. Image
 * compression runs from an extension check down into compressImageTo.
 */
package app.util;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import analytics.Analytics;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.ui.TopNoticeHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;

import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.NotifiableCache;
import app.network2.PreferenceStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import imaging.ImageCompressor;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.activities.SplashActivity;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public abstract class AppUtils {
    /**
     * Returned by getAppVersion; getFullVersionName pads it only when it has exactly two
     * dot-separated parts, so it is expected in dotted numeric form.
     */
    private static final String BuildConfig_VERSION_NAME = "1.895.12";

    public interface Callback {
        void onResult(Object value);
    }

    /**
     * Marker annotation retained at runtime.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RuntimeMarker {}

    /**
     * Step order matters: the toast is shown while the activity is still alive, analytics are
     * flushed and then reset, and the model, cache, session preference keys and data manager are
     * cleared before the activity finishes and the restart is requested, so the relaunch does not
     * see this session's state.
     */
    public static void logout(final Activity activity) {
        showErrorToast(activity, activity.getString(ResourceIds2.logoutMessage));
        Analytics.flush();
        Analytics.reset();

        ModelManager.getInstance().clearAll();
        NotifiableCache.getInstance().clearAll();
        PreferenceStore.getInstance().clearSessionKeys();
        DataManager.getInstance().resetAll();

        activity.finish();
        IntentNavigator.restartApp(activity);
    }

    public static void setCheckBoxAccessibility(View checkBox, CharSequence contentDescription, boolean isChecked) {
        setCheckableAccessibility(checkBox, contentDescription, isChecked, CheckBox.class);
    }

    /**
     * Replaces the view's accessibility delegate with one that reports klass as the class name and
     * a checkable state, so services announce a plain view as a checkbox or radio button.
     * isChecked is captured once, so callers must call again whenever the state changes or the
     * announced state goes stale; a null contentDescription keeps the view's own description.
     */
    private static void setCheckableAccessibility(
            View checkable,
            final CharSequence contentDescription,
            final boolean isChecked,
            final Class<?> klass
    ) {
        ViewCompat.setAccessibilityDelegate(checkable, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat nodeInfo) {
                // The super call fills the node from the host first, so the overrides below take
                // precedence.
                super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                nodeInfo.setClassName(klass.getName());
                nodeInfo.setCheckable(true);
                nodeInfo.setChecked(isChecked);
                if (contentDescription != null) {
                    nodeInfo.setContentDescription(contentDescription);
                }
            }
        });
    }

    public static void setRadioAccessibility(View checkable, CharSequence contentDescription, boolean isChecked) {
        setCheckableAccessibility(checkable, contentDescription, isChecked, RadioButton.class);
    }

    /**
     * color is a color resource id resolved through ContextCompat.getColor, not an ARGB value.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds and must not be translucent, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(activity, color));

        // Light appearance switches status and navigation bar icons to dark, which suits light bar
        // colors.
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
    }

    public static void compressImageFile(Context context, File file) {
        // Takes the text after the last dot, lowercased: "Photo.JPG" gives "jpg" and JPEG,
        // "a.tar.gz" gives "gz" and returns untouched; with no dot lastIndexOf is -1, so the whole
        // name is compared.
        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase();
        Bitmap.CompressFormat compressFormat;
        switch (extension) {
            case "png": {
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            }
            case "webp": {
                compressFormat = Bitmap.CompressFormat.WEBP;
                break;
            }
            case "jpg":
            case "jpeg": {
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
            }
            default: {
                // Other image formats are not compressed
                return;
            }
        }
        compressImageWithFormat(context, file, compressFormat);
    }

    /**
     * Compresses in place by passing the same file as source and destination.
     */
    public static void compressImageWithFormat(Context context, File file, Bitmap.CompressFormat format) {
        compressImageTo(context, file, file, format);
    }

    /**
     * Runs ImageCompressor at level 3 with the given format and casts its result to the output
     * File. If that output sits at a different path from toFile it is copied there; equal paths
     * mean the compressor already wrote to toFile.
     */
    public static void compressImageTo(Context context, File fromFile, File toFile, Bitmap.CompressFormat format) {
        File compressed = (File) ImageCompressor.of(context, fromFile)
                .setCompressionLevel(3)
                .setFormat(format)
                .build()
                .get();

        if (!compressed.getPath().equals(toFile.getPath())) {
            FileUtils.copyFile(compressed.getPath(), toFile.getPath());
        }
    }

    public static String getPackageName() {
        return MyApp.getAppContext().getPackageName();
    }
    public static String getAppVersion() {
        return BuildConfig_VERSION_NAME;
    }
    /**
     * Appends ".0" to a two-part version: "2.5" splits into two parts and becomes "2.5.0", while
     * "1.895.12" has three and comes back unchanged.
     */
    public static String getFullVersionName() {
        String version = getAppVersion();
        StringBuilder str = new StringBuilder(version);
        String[] subs = version.split("\\.");

        if (subs.length == 2) {
            str.insert(version.length(), ".0");
        }

        return str.toString();
    }
    /**
     * Turns a version into one float below 10: dots are removed, anything from the first "-" is
     * dropped, then the value is divided by 10 until below 10. "1.895.12" becomes "189512" and
     * then 1.89512; "2.3-beta" becomes "23" and 2.3; an empty string gives 0. Text still not
     * numeric after this makes Float.parseFloat throw NumberFormatException.
     */
    public static float parseVersionNumber(String version) {
        version = version.replace(".", "");
        if (version.length() == 0) {
            return 0.0F;
        }

        if (version.contains("-")) {
            version = version.substring(0, version.indexOf("-"));
        }

        float num = Float.parseFloat(version);
        while (num >= 10.0F) {
            num /= 10.0F;
        }

        return num;
    }

    /**
     * Returns a LinearSmoothScroller whose speed per pixel is 10 / densityDpi milliseconds, i.e.
     * 10 ms per inch: at 420 dpi one pixel takes about 0.024 ms and a 1000 px scroll about 24 ms.
     */
    public static LinearSmoothScroller createPaddingDecoration(Context context) {
        return new LinearSmoothScroller(context) {
            private final float scale = 10.0F;
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scale / (float) displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Handles only HTTP 403; any other code returns false and leaves the caller to deal with it.
     * For 403 it shows the server's "detail" field when ErrorMessageParser.hasPersianText accepts
     * it, otherwise the forbidden string resource, then finishes the activity and returns true.
     */
    public static boolean handleForbidden(Activity activity, Throwable t, int responseCode) {
        if (responseCode != 403) {
            return false;
        }

        String detail = extractErrorField(t, "detail");
        boolean hasPersian = ErrorMessageParser.hasPersianText(detail);
        showErrorToast(activity, !hasPersian? activity.getString(ResourceIds2.forbiddenMessage): detail);

        activity.finish();
        return true;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity, so a
     * themed wrapper around an activity still gets the top notice; an application or service
     * context ends the loop without one and the message falls back to a toast.
     */
    public static void showErrorDialog(Context context, Throwable t, int responseCode) {
        String errorMessage = ErrorMessageParser.getErrorMessage(context, t, responseCode, ResourceIds2.unknownErrorMessage);
        Context activityContext = context;
        while (activityContext instanceof ContextWrapper && !(activityContext instanceof Activity)) {
            activityContext = ((ContextWrapper) activityContext).getBaseContext();
        }
        if (activityContext instanceof Activity) {
            TopNoticeHelper.showNotice((Activity) activityContext, errorMessage);
        } else {
            showErrorToast(context, errorMessage);
        }
    }

    public static void showGenericError(Context context) {
        showErrorToast(context, context.getString(ResourceIds2.genericErrorMessage));
    }

    /**
     * The code goes into the httpErrorFormat resource as text, e.g. 500 as "500".
     */
    public static void showHttpError(Context context, int responseCode) {
        showErrorToast(context, String.format(context.getString(ResourceIds2.httpErrorFormat), String.valueOf(responseCode)));
    }

    /**
     * Error and success toasts differ only in their background color resource; both use the short
     * duration.
     */
    public static void showErrorToast(Context context, String errorMessage) {
        showCustomToast(context, errorMessage, ContextCompat.getColor(context, StringIds.errorToastBackground), Toast.LENGTH_SHORT);
    }

    public static void showHttpErrorToast(Context context, Throwable t, int responseCode) {
        showErrorToast(context, getHttpErrorMessage(context, t, responseCode));
    }

    public static void showSuccessToast(Context context, String message) {
        showCustomToast(context, message, ContextCompat.getColor(context, StringIds.successToastBackground), Toast.LENGTH_SHORT);
    }

    /**
     * Inflates the toast layout without a parent, colors its card and sets the text, then installs
     * it with setView so it replaces Toast's default view; the message is also given to makeText.
     */
    private static void showCustomToast(Context context, String message, int bgColor, int duration) {
        View layout = LayoutInflater.from(context).inflate(LayoutIds.toastLayout, null);
        CardView card = layout.findViewById(ResourceIds.toastCard);
        TextView messageText = layout.findViewById(ResourceIds.toastMessage);

        card.setCardBackgroundColor(bgColor);
        messageText.setText(message);

        Toast toast = Toast.makeText(context, message, duration);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Extracts a specific field value from an error exception's JSON message.
     * @param t The throwable exception to extract from
     * @param fieldName The name of the field to extract
     * @return The field value if found, null otherwise
     */
    public static String extractErrorField(Throwable t, String fieldName) {
        if (t == null || t.getMessage() == null) {
            return null; // No error message to parse
        }

        try {
            String errorMessage = t.getMessage().trim();
            // The whole trimmed message must be JSON; plain text or a parse error lands in the
            // catch and yields null.
            JsonElement root = JsonParser.parseString(errorMessage);

            if (!root.isJsonObject()) {
                return null; // Not a JSON object
            }

            JsonObject object = root.getAsJsonObject();
            JsonElement fieldElement = object.get(fieldName);

            // Only a string value counts: {"detail": "  Denied "} gives "Denied", while a number,
            // array, object or blank string gives null.
            if (fieldElement != null && fieldElement.isJsonPrimitive() && fieldElement.getAsJsonPrimitive().isString()) {
                String result = fieldElement.getAsString().trim();
                return result.isEmpty() ? null : result;
            }

        } catch (Exception e) {
            // Ignore parsing errors and return null
        }

        return null;
    }

    /**
     * Extracts appropriate error message from error JSON structure.
     * @param errorMessage The error result as string
     * @return Extracted error message or null if no error field found
     */
    private static String extractErrorMessage(String errorMessage) {
        try {
            // Parse the error message as JSON
            JsonElement root = JsonParser.parseString(errorMessage);

            if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();

                // Check for common error field names in priority order
                String errorMsg;
                // Known keys are tried in this order, so a message under "detail" wins over one
                // under "message"; a key whose value yields only blank text passes over to the
                // next.
                String[] errorFields = {"detail", "message", "error", "non_field_errors", "errors"};

                for (String field : errorFields) {
                    if (object.has(field)) {
                        errorMsg = extractMessageFromJson(object.get(field));
                        if (errorMsg != null && !errorMsg.trim().isEmpty()) {
                            return errorMsg;
                        }
                    }
                }

                // If no common error fields found, check all fields for error arrays/strings
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    JsonElement element = entry.getValue();
                    // The fallback scan walks every field in the object's order but skips numbers
                    // and booleans, so {"code": 400, "email": ["Invalid."]} gives "Invalid."
                    // rather than "400".
                    if (element.isJsonPrimitive() && !element.getAsJsonPrimitive().isString()) {
                        continue;
                    }

                    String fieldError = extractMessageFromJson(element);
                    if (fieldError != null && !fieldError.trim().isEmpty()) {
                        return fieldError;
                    }
                }

            } else if (root.isJsonArray()) {
                // If the root is an array, try to extract messages from its elements
                return extractMessageFromJson(root);
            } else if (root.isJsonPrimitive()) {
                // If the root is a primitive (e.g., a simple string), return its value
                return root.getAsString();
            }
        } catch (Exception e) {
            // If JSON parsing fails entirely, return null
            return null;
        }

        // A root of JSON null also reaches here, being neither object, array nor primitive.
        return null; // No error message found
    }

    /**
     * Recursively extracts message from JSON element (string, array, or object)
     */
    private static String extractMessageFromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }

        // Any primitive comes back as text, so a nested number yields e.g. "5"; only the top-level
        // scan in extractErrorMessage filters numbers out.
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }

        // Items are flattened recursively and joined with newlines, skipping blank ones: ["a", "
        // ", ["b"]] gives a and b on two lines; an array with no usable item gives null.
        if (element.isJsonArray()) {
            StringBuilder messages = new StringBuilder();
            for (JsonElement item : element.getAsJsonArray()) {
                String msgFromItem = extractMessageFromJson(item);
                if (msgFromItem != null && !msgFromItem.trim().isEmpty()) {
                    if (messages.length() > 0) {
                        messages.append("\n");
                    }
                    messages.append(msgFromItem);
                }
            }
            return messages.length() > 0 ? messages.toString() : null;
        }

        if (element.isJsonObject()) {
            JsonObject jsonObject = element.getAsJsonObject();

            // Return the first non-empty message among the nested values
            String nestedMsg;
            // Entries are tried in the object's order and the first non-blank result is returned
            // alone, without joining the rest.
            for (Map.Entry<String, JsonElement> nestedEntry : jsonObject.entrySet()) {
                nestedMsg = extractMessageFromJson(nestedEntry.getValue());
                if (nestedMsg != null && !nestedMsg.trim().isEmpty()) {
                    return nestedMsg;
                }
            }
        }

        return null;
    }

    /**
     * Reads only the "error" field; a missing, non-string or blank value gives the unknown-error
     * resource.
     */
    public static String getErrorMessage(Context context, Throwable t) {
        String error = extractErrorField(t, "error");
        if (error != null) {
            return error;
        }

        return context.getString(ResourceIds2.unknownErrorMessage);
    }

    public static String getHttpErrorMessage(Context context, Throwable t, int responseCode) {
        String defaultMessage;

        // The fallback depends only on the code: a positive code gives the formatted HTTP message,
        // zero or negative the generic one, whatever t holds.
        if (responseCode > 0) {
            defaultMessage = String.format(context.getString(ResourceIds2.httpErrorFormat), String.valueOf(responseCode));
        } else {
            defaultMessage = context.getString(ResourceIds2.genericErrorMessage);
        }

        // With a positive code and a message, a blank text or the exact text "Response code not
        // valid" gives the fallback; otherwise a message found in the JSON is returned trimmed.
        if (responseCode > 0 && t != null && t.getMessage() != null) {
            String errorMessage = t.getMessage().trim();

            if (errorMessage.isEmpty() || errorMessage.equals("Response code not valid")) {
                return defaultMessage;
            }

            String extractedMessage = extractErrorMessage(errorMessage);

            if (extractedMessage != null && !extractedMessage.trim().isEmpty()) {
                return extractedMessage.trim();
            }

            // Unparsed text is shown raw only when readable; e.g. a 502 carrying an HTML error
            // page gives the formatted 502 message instead.
            if (!isReadableMessage(errorMessage)) {
                return defaultMessage;
            }

            return errorMessage;
        }

        return defaultMessage;
    }

    /**
     * Rejects text over 200 characters and anything that looks like HTML: a leading "<" or,
     * ignoring case, "<html" or "<!doctype" anywhere. A 150-character plain sentence passes;
     * "<!DOCTYPE html>" fails.
     */
    private static boolean isReadableMessage(String message) {
        if (message.length() > 200) {
            return false;
        }

        String lowerCase = message.toLowerCase();
        return !message.startsWith("<")
                && !lowerCase.contains("<html")
                && !lowerCase.contains("<!doctype");
    }

    /**
     * Starts SplashActivity from the application context, which needs FLAG_ACTIVITY_NEW_TASK
     * because there is no calling activity, then ends the current process so no in-memory static
     * state carries over into the new launch.
     */
    public static void restartApp() {
        Intent startAgain = new Intent(MyApp.getAppContext(), SplashActivity.class);
        startAgain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getAppContext().startActivity(startAgain);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
