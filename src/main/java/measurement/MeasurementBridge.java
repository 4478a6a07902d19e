/*
 * Wraps a measurement delegate behind descriptive method names, forwarding each call and its
 * arguments and returning the delegate's result unchanged.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.measurement.internal.X3_2;

import java.util.List;
import java.util.Map;

public class MeasurementBridge {
    private final d1_2 delegate;

    /**
     * Listener type accepted by registerEventListener; it declares nothing beyond X3_2.
     */
    public interface EventListener extends X3_2 {
    }

    public MeasurementBridge(d1_2 delegate) {
        this.delegate = delegate;
    }

    public void logEvent(String name, String origin, Bundle bundle) {
        delegate.x(name, origin, bundle);
    }

    public List getConditionalUserProperties(String packageName, String key) {
        return delegate.h(packageName, key);
    }

    public Map getUserProperties(String name, String origin, boolean flag) {
        return delegate.i(name, origin, flag);
    }

    public int getMaxUserProperties(String name) {
        return delegate.a(name);
    }

    /**
     * Always passes true as the fourth argument, which callers of this method cannot change.
     */
    public void setUserProperty(String name, String origin, Object obj) {
        delegate.A(name, origin, obj, true);
    }

    public void setConditionalUserProperty(Bundle bundle) {
        delegate.n(bundle);
    }

    public void removeConditionalUserProperty(String packageName, String key, Bundle bundle) {
        delegate.I(packageName, key, bundle);
    }

    public void registerEventListener(EventListener listener) {
        delegate.s(listener);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        delegate.B(enabled);
    }
}
