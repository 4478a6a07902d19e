/*
 * Wraps one private SharedPreferences file, named by Constants.SHARED_PREFERENCES_NAME, behind
 * static getters and setters. String ids and credentials pass through the private putEncrypted and
 * getEncrypted pair, so CryptoUtils encrypts them on write and decrypts them on read. The Play
 * services flag and the topic set are stored in plain form. Writes use apply, so they are queued
 * asynchronously and are not confirmed on disk when a setter returns.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import n.Constants;

/**
 * Reads and writes the push SDK's main preference file. Ids and credentials are kept encrypted
 * (CryptoUtils).
 */
public final class PreferenceHelper {

    /**
     * USER_ID, APP_ID, USERNAME, PASSWORD and REREGISTERED_FROM hold encrypted strings, TOPICS
     * holds a string set, and NO_PLAY_SERVICES holds a boolean.
     */
    private static final String USER_ID = "CHK_USER_ID";
    private static final String APP_ID = "CHK_APP_ID";
    private static final String USERNAME = "CHK_USERNAME";
    private static final String PASSWORD = "CHK_PASSWORD";
    private static final String TOPICS = "CHK_TOPICS";
    private static final String REREGISTERED_FROM = "CHK_REREGISTERED_FROM";
    private static final String NO_PLAY_SERVICES = "CHK_NO_PLAY_SERVICES";

    private PreferenceHelper() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value deletes the key instead of storing anything; this is how SaveInstallationTask
     * clears the reregister marker through setReregisteredFrom(context, null).
     */
    private static void putEncrypted(Context context, String key, String value) {
        if (value == null) {
            getSharedPreferences(context).edit().remove(key).apply();
        } else {
            getSharedPreferences(context).edit().putString(key, CryptoUtils.encrypt(context, value)).apply();
        }
    }

    private static String getEncrypted(Context context, String key) {
        // An absent key reaches CryptoUtils.decrypt as null, and whatever decrypt returns for it
        // is passed straight back.
        return CryptoUtils.decrypt(context, getSharedPreferences(context).getString(key, null));
    }

    /**
     * Stored as given: AdpPushClient passes true when no usable Play services were found.
     */
    public static void setIsSupportPlayServices(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(NO_PLAY_SERVICES, value).apply();
    }

    public static boolean isSupportPlayServices(Context context) {
        // Defaults to false when the flag was never written.
        return getSharedPreferences(context).getBoolean(NO_PLAY_SERVICES, false);
    }

    public static void setReregisteredFrom(Context context, String userId) {
        putEncrypted(context, REREGISTERED_FROM, userId);
    }

    public static String getReregisteredFrom(Context context) {
        return getEncrypted(context, REREGISTERED_FROM);
    }

    public static void setTopics(Context context, Set<String> topics) {
        // The topics are copied into a new HashSet before storing, and the stored set replaces any
        // earlier one whole.
        getSharedPreferences(context).edit().putStringSet(TOPICS, new HashSet<>(topics)).apply();
    }

    /**
     * The stored topics added to the given defaults.
     */
    public static Set<String> getTopics(Context context, Set<String> defaults) {
        // Works on a copy of defaults, so neither the argument nor the stored set is changed. For
        // example, defaults {a} and stored {a, b} give {a, b}, since duplicates collapse.
        Set<String> topics = new HashSet<>(defaults);
        Set<String> stored = getSharedPreferences(context).getStringSet(TOPICS, null);
        if (stored != null) {
            topics.addAll(stored);
        }
        return topics;
    }

    public static void removeTopicsFromStorage(Context context) {
        getSharedPreferences(context).edit().remove(TOPICS).apply();
    }

    public static String getUserId(Context context) {
        return getEncrypted(context, USER_ID);
    }

    public static void setUserId(Context context, String userId) {
        putEncrypted(context, USER_ID, userId);
    }

    public static void removeUserId(Context context) {
        // Removing the key directly has the same effect as setUserId(context, null).
        getSharedPreferences(context).edit().remove(USER_ID).apply();
    }

    public static void setAppId(Context context, String appId) {
        putEncrypted(context, APP_ID, appId);
    }

    public static String getAppId(Context context) {
        return getEncrypted(context, APP_ID);
    }

    public static void setUsername(Context context, String username) {
        putEncrypted(context, USERNAME, username);
    }

    public static String getUsername(Context context) {
        return getEncrypted(context, USERNAME);
    }

    public static void setPassword(Context context, String password) {
        putEncrypted(context, PASSWORD, password);
    }

    public static String getPassword(Context context) {
        return getEncrypted(context, PASSWORD);
    }
}
