/*
 * Plays the upstream source to the end and then switches the same observer over to a second
 * source, like a concatenation. For example, if upstream emits 1, 2 and completes, and next emits
 * 3 and completes, the observer sees 1, 2, 3 and then one completion. ResumeObserver is an
 * AtomicReference holding whichever Disposable is current: the upstream one first, then the inner
 * one. A single dispose therefore cancels whichever phase is running. Errors from either source go
 * straight down, and an upstream error never subscribes next.
 */
package rx.operators;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.ObservableSource;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
public final class ObservableResumeOnComplete extends AbstractObservableOperator {
    final ObservableSource source;

    /**
     * The first argument becomes the inherited upstream, and the second is stored as source and
     * later handed to ResumeObserver as next.
     */
    public ObservableResumeOnComplete(ObservableSource upstream, ObservableSource source) {
        super(upstream);
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        upstream.subscribe(new ResumeObserver(observer, source));
    }

    static final class ResumeObserver extends AtomicReference implements Observer, Disposable {
        final Observer downstream;
        final ObservableSource next;

        ResumeObserver(Observer downstream, ObservableSource next) {
            this.downstream = downstream;
            this.next = next;
        }

        @Override
        public void onNext(Object value_0) {
            downstream.onNext(value_0);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce stores d only if the slot is empty. Otherwise d is disposed, so the observer
            // gets onSubscribe once, only for the upstream.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Between the switch to null in onComplete and the inner onSubscribe, get() is null
            // and this reports not disposed.
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public void onComplete() {
            Disposable current = (Disposable) get();
            // If the observer was disposed before completion, next is never subscribed.
            if (current != DisposableHelper.DISPOSED) {
                // Clearing the slot to null is what lets InnerObserver's setOnce succeed. The
                // compare-and-set fails if a dispose lands first, and then next is skipped.
                if (compareAndSet(current, null)) {
                    next.subscribe(new InnerObserver(downstream, this));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        static final class InnerObserver implements Observer {
            final AtomicReference parent;
            final Observer downstream;

            InnerObserver(Observer downstream, AtomicReference parent) {
                this.downstream = downstream;
                this.parent = parent;
            }

            @Override
            public void onNext(Object value) {
                downstream.onNext(value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Stores the second source's Disposable in the parent's slot, so disposing the
                // parent now cancels the second source. If the slot already holds DISPOSED,
                // setOnce disposes d at once.
                DisposableHelper.setOnce(parent, d);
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
    }
}
