package app.rx.observer;

public final class BlockingFirstObserver extends BlockingFutureObserver {
    @Override
    public void onNext(Object t) {
        // Only the first value is kept. Upstream is then cancelled and the waiter released.
        if (value == null) {
            value = t;
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public void onError(Throwable t) {
        // an error is kept only when no value has arrived
        if (value == null) {
            error = t;
        }
        countDown();
    }
}
