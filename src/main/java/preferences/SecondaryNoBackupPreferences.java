package preferences;

/**
 * Names the push SDK's second preference file (its canonical class name is the file name): the
 * notification events and fallback event data of this device. ChabokBackupAgent clears it after
 * a restore.
 */
public final class SecondaryNoBackupPreferences {

    private SecondaryNoBackupPreferences() {
    }
}
