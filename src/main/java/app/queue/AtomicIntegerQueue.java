/*
 * Abstract base that merges an AtomicInteger with SimpleQueue and Subscription; offer always
 * throws UnsupportedOperationException, so subclasses cannot be fed through offer.
 */
package app.queue;

import org.reactivestreams.Subscription;
import io.reactivex.rxjava3.operators.SimpleQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicIntegerQueue extends AtomicInteger implements SimpleQueue, Subscription {
    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
