/*
 * Holds a single instance plus a mutable static MainDispatcher slot, null until assigned.
 */
package app.dispatch;

public final class MainDispatcherHolder {
    public static final MainDispatcherHolder instance = new MainDispatcherHolder();
    public static MainDispatcher mainDispatcher;
}
