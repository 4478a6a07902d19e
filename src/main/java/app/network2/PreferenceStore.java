package app.network2;

import app.util.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

import ir.brireto.cashbox.MyApp;

public class PreferenceStore {

    public boolean firstLaunch = true;
    public boolean notificationsEnabled = true;
    public boolean soundEnabled = true;
    private SharedPreferences sharedPreferences;
    private static PreferenceStore instance;

    /**
     * Backed by a SharedPreferences file named by AppUtils.getPackageName2() and opened in private
     * mode.
     */
    private PreferenceStore() {
        sharedPreferences = MyApp.getAppContext().getSharedPreferences(AppUtils.getPackageName2(), Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences2() {
        return sharedPreferences;
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
        return getSharedPreferences2().getBoolean(key, defaultValue);
    }

    public float getFloat2(String key, float defaultValue) {
        return getSharedPreferences2().getFloat(key, defaultValue);
    }

    public int getInt2(String key, int defaultValue) {
        return getSharedPreferences2().getInt(key, defaultValue);
    }

    public String getString3(String key, String defaultValue) {
        return getSharedPreferences2().getString(key, defaultValue);
    }


    /**
     * Writing null through putString removes the key in SharedPreferences. The string keys are
     * dropped while APOSB is stored as false, and each of the four writes commits on its own.
     */
    public void clearSessionKeys() {
        putString2("APOS", null);
        putBoolean2("APOSB", false);
        putString2("BSMD", null);
        putString2("BMORD", null);
    }

    /**
     * commit() writes synchronously and returns whether the write reached storage.
     */
    public boolean putBoolean2(String key, boolean value) {
        return getSharedPreferences2().edit().putBoolean(key, value).commit();
    }

    public boolean putFloat2(String key, float value) {
        return getSharedPreferences2().edit().putFloat(key, value).commit();
    }

    public boolean putInt2(String key, int value) {
        return getSharedPreferences2().edit().putInt(key, value).commit();
    }

    public boolean putString2(String key, String value) {
        return getSharedPreferences2().edit().putString(key, value).commit();
    }

    /**
     * Returns true only on the first call after this singleton is created. The flag lives in
     * memory, not in SharedPreferences, so it starts over with each new instance.
     */
    public boolean consumeFirstLaunch() {
        if (firstLaunch) {
            firstLaunch = false;
            return true;
        }
        return false;
    }
}
