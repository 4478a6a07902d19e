/*
 * Constructing the fetcher opens a connection to the Play Install Referrer service, unless the
 * context is null or the fetched flag is already set. The service answers through
 * onInstallReferrerSetupFinished, which reads the details, hands them to InstallReferrerCallback,
 * sets the flag on success and always closes the connection. The client field is assigned only in
 * the constructor, so the listener methods rely on that connection having been started.
 */
package core;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * Asks the app store (Play Install Referrer API) for the referrer of this install, once per
 * install, and hands its details to the callback.
 */
public class InstallReferrerFetcher implements InstallReferrerStateListener {

    /**
     * Set only after a successful read, so an unavailable answer or an exception lets a later
     * construction ask again.
     */
    private static final String FETCHED = "CHK_INSTALL_REF_FETCHED";

    private final Context context;
    private final InstallReferrerCallback callback;
    private InstallReferrerClient client;

    public InstallReferrerFetcher(Context context, InstallReferrerCallback callback) {
        this.context = context;
        this.callback = callback;
        // Returning here leaves client null and starts no connection, so no listener call follows.
        if (context == null || PreferenceHelper.getSharedPreferences(context).getBoolean(FETCHED, false)) {
            return;
        }
        try {
            client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(this);
        } catch (Exception e) {
            Logger.w(Logger.TAG, "Install referrer client failed: " + e.getMessage());
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                ReferrerDetails details = client.getInstallReferrer();
                // The API gives seconds and the callback expects milliseconds; for example, a
                // click at 12 s is passed as 12000 ms.
                callback.onReferrer(details.getInstallReferrer(),
                        details.getReferrerClickTimestampSeconds() * 1000L,
                        details.getInstallBeginTimestampSeconds() * 1000L);
                PreferenceHelper.getSharedPreferences(context).edit().putBoolean(FETCHED, true).apply();
            } else {
                callback.onUnavailable(responseCode);
            }
        } catch (Exception e) {
            Logger.w(Logger.TAG, "Install referrer failed: " + e.getMessage());
        } finally {
            // The connection is closed after every answer, whether OK or not, and errors while
            // closing are ignored.
            try {
                client.endConnection();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A lost service is only logged; no new connection is tried here.
        Logger.d(Logger.TAG, "Install referrer service disconnected");
    }
}
