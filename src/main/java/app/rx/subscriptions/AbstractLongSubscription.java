/*
 * Base for queue subscriptions whose state lives in the inherited AtomicLong; offer always throws
 * UnsupportedOperationException.
 */
package app.rx.subscriptions;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.rxjava3.operators.QueueSubscription;

public abstract class AbstractLongSubscription extends AtomicLong implements QueueSubscription {

	@Override
	public final boolean offer(Object item) {
		throw new UnsupportedOperationException("Should not be called!");
	}
}
