/*
 * Runs Rx streams of Retrofit responses in the background, delivers results on the Android main
 * thread, and keeps every in-flight subscription in a static registry keyed by request ID and
 * optional tag so it can be cancelled. executeRequest first disposes any earlier request with the
 * same ID, then subscribes. Its observer sends 2xx bodies to onSuccess, turns a 426 into an app
 * restart, and reports other codes and stream errors to onFailure and to analytics. The service,
 * registry and counter are static, so all subclasses share them.
 */
package api2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Request;

import app.network.ApiService;
import app.network.JsonHelper;
import app.network.RequestRegistry;
import app.network.ResponseObserver;

import app.util.AppUtils;

import analytics.Analytics;

import retrofit2.Response;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base class for API clients.
 * Runs requests and keeps track of them so they can be cancelled.
 */
public abstract class ApiClient {

    // API service instance
    private static ApiService apiService = (ApiService) JsonHelper.getInstance().create(ApiService.class);
    
    // Request tracking
    private static final RequestRegistry requestRegistry = new RequestRegistry();
    /**
     * Supplies the last part of createRequestId; the atomic increment keeps IDs made in the same
     * millisecond, even on different threads, distinct.
     */
    private static final AtomicLong requestCounter = new AtomicLong();

    /**
     * Callback interface for API responses.
     */
    public interface ResponseCallback<T> {
        /**
         * Called on the main thread with the parsed body of a response whose code is 200 to 299.
         */
        void onSuccess(T response);
        /**
         * code is the HTTP status, or 0 when the stream itself failed and no response arrived.
         */
        void onFailure(Throwable t, int code);
    }

    /**
     * Base callback with default error handling.
     */
    public static abstract class BaseCallback<T> implements ResponseCallback<T> {
        /**
         * Subclasses need only implement onSuccess; failures are just logged.
         */
        @Override
        public void onFailure(Throwable t, int code) {
            Logger2.error("Error : %s", t.toString());
            Logger2.error("statusCode : %d", code);
        }
    }

    /**
     * Executes an API request without tagging.
     */
    protected static void execute(Observable RequestBuilder, String requestId, ResponseCallback callback) {
        // Behaves exactly like executeSimple: both delegate with a null tag.
        executeRequest(RequestBuilder, null, requestId, callback);
    }

