/*
 * Creates three shared executors when the class loads: two NamedScheduledExecutors, built with a
 * name and the numbers 1 and 2, plus one MainThreadExecutor.
 */
package app.dispatch;

public final class ThreadDispatchers {
    public static final ThreadDispatchers instance = new ThreadDispatchers();
    public static final NamedScheduledExecutor computationThread = new NamedScheduledExecutor("computation thread", 1);
    public static final NamedScheduledExecutor ioThread = new NamedScheduledExecutor("io thread", 2);
    public static final MainThreadExecutor unconfinedThread = new MainThreadExecutor();
}
