/*
 * A Runnable that logs the static counter AdpPushClient.installationRetries and then calls
 * doRegister on the client. It keeps no state of its own beyond the client.
 */
package core;

import com.lorredex.push.AdpPushClient;

/**
 * Registers again after a failed attempt (scheduled by retryRegistrationBackoff).
 */
public class RetryRegistrationTask implements Runnable {

    private final AdpPushClient client;

    public RetryRegistrationTask(AdpPushClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        Logger.d(AdpPushClient.TAG, "Retry registration #" + AdpPushClient.installationRetries);
        client.doRegister();
    }
}
