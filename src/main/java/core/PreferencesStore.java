package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference file of the realtime service's caches: the SDK's main file, where
 * AdpPushClient clears them on unregister.
 */
public final class PreferencesStore {

    private PreferencesStore() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceHelper.getSharedPreferences(context);
    }
}
