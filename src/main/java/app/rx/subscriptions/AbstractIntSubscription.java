/*
 * Base for queue subscriptions that keep their state in the inherited AtomicInteger, as
 * ScalarQueueSubscription does; offer always throws UnsupportedOperationException.
 */
package app.rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.operators.QueueSubscription;

public abstract class AbstractIntSubscription extends AtomicInteger implements QueueSubscription {

	@Override
	public final boolean offer(Object item) {
		throw new UnsupportedOperationException("Should not be called!");
	}
}
