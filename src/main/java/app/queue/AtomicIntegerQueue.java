package app.queue;

import reactive.Subscription;

import fusion.SimpleQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicIntegerQueue extends AtomicInteger implements SimpleQueue, Subscription {
    /**
     * Final and always throws, so subclasses cannot enqueue through offer.
     */
    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
