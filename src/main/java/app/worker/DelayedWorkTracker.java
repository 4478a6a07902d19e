package app.worker;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * Schedules work to run at a later time and keeps track of the pending callbacks.
 */
public class DelayedWorkTracker {

    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final Scheduler scheduler;

    private final RunnableScheduler timer;
    /**
     * This maps a work id to its pending callback, so there is at most one per id.
     */
    private final Map pendingRunnables;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler timer) {
        this.scheduler = scheduler;
        this.timer = timer;
        this.pendingRunnables = new HashMap();
    }

    /**
     * Schedules the given work to run once its delay has passed, replacing any callback
     * already pending for the same work.
     *
     * @param workSpec The work to run sometime in the future.
     */
    public void schedule(final WorkSpec workSpec) {
        // Any callback already pending for this id is cancelled first, so rescheduling replaces it
        // instead of running the work twice.
        Runnable runnable = (Runnable) pendingRunnables.remove(workSpec.id);
        if (runnable != null) {
            timer.cancel(runnable);
        }

        Runnable workRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        Logger
                                .get()
                                .debug(TAG, String.format("Scheduling work %s", workSpec.id));

                        // When the delay ends, the work is handed to the scheduler rather than run
                        // here.
                        scheduler.schedule(workSpec);
                    }
                };

        // The entry stays in the map after the callback fires, until the next schedule or cancel
        // for the same id.
        pendingRunnables.put(workSpec.id, workRunnable);

        long now = System.currentTimeMillis();
        // If the next run time has already passed, the delay is negative: a next run time of 5000
        // with now at 6000 gives -1000.
        long delay = workSpec.calculateNextRunTime() - now;
        timer.scheduleWithDelay(delay, workRunnable);
    }

    /**
     * Removes and cancels any pending callback for the given work id.
     *
     * @param workSpecId The id of the work to cancel
     */
    public void cancel(String workSpecId) {
        // An unknown id finds nothing and does nothing.
        Runnable runnable = (Runnable) pendingRunnables.remove(workSpecId);
        if (runnable != null) {
            timer.cancel(runnable);
        }
    }

}
