package n;

import com.lorredex.push.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A record of a remote class (an installation): its properties as a map, saved with PUT (or
 * POST when it has no id yet) and destroyed with DELETE.
 */
public class Model {

    private final ModelRepository<?> repository;
    private final Map<String, Object> properties = new HashMap<>();

    public Model(ModelRepository<?> repository, Map<String, ?> properties) {
        this.repository = repository;
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    public void put(String key, Object value) {
        properties.put(key, value);
    }

    public void putAll(Map<String, ?> values) {
        if (values != null) {
            properties.putAll(values);
        }
    }

    public Object get(String key) {
        return properties.get(key);
    }

    public Object getId() {
        return properties.get("id");
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(properties);
    }

    /**
     * Saves on this thread; the server's answer is merged into the properties.
     */
    public Object saveSync() throws Exception {
        Object id = getId();
        Object result = id == null
                ? repository.getAdapter().sendSync("POST", repository.getName(), properties)
                : repository.getAdapter().sendSync("PUT", repository.getName() + "/" + id, properties);
        if (result instanceof JSONObject) {
            JSONObject json = (JSONObject) result;
            if (json.has("id")) {
                properties.put("id", json.get("id"));
            }
        }
        return result;
    }

    public void destroy(Callback<Object> callback) {
        repository.getAdapter().send("DELETE", repository.getName() + "/" + getId(), null, callback);
    }
}
