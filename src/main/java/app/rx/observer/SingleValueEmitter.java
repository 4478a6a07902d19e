/*
 * Delivers one value to an Observer. Normally onNext carries the value; after requestFusion,
 * onNext(null) signals that poll now holds it. State lives in the inherited int: 8 fused, 16 value
 * ready, 2 emitted directly, 32 taken or cleared, 4 disposed.
 */
package app.rx.observer;

import io.reactivex.rxjava3.core.Observer;
public class SingleValueEmitter extends FusedQueueBase {
    protected Object value;
    protected final Observer downstream;

    public SingleValueEmitter(Observer downstream) {
        this.downstream = downstream;
    }

    public final void emit(Object result) {
        int state = get();

        // 54 covers bits 2, 4, 16 and 32, so only states 0 and 8 emit; a second emit, or one after
        // dispose, is ignored.
        if ((state & 54) != 0) return;

        Observer target = downstream;
        if (state == 8) {
            // fused: the value is handed out through poll()
            this.value = result;
            lazySet(16);
            target.onNext(null);
        } else {
            lazySet(2);
            target.onNext(result);
        }
        // Completion is skipped when the downstream disposed during onNext.
        if (get() != 4) {
            target.onComplete();
        }
    }

    public final boolean isDisposed() {
        return get() == 4;
    }

    @Override
    public final int requestFusion(int mode) {
        // only fusion mode 2 is supported
        if ((mode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final Object poll() {
        if (get() == 16) {
            Object v = value;
            value = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    @Override
    public final void clear() {
        lazySet(32);
        value = null;
    }

    @Override
    public void dispose() {
        set(4);
        value = null;
    }
}
