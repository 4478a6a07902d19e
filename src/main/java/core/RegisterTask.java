package core;

import com.lorredex.push.AdpPushClient;

/**
 * Registers the client's user: updates the registration, which fetches the push token and saves
 * the installation once the token is known. Without a token provider the installation is saved
 * without a token; any other failure ends this attempt and retries with backoff.
 */
public class RegisterTask implements Runnable {

    private final AdpPushClient client;
    private final boolean isFreshStart;

    public RegisterTask(AdpPushClient client, boolean isFreshStart) {
        this.client = client;
        this.isFreshStart = isFreshStart;
    }

    @Override
    public void run() {
        try {
            Logger.d(AdpPushClient.TAG, "Register " + client.userId + (isFreshStart ? " on a fresh start" : ""));
            client.updateRegistration(client.restartServiceState);
        } catch (IllegalStateException e) {
            // The push token provider is not set up (no Firebase app in this process): the
            // installation is saved without a token, with the error, and the token is tried again
            // later.
            Logger.e(AdpPushClient.TAG, "Could not get the push token", e);
            TokenEvent tokenEvent = new TokenEvent(client.getSharedPreferences().getString("deviceToken", null));
            tokenEvent.setTokenError(-1, String.valueOf(e.getMessage()));
            tokenEvent.setCallerId(AdpPushClient.class.getCanonicalName());
            client.eventBus.post(tokenEvent);
            client.retryGetTokenBackoff();
        } catch (Exception e) {
            Logger.e(AdpPushClient.TAG, "Registration failed", e);
            client.registering = false;
            client.retryRegistrationBackoff();
        }
    }
}
