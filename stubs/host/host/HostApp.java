/*
 * The app as the host runs it: Android creates the content providers that the manifest declares
 * before it calls Application.onCreate (Firebase and WorkManager start themselves that way);
 * Robolectric does not, so this does it, then hands on to MyApp. A new process starts without
 * the file providers' cached roots; the device's graphics answer the image cropper's question
 * for the largest texture (the JVM has no OpenGL) as a phone's do.
 */
package host;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import ir.brireto.cashbox.MyApp;

import org.robolectric.Robolectric;

public class HostApp extends MyApp {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        Backends.reset(this);
        Backends.resetSdks();
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            java.lang.reflect.Field texture = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
            texture.setAccessible(true);
            texture.setInt(null, 4096);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The host cannot set up the process", e);
        }
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo info : providers) {
                    Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException("A provider of the manifest cannot be created", e);
        }
        super.onCreate();
    }
}
