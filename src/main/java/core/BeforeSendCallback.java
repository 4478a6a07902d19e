package core;

import com.lorredex.push.AdpPushClient;

import p.f;

/**
 * The client's before-send hook (see p.f), bound to the client it came from.
 */
public class BeforeSendCallback implements f {

    private final AdpPushClient client;

    public BeforeSendCallback(AdpPushClient client) {
        this.client = client;
    }

    public AdpPushClient getClient() {
        return client;
    }
}
