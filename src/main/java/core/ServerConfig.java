package core;

import android.content.Context;
import android.net.Uri;

/**
 * Where the push server is. The client derives its api url and realtime host from HOST; the
 * preferences SERVER_URL ("http://host:port") and REALTIME_URL ("tcp://host:port") of the SDK's
 * main preference file, when set, replace the derived address (scheme, host and port) at the time
 * of each request or connection.
 */
public final class ServerConfig {

    public static final String HOST = "push.lorredex.example";

    public static final String SERVER_URL = "CHK_SERVER_URL";
    public static final String REALTIME_URL = "CHK_REALTIME_URL";

    private ServerConfig() {
    }

    /**
     * The url with its scheme, host and port replaced by the SERVER_URL setting, if set.
     */
    public static String resolveApiUrl(Context context, String url) {
        String server = context == null ? null
                : PreferenceHelper.getSharedPreferences(context).getString(SERVER_URL, null);
        if (server == null || server.isEmpty()) {
            return url;
        }
        Uri given = Uri.parse(url);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String rest = url.substring(url.indexOf(given.getEncodedAuthority()) + given.getEncodedAuthority().length());
        return base + rest;
    }

    /**
     * The REALTIME_URL setting, or null when it is not set.
     */
    public static String getRealtimeUrl(Context context) {
        String realtime = context == null ? null
                : PreferenceHelper.getSharedPreferences(context).getString(REALTIME_URL, null);
        return realtime == null || realtime.isEmpty() ? null : realtime;
    }
}
