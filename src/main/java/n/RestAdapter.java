/*
 * Sends JSON requests to the push server over HttpURLConnection. sendSync does one blocking round
 * trip and parses the answer. send runs sendSync on a shared pool, and deliver hands the result or
 * error to the callback on the main thread. Paths are relative to a base url kept with a trailing
 * slash, and an access token, once set, goes with every later request.
 */
package n;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorredex.push.Callback;

import core.Logger;
import core.NetworkUtils;
import core.ServerConfig;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push server's REST api: JSON over HTTP against the api url the client derives (see
 * ServerConfig for the setting that replaces its address). Asynchronous calls run on a small
 * pool and answer on the main thread.
 */
public class RestAdapter {

    /**
     * Static, so all adapters share two worker threads: at most two requests run at once and the
     * rest wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private final Context context;
    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String accessToken;

    public RestAdapter(Context context, String url) {
        this.context = context;
        // Ensures exactly one slash between base and path, so a base ending in "api" plus
        // "installations" becomes "api/installations".
        this.url = url.endsWith("/") ? url : url + "/";
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The repository of a remote class; its REST path is the plural of the name.
     */
    public ModelRepository<Model> createRepository(String name) {
        // Only appends "s": "installation" becomes "installations", while a name already ending in
        // s is kept unchanged.
        return new ModelRepository<>(this, name.endsWith("s") ? name : name + "s");
    }

    public boolean isConnected() {
        return NetworkUtils.isConnected(context);
    }

    /**
     * Sends one request on this thread and returns the answer's JSON (JSONObject, JSONArray or a
     * plain value; null for an empty answer). An answer of 400 or more throws IOException.
     */
    public Object sendSync(String method, String path, Object body) throws Exception {
        String target = ServerConfig.resolveApiUrl(context, url + path);
        Logger.d(Logger.TAG, method + " " + target);
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "application/json");
            if (accessToken != null) {
                // The token is sent as the raw header value, with no scheme prefix.
                connection.setRequestProperty("Authorization", accessToken);
            }
            if (body != null) {
                // A null body writes nothing, so the GET and DELETE calls made with null send no
                // body at all.
                byte[] bytes = i.JsonUtil.toJson(body).toString().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            // For codes of 400 and above the server's answer is in the error stream, so its text
            // ends up in the exception message.
            String text = read(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + method + " " + path + ": " + text);
            }
            if (text.trim().isEmpty()) {
                return null;
            }
            // nextValue returns a JSONObject, JSONArray, String, Number, Boolean or
            // JSONObject.NULL, chosen by the first token.
            return new JSONTokener(text).nextValue();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Sends one request on the pool; the callback is called on the main thread.
     */
    public void send(final String method, final String path, final Object body, final Callback<Object> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception error = null;
                try {
                    // Any exception, whether an HTTP error or a network failure, is caught and
                    // passed on, so nothing is thrown on the pool thread.
                    result = sendSync(method, path, body);
                } catch (Exception e) {
                    error = e;
                }
                deliver(callback, result, error);
            }
        });
    }

    private void deliver(final Callback<Object> callback, final Object result, final Exception error) {
        // With no callback a failure is only logged and a result is dropped.
        if (callback == null) {
            if (error != null) {
                Logger.w(Logger.TAG, "Request failed: " + error.getMessage());
            }
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null, for example when the answer has no body; that is read as
        // empty text.
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after all are read, so a UTF-8 character split across two
            // 4096-byte reads still decodes whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
