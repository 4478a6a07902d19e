package ir.brireto.cashbox.supportbot;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.network.JsonHelper;

import okhttp3.logging.HttpLoggingInterceptor;
import okio.BufferedSource;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Client for the support-bot endpoints: the streamed ask ({@code ask/stream/},
 * SSE) with its blocking fallback ({@code ask/}) and the stored-conversation
 * fetch. It runs on a client derived from the app's shared one.
 *
 * <p>All {@link StreamListener} callbacks are delivered on the main thread.
 * The SSE parser lives in {@link #readEvents}.
 */
public abstract class SupportBotApi {

    /**
     * One handle follows a whole chain: the stream call and its blocking fallback share it, so a
     * single cancel() stops either. Once cancelled it stays cancelled.
     */
    public static final class CancelHandle {
        private volatile boolean cancelled;
        private volatile Call call;

        public void cancel() {
            // The flag is set before the call is read, so a call attached afterwards is cancelled
            // by setCall.
            cancelled = true;
            Call current = call;
            if (current != null) current.cancel();
        }

        boolean isCancelled() {
            return cancelled;
        }

        void setCall(Call call) {
            this.call = call;
            // cancel() may race the call's creation on another thread; close that window here.
            if (cancelled) call.cancel();
        }
    }

    /** Streaming callbacks, all delivered on the main thread. */
    public interface StreamListener {
        /** A new ask has started. */
        void onStart();

        /** The cumulative answer text so far (the buffer after applying the delta). */
        void onDelta(String buffer);

        /** Terminal success. */
        void onFinal(AskResponse response, boolean streamed, long firstDeltaMs);

        /** Terminal error. */
        void onError(ApiError error);
    }

    /**
     * A 401 and 4xx statuses other than 400 all have kind "unknown"; check httpStatus to tell them
     * apart.
     */
    public static final class ApiError {
        // "network" | "timeout" | "http_400" | "http_503" | "http_5xx" | "unknown"
        public final String kind;
        public final int httpStatus; // 0 for transport-level errors
        public final String detail; // backend {"detail": ...} when present

        ApiError(String kind, int httpStatus, String detail) {
            this.kind = kind;
            this.httpStatus = httpStatus;
            this.detail = detail;
        }

        static ApiError fromIOException(IOException e) {
            // An InterruptedIOException counts as a timeout only when its message is exactly
            // "timeout"; any other IOException is "network".
            boolean isTimeout = e instanceof SocketTimeoutException
                    || (e instanceof InterruptedIOException && "timeout".equals(e.getMessage()));
            return new ApiError(isTimeout ? "timeout" : "network", 0, null);
        }

        static ApiError fromHttp(int status, String detail) {
            // Example: 400 gives "http_400", 503 "http_503", 502 "http_5xx", and 401 or 404
            // "unknown".
            String kind;
            if (status == 400) {
                kind = "http_400";
            } else if (status == 503) {
                kind = "http_503";
            } else if (status >= 500) {
                kind = "http_5xx";
            } else {
                kind = "unknown";
            }
            return new ApiError(kind, status, detail);
        }

        /** Whether the backend answered 401. */
        public boolean isUnauthorized() {
            return httpStatus == 401;
        }
    }

    public interface ConversationCallback {
        /** Null on any failure. */
        void onResult(Conversation conversation);
    }

    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-streaming ask, the fallback of {@link #askStream}: delivers one
     * terminal result unless the {@link CancelHandle} was cancelled.
     */
    private static void askBlocking(CancelHandle handle, AskRequest body, StreamListener listener) {
        // Checked before the call exists; setCall covers a cancel that lands after this check.
        if (handle.isCancelled()) return;
        Call call = getClient().newCall(buildAskRequest("api/v1/support-bot/ask/", body));
        handle.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!handle.isCancelled()) runOnMain(() -> listener.onError(ApiError.fromIOException(e)));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    // The body is read before the cancel check, so a cancel during the read still
                    // drops the result.
                    String json = body == null ? "" : body.string();
                    if (handle.isCancelled()) return;
                    if (!response.isSuccessful()) {
                        ApiError errorValue = ApiError.fromHttp(response.code(), parseErrorDetail(json));
                        runOnMain(() -> listener.onError(errorValue));
                        return;
                    }
                    AskResponse parsed = parseFinal(json);
                    if (parsed == null) {
                        // A 2xx reply without an answer is reported as "unknown" with its real
                        // status code.
                        runOnMain(() -> listener.onError(new ApiError("unknown", response.code(), null)));
                        return;
                    }
                    runOnMain(() -> listener.onFinal(parsed, false, 0L));
                } catch (IOException e) {
                    if (!handle.isCancelled()) runOnMain(() -> listener.onError(ApiError.fromIOException(e)));
                }
            }
        });
    }

    /**
     * Built once on first use; synchronized so concurrent first callers share one instance.
     */
    private static synchronized OkHttpClient getClient() {
        if (client != null) return client;
        // Derived from the app's shared client, without its HttpLoggingInterceptor interceptors.
        OkHttpClient.Builder builder = ((OkHttpClient) JsonHelper.network().callFactory()).newBuilder();
        // Both lists are stripped before build(), so the built client never carries those
        // interceptors.
        stripInterceptors(builder.networkInterceptors());
        stripInterceptors(builder.interceptors());
        client = builder.readTimeout(2L, TimeUnit.MINUTES)
                .callTimeout(0L, TimeUnit.MILLISECONDS)
                .build();
        return client;
    }

    /** Removes every {@link HttpLoggingInterceptor} from the list, leaving the others in order. */
    private static void stripInterceptors(List interceptors) {
        // Iterator.remove avoids a ConcurrentModificationException while removing during the walk.
        Iterator iterator = interceptors.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof HttpLoggingInterceptor) iterator.remove();
        }
    }

    private static HttpUrl resolveUrl(String path) {
        HttpUrl url = JsonHelper.network().baseUrl().resolve(path);
        // Thrown while building the request, on the caller's thread, before any callback is
        // scheduled.
        if (url == null) throw new IllegalStateException("Cannot resolve " + path);
        return url;
    }

    private static String parseErrorDetail(String json) {
        ErrorBody body = (ErrorBody) parseJson(json, ErrorBody.class);
        if (body == null) return null;
        return body.detail;
    }

    /** The assembled answer so far across deltas, plus the stream's timing. */
    private static final class StreamState {
        final StringBuilder buffer = new StringBuilder();
        final long startMs;
        /**
         * Zero means no delta yet; the first recorded value is at least 1.
         */
        long firstDeltaMs;

        StreamState(long startMs) {
            this.startMs = startMs;
        }
    }

    /** Fetches the stored transcript. The callback gets null on any failure. */
    public static CancelHandle fetchConversation(ConversationCallback callback) {
        CancelHandle handle = new CancelHandle();
        Request request = new Request.Builder()
                .url(resolveUrl("api/v1/support-bot/conversation/"))
                .get()
                .build();
        Call call = getClient().newCall(request);
        handle.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Failure, a non-2xx status, a read error or a missing conversation all reach the
                // callback as null. A cancelled fetch delivers nothing.
                if (!handle.isCancelled()) runOnMain(() -> callback.onResult(null));
            }

            @Override
            public void onResponse(Call c, Response response) {
                Conversation result = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        ConversationResponse wrapper = (ConversationResponse) parseJson(body.string(),
                                ConversationResponse.class);
                        if (wrapper != null) result = wrapper.getConversation();
                    }
                } catch (IOException ignored) {
                }
                if (handle.isCancelled()) return;
                Conversation conversation = result;
                runOnMain(() -> callback.onResult(conversation));
            }
        });
        return handle;
    }

    /**
     * Handles one SSE event and returns whether it ended the stream (a final
     * answer or an error). Malformed deltas and finals and unknown events are
     * skipped.
     */
    private static boolean handleEvent(String event, String data, StreamState state, StreamListener listener) {
        switch (event) {
            case "reset" -> {
                // Drop the partial answer and keep streaming.
                state.buffer.setLength(0);
                // Posting "" makes the UI drop the text shown so far.
                runOnMain(() -> listener.onDelta(""));
                return false;
            }
            case "delta" -> {
                TextDelta d = (TextDelta) parseJson(data, TextDelta.class);
                if (d == null || d.text == null) return false; // ignore a malformed delta
                // Example: a first delta at 0 ms after start is recorded as 1, so 0 keeps meaning
                // "no delta".
                if (state.firstDeltaMs == 0L) {
                    state.firstDeltaMs = Math.max(1L, SystemClock.elapsedRealtime() - state.startMs);
                }
                state.buffer.append(d.text);
                // Snapshot taken here because the builder keeps growing while the posted task
                // waits.
                String buffer = state.buffer.toString();
                runOnMain(() -> listener.onDelta(buffer));
                return false;
            }
            case "final" -> {
                AskResponse parsed = parseFinal(data);
                if (parsed == null) return false; // malformed final: keep reading
                long firstDeltaMs = state.firstDeltaMs;
                runOnMain(() -> listener.onFinal(parsed, true, firstDeltaMs));
                return true;
            }
            case "error" -> {
                ErrorBody err = (ErrorBody) parseJson(data, ErrorBody.class);
                // Example: {"detail":"x"} is treated as status 500 ("http_5xx"), while
                // {"status":503} gives "http_503". An unparseable payload is also treated as 500.
                int status = err != null && err.status != 0 ? err.status : 500;
                ApiError errorValue = ApiError.fromHttp(status, err == null ? null : err.detail);
                runOnMain(() -> listener.onError(errorValue));
                return true;
            }
            default -> {
                // Unknown events are ignored.
                return false;
            }
        }
    }

    /** Lenient JSON decode: a malformed or absent payload yields null, never a throw. */
    private static Object parseJson(String json, Class type) {
        // Null or empty input returns null without calling Gson.
        if (json == null || json.isEmpty()) return null;
        try {
            return JsonHelper.gson().fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /** Decodes a final payload; returns null when the required {@code answer} is missing. */
    static AskResponse parseFinal(String data) {
        AskResponse parsed = (AskResponse) parseJson(data, AskResponse.class);
        if (parsed == null || parsed.answer == null) return null;
        return parsed;
    }

    private static Request buildAskRequest(String path, AskRequest body) {
        return new Request.Builder()
                .url(resolveUrl(path))
                .post(RequestBody.create(JsonHelper.gson().toJson(body), JSON_MEDIA_TYPE))
                .build();
    }

    private static void runOnMain(Runnable task) {
        // Always queued, even when called on the main thread, so listeners run after the caller
        // returns.
        mainHandler.post(task);
    }

    /** Handles one SSE event; returns true to stop reading. */
    interface EventHandler {
        boolean onEvent(String event, String data);
    }

    /**
     * Parses SSE lines: an empty line dispatches the collected (event, data),
     * {@code :} lines are comments and {@code data:} values are appended
     * without a separator. Returns true when the handler ended the stream; at
     * the end of the source a pending event is dispatched as well.
     */
    static boolean readEvents(BufferedSource source, EventHandler handler) throws IOException {
        // Example: "event: delta", "data: {\"text\":\"a\"}" and a blank line dispatch ("delta",
        // "{\"text\":\"a\"}"). An event with no data gets ""; data lines with no event are
        // discarded at the blank line.
        String event = null;
        StringBuilder data = new StringBuilder();
        String line;
        while ((line = source.readUtf8Line()) != null) {
            if (line.isEmpty()) {
                if (event != null && handler.onEvent(event, data.toString())) return true;
                event = null;
                data.setLength(0);
            } else if (line.startsWith(":")) {
                // Comment — ignore.
            } else if (line.startsWith("event:")) {
                // trim() removes the optional space after the colon; data lines are trimmed the
                // same way.
                event = line.substring(6).trim();
            } else if (line.startsWith("data:")) {
                data.append(line.substring(5).trim());
            }
        }
        // A stream that ends without a final blank line still dispatches its last event.
        if (event != null) return handler.onEvent(event, data.toString());
        return false;
    }

    // Reads the already-open stream. When it ends without a final answer or an
    // error, the partial answer is cleared and the turn falls back to the
    // blocking endpoint.
    private static void streamWithFallback(BufferedSource source, CancelHandle handle, AskRequest body,
            StreamListener listener, long startedAt) {
        StreamState state = new StreamState(startedAt);
        try {
            // Once cancelled the handler returns true, so reading stops, handleEvent is skipped
            // and no fallback runs.
            if (readEvents(source, (event, data) -> handle.isCancelled() || handleEvent(event, data, state, listener))) {
                return;
            }
        } catch (IOException e) {
            // An IOException on a live stream falls through to the fallback instead of being
            // reported.
            if (handle.isCancelled()) return;
        }
        if (!handle.isCancelled()) {
            // Clear the partial answer before the fallback.
            runOnMain(() -> listener.onDelta(""));
            askBlocking(handle, body, listener);
        }
    }

    /**
     * Streams an ask turn over SSE. When the stream endpoint fails, the turn
     * falls back to the blocking {@code ask/} endpoint; its result arrives via
     * the same listener with {@code streamed=false}.
     */
    public static CancelHandle askStream(AskRequest body, StreamListener listener) {
        CancelHandle handle = new CancelHandle();
        // Posted before the request, so onStart precedes any delta in the main-thread queue.
        runOnMain(listener::onStart);
        long startedAt = SystemClock.elapsedRealtime();
        Call call = getClient().newCall(buildAskRequest("api/v1/support-bot/ask/stream/", body));
        handle.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A failed stream connection is not reported; only the blocking call's outcome
                // reaches the listener.
                if (!handle.isCancelled()) askBlocking(handle, body, listener);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (handle.isCancelled()) return;
                    // A 401 is reported directly instead of falling back.
                    if (response.code() == 401) {
                        runOnMain(() -> listener.onError(ApiError.fromHttp(401, null)));
                        return;
                    }
                    // Any other non-2xx status or a missing body goes to the blocking endpoint
                    // instead.
                    if (!response.isSuccessful() || responseBody == null) {
                        askBlocking(handle, body, listener);
                        return;
                    }
                    // Runs inside try-with-resources, so the body closes after reading ends. The
                    // fallback only enqueues a new call and does not need this body.
                    streamWithFallback(responseBody.source(), handle, body, listener, startedAt);
                }
            }
        });
        return handle;
    }
}
