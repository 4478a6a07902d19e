/*
 * Stand-in for the push SDK's server (com.lorredex.push): a small HTTP server on 127.0.0.1 with an
 * in-memory store, serving the REST api the SDK calls (installations with their device token,
 * user attributes, tags and events; verification codes). It keeps what it is sent and answers from
 * what it keeps. pointAppAt writes the SDK's setting (core.ServerConfig.SERVER_URL) so that the
 * app's requests come here. Its realtime server is a served MQTT broker (Moquette) on 127.0.0.1,
 * which pointAppAt names in the SDK's realtime setting (core.ServerConfig.REALTIME_URL): send()
 * publishes a message for an installation on its user's topic, as the SDK subscribes to it and
 * reads it (com.lorredex.push.PushMessage).
 */
package pushserver;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import core.PreferenceHelper;
import core.ServerConfig;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;

public class PushServer {

    private static PushServer running;

    private final HttpServer server;
    private final Map<String, JSONObject> installations = new LinkedHashMap<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Server broker = new Server();
    private final int brokerPort;

    private PushServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        // The broker gets a free port before it starts (getPort reads the acceptor's map while its
        // event loop writes it): realtimeUrl names that port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            brokerPort = socket.getLocalPort();
        }
        config.setProperty("port", String.valueOf(brokerPort));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(config));
    }

    /**
     * The stand-in of this process, started on first use.
     */
    public static synchronized PushServer start() throws IOException {
        if (running == null) {
            running = new PushServer();
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String realtimeUrl() {
        return "tcp://127.0.0.1:" + brokerPort;
    }

    /**
     * Points the push SDK of the app at this server.
     */
    public void pointAppAt(Context context) {
        PreferenceHelper.getSharedPreferences(context).edit().putString(ServerConfig.SERVER_URL, url())
                .putString(ServerConfig.REALTIME_URL, realtimeUrl()).commit();
    }

    public synchronized List<JSONObject> installations() {
        return new ArrayList<>(installations.values());
    }

    public synchronized JSONObject installation(String id) {
        return installations.get(id);
    }

    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    /**
     * Sends an installation a message over the realtime connection: published on its user's
     * topic (app/APP/user/USER/CHANNEL), with the notification's title and text.
     */
    public synchronized void send(String installationId, String title, String text) throws Exception {
        JSONObject installation = installations.get(installationId);
        if (installation == null) {
            throw new IllegalArgumentException("Unknown installation " + installationId);
        }
        JSONObject message = new JSONObject().put("id", UUID.randomUUID().toString()).put("createdAt", System.currentTimeMillis())
                .put("content", text).put("channel", "default")
                .put("notification", new JSONObject().put("title", title).put("body", text));
        String topic = "app/" + installation.getString("appId") + "/user/" + installation.getString("userId") + "/default";
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(message.toString(), StandardCharsets.UTF_8)).build(), "pushserver");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        Object answer;
        try {
            if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                status = 401;
                answer = error("Authorization required");
            } else {
                String path = exchange.getRequestURI().getPath().substring("/api/".length());
                Object body = readBody(exchange.getRequestBody());
                Object[] result;
                synchronized (this) {
                    result = route(exchange.getRequestMethod(), path.split("/"), body);
                }
                status = (Integer) result[0];
                answer = result[1];
            }
        } catch (Exception e) {
            status = 400;
            answer = error(String.valueOf(e.getMessage()));
        }
        byte[] bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("error", new JSONObject().put("message", message));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static Object readBody(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONTokener(text).nextValue();
    }

    private static void merge(JSONObject target, JSONObject values) throws Exception {
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, values.get(key));
        }
    }

    private Object[] route(String method, String[] parts, Object body) throws Exception {
        JSONObject json = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        if (parts[0].equals("installations")) {
            if (parts.length == 1 && method.equals("POST")) {
                String id = UUID.randomUUID().toString();
                JSONObject installation = new JSONObject();
                merge(installation, json);
                installation.put("id", id);
                installation.put("createdAt", System.currentTimeMillis());
                installations.put(id, installation);
                return new Object[]{200, installation};
            }
            if (parts.length == 2 && parts[1].equals("events") && method.equals("POST")) {
                events.add(json);
                return new Object[]{200, new JSONObject().put("received", true)};
            }
            JSONObject installation = parts.length >= 2 ? installations.get(parts[1]) : null;
            if (installation == null) {
                return new Object[]{404, error("Unknown installation")};
            }
            if (parts.length == 2) {
                switch (method) {
                    case "GET":
                        return new Object[]{200, installation};
                    case "PUT":
                        merge(installation, json);
                        installation.put("id", parts[1]);
                        installation.put("updatedAt", System.currentTimeMillis());
                        return new Object[]{200, installation};
                    case "DELETE":
                        installations.remove(parts[1]);
                        return new Object[]{200, new JSONObject().put("count", 1)};
                    default:
                        return new Object[]{405, error("Method not allowed")};
                }
            }
            switch (parts[2]) {
                case "deviceToken":
                    installation.put("deviceToken", json.opt("deviceToken"));
                    if (json.has("tokenStatus")) installation.put("tokenStatus", json.get("tokenStatus"));
                    if (json.has("tokenError")) installation.put("tokenError", json.get("tokenError"));
                    return new Object[]{200, installation};
                case "userInfo": {
                    JSONObject userInfo = installation.optJSONObject("userInfo");
                    if (userInfo == null) userInfo = new JSONObject();
                    JSONObject given = json.optJSONObject("userInfo");
                    if (given != null) merge(userInfo, given);
                    installation.put("userInfo", userInfo);
                    return new Object[]{200, userInfo};
                }
                case "incrementAttribute": {
                    JSONObject userInfo = installation.optJSONObject("userInfo");
                    if (userInfo == null) userInfo = new JSONObject();
                    JSONArray attributes = json.optJSONArray("attributes");
                    for (int i = 0; attributes != null && i < attributes.length(); i++) {
                        JSONObject attribute = attributes.getJSONObject(i);
                        String name = attribute.getString("attribute");
                        userInfo.put(name, userInfo.optDouble(name, 0) + attribute.getDouble("value"));
                    }
                    installation.put("userInfo", userInfo);
                    return new Object[]{200, userInfo};
                }
                case "addTags":
                case "removeTags": {
                    JSONArray tags = installation.optJSONArray("tags");
                    List<String> list = new ArrayList<>();
                    for (int i = 0; tags != null && i < tags.length(); i++) list.add(tags.getString(i));
                    JSONArray given = json.optJSONArray("tags");
                    for (int i = 0; given != null && i < given.length(); i++) {
                        String tag = given.getString(i);
                        if (parts[2].equals("addTags") && !list.contains(tag)) list.add(tag);
                        if (parts[2].equals("removeTags")) list.remove(tag);
                    }
                    installation.put("tags", new JSONArray(list));
                    return new Object[]{200, new JSONObject().put("tags", new JSONArray(list))};
                }
                case "deferredDeepLink":
                    return new Object[]{200, installation.optJSONObject("deferredDeepLink") == null
                            ? new JSONObject() : installation.getJSONObject("deferredDeepLink")};
                default:
                    return new Object[]{404, error("Unknown action " + parts[2])};
            }
        }
        if (parts[0].equals("verifications") && parts.length == 2 && method.equals("POST")) {
            String key = json.optString("userId", "") + "/" + json.optString("media", "");
            if (parts[1].equals("requestCode")) {
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(key, code);
                return new Object[]{200, new JSONObject().put("sent", true)};
            }
            if (parts[1].equals("verifyCode")) {
                boolean verified = false;
                for (Map.Entry<String, String> entry : codes.entrySet()) {
                    if (entry.getKey().startsWith(json.optString("userId", "") + "/")
                            && entry.getValue().equals(json.optString("code"))) {
                        verified = true;
                    }
                }
                return new Object[]{200, new JSONObject().put("verified", verified)};
            }
        }
        return new Object[]{404, error("Unknown path " + String.join("/", parts))};
    }
}
