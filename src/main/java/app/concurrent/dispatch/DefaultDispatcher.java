/*
 * A single shared coroutine dispatcher that passes each block to SharedScheduler with the default
 * task context. It returns itself for any requested parallelism that reaches
 * TaskDefaults.maxParallelism.
 */
package app.concurrent.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;
import app.coroutines.internal.ParallelismCheck;

final class DefaultDispatcher extends CoroutineDispatcher {
    public static final DefaultDispatcher instance = new DefaultDispatcher();

    private DefaultDispatcher() {}

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The coroutine context is ignored, and tail dispatch is always false.
        SharedScheduler.instance.dispatchTask(block, TaskDefaults.dispatcherContext, false);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismCheck.check(parallelism);
        return parallelism >= TaskDefaults.maxParallelism ? this : super.limitedParallelism(parallelism);
    }
}
