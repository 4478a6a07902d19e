/*
 * A base dispatcher that owns one CoroutineScheduler, built in the constructor from the given core
 * size, maximum size, idle time and name. Coroutine dispatches pass through with default
 * arguments, while dispatchTask lets callers give a task context and tail-dispatch flag.
 */
package app.concurrent.dispatch;

import app.coroutines.ExecutorDispatcher;
import kotlin.coroutines.CoroutineContext;

public abstract class SchedulerDispatcher extends ExecutorDispatcher {

    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleTimeNanos;
    private final String schedulerName;

    private CoroutineScheduler scheduler;

    public SchedulerDispatcher(
            int corePoolSize,
            int maxPoolSize,
            long idleTimeNanos,
            String schedulerName
    ) {
        this.corePoolSize   = corePoolSize;
        this.maxPoolSize    = maxPoolSize;
        this.idleTimeNanos  = idleTimeNanos;
        this.schedulerName  = schedulerName;
        // Must come after the four fields are assigned, since createScheduler reads them.
        this.scheduler      = createScheduler();
    }

    private CoroutineScheduler createScheduler() {
        CoroutineScheduler coroutineScheduler =
                new CoroutineScheduler(corePoolSize, maxPoolSize, idleTimeNanos, schedulerName);

        return coroutineScheduler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // mask 6: task context and tail-dispatch flag take their default values
        CoroutineScheduler.dispatch$default(this.scheduler, block, null, false, 6, null);
    }

    public final void dispatchTask(Runnable block, TaskContext context, boolean tailDispatch) {
        scheduler.enqueue(block, context, tailDispatch);
    }

}
