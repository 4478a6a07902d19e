/*
 * Sends telemetry records through a Google Play services API defined from ClientFactory and a
 * client key. log wraps each record in a ClientTelemetryCallback task call. That call sends the
 * record to the TelemetryService and then completes the task with null.
 */
package app.telemetry;

import app.client.TelemetryLogger;
import app.client.TelemetryOptions;
import app.client.TelemetryRecord;

import app.features.ClientFeatures;

import app.tasks.PendingTask;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

/**
 * Client that can be used to communicate with the {@link TelemetryService}.
 */
public final class TelemetryClient extends com.google.android.gms.common.api.GoogleApi implements TelemetryLogger {

    public static final int DEFAULT_FLAG;

    static {
        // Set once in the static initializer; ClientTelemetryCallback reads it.
        DEFAULT_FLAG = 0;
    }

    private static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY =
                                                                new com.google.android.gms.common.api.Api.ClientKey();

    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder CLIENT_FACTORY =
                                                                new ClientFactory();

    /**
     * Joins the name, the factory that builds TelemetryClientImpl and the key into one API
     * definition shared by all instances.
     */
    private static final com.google.android.gms.common.api.Api TELEMETRY_API =
                                                             new com.google.android.gms.common.api.Api("ClientTelemetry.API",
                                                                                            CLIENT_FACTORY,
                                                                                            CLIENT_KEY);

    /**
     * Creates a new instance.
     *
     * @param context The context used by the client.
     * @param options The options used to configure the internal client.
     */
    public TelemetryClient(Context context, TelemetryOptions options){
        super(context,
              TELEMETRY_API,
              options,
              com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final PendingTask log(TelemetryRecord options) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        // The call declares the TELEMETRY feature it depends on.
        builder.setFeatures(ClientFeatures.TELEMETRY);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new ClientTelemetryCallback(options));
        // The built call is passed to c, and c's result is returned as the pending task.
        return c(builder.build());
    }
}
