/*
 * Stores the answer InstallReferrerFetcher gets in the client's shared preferences: the referrer
 * string is encrypted with CryptoUtils, and both timestamps are in milliseconds. An unavailable
 * answer is only logged at debug level.
 */
package core;

import android.content.SharedPreferences;

import com.lorredex.push.AdpPushClient;

/**
 * Stores the install referrer details that InstallReferrerFetcher got from the app store; the
 * next installation save sends them.
 */
public class InstallReferrerCallback {

    private final AdpPushClient client;

    public InstallReferrerCallback(AdpPushClient client) {
        this.client = client;
    }

    public void onReferrer(String referrer, long clickTimestampMillis, long installBeginTimestampMillis) {
        // A null referrer writes nothing, so any values stored earlier stay.
        if (referrer == null) {
            return;
        }
        SharedPreferences.Editor editor = client.getSharedPreferences().edit();
        editor.putString("CHK_INSTALL_REFERRER", CryptoUtils.encrypt(client.getApplicationContext(), referrer));
        editor.putLong("CHK_INSTALL_REF_CLICK_TS_L", clickTimestampMillis);
        editor.putLong("CHK_INSTALL_REF_BEGIN_TS_L", installBeginTimestampMillis);
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // this call does not block.
        editor.apply();
    }

    public void onUnavailable(int responseCode) {
        Logger.d(AdpPushClient.TAG, "Install referrer unavailable (" + responseCode + ")");
    }
}
