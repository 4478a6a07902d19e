/*
 * Starts the stand-ins of the outside servers (stubs/server) once per run and points the app's
 * settings at them, then names the launcher activity that the manifest declares.
 */
package host;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

public final class Backends {
    private Backends() {
    }

    public static synchronized void start() {
        try {
            pushserver.PushServer.start().pointAppAt(RuntimeEnvironment.getApplication());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("The push server stand-in did not start", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    }
}
