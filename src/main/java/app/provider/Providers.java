package app.provider;

import app.function.ThrowingSupplier;

import app.reactive.WorkScheduler;

import app.reactive.hooks.SchedulerHooks;

import app.reactive.schedulers.ComputationWorkScheduler;
import app.reactive.schedulers.DirectWorkScheduler;
import app.reactive.schedulers.IoWorkScheduler;
import app.reactive.schedulers.SingleWorkScheduler;
import app.reactive.schedulers.TrampolineWorkScheduler;

/**
 * Holds the shared scheduler instances.
 *
 */
public abstract class Providers {

    /**
     * Backed by TrampolineHolder through ContextProvider; none of the getters below return it.
     */
    static final WorkScheduler streamProvider = SchedulerHooks.initStreamScheduler(new ContextProvider());

    /**
     * Backed by SingleHolder through StreamProvider, and returned by getStream.
     */
    static final WorkScheduler ioProvider = SchedulerHooks.initIoScheduler(new StreamProvider());

    /**
     * Backed by IoHolder through IoProvider, and returned by getIo.
     */
    static final WorkScheduler processorProvider = SchedulerHooks.initProcessorScheduler(new IoProvider());

    /**
     * Taken directly, without going through any SchedulerHooks init call.
     */
    static final WorkScheduler singleProvider = DirectWorkScheduler.instance();

    /**
     * Backed by ComputationHolder through ProcessorProvider, and returned by getProcessor.
     */
    static final WorkScheduler trampolineProvider = SchedulerHooks.initTrampolineScheduler(new ProcessorProvider());

    /**
     * @return the scheduler in {@link Providers#ioProvider}, passed through its hook.
     */
    public static WorkScheduler getStream(){
        return SchedulerHooks.onIoScheduler(ioProvider);
    }

    /**
     * @return the scheduler in {@link Providers#processorProvider}, passed through its hook.
     */
    public static WorkScheduler getIo(){
        return SchedulerHooks.onProcessorScheduler(processorProvider);
    }

    /**
     * @return the scheduler in {@link Providers#trampolineProvider}, passed through its hook.
     */
    public static WorkScheduler getProcessor(){
        return SchedulerHooks.onTrampolineScheduler(trampolineProvider);
    }

    /**
     * Supplies the scheduler held by {@link SingleHolder}.
     */
    final static class StreamProvider implements ThrowingSupplier {

        @Override
        public WorkScheduler get() {
            return SingleHolder.INSTANCE;
        }
    }

    /**
     * Supplies the scheduler held by {@link TrampolineHolder}.
     */
    final static class ContextProvider implements ThrowingSupplier {

        @Override
        public WorkScheduler get() {
            return TrampolineHolder.INSTANCE;
        }
    }

    /**
    * Supplies the scheduler held by {@link ComputationHolder}.
    */
    final static class ProcessorProvider implements ThrowingSupplier {

        @Override
        public WorkScheduler get() {
            return ComputationHolder.INSTANCE;
        }
    }

    /**
     * Supplies the scheduler held by {@link IoHolder}.
     */
    final static class IoProvider implements ThrowingSupplier {

        @Override
        public WorkScheduler get() {
            return IoHolder.INSTANCE;
        }
    }

    /**
     * Lazily created scheduler instance.
     */
    static abstract class SingleHolder {
        /**
         * A nested holder class is initialised only when INSTANCE is first read, so the scheduler
         * exists only once a supplier's get runs.
         */
        static final WorkScheduler INSTANCE = new SingleWorkScheduler();
    }

    /**
     * Lazily created scheduler instance.
     */
    static abstract class TrampolineHolder {
        static final WorkScheduler INSTANCE = new TrampolineWorkScheduler();
    }

    /**
     * Lazily created scheduler instance.
     */
    static abstract class IoHolder {
        static final WorkScheduler INSTANCE = new IoWorkScheduler();
    }

    /**
     * Lazily created scheduler instance.
     */
    static abstract class ComputationHolder {
        static final WorkScheduler INSTANCE = new ComputationWorkScheduler();
    }
}
