/*
 * Emits one fixed value then completes: state 0 means not yet sent, 1 sent or polled, 2 cancelled.
 */
package app.rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;

import fusion.FusableSubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;

public final class ScalarSubscription extends AtomicInteger implements FusableSubscription {

	final Object    value;
	final Subscriber subscriber;

	public ScalarSubscription(Subscriber subscriber, Object value) {
		this.subscriber = subscriber;
		this.value = value;
	}

	@Override
	public int requestFusion(int mode) {
		// Grants only synchronous fusion (bit 1), in which the consumer takes the value with poll.
		return mode & 1;
	}

	@Override
	public boolean isEmpty() {
		return get() != 0;
	}

	@Override
	public boolean offer(Object item) {
		throw new UnsupportedOperationException("Should not be called!");
	}

	@Override
	public Object poll() {
		if (get() == 0) {
			lazySet(1);
			return value;
		}
		return null;
	}

	@Override
	public void clear() {
		lazySet(1);
	}

	@Override
	public void request(long n) {
		if (SubscriptionHelper.validate(n)) {
			// The swap from 0 ensures a single emission across concurrent requests, and a cancel
			// before any request leaves state 2 so nothing is sent.
			if (compareAndSet(0, 1)) {
				subscriber.onNext(value);
				// 2 marks a cancellation during onNext
				if (get() != 2) {
					subscriber.onComplete();
				}
			}
		}
	}

	@Override
	public void cancel() {
		lazySet(2);
	}
}
