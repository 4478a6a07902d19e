/*
 * Base for single-value fused queues that keep their state in the inherited int.
 */
package app.rx.observer;

import rxfuseable.FuseableQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FusedQueueBase extends AtomicInteger implements FuseableQueue {
    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
