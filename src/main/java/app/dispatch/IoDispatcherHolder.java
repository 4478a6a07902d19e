/*
 * Holds a single instance plus a mutable static PersistentStore slot, null until assigned.
 */
package app.dispatch;

public final class IoDispatcherHolder {
    public static final IoDispatcherHolder instance = new IoDispatcherHolder();
    public static PersistentStore ioDispatcher;
}
