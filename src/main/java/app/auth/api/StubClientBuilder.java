package app.auth.api;

import android.content.Context;
import android.os.Looper;

import internal.ApiClientSettings;
import signin.SignInApiClient;

final class StubClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    /**
     * Never returns a client. Every call ends at throw null, which raises a NullPointerException.
     */
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(
            Context context,
            Looper looper,
            ApiClientSettings settings,
            Object options,
            com.google.android.gms.common.api.c_2.a_2 connectedListener,
            com.google.android.gms.common.api.c_2.b_2 failedListener) {
        android.support.v4.media.session.b_2.a(options);
        int clientCode = SignInApiClient.CLIENT_CODE;
        throw null;
    }
}
