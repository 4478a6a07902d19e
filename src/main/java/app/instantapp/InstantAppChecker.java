/*
 * Reports whether the app is running as an instant app and caches one answer for one application
 * context, under the class lock. On Oreo and later the package manager answers. On older versions
 * the answer is whether the instant-apps supervisor runtime class can be loaded.
 */
package app.instantapp;

import compat.VersionChecks;

import android.content.Context;

public abstract class InstantAppChecker {

    private static Context cachedContext;

    private static Boolean cachedResult;

    // The result is cached for the application context it was computed for.
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context previousContext = cachedContext;
        if (previousContext != null) {
            Boolean previousResult = cachedResult;
            // The cache is matched by reference. A different application context object, or a
            // first call, falls through and recomputes.
            if (previousResult != null && previousContext == applicationContext) {
                return previousResult.booleanValue();
            }
        }
        // Clearing the cache before recomputing means a stale answer is never kept alongside a new
        // context.
        cachedResult = null;
        if (VersionChecks.isOreoOrLater()) {
            cachedResult = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = Boolean.TRUE;
            } catch (ClassNotFoundException unused) {
                cachedResult = Boolean.FALSE;
            }
        }
        // The context is stored only after the result is set, so the early return never pairs a
        // context with a null result.
        cachedContext = applicationContext;
        return cachedResult.booleanValue();
    }
}
