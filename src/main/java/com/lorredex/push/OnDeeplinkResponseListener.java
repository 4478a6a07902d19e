package com.lorredex.push;

import android.net.Uri;

/**
 * Decides whether a deferred deep link returned by the server is opened: true opens it.
 */
public interface OnDeeplinkResponseListener {

    boolean launchReceivedDeeplink(Uri deeplink);
}
