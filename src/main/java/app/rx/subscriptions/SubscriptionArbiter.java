/*
 * Lets one downstream subscription move across successive upstream subscriptions while keeping the
 * outstanding demand. Its own atomic integer serializes the work: request, produced and
 * setSubscription apply changes directly when they lift it from 0, otherwise they park them in the
 * pending fields for drainLoop. A new upstream gets the whole remaining demand and the old one is
 * cancelled, and demand is summed with a cap at Long.MAX_VALUE.
 */
package app.rx.subscriptions;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import org.reactivestreams.Subscription;

public abstract class SubscriptionArbiter extends AtomicInteger implements Subscription {

	final AtomicReference<Subscription> pendingSubscription;

	final AtomicLong pendingRequested;

	final AtomicLong producedCount;

	/**
	 * Once true, request and produced return at once, so demand is no longer tracked.
	 */
	protected boolean unbounded;

	Subscription upstream;
	long         requested;

	volatile boolean cancelled;

	public SubscriptionArbiter() {
		pendingSubscription = new AtomicReference<>();
		pendingRequested = new AtomicLong();
		producedCount = new AtomicLong();
	}

	final void tryDrain() {
		// Only the caller that lifts the counter from 0 drains; later callers leave their
		// increment so the running loop makes another pass.
		if (getAndIncrement() != 0) {
			return;
		}
		drainLoop();
	}

	// applies the pending subscription, requests and produced counts until no more work was signalled
	final void drainLoop() {

		// missed counts the signals this pass consumes; subtracting them at the end exits only
		// when none came in meanwhile.
		int missed = 1;

		long requestAmount = 0L;
		Subscription requestTarget = null;

		for (; ; ) {

			Subscription nextSubscription = pendingSubscription.get();
			if (nextSubscription != null) {
				nextSubscription = pendingSubscription.getAndSet(null);
			}

			long r = pendingRequested.get();
			if (r != 0L) {
				r = pendingRequested.getAndSet(0L);
			}

			long p = producedCount.get();
			if (p != 0L) {
				p = producedCount.getAndSet(0L);
			}

			Subscription a = upstream;

			if (cancelled) {
				if (a != null) {
					a.cancel();
					upstream = null;
				}
				if (nextSubscription != null) {
					nextSubscription.cancel();
				}
			} else {

				// Adds new requests and subtracts produced items: requested 5, r 3, p 2 gives 6;
				// more produced than requested is reported and clamped to 0.
				long constant = this.requested;

				if (constant != Long.MAX_VALUE) {
					constant = BackpressureHelper.addCap(constant, r);

					if (constant != Long.MAX_VALUE) {
						constant -= p;
						if (constant < 0L) {
							SubscriptionHelper.reportMoreProduced(constant);
							constant = 0L;
						}
					}
					this.requested = constant;
				}

				// A new upstream replaces and cancels the old one and is asked for all remaining
				// demand, not just r.
				if (nextSubscription != null) {
					if (a != null) {
						a.cancel();
					}
					upstream = nextSubscription;

					if (constant != 0L) {
						requestAmount = BackpressureHelper.addCap(requestAmount, constant);
						requestTarget = nextSubscription;
					}
				} else {

					if (a != null && r != 0L) {
						requestAmount = BackpressureHelper.addCap(requestAmount, r);
						requestTarget = a;
					}
				}
			}

			missed = addAndGet(-missed);
			if (missed == 0) {
				break;
			}
		}

		// The request goes out once, after the loop, with the summed amount to the last target
		// chosen.
		if (requestAmount != 0L) {
			requestTarget.request(requestAmount);
		}
	}

	@Override
	public void cancel() {
		if (!cancelled) {
			cancelled = true;

			tryDrain();
		}
	}

	public final boolean isUnbounded() {
		return unbounded;
	}

	public final void produced(long n) {
		if (unbounded) {
			return;
		}

		// Uncontended path: subtract directly, e.g. requested 10 and produced 4 leave 6, then
		// drain only if others signalled meanwhile.
		if (get() == 0 && compareAndSet(0, 1)) {
			long r = requested;

			if (r != Long.MAX_VALUE) {
				r -= n;
				if (r < 0L) {
					SubscriptionHelper.reportMoreProduced(r);
					r = 0;
				}
				requested = r;
			}

			if (decrementAndGet() == 0) {
				return;
			}

			drainLoop();
		} else {
			BackpressureHelper.add(producedCount, n);

			tryDrain();
		}
	}

	public final void setSubscription(Subscription s) {
		if (cancelled) {
			s.cancel();
			return;
		}

		Objects.requireNonNull(s, "s is null");

		if (get() == 0 && compareAndSet(0, 1)) {
			Subscription a = upstream;
			if (a != null) {
				a.cancel();
			}
			upstream = s;

			long r = requested;

			if (decrementAndGet() != 0) {
				drainLoop();
			}

			if (r != 0L) {
				s.request(r);
			}

			return;
		}

		// An earlier pending subscription that was never applied is cancelled when a newer one
		// replaces it.
		Subscription next = pendingSubscription.getAndSet(s);
		if (next != null) {
			next.cancel();
		}
		tryDrain();
	}

	@Override
	public final void request(long n) {
		if (SubscriptionHelper.validate(n)) {
			if (unbounded) {
				return;
			}

			if (get() == 0 && compareAndSet(0, 1)) {
				long r = requested;

				if (r != Long.MAX_VALUE) {
					r = BackpressureHelper.addCap(r, n);
					requested = r;
					if (r == Long.MAX_VALUE) {
						unbounded = true;
					}
				}
				Subscription a = upstream;

				if (decrementAndGet() != 0) {
					drainLoop();
				}

				if (a != null) {
					a.request(n);
				}

				return;
			}

			BackpressureHelper.add(pendingRequested, n);

			tryDrain();
		}
	}
}