    /**
     * Executes an API request with tagging.
     */
    protected static void executeRequest(
            Observable RequestBuilder,
            String tag,
            String requestId,
            ResponseCallback callback) {
        
        // Cancel any existing request with this ID
        cancelRequest(requestId);
        
        // Subscription runs on the computation scheduler and results are observed on the main
        // thread; doOnDispose drops the registry entry when the request is cancelled.
        ResponseObserver observer = (ResponseObserver) RequestBuilder
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> requestRegistry.remove(requestId))
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object httpResponse) {
                        Response response = (Response) httpResponse;
                        
                        // Extract error body if present
                        String errorMessage = null;
                        try {
                            // Any exception here, including a missing error body on a successful
                            // response, is swallowed and leaves errorMessage null.
                            errorMessage = response.errorBody().string();
                        } catch (Exception ignored) {
                        }
                        
                        // Handle version update requirement
                        if (response.code() == 426) {
                            // Checked before the callback, so a 426 never reaches the callback or
                            // analytics.
                            AppUtils.restartApp();
                            return;
                        }
                        
                        if (callback != null) {
                            // Exceptions thrown by the callback are logged here instead of
                            // escaping into the Rx chain.
                            try {
                                // Success response (2xx)
                                if ((response.code() >= 200) && (response.code() <= 299)) {
                                    callback.onSuccess(response.body());
                                } else {
                                    // Error response
                                    logApiError(response, response.code());
                                    if (errorMessage == null) {
                                        // For example, a 500 whose error body could not be read
                                        // ends up as onFailure with this generic message and code
                                        // 500.
                                        callback.onFailure(new Throwable("Response code not valid"), response.code());
                                    } else {
                                        // For example, a 404 with error body "not found" becomes
                                        // onFailure(Throwable("not found"), 404).
                                        callback.onFailure(new Throwable(errorMessage), response.code());
                                    }
                                }
                            } catch (Exception e) {
                                Logger2.exception(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error("%s : Error : %s", requestId, e.toString());
                        // Passing status 0 marks the event as a network failure, with endpoint and
                        // method left null.
                        logApiError(null, 0);
                        try {
                            if (callback != null) {
                                // Code 0 tells the callback that no HTTP response was received.
                                callback.onFailure(e, 0);
                            }
                        } catch (Exception ex) {
                            Logger2.exception(ex);
                        }
                        // The entry is removed only on error, completion or disposal, not after onNext.
                        requestRegistry.remove(requestId);
                    }

                    @Override
                    public void onComplete() {
                        Logger2.info("%s : Complete", requestId);
                        requestRegistry.remove(requestId);
                    }
                });

        // The ID and tag are stored on the observer before it is registered, so cancelRequest and
        // cancelAllRequests can later find it by either.
        observer.setRequestId(requestId);
        observer.setTag(tag);
        requestRegistry.add(observer);
    }
    
    /**
     * Executes an API request without tagging.
     */
    protected static void executeSimple(Observable RequestBuilder, String requestId, ResponseCallback callback) {
        executeRequest(RequestBuilder, null, requestId, callback);
    }

    /**
     * Executes a tagged API request.
     */
    protected static void executeTagged(Observable RequestBuilder, String tag, String requestId, ResponseCallback callback) {
        executeRequest(RequestBuilder, tag, requestId, callback);
    }

    /**
     * Cancels a specific request.
     */
    public static void cancelRequest(String requestId) {
        // Returns null when no request with this ID is registered, in which case nothing is
        // disposed.
        DisposableObserver observer = requestRegistry.remove(requestId);
        // Disposing runs the doOnDispose action, which removes the ID from the registry again.
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
    }
    
    /**
     * Cancels all requests with a specific tag.
     */
    public static void cancelAllRequests(String tag) {
        // Matching observers are disposed, and disposal removes them from the registry.
        ArrayList<DisposableObserver> observers = requestRegistry.findByTag(tag);
        for (DisposableObserver observer : observers) {
            // Null entries and observers that are already disposed are skipped.
            if (observer != null && !observer.isDisposed()) {
                observer.dispose();
            }
        }
    }

    /**
     * Creates a unique request ID.
     */
    protected static String createRequestId() {
        // Builds "do_" + a method name taken at a fixed depth of the current stack + "_" + the
        // current millis + "_" + the counter, e.g. with counter 7 the ID ends in "_7"; the name
        // depends on how deep the call to this method sits.
        return "do_" + Thread.currentThread().getStackTrace()[3].getMethodName() + "_" +
                Calendar.getInstance().getTimeInMillis() + "_" +
                requestCounter.incrementAndGet();
    }
    
    /**
     * Gets the caller's class name from the stack trace.
     */
    protected static String getCallerClassName() {
        // Reads one stack frame deeper than createRequestId, so the result also depends on call
        // depth.
        return Thread.currentThread().getStackTrace()[4].getClassName();
    }
    
    /**
     * Gets the API service instance.
     */
    protected static ApiService getApiService() {
        // The service is created once, when the class loads, and shared by every subclass.
        return apiService;
    }

    /**
     * Normalizes endpoint URL for analytics (replaces numeric path segments with a placeholder)
     */
    private static String normalizeEndpoint(String url) {
        if (url == null) return null;
        // Only a slash followed directly by digits matches, e.g. "/users/42/posts" becomes
        // "/users/<id>/posts", "/v2" is unchanged and "/123abc" becomes "/<id>abc".
        return url.replaceAll("/\\d+", "/<id>");
    }

    /**
     * Logs API errors to analytics
     */
    private static void logApiError(Response response, int statusCode) {
        // Catching everything keeps analytics failures out of onNext and onError.
        try {
            String endpoint = null;
            String method = null;

            // On the onError path response is null, so endpoint and method stay null.
            if (response != null && response.raw() != null) {
                Request requestInfo = response.raw().request();
                if (requestInfo != null) {
                    endpoint = normalizeEndpoint(
                        requestInfo.url().encodedPath()
                    );
                    method = requestInfo.method();
                }
            }

            // is_network_failure is true only for status 0, which only the onError path passes.
            Analytics.capture("api_error",
                Analytics.newProperties()
                    .put("endpoint", endpoint)
                    .put("method", method)
                    .put("status", statusCode)
                    .put("is_network_failure", statusCode == 0));

            // Log session expired separately
            if (statusCode == 401) {
                // A 401 emits this second event in addition to api_error.
                Analytics.capture("session_expired",
                    Analytics.newProperties()
                        .put("endpoint", endpoint));
            }

        } catch (Exception e) {
            // Never crash due to logging errors
        }
    }
}
