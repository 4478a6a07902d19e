/*
 * The host's browser stand-in: what a phone's browser does with a web link the app opens. It
 * fetches an http(s) link (only on this machine: the server stand-ins are on 127.0.0.1) and
 * follows its redirects; a page that sends it on to a link that is not http(s) (a bank's page
 * going back to the app) hands that link to the app whose manifest intent filter takes it, as
 * Android resolves it through the PackageManager. Any other link is printed and goes no further.
 */
package host;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Browser {

    private Browser() {
    }

    /** Opens the link; answers the app's activity intent it ends on, or null. */
    public static Intent open(Uri link) {
        try {
            for (int hops = 0; hops < 10 && isWeb(link); hops++) {
                if (!"127.0.0.1".equals(link.getHost()) && !"localhost".equals(link.getHost())) {
                    System.out.println("browser: " + link + " (not on this machine)");
                    return null;
                }
                HttpURLConnection c = (HttpURLConnection) new URL(link.toString()).openConnection();
                c.setInstanceFollowRedirects(false);
                int status = c.getResponseCode();
                String location = c.getHeaderField("Location");
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    if (in != null) in.readAllBytes();
                }
                if (status / 100 != 3 || location == null) {
                    System.out.println("browser: " + link + " shows its page (" + status + ")");
                    return null;
                }
                Uri next = Uri.parse(location);
                link = next.getScheme() != null ? next : Uri.parse(new URL(new URL(link.toString()), location).toString());
            }
        } catch (IOException e) {
            System.out.println("browser: " + link + ": " + e);
            return null;
        }
        if (isWeb(link)) {
            System.out.println("browser: " + link + " (too many redirects)");
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) {
            System.out.println("browser: no app opens " + link);
            return null;
        }
        System.out.println("browser: back to the app: " + link);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private static boolean isWeb(Uri link) {
        return "http".equals(link.getScheme()) || "https".equals(link.getScheme());
    }
}
