package i;

import com.lorredex.push.Callback;

import java.util.Map;

import n.g_2;

/**
 * A remote class of the push server's REST api, named like its path ("installations",
 * "verification"): its static methods are POSTed to name/method.
 */
public class d {

    protected final g_2 adapter;
    protected final String name;

    public d(g_2 adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    public g_2 getAdapter() {
        return adapter;
    }

    public String getName() {
        return name;
    }

    public void invokeStaticMethod(String method, Map<String, ?> parameters, Callback<Object> callback) {
        adapter.send("POST", name + "/" + method, parameters, callback);
    }
}
