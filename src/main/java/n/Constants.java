package n;

import preferences.PrimaryNoBackupPreferences;

/**
 * Constants shared by the push SDK's classes.
 */
public final class Constants {

    /**
     * The SDK's main preference file; PreferenceHelper and the FCM service read the same file.
     */
    public static final String SHARED_PREFERENCES_NAME = PrimaryNoBackupPreferences.class.getCanonicalName();

    private Constants() {
    }
}
