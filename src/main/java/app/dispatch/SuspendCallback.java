/*
 * Declares invoke and resume, each taking an untyped value and a Continuation.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;

public interface SuspendCallback {
    Object invoke(Object p1, Continuation p2);

    void resume(Object p1, Continuation p2, Object p3);
}
