package app.rx.subscriptions;

import java.util.concurrent.atomic.AtomicLong;

import fusion.FusableSubscription;

/**
 * Base for fused subscriptions that keep their state in the inherited long. offer always throws.
 */
public abstract class AbstractLongSubscription extends AtomicLong implements FusableSubscription {

	@Override
	public final boolean offer(Object item) {
		throw new UnsupportedOperationException("Should not be called!");
	}
}
