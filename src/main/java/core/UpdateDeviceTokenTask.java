package core;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorredex.push.AdpPushClient;

import n.Installation;

/**
 * Acts on a new push token: while a registration runs, or before the installation was ever
 * saved, the installation is saved with the token; afterwards a token that differs from the
 * stored one is sent to the server.
 */
public class UpdateDeviceTokenTask extends AsyncTask<Void, Void, Boolean> {

    private final AdpPushClient client;
    private final TokenEvent tokenEvent;
    private final Installation installation;

    public UpdateDeviceTokenTask(AdpPushClient client, TokenEvent tokenEvent, Installation installation) {
        this.client = client;
        this.tokenEvent = tokenEvent;
        this.installation = installation;
    }

    /**
     * True when the installation must be saved, false when only the token is sent, null when
     * nothing is to be done.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {
        synchronized (client._tokenLock) {
            if (client.registering || !client.isRegistered()) {
                return Boolean.TRUE;
            }
            String token = tokenEvent.getToken();
            if (TextUtils.isEmpty(token) || token.equals(installation.getDeviceToken())) {
                return null;
            }
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Boolean save) {
        if (save == null) {
            Logger.d(AdpPushClient.TAG, "Device token unchanged");
        } else if (save) {
            installation.setDeviceToken(tokenEvent.getToken());
            installation.setTokenStatus(tokenEvent.getTokenStatus());
            client.saveInstallation(installation, client.getReregisteredFrom() != null);
        } else {
            client.updateDeviceToken(tokenEvent);
        }
    }
}
