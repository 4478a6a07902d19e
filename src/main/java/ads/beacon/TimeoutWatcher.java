package ads.beacon;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Watches for a timeout.
 * Notifies the owner if the latch is not counted down within the specified time.
 */
final class TimeoutWatcher extends Thread {
    
    private final WeakReference ownerRef;
    private final long timeoutMillis;
    final CountDownLatch latch;
    boolean timedOut;
    
    /**
     * Creates and starts a new timeout watcher
     * 
     * @param owner Associated Beacon instance
     * @param timeoutMillis Timeout duration in milliseconds
     */
    public TimeoutWatcher(Beacon owner, long timeoutMillis) {
        // A weak reference keeps the watcher from holding the owner alive. If the owner is
        // collected, nothing is notified.
        this.ownerRef = new WeakReference(owner);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // The thread starts inside the constructor. Counting the latch down before the timeout
        // suppresses the notification.
        start();
    }
    
    private final void notifyTimeout() {
        Beacon owner = (Beacon) ownerRef.get();
        if (owner != null) {
            owner.onTimeout();
            // Set only when an owner was still reachable and notified.
            timedOut = true;
        }
    }
    
    @Override
    public final void run() {
        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                notifyTimeout();
            }
        } catch (InterruptedException e) {
            // Interruption is treated the same as a timeout.
            notifyTimeout();
        }
    }
}
