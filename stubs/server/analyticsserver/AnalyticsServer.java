/*
 * Stand-in for the analytics SDK's server (app.metrix) and its crash report server: a small HTTP
 * server on 127.0.0.1 with an in-memory store. It keeps the events the SDK sends (POST
 * /apps/{appId}/events), answers attribution requests (every user counts as attributed, there are
 * no campaigns), hands out the SDK config (whose sentryDsn names this server's /crash, where crash
 * reports are kept), and redirects tracker links that were added to it (GET /trackers/{token}).
 * pointAppAt writes the SDK's setting (app.network.ServiceFactory.SERVER_KEY) so that the app's
 * requests come here.
 */
package analyticsserver;

import android.content.Context;

import app.network.ServiceFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the hosted service, everything is kept only in this process's memory, on a port the
 * system picks at first start. start() hands every caller the same instance, and the stored
 * events, crash reports, attributions and trackers are never cleared, so each caller also sees
 * what earlier callers sent.
 */
public class AnalyticsServer {

    private static final Pattern EVENTS = Pattern.compile("/apps/([^/]+)/events");
    private static final Pattern ATTRIBUTION = Pattern.compile("/apps/([^/]+)/attribution");
    private static final Pattern CONFIG = Pattern.compile("/apps/([^/]+)/config");
    private static final Pattern TRACKER = Pattern.compile("/trackers/([^/]+)");

    private static AnalyticsServer running;

    private final HttpServer server;
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> crashReports = new ArrayList<>();
    private final Map<String, String> attributedUsers = new LinkedHashMap<>();
    private final Map<String, String> trackers = new LinkedHashMap<>();

    private AnalyticsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * The stand-in of this process, started on first use.
     */
    public static synchronized AnalyticsServer start() throws IOException {
        if (running == null) {
            running = new AnalyticsServer();
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Points the analytics SDK of the app at this server.
     */
    public AnalyticsServer pointAppAt(Context context) {
        context.getSharedPreferences(ServiceFactory.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(ServiceFactory.SERVER_KEY, url() + "/").commit();
        return this;
    }

    /**
     * The events received so far, each with the app id and user it came for ("appId", "userId").
     */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<JSONObject> crashReports() {
        return new ArrayList<>(crashReports);
    }

    /**
     * A tracker link whose lookup redirects to location.
     */
    public synchronized void addTracker(String token, String location) {
        trackers.put(token, location);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Matcher m;
            if ("POST".equals(method) && (m = EVENTS.matcher(path)).matches()) {
                JSONArray received = new JSONArray(body(exchange));
                String user = exchange.getRequestHeaders().getFirst("X-Metrix-User");
                synchronized (this) {
                    for (int i = 0; i < received.length(); i++) {
                        JSONObject event = received.getJSONObject(i);
                        event.put("appId", m.group(1));
                        event.put("userId", user == null ? "" : user);
                        events.add(event);
                    }
                }
                reply(exchange, 200, new JSONObject().put("received", received.length()));
            } else if ("GET".equals(method) && (m = ATTRIBUTION.matcher(path)).matches()) {
                String user = query(exchange, "user");
                String status;
                synchronized (this) {
                    status = attributedUsers.computeIfAbsent(m.group(1) + "/" + user, k -> "ATTRIBUTED");
                }
                reply(exchange, 200, new JSONObject().put("attributionStatus", status));
            } else if ("GET".equals(method) && CONFIG.matcher(path).matches()) {
                reply(exchange, 200, new JSONObject().put("sentryDsn", url() + "/crash"));
            } else if ("POST".equals(method) && "/crash".equals(path)) {
                JSONObject report = new JSONObject(body(exchange));
                synchronized (this) {
                    crashReports.add(report);
                }
                reply(exchange, 200, new JSONObject().put("id", crashReports.size()));
            } else if ("GET".equals(method) && (m = TRACKER.matcher(path)).matches()) {
                String location;
                synchronized (this) {
                    location = trackers.get(m.group(1));
                }
                if (location == null) {
                    reply(exchange, 404, new JSONObject().put("error", "unknown tracker"));
                } else {
                    exchange.getResponseHeaders().add("Location", location);
                    exchange.sendResponseHeaders(302, -1);
                }
            } else {
                reply(exchange, 404, new JSONObject().put("error", "not found: " + method + " " + path));
            }
        } catch (Exception e) {
            byte[] bytes = ("{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query == null) return "";
        for (String part : query.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(name)) return part.substring(eq + 1);
        }
        return "";
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static void reply(HttpExchange exchange, int code, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
