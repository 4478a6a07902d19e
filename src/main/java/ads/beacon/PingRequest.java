package ads.beacon;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

/**
 * Sends a single ping.
 * Builds the URL with all given parameters and hands it to the dispatcher.
 */
final class PingRequest extends Thread {
    
    /**
     * Keys and values must be Strings, because run casts both.
     */
    final Map params;
    
    /**
     * Creates a new ping request with the given query parameters
     * 
     * @param beacon Owning beacon
     * @param map Query parameters to append to the ping URL
     */
    PingRequest(Beacon beacon, Map map) {
        this.params = map;
    }
    
    /**
     * Executes the ping request by building the URL and sending it
     */
    @Override
    public final void run() {
        Map params = this.params;
        // The base URL already carries one query parameter, and the map's parameters are appended
        // after it.
        Uri uri = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps");
        Uri.Builder uriBuilder = uri.buildUpon();
        
        // Add all parameters to the URL
        for (String key : (Set<String>) params.keySet()) {
            String value = (String) params.get(key);
            // Uri.Builder encodes each key and value.
            uriBuilder.appendQueryParameter(key, value);
        }
        
        uri = uriBuilder.build();
        String urlString = uri.toString();
        PingDispatcher.send(urlString);
    }
}
