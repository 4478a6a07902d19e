/*
 * Adapts an ObservableSource into a Flowable. Each subscriber gets its own
 * FlowableSourceSubscriber, which subscribes to the source and passes every value to the inherited
 * emit method. Completion and errors are relayed unchanged. The subscriber receives onSubscribe
 * only after the upstream Disposable has been accepted, and cancelling also disposes that
 * upstream.
 */
package rx.operators;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.ObservableSource;
import app.rx.subscriptions.ScalarQueueSubscription;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import org.reactivestreams.Subscriber;
public final class FlowableFromSource extends Flowable {
    final ObservableSource source;

    public FlowableFromSource(ObservableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber subscriber) {
        source.subscribe(new FlowableSourceSubscriber(subscriber));
    }

    static final class FlowableSourceSubscriber
    extends ScalarQueueSubscription implements Observer {

        Disposable upstream;
        FlowableSourceSubscriber(Subscriber subscriber) {
            super(subscriber);
        }

        @Override
        public void onNext(Object value_0) {
            emit(value_0);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second Disposable. If upstream is already set, d is disposed and
            // the call is ignored, so the subscriber sees onSubscribe at most once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                subscriber.onSubscribe(this);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            // Disposing the upstream stops the ObservableSource from producing values after the
            // subscriber cancels.
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            subscriber.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            subscriber.onError(e);
        }
    }
}
