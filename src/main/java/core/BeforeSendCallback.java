package core;

import com.lorredex.push.AdpPushClient;

import p.BeforeSendHook;

/**
 * The client's before-send hook (see p.BeforeSendHook), bound to the client it came from.
 */
public class BeforeSendCallback implements BeforeSendHook {

    private final AdpPushClient client;

    public BeforeSendCallback(AdpPushClient client) {
        this.client = client;
    }

    public AdpPushClient getClient() {
        return client;
    }
}
