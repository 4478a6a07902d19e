/*
 * Builds the telemetry API client: buildClient receives the context, looper, settings, options and
 * both connection callbacks and wraps them in a new TelemetryClientImpl.
 */
package app.telemetry;

import app.client.ClientConfig;
import app.client.TelemetryOptions;

import app.remote.ConnectedCallback;
import app.remote.ConnectionFailedListener;

import android.content.Context;
import android.os.Looper;

/**
 * Factory used to create an instance of {@link TelemetryClientImpl}.
 */
final class ClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context,
                                                             Looper looper,
                                                             ClientConfig settings,
                                                             Object apiOptions,
                                                             ConnectedCallback uiListener,
                                                             ConnectionFailedListener connectionListener) {
        // apiOptions must be a TelemetryOptions; any other type fails here with a
        // ClassCastException.
        final TelemetryOptions options = (TelemetryOptions) apiOptions;
        return new TelemetryClientImpl(context,
                                       looper,
                                       settings,
                                       options,
                                       uiListener,
                                       connectionListener);
    }
}
