/*
 * Loads the settings of one environment: it reads the whole asset file named for that environment,
 * parses it as JSON and wraps it in a Configuration. A null environment falls back to the sandbox
 * file, so null reads "Chabok.sandbox.json" and PRODUCTION reads "Chabok.production.json".
 */
package com.lorredex.push.config;

import android.content.Context;

import com.lorredex.push.AdpPushClient;

import core.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the configuration of an environment from the app's assets (Chabok.sandbox.json,
 * Chabok.production.json). No environment means the sandbox one.
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * Returns null when the file is missing, unreadable, or has no appId.
     */
    public static Configuration getConfiguration(Environment environment) {
        // Without the SDK's stored context the assets cannot be opened, so null is returned.
        Context context = AdpPushClient.getContext();
        if (context == null) {
            return null;
        }
        String name = (environment == null ? Environment.SANDBOX : environment).getFileName();
        String file = "Chabok." + name + ".json";
        // The stream is closed on every path, including the early return and exceptions.
        try (InputStream in = context.getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads in 4096-byte chunks until the end of the stream, then decodes all the bytes as
            // UTF-8.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            if (!json.has("appId")) {
                Logger.e(Logger.TAG, "appId is missing in " + file);
                return null;
            }
            return new Configuration(name, json);
        } catch (Exception e) {
            Logger.e(Logger.TAG, "Could not read " + file, e);
            return null;
        }
    }
}
