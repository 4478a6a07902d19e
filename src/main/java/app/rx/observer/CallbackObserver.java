/*
 * Observer that forwards each Rx signal to a supplied consumer or action and keeps the upstream
 * Disposable in its own AtomicReference. setOnce accepts only the first subscription. onError and
 * onComplete swap in the DISPOSED marker before running their callback, so afterwards onNext is
 * dropped and a later onComplete does nothing, while a later onError goes to the plugins handler
 * instead of the consumer.
 */
package app.rx.observer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.functions.Action;
import app.function.Consumer;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver
        extends AtomicReference<Disposable>
        implements Observer, Disposable {
    final Consumer onNextConsumer;
    final Consumer onErrorConsumer;
    final Action onCompleteAction;
    final Consumer onSubscribeConsumer;

    public CallbackObserver(Consumer onNext, Consumer onError, Action onComplete, Consumer onSubscribe) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            try {
                // The observer itself is handed out as the Disposable, so the callback can cancel
                // through dispose.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                // Fatal errors are rethrown; others cancel the upstream and are reported through
                // onError.
                Exceptions.throwIfFatal(ex);

                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(Object value) {
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                get().dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable ex) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.accept(ex);
            } catch (Throwable exc) {
                Exceptions.throwIfFatal(exc);
                // The error consumer itself threw, so both the original error and the new one are
                // combined and sent to the global RxJavaPlugins handler.
                RxJavaPlugins.onError(new CompositeException(ex, exc));
            }
        } else {
            // An error that arrives after termination goes to the plugins handler so it is not
            // lost.
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onComplete() {
            if (!isDisposed()) {
                lazySet(DisposableHelper.DISPOSED);
                try {
                    onCompleteAction.run();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // The source has already completed, so an error from the completion action can
                    // only go to the plugins handler.
                    RxJavaPlugins.onError(e);
                }
            }

    }
}
