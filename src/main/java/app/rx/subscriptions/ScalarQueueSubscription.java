/*
 * Delivers at most one value, whichever of emit and request arrives first, keeping its state in
 * the inherited atomic integer. Unfused, states 0 to 3 record which of request and value have
 * arrived, and the call that completes the pair sends onNext then onComplete unless cancelled;
 * asynchronous fusion moves it to FUSED_EMPTY, after which emit marks FUSED_READY and poll hands
 * the item over once.
 */
package app.rx.subscriptions;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;

public abstract class ScalarQueueSubscription extends AbstractIntSubscription {

	/**
	 * The low two bits record value and request, so one mask tests several states at once;
	 * CANCELLED and the fused states use separate bits.
	 */
	final static int NO_REQUEST_NO_VALUE   = 0;
	final static int NO_REQUEST_HAS_VALUE  = 1;
	final static int HAS_REQUEST_NO_VALUE  = 2;
	final static int HAS_REQUEST_HAS_VALUE = 3;
	final static int CANCELLED             = 4;
	final static int FUSED_EMPTY           = 8;
	final static int FUSED_READY           = 16;
	final static int FUSED_CONSUMED        = 32;

	protected final Subscriber s;
	protected Object      item;

	public ScalarQueueSubscription(Subscriber s) {
		this.s = s;
	}

	@Override
	public final int requestFusion(int mode) {
		if ((mode & 2) != 0) {
			lazySet(FUSED_EMPTY);
			return 2;
		}
		return 0;
	}

	@Override
	public final boolean isEmpty() {
		return get() != FUSED_READY;
	}

	@Override
	public final void clear() {
		lazySet(FUSED_CONSUMED);
		item = null;
	}

	public final void emit(Object item) {
		int state = get();

		while (state != FUSED_EMPTY) {
			// a value is already stored, or the subscription was cancelled or fused
			if ((state & ~HAS_REQUEST_NO_VALUE) != 0) {
				return;
			}

			if (state == HAS_REQUEST_NO_VALUE) {
				lazySet(HAS_REQUEST_HAS_VALUE);
				Subscriber a = s;
				a.onNext(item);
				// double read to see if cancelled in between
				if (get() != CANCELLED) {
					a.onComplete();
				}
				return;
			}

			this.item = item;
			// Losing this race means the state moved off 0 meanwhile; it is re-read, and a request
			// sends the item on the next pass.
			if (compareAndSet(NO_REQUEST_NO_VALUE, NO_REQUEST_HAS_VALUE)) {
				return;
			}

			state = get();
			if (state == CANCELLED) {
				this.item = null;
				return;
			}
		}

		this.item = item;
		if (!compareAndSet(FUSED_EMPTY, FUSED_READY)) {
			this.item = null;
			return;
		}
		Subscriber a = s;
		a.onNext(item);
		// double read to see if cancelled in between
		if (get() != CANCELLED) {
			a.onComplete();
		}
	}

	@Override
	public void cancel() {
		set(CANCELLED);
		item = null;
	}

	@Override
	public final Object poll() {
		if (get() == FUSED_READY) {
			lazySet(FUSED_CONSUMED);
			Object o = item;
			item = null;
			return o;
		}
		return null;
	}

	@Override
	public final void request(long n) {
		if (SubscriptionHelper.validate(n)) {
			for (; ; ) {
				int state = get();
				// only the states without a request yet can accept one
				if ((state & ~NO_REQUEST_HAS_VALUE) != 0) {
					return;
				}

				// State 1 holds a stored value: winning the swap to 3 sends it, so emit followed
				// by request(1) delivers it here.
				if (state == NO_REQUEST_HAS_VALUE) {
					if (compareAndSet(NO_REQUEST_HAS_VALUE, HAS_REQUEST_HAS_VALUE)) {

						Object v = item;
						if (v == null) {
							return;
						}
						item = null;
						Subscriber a = s;
						a.onNext(v);
						if (get() != CANCELLED) {
							a.onComplete();
						}
					}
					return;
				}
				// From 0 the request is only recorded; a failed swap means emit or cancel changed
				// the state, so the loop checks again.
				if (compareAndSet(NO_REQUEST_NO_VALUE, HAS_REQUEST_NO_VALUE)) {
					return;
				}
			}
		}
	}
}
