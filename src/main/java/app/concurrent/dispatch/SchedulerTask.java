/*
 * The base type for scheduler tasks, holding when the task was submitted and its context. The
 * no-argument form uses time 0 and the default context.
 */
package app.concurrent.dispatch;

public abstract class SchedulerTask implements Runnable {
    public long submissionTime;

    public TaskContext taskContext;

    public SchedulerTask(
        long submissionTime,
        TaskContext taskContext
    ) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public SchedulerTask() {
        this(0, TaskDefaults.defaultContext);
    }
}
