package app.dispatch;

import handles.Handle;

/**
 * invoke returns a value; resume takes a third argument and returns nothing.
 */
public interface SuspendCallback {
    Object invoke(Object p1, Handle p2);

    void resume(Object p1, Handle p2, Object p3);
}
