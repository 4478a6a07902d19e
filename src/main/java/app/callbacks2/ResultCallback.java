/*
 * Callback contract for a result object, a raw network response, or an error.
 */
package app.callbacks2;

import network.Response;

public interface ResultCallback {
    void onSuccess(Object result);

    void onResponse(Response response);

    void onError(Throwable error);
}
