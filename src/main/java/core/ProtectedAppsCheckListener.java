/*
 * Records the checkbox state of the protected apps guide. Each change is logged with the app id
 * and written as skipProtectedAppsMessage through the editor the caller supplied, so unchecking
 * the box sets the value back to false.
 */
package core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.lorredex.push.AdpPushClient;

/**
 * The "don't show this again" box of the protected apps guide.
 */
public class ProtectedAppsCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final AdpPushClient client;
    private final SharedPreferences.Editor editor;

    public ProtectedAppsCheckListener(AdpPushClient client, SharedPreferences.Editor editor) {
        this.client = client;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.d(AdpPushClient.TAG, "skip protected apps message of " + client.getAppId() + ": " + isChecked);
        editor.putBoolean("skipProtectedAppsMessage", isChecked);
        editor.apply();
    }
}
