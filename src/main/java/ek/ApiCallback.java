package ek;

import api2.ApiClient;

/**
 * Callbacks of the building fund and rotating box requests. A ResponseCallback is an
 * ApiClient.ResponseCallback, so the request runners of api2 deliver to it directly; a failure
 * arrives in onFailure, which hands it to onError, so a screen may override either one.
 */
public abstract class ApiCallback {

    public abstract static class ResponseCallback<T> extends ApiClient.BaseCallback<T> {

        @Override
        public void onFailure(Throwable t, int code) {
            onError(t, code);
        }

        /**
         * Logs the failure, as ApiClient.BaseCallback does.
         */
        public void onError(Throwable t, int code) {
            super.onFailure(t, code);
        }
    }
}
