/*
 * Handles an incoming deep-link intent. It parses the link's query parameters only to write them
 * to the debug log, opens the splash screen when no user is logged in, and closes itself on every
 * path.
 */
package ir.brireto.cashbox.activities;

import android.content.Intent;
import android.os.Bundle;

import ir.brireto.cashbox.MyApp;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import app.activity.BaseActivity;

public class DeepLinkingHandlerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getDataString() == null) {
            finish();
            return;
        }
        String dlStr = getIntent().getDataString();
        Map<String, Object> params = new HashMap<>();
        if (dlStr.contains("/?"))
            params = parseDeepLink(dlStr);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Logger2.tag("DeepLinking").debug(entry.getKey() + " : " + entry.getValue());
        }
        if (!MyApp.isLoggedIn())
            startActivity(new Intent(getContext(), SplashActivity.class));
        finish();
    }

    private Map<String, Object> parseDeepLink(String link) {
        Map<String, Object> map = new HashMap<>();
        map.put("link", link);
        // Keeps only the text after the last "/?". For "x/?a=1&b&c=2=3" this is "a=1&b&c=2=3", so
        // the map gets "link" and a=1, while b (no value) and c (three pieces) are dropped.
        String questionsStr = link.substring(link.lastIndexOf("/?") + 2);
        String[] parts = questionsStr.split("&");
        String key, val;
        for (String part : parts) {
            String[] a = part.split("=");
            key = a.length > 0 ? a[0] : null;
            val = a.length == 2 ? a[1] : null;
            if (key != null && val != null)
                map.put(key, val);
        }
        return map;
    }


}
