/*
 * Bridges an ObservableSource to a Maybe through the DeferredScalarDisposable handed to the
 * MaybeObserver. Each value goes to complete, an upstream completion goes to empty and an error
 * goes to error. asObserver exposes the same bridge so other code can subscribe a MaybeObserver
 * directly to an Observable. Disposing the Maybe disposes both the deferred result and the
 * upstream subscription.
 */
package rx.operators;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.DeferredScalarDisposable;

public final class MaybeToObservable extends Maybe {

    final ObservableSource source;

    public MaybeToObservable(ObservableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver observer) {
        // Routed through asObserver so subscribing and the static factory build the same bridge.
        source.subscribe(asObserver(observer));
    }

    public static Observer asObserver(MaybeObserver observer) {
        return new MaybeToObserver(observer);
    }

    static final class MaybeToObserver
    extends DeferredScalarDisposable
    implements Observer {

        Disposable upstream;
        MaybeToObserver(MaybeObserver downstream) {
            super(downstream);
        }

        @Override
        public void onNext(Object value_0) {
            complete(value_0);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second Disposable is disposed and ignored, so downstream.onSubscribe runs at most
            // once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Disposes the deferred result first, then the upstream so the source stops emitting.
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            // A completion that arrives without a value ends the Maybe empty.
            empty();
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }
    }
}
