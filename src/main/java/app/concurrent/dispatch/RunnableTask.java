/*
 * Wraps a plain Runnable as a scheduler task that carries its submission time and task context.
 */
package app.concurrent.dispatch;

import app.coroutines.DebugStrings;

public final class RunnableTask extends SchedulerTask {
    public final Runnable block;

    public RunnableTask(
            Runnable block,
            long submissionTime,
            TaskContext taskContext
    ) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        try {
            this.block.run();
        } finally {
            // afterTask runs in finally, so the context is told the task ended even when the block
            // throws.
            this.taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        // Used only for debug output. The block is named by its class name and identity hash in
        // hex.
        return "Task[" + DebugStrings.simpleClassName(this.block)
                + '@' + DebugStrings.hexAddress(this.block)
                + ", " + this.submissionTime
                + ", " + this.taskContext
                + ']';
    }
}
