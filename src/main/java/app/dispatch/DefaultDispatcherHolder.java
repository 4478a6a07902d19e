/*
 * Holds a single instance plus a mutable static Dispatcher slot, null until assigned.
 */
package app.dispatch;

public final class DefaultDispatcherHolder {
    public static final DefaultDispatcherHolder instance = new DefaultDispatcherHolder();
    public static Dispatcher defaultDispatcher;
}
