/*
 * Declares a dispatcher that takes a MotionEvent plus a one-argument Kotlin callback and returns a
 * DispatchResult.
 */
package app.callbacks;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

public interface EventDispatcher {
   DispatchResult dispatch(MotionEvent event, Function1 onHandled);
}
