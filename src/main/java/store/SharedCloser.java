/*
 * One shared Closeable whose close clears the store registry; the private constructor keeps
 * INSTANCE the only one.
 */
package store;

import java.io.Closeable;

public final class SharedCloser implements Closeable {
    static final SharedCloser INSTANCE = new SharedCloser();

    private SharedCloser() {
    }

    @Override
    public void close() {
        StoreRegistry.clear();
    }
}
