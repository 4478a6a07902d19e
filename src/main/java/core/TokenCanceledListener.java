/*
 * Reacts to a canceled push token fetch by logging it and asking the client for another fetch
 * through retryGetTokenBackoff.
 */
package core;

import com.google.android.gms.tasks.OnCanceledListener;
import com.lorredex.push.AdpPushClient;

/**
 * A canceled token fetch is tried again with backoff.
 */
public class TokenCanceledListener implements OnCanceledListener {

    private final AdpPushClient client;
    private final boolean update;

    public TokenCanceledListener(AdpPushClient client, boolean update) {
        this.client = client;
        this.update = update;
    }

    @Override
    public void onCanceled() {
        Logger.w(AdpPushClient.TAG, "Getting the push token was canceled (update " + update + ")");
        // The update flag only shows up in the log line; the retry is the same whether it is true
        // or false.
        client.retryGetTokenBackoff();
    }
}
