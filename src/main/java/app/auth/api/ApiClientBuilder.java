/*
 * Gives the Play services client framework a factory for sign-in clients: each buildClient call
 * creates a new SignInApiClient bound to the caller's context, looper and listeners, with its
 * options taken from the ClientSettings through SignInApiClient.optionsFrom.
 */
package app.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import signin.SignInApiClient;

final class ApiClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object options,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectedListener,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener) {
        // A non-null options object of any other type makes this cast throw ClassCastException
        // before a client is built.
        ClientOptions clientOptions = (ClientOptions) options;
        return new SignInApiClient(context, looper, true, settings, SignInApiClient.optionsFrom(settings), connectedListener, failedListener);
    }
}
