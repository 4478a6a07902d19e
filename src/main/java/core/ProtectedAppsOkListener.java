/*
 * A dialog click listener that ignores which button fired and just calls the client's
 * huaweiProtectedApps method.
 */
package core;

import android.content.DialogInterface;

import com.lorredex.push.AdpPushClient;

/**
 * The guide's button: opens the system's protected apps settings.
 */
public class ProtectedAppsOkListener implements DialogInterface.OnClickListener {

    private final AdpPushClient client;

    public ProtectedAppsOkListener(AdpPushClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        client.huaweiProtectedApps();
    }
}
