package n;

import com.lorredex.push.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The repository of a remote class whose records are models (Model).
 */
public class ModelRepository<T extends Model> extends i.Repository {

    public ModelRepository(RestAdapter adapter, String name) {
        super(adapter, name);
    }

    @SuppressWarnings("unchecked")
    public T createModel(Map<String, ?> properties) {
        return (T) new Model(this, properties);
    }

    /**
     * Asks the server to send a verification code to an email address or mobile number.
     */
    public void requestCode(String emailOrMobile, Callback<Object> callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("media", emailOrMobile);
        invokeStaticMethod("requestCode", args, callback);
    }
}
