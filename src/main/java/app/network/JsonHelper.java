package app.network;

import app.network2.ModelManager;
import app.network2.PreferenceStore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import gson.converter.GsonConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import ir.brireto.cashbox.models.User;

import java.util.concurrent.TimeUnit;

/**
 * The app's shared Gson and the Retrofit that carries every call of {@link CashboxApi}.
 * The server's address is the preference "SRV"; the signed-in user's token goes out in the
 * Authorization header of each request.
 */
public class JsonHelper {

    /** Used when no "SRV" preference is set: this machine. */
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8000/";

    private static final Gson GSON = new Gson();
    private static JsonHelper instance;
    private static Retrofit retrofit;

    public static synchronized JsonHelper getInstance() {
        if (instance == null) {
            instance = new JsonHelper();
        }
        return instance;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    public static Gson getParser() {
        return GSON;
    }

    /**
     * Built on first use from the "SRV" preference, so the address must be set before the first
     * request.
     */
    public static synchronized Retrofit network() {
        if (retrofit == null) {
            String server = PreferenceStore.getInstance().getString("SRV", DEFAULT_SERVER);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // A path that names its own host (the release check) goes to the same
                        // server, so the one setting points every call.
                        HttpUrl base = HttpUrl.get(server);
                        if (!request.url().host().equals(base.host()) || request.url().port() != base.port()) {
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
                        }
                        String token = currentToken();
                        if (token != null && !token.isEmpty() && request.header("Authorization") == null) {
                            request = request.newBuilder().header("Authorization", "Token " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .addInterceptor(logging)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(server)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static String currentToken() {
        User user = ModelManager.getInstance().getUser();
        return user == null ? null : user.getToken();
    }

    public <T> T create(Class<T> service) {
        return network().create(service);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public <T> T fromJson(JsonElement json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public <T> T fromJsonObject(JsonElement json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }
}
