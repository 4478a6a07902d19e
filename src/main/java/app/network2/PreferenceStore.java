/*
 * Wraps one app-wide SharedPreferences file with typed get and put calls, plus a few in-memory
 * flags. Each put builds its own editor and commits it synchronously, returning commit's success
 * flag. clearSessionKeys uses these puts to reset a fixed set of keys.
 */
package app.network2;

import app.util.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

import ir.brireto.cashbox.MyApp;

public class PreferenceStore {

    /**
     * These flags live only in memory and are never written to the preferences, so they start as
     * true again in each new process.
     */
    public boolean firstLaunch = true;
    public boolean notificationsEnabled = true;
    public boolean soundEnabled = true;
    private SharedPreferences sharedPreferences;
    private static PreferenceStore instance;

    /**
     * Backed by a SharedPreferences file named by AppUtils.getPackageName() and opened in private
     * mode.
     */
    private PreferenceStore() {
        sharedPreferences = MyApp.getAppContext().getSharedPreferences(AppUtils.getPackageName(), Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }


    /**
     * Four separate commits, not one atomic edit: a failure partway leaves the earlier keys reset.
     * putString with null removes the key in SharedPreferences, so getString then returns the
     * caller's default.
     */
    public void clearSessionKeys() {
        putString("APOS", null);
        putBoolean("APOSB", false);
        putString("BSMD", null);
        putString("BMORD", null);
    }

    public boolean putBoolean(String key, boolean value) {
        return getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    public boolean putFloat(String key, float value) {
        return getSharedPreferences().edit().putFloat(key, value).commit();
    }

    public boolean putInt(String key, int value) {
        return getSharedPreferences().edit().putInt(key, value).commit();
    }

    public boolean putString(String key, String value) {
        return getSharedPreferences().edit().putString(key, value).commit();
    }

    /**
     * Returns true exactly once per instance, then false; since the flag is not persisted, it is
     * true again after a process restart.
     */
    public boolean consumeFirstLaunch() {
        if (firstLaunch) {
            firstLaunch = false;
            return true;
        }
        return false;
    }
}
