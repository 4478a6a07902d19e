/*
 * Routes scheduler creation and use through two optional hook functions held in static volatile
 * fields; when a hook is null, the Callable's result or the given scheduler is returned without a
 * hook.
 */
package app.rx.schedule;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.functions.Function;

public abstract class SchedulerHooks {
    private static volatile Function onSchedulerHook;
    private static volatile Function onScheduledHook;

    /**
     * Any Throwable from the hook goes through Exceptions.propagate, and whatever that returns
     * is thrown.
     */
    static Object applyHook(Function f, Object o) {
        try {
            return f.apply(o);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * The hook receives the Callable itself, not its result, and must return a non-null Scheduler.
     */
    static Scheduler applyCallableHook(Function f, Callable c) {
        Scheduler s = (Scheduler) applyHook(f, c);
        if (s == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return s;
    }

    /**
     * The null check sits inside the try, so that NullPointerException also passes through
     * Exceptions.propagate, as does any exception from c.call().
     */
    static Scheduler callDirect(Callable c) {
        try {
            Scheduler s = (Scheduler) c.call();
            if (s == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return s;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler initScheduler(Callable c) {
        if (c == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once into a local so the null check and the call use the same
        // hook even if the field changes concurrently.
        Function onSchedulerHook = SchedulerHooks.onSchedulerHook;
        return onSchedulerHook == null ? callDirect(c) : applyCallableHook(onSchedulerHook, c);
    }

    public static Scheduler applyScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function onScheduledHook = SchedulerHooks.onScheduledHook;
        return onScheduledHook == null ? scheduler : (Scheduler) applyHook(onScheduledHook, scheduler);
    }
}
