/*
 * Stand-in for the app's backend server (the service behind app.network.CashboxApi), for the tests
 * and the start command only; it is not part of the app. A plain JDK HTTP server on 127.0.0.1 at
 * a free port, keeping everything in memory (Store) and doing the real work of the endpoints the
 * app calls: what is created is listed, what is changed reads back changed. Sign-in is a plain
 * one-time-code stand-in: the server makes the code, prints it and hands it to the test through
 * otpFor(). The payment gateway stand-in never takes money: every payment stays unpaid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer implements AutoCloseable {

    /** One call the server received: method, path values, query values, JSON body and caller. */
    public static final class Call {
        public final String method;
        public final String path;
        final Map<String, String> pathValues;
        final Map<String, String> query;
        final JsonElement body;
        final Map<String, String> parts;
        public final JsonObject user;

        Call(String method, String path, Map<String, String> pathValues, Map<String, String> query,
             JsonElement body, Map<String, String> parts, JsonObject user) {
            this.method = method;
            this.path = path;
            this.pathValues = pathValues;
            this.query = query;
            this.body = body;
            this.parts = parts;
            this.user = user;
        }

        public int id(String name) {
            try {
                return Integer.parseInt(pathValues.get(name));
            } catch (NumberFormatException e) {
                throw new HttpError(404, "Not found: " + name);
            }
        }

        public String path(String name) {
            return pathValues.get(name);
        }

        public String query(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        public int queryInt(String name, int fallback) {
            String value = query(name);
            if (value == null) return fallback;
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " is not a number");
            }
        }

        public JsonObject obj() {
            if (body == null || !body.isJsonObject()) {
                throw new HttpError(400, "A JSON object is expected");
            }
            return body.getAsJsonObject();
        }

        public JsonElement raw() {
            if (body == null) throw new HttpError(400, "A JSON body is expected");
            return body;
        }

        /** Multipart form fields and file names, by part name. */
        public Map<String, String> parts() {
            return parts;
        }

        public int userId() {
            return user.get("id").getAsInt();
        }
    }

    /** An answer that is not a success. */
    public static final class HttpError extends RuntimeException {
        final int status;
        final String code;

        public HttpError(int status, String message) {
            this(status, message, null);
        }

        /** An error with a code of its own that the app reads from the body. */
        public HttpError(int status, String message, String code) {
            super(message);
            this.status = status;
            this.code = code;
            this.body = null;
        }

        /** An error whose whole body the app reads (for example the items it rejected). */
        public HttpError(int status, JsonObject body) {
            super(String.valueOf(body));
            this.status = status;
            this.code = null;
            this.body = body;
        }

        final JsonObject body;
    }

    /** An answer that sends the browser on to another address (a bank's page returning to the app). */
    static final class Redirect {
        final String location;

        Redirect(String location) {
            this.location = location;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final Store store = new Store();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        BoxRoutes.register(this);
        CashboxRoutes.register(this);
        ZenmetecRoutes.register(this);
        DashboardRoutes.register(this);
        PaymentRoutes.register(this);
        MessagingRoutes.register(this);
        AptboxRoutes.register(this);
        SupportBotRoutes.register(this);
        http.start();
        store.baseUrl = url();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("The backend stand-in cannot start", e);
        }
    }

    /** The base address the app's "SRV" setting should hold, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last one-time code the server made for this phone number, or null. */
    public String otpFor(String phoneNumber) {
        return store.otpFor(phoneNumber);
    }

    @Override
    public void close() {
        http.stop(0);
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, false, handler));
    }

    /** A route that answers without a signed-in user. */
    void open(String method, String template, Handler handler) {
        routes.add(new Route(method, template, true, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/")) path = path.substring(1);
        int status;
        JsonElement answer;
        String redirect = null;
        try {
            Route route = null;
            Matcher matcher = null;
            // A literal path wins over a template that would also take it as a value
            // (cashbox_management/cashbox/invited-and-request-list/ against .../cashbox/{id}/).
            for (Route r : routes) {
                if (!r.method.equals(method)) continue;
                Matcher m = r.pattern.matcher(path);
                if (m.matches() && (route == null || r.names.size() < route.names.size())) {
                    route = r;
                    matcher = m;
                }
            }
            if (route == null) throw new HttpError(404, "No endpoint " + method + " /" + path);
            Map<String, String> pathValues = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                pathValues.put(route.names.get(i), URLDecoder.decode(matcher.group(i + 1), StandardCharsets.UTF_8));
            }
            JsonObject user = store.userForToken(token(exchange));
            if (!route.open && user == null) throw new HttpError(401, "Authentication credentials were not provided.");
            byte[] bytes = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement body = null;
            Map<String, String> parts = new LinkedHashMap<>();
            if (contentType != null && contentType.startsWith("multipart/")) {
                parts = Multipart.fields(contentType, bytes);
            } else if (bytes.length > 0) {
                try {
                    body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new HttpError(400, "The body is not JSON");
                }
            }
            Call call = new Call(method, path, pathValues, query(exchange.getRequestURI().getRawQuery()), body, parts, user);
            Object result;
            synchronized (store) {
                result = route.handler.handle(call);
            }
            status = result == null ? 204 : 200;
            answer = result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result);
            if (result instanceof Store.Created) {
                status = 201;
                answer = ((Store.Created) result).body;
            }
            if (result instanceof Redirect) redirect = ((Redirect) result).location;
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("detail", e.getMessage());
            if (e.code != null) error.addProperty("code", e.code);
            answer = e.body != null ? e.body : error;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("detail", String.valueOf(e));
            answer = error;
        }
        if (redirect != null) {
            exchange.getResponseHeaders().set("Location", redirect);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] out = status == 204 ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, status == 204 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null) return null;
        header = header.trim();
        return header.startsWith("Token ") ? header.substring(6).trim() : header;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.put(key, value);
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in until the process is stopped: java backend.BackendServer [port] */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
