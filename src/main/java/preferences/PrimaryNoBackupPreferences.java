package preferences;

/**
 * Names the push SDK's main preference file (its canonical class name is the file name): the
 * installation, user and token of this device. ChabokBackupAgent clears it after a restore, so a
 * restored device registers anew.
 */
public final class PrimaryNoBackupPreferences {

    private PrimaryNoBackupPreferences() {
    }
}
