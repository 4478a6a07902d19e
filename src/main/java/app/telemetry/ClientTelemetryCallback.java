package app.telemetry;

import app.client.BaseClient;
import app.client.TelemetryRecord;

import app.remote.RemoteOperation;

import app.tasks.TaskSource;

/**
 * Remote call that passes the telemetry data to the {@link TelemetryService}
 * and then completes the task.
 */
public final class ClientTelemetryCallback implements RemoteOperation {

    /**
     * Passed to TelemetryService.send unchanged when the call runs.
     */
    public final TelemetryRecord options;

    /**
     * Creates a new instance for the specified {@code options}.
     *
     * @param options The telemetry data sent to the service.
     */
    public ClientTelemetryCallback(TelemetryRecord options){
        this.options = options;
    }

    /**
     * The client must be a TelemetryClientImpl and the listener a TaskSource, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void accept(Object client, Object listener) {
        BaseClient baseClient = (TelemetryClientImpl) client;
        TaskSource taskSource = (TaskSource) listener;
        final int DEFAULT_FLAG = TelemetryClient.DEFAULT_FLAG;
        ((TelemetryService) baseClient.getService()).send(options);
        // Reached only after send returns; if send throws, the task is not completed here.
        taskSource.complete(null);
    }
}
