/*
 * Starts the stand-ins of the outside servers (stubs/server) once per run and points the app's
 * settings at them, then names the launcher activity that the manifest declares. The host gives
 * every test a fresh Application, but the app keeps singletons in static fields: reset() lets
 * them be built again for the new Application, as a fresh process would.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import api2.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicReference;

public final class Backends {
    /** The app's classes that keep themselves in a static field (singletons). */
    private static final String[] SINGLETONS = {
            "app.network2.ModelManager", "app.network2.PreferenceStore", "app.network2.NotifiableCache",
            "app.network2.DataManager", "app.network.JsonHelper", "app.util.TextStyler", "analytics.Analytics",
            "xi.EventHub", "xi.AppSession", "session.ChangeLogState",
            "ir.brireto.cashbox.activities.MainActivity", "ir.brireto.cashbox.activities.PlansFeatureActivity",
            "ir.brireto.cashbox.activities.BasePaymentActivity"};

    /**
     * The SDKs' classes that MyApp.onCreate sets up (the push client and its event bus, the
     * analytics SDK's holders). Nothing but onCreate makes them again, so HostApp drops them
     * before onCreate, as a fresh process starts without them, and reset() leaves them.
     */
    private static final String[] SDK_SINGLETONS = {
            "com.lorredex.push.AdpPushClient", "com.lorredex.push.ForegroundManager", "core.MessageUtils",
            "core.FallbackMachine",
            "app.session.SessionFlowProvider", "app.session.AppLifecycleListenerProvider",
            "app.session.SessionIdProviderProvider", "app.session.LastSessionHolderProvider",
            "app.messaging.EventTrackerProvider", "app.metrix.core.AttributionManagerProvider",
            "app.metrix.core.DeeplinkHandlerProvider", "app.metrix.core.UserIdStoreProvider",
            "app.metrix.core.ComponentHolder", "app.metrix.core.PreferencesHolder",
            "app.metrix.core.SettingsHolder", "app.referrer.ReferrerCapturerProvider",
            "app.config.MetrixLifecycleProvider", "app.dispatch.ServiceLocator2",
            "app.analytics2.AnalyticsClientProvider", "app.dispatch.IoDispatcherHolder",
            "app.referrer.PurchaseHolder", "app.referrer.PushHolder", "app.referrer.AnalyticsHolder",
            "app.referrer.BillingHolder", "app.rx.holders.StoreHolder"};

    private static backend.BackendServer appServer;
    /** The Application whose process the app's singletons were last dropped for. */
    private static Application resetFor;

    private Backends() {
    }

    /** The app's backend stand-in. */
    public static backend.BackendServer backend() {
        return appServer;
    }

    public static synchronized void start() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            if (appServer == null) {
                appServer = backend.BackendServer.start();
            }
            // The app reads its server address from the preference "SRV" of its own preferences file.
            app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putString("SRV", appServer.url()).commit();
            pushserver.PushServer.start().pointAppAt(app);
            // This device has no Google Play services: the push SDK's own switch for its alert
            // about that is turned off, so that the alert does not cover every screen.
            core.PreferenceHelper.getSharedPreferences(app).edit()
                    .putBoolean("CHK_SHOW_DIALOG_FOR_NOT_SUPPORT_GCM", false).commit();
            analyticsserver.AnalyticsServer.start().pointAppAt(app);
            farashenasaserver.FarashenasaServer.start().pointAppAt(app);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("A server stand-in did not start", e);
        }
    }

    /**
     * Drops the app's singletons, so that the next use builds them for this Application, as in a
     * fresh process. HostApp does it before MyApp.onCreate; later calls for the same Application
     * do nothing, so that what onCreate set up stays.
     */
    public static void reset() {
        reset(RuntimeEnvironment.getApplication());
    }

    static void reset(Application app) {
        if (app == resetFor) {
            return;
        }
        resetFor = app;
        drop(SINGLETONS);
    }

    /** Drops the SDKs' singletons; HostApp calls it before MyApp.onCreate sets them up again. */
    public static void resetSdks() {
        drop(SDK_SINGLETONS);
        try {
            Field bus = Class.forName("de.greenrobot.event.EventBus").getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // No event bus in the build.
        }
    }

    private static void drop(String[] names) {
        for (String name : names) {
            try {
                Class<?> type = Class.forName(name);
                for (Field f : type.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                        f.setAccessible(true);
                        // A collection made where it is declared is emptied: nothing makes it again.
                        Object value = f.get(null);
                        if (value instanceof java.util.Collection) {
                            ((java.util.Collection<?>) value).clear();
                        } else if (value instanceof java.util.Map) {
                            ((java.util.Map<?, ?>) value).clear();
                        } else {
                            f.set(null, null);
                        }
                    }
                }
            } catch (ClassNotFoundException | IllegalAccessException e) {
                // Not in the build: nothing to reset.
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    }

    /** A request through the app's API classes (api2.ApiClient), answered on its callback. */
    public interface Request {
        void send(ApiClient.ResponseCallback callback);
    }

    /** Sends a request through the app's API classes and runs the main looper until it answers. */
    public static Object await(Request request) {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        request.send(new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                result.set(response == null ? "" : response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                failure.set(code + " " + t.getMessage());
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (failure.get() != null) throw new AssertionError(failure.get());
        return result.get();
    }
}
