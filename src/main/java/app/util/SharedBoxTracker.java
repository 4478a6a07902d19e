package app.util;

import me.leolin.shortcutbadger.ShortcutBadger;
import app.network2.PreferenceStore;
import ir.brireto.cashbox.MyApp;

/**
 * Keeps a counter in preferences and shows it as the app badge.
 */
public abstract class SharedBoxTracker {

    /**
     * Increments the stored count and updates the badge with it.
     */
    public static void recordSharedBox() {
        // Increment count
        incrementSharedBoxCount();

        // Update badge
        ShortcutBadger.applyCount(MyApp.getAppContext(), getSharedBoxCount());
    }

    /**
     * Get the stored count from preferences
     */
    private static int getSharedBoxCount() {
        // All three methods use the "SHARED_BC" key. A missing value reads as 0, so the first
        // record stores 1.
        return PreferenceStore.getInstance().getInt("SHARED_BC", 0);
    }

    /**
     * Increment the stored count in preferences
     */
    private static void incrementSharedBoxCount() {
        int current = getSharedBoxCount();
        // recordSharedBox reads this value back after the increment and shows it on the badge.
        PreferenceStore.getInstance().putInt("SHARED_BC", current + 1);
    }

    /**
     * Clear the badge and reset the stored count
     */
    public static void resetSharedBoxes() {
        // Clear badge
        ShortcutBadger.removeCount(MyApp.getAppContext());

        // Clear count
        clearSharedBoxCount();
    }

    /**
     * Reset the stored count in preferences
     */
    private static void clearSharedBoxCount() {
        // Stores 0 rather than removing the key. Either way the next read gives 0.
        PreferenceStore.getInstance().putInt("SHARED_BC", 0);
    }
}
