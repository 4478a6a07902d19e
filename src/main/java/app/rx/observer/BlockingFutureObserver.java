/*
 * Lets a thread wait for the first outcome of an Rx source. Subclasses store a value or error and
 * count down the one-count latch; getBlockingResult awaits it, then rethrows the stored error or
 * returns the value. The disposed flag lets a dispose that arrives before onSubscribe cancel the
 * upstream as soon as it is given.
 */
package app.rx.observer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.util.BlockingHelper;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingFutureObserver extends CountDownLatch implements Observer, Disposable {
    Disposable upstream;
    Object value;
    Throwable error;
    volatile boolean disposed;

    public BlockingFutureObserver() {
        super(1);
    }

    public final Object getBlockingResult() {
        if (getCount() != 0) {
            try {
                // Throws instead of waiting when RxJava marks the current thread as one that must
                // not block.
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ignored) {
                dispose();
                throw ExceptionHelper.wrapOrThrow(ignored);
            }
        }
        Throwable throwable = error;
        if (throwable != null) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        return value;
    }

    @Override
    public final void dispose() {
        disposed = true;
        Disposable upstream = this.upstream;
        if (upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.upstream = d;
        if (disposed){
            d.dispose();
        }
    }

    @Override
    public final void onComplete() {
        // Completion with no value still releases the waiter, which then gets null.
        countDown();
    }
}
