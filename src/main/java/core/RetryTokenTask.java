package core;

import com.lorredex.push.AdpPushClient;

/**
 * Fetches the push token again after a failed attempt (scheduled by retryGetTokenBackoff).
 */
public class RetryTokenTask implements Runnable {

    private final AdpPushClient client;

    public RetryTokenTask(AdpPushClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.getToken(true);
    }
}
