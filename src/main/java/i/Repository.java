package i;

import com.lorredex.push.Callback;

import java.util.Map;

import n.RestAdapter;

/**
 * A remote class of the push server's REST api, named like its path ("installations",
 * "verification"): its static methods are POSTed to name/method.
 */
public class Repository {

    protected final RestAdapter adapter;
    protected final String name;

    public Repository(RestAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    public RestAdapter getAdapter() {
        return adapter;
    }

    public String getName() {
        return name;
    }

    public void invokeStaticMethod(String method, Map<String, ?> parameters, Callback<Object> callback) {
        adapter.send("POST", name + "/" + method, parameters, callback);
    }
}
