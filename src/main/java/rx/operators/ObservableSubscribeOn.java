/*
 * Moves the subscribe call to the upstream onto a Scheduler thread. The observer receives its
 * Disposable right away on the calling thread, and the subscription itself runs later in a
 * scheduled SubscribeTask. SubscribeOnObserver tracks two things: the upstream Disposable in its
 * own reference, and the scheduled task in a SequentialDisposable. Disposing it cancels both, so a
 * dispose that arrives before the task runs also cancels the pending subscription. Values,
 * completion and errors are forwarded on whatever thread the upstream signals from.
 */
package rx.operators;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
public final class ObservableSubscribeOn extends AbstractObservableOperator {
    final Scheduler scheduler;

    public ObservableSubscribeOn(ObservableSource source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final Observer observer) {
        final SubscribeOnObserver parent = new SubscribeOnObserver(observer);
        // onSubscribe comes before scheduling, so the observer can dispose even before the task
        // has run.
        observer.onSubscribe(parent);
        // replace stores the scheduled task's Disposable so that dispose can cancel a task that
        // has not started yet.
        parent.task.replace(scheduler.scheduleDirect(new SubscribeTask(parent, upstream)));
    }

    static final class SubscribeOnObserver extends AtomicReference implements Observer, Disposable {
        final Observer downstream;

        final SequentialDisposable task;

        SubscribeOnObserver(Observer downstream) {
            this.downstream = downstream;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onNext(Object value_0) {
            downstream.onNext(value_0);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Any repeated Disposable is disposed by setOnce. The observer already got its
            // onSubscribe call in subscribeActual, so none is made here.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void dispose() {
            // The upstream is disposed first, then the scheduled task, covering both the
            // subscribed case and the not-yet-run case.
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }

    static final class SubscribeTask implements Runnable {
        final Observer parent;

        final ObservableSource source;

        SubscribeTask(Observer parent, ObservableSource source) {
            this.parent = parent;
            this.source = source;
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread. This is the point where the upstream is actually
            // subscribed.
            source.subscribe(parent);
        }
    }
}
