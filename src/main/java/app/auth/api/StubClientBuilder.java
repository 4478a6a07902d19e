/*
 * Supplies a client builder whose buildClient hands the options to b_2.a, reads
 * SignInApiClient.CLIENT_CODE into a local, and then throws instead of returning a client.
 */
package app.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import signin.SignInApiClient;

final class StubClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object options,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectedListener,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener) {
        android.support.v4.media.session.b_2.a(options);
        int clientCode = SignInApiClient.CLIENT_CODE;
        // throw null raises NullPointerException, so a call that gets past the two lines above
        // ends here with that exception.
        throw null;
    }
}
