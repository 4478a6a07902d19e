/*
 * Stand-in for the identity-check SDK's server (ir.calrovan.sdk.farashenasa): a small HTTP server
 * on 127.0.0.1 with an in-memory store, serving the calls the SDK makes. start opens a check for a
 * unique key (and issues its token) with the tasks this server is set to ask for; test gives the
 * check's video test (made once per check and kept); submit/<task> keeps the files a task uploads
 * and answers what the check holds, "completed" once every task has its file. Calls after start
 * must carry the check's token. The gesture pictures (/gestures/<id>/1.png) are drawn here.
 * pointAppAt writes the SDK's setting (config.ApiConfig.SERVER_URL) so that its requests come here.
 */
package farashenasaserver;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class FarashenasaServer {

    /** What a check keeps: its token, tasks, test and the files each task uploaded. */
    public static final class Check {
        public final String uniqueKey;
        public final String token;
        public final List<String> tasks;
        public JSONObject test;
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fields = new LinkedHashMap<>();

        Check(String uniqueKey, String token, List<String> tasks) {
            this.uniqueKey = uniqueKey;
            this.token = token;
            this.tasks = tasks;
        }

        public boolean completed() {
            for (String task : tasks) {
                if (!files.containsKey(task)) return false;
            }
            return true;
        }
    }

    private static FarashenasaServer running;

    private final HttpServer server;
    private final Map<String, Check> checks = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The tasks are the server's choice; by default those that run under the host (the video step's recording needs TensorFlow Lite's native code). */
    private List<String> tasks = Arrays.asList("selfie", "signature");
    private int videoSeconds = 4;
    private int videoMinSeconds = 1;

    private static final String[] SENTENCES = {
            "I confirm that I am opening this fund account myself.",
            "Today I verify my identity for my savings fund.",
            "My name and my face belong to this account.",
    };
    private static final String[] ORIENTATIONS = {"left", "right"};

    private FarashenasaServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/verification/", this::handleApi);
        server.createContext("/gestures/", this::handleGesture);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The stand-in of this process, started on first use. */
    public static synchronized FarashenasaServer start() throws IOException {
        if (running == null) {
            running = new FarashenasaServer();
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the identity-check SDK of the app at this server (the SDK's setting). */
    public void pointAppAt(Context context) {
        context.getSharedPreferences("farashenasa_settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", url()).commit();
    }

    /** The tasks that checks started from now on are asked to do ("selfie", "signature", "testVideo"). */
    public synchronized void setTasks(String... names) {
        tasks = Arrays.asList(names);
    }

    /** How long the videos of checks started from now on last, and their least length, in seconds. */
    public synchronized void setVideoSeconds(int seconds, int minSeconds) {
        videoSeconds = seconds;
        videoMinSeconds = minSeconds;
    }

    public synchronized Check check(String uniqueKey) {
        return checks.get(uniqueKey);
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange exchange) throws IOException {
        int status;
        JSONObject answer;
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/v1/verification/".length());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Object[] result;
            synchronized (this) {
                result = route(exchange.getRequestMethod(), path, contentType == null ? "" : contentType, body, auth);
            }
            status = (Integer) result[0];
            answer = (JSONObject) result[1];
        } catch (Exception e) {
            status = 400;
            answer = error(String.valueOf(e.getMessage()));
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object[] route(String method, String path, String contentType, byte[] body, String auth) throws Exception {
        if (!method.equals("POST")) return new Object[]{405, error("Use POST")};
        if (path.equals("start")) {
            JSONObject json = (JSONObject) new JSONTokener(new String(body, StandardCharsets.UTF_8)).nextValue();
            String key = json.optString("token", "");
            if (key.isEmpty()) return new Object[]{400, error("A unique key is needed to start a check")};
            Check check = checks.get(key);
            if (check == null) {
                check = new Check(key, UUID.randomUUID().toString(), new ArrayList<>(tasks));
                checks.put(key, check);
            }
            JSONArray taskList = new JSONArray();
            for (String name : check.tasks) {
                taskList.put(new JSONObject().put("name", name).put("config", new JSONObject().put("mode", modesOf(name))));
            }
            return new Object[]{200, new JSONObject().put("token", check.token)
                    .put("isOnline", json.optBoolean("isOnline", true)).put("tasks", taskList)};
        }
        if (path.equals("test")) {
            JSONObject json = (JSONObject) new JSONTokener(new String(body, StandardCharsets.UTF_8)).nextValue();
            Check check = checks.get(json.optString("uniqueKey", ""));
            if (check == null) return new Object[]{404, error("No check for this key")};
            if (!authorized(check, auth)) return new Object[]{401, error("The check's token is missing or wrong")};
            if (check.test == null) check.test = makeTest();
            return new Object[]{200, check.test};
        }
        if (path.startsWith("submit/")) {
            String task = path.substring("submit/".length());
            Map<String, Part> parts = parts(contentType, body);
            Part keyPart = parts.get("uniqueKey");
            Check check = keyPart == null ? null : checks.get(keyPart.text());
            if (check == null) return new Object[]{404, error("No check for this key")};
            if (!authorized(check, auth)) return new Object[]{401, error("The check's token is missing or wrong")};
            if (!check.tasks.contains(task)) return new Object[]{400, error("The check has no task " + task)};
            Part file = parts.get(task);
            if (file == null || file.data.length == 0) return new Object[]{400, error("No " + task + " file was sent")};
            check.files.put(task, file.data);
            for (Map.Entry<String, Part> entry : parts.entrySet()) {
                if (entry.getValue().fileName == null) check.fields.put(entry.getKey(), entry.getValue().text());
            }
            JSONObject answer = new JSONObject().put("uniqueKey", check.uniqueKey)
                    .put("status", check.completed() ? "completed" : "pending");
            for (String name : new String[]{"signature", "selfie", "testVideo"}) {
                byte[] data = check.files.get(name);
                answer.put(name, data == null ? JSONObject.NULL : name + "-" + data.length + "-bytes");
            }
            return new Object[]{200, answer};
        }
        return new Object[]{404, error("Unknown call " + path)};
    }

    private static boolean authorized(Check check, String auth) {
        return auth != null && auth.equals("Bearer " + check.token);
    }

    private static JSONArray modesOf(String task) {
        switch (task) {
            case "signature":
                return new JSONArray().put("paint").put("photo");
            case "testVideo":
                return new JSONArray().put("speaking").put("gesture").put("manner");
            default:
                return new JSONArray();
        }
    }

    private JSONObject makeTest() throws Exception {
        JSONArray moves = new JSONArray();
        for (int i = 0; i < 3; i++) {
            moves.put(new JSONObject().put("mannerId", 1 + random.nextInt(9))
                    .put("orientation", ORIENTATIONS[random.nextInt(ORIENTATIONS.length)]));
        }
        JSONArray turns = new JSONArray().put("left").put("right");
        return new JSONObject()
                .put("gesture", new JSONObject().put("minTime", videoMinSeconds).put("moves", moves).put("time", videoSeconds))
                .put("speaking", new JSONObject().put("sentence", SENTENCES[random.nextInt(SENTENCES.length)])
                        .put("moves", turns).put("seconds", videoSeconds).put("minTime", videoMinSeconds))
                .put("manner", new JSONObject().put("minTime", videoMinSeconds).put("moves", turns).put("time", videoSeconds));
    }

    /** A picture for gesture id: a coloured square, one colour per id. */
    private void handleGesture(HttpExchange exchange) throws IOException {
        Matcher m = Pattern.compile("/gestures/(\\d+)/1\\.png").matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int id = Integer.parseInt(m.group(1));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((id % 10) / 10f, 0.6f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    // ---- helpers ----

    /** One part of a multipart form: its file name (null for a plain field) and its bytes. */
    private static final class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static Map<String, Part> parts(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher file = FILE.matcher(headers);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), new Part(file.find() ? file.group(1) : null, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("message", message);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
