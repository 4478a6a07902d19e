/*
 * Multicasts values to a copy-on-write array of observers and replays the latest value, or the
 * terminal notification, to each new subscriber. onNext stores the value with w, which bumps
 * version r under the write lock, then pushes it to each observer in the current array. A
 * subscriber is added with t and replays through a(), which reads value and version together under
 * the read lock. c compares versions so a value already replayed is not delivered twice. The first
 * terminal call swaps the array for u, and later subscribers get the terminal signal from q.
 */
package app.rx.subject;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.rxjava3.core.Observer;
/* Subject that hands its latest value to every new observer. */
public final class a_2 extends b_2 {
    /**
     * Empty observer array for the live state; v falls back to it when the last observer leaves. u
     * is a different empty array, so the two are told apart only by identity.
     */
    static final a_3[] t;
    private static final Object[] s = new Object[0];
    static final a_3[] u = new a_3[0];
    /**
     * Read half of n, taken by a_3.a while it snapshots r and l together.
     */
    final Lock o;
    /**
     * Current observers; replaced as a whole on every add or remove, never changed in place, and
     * set to u once terminated.
     */
    final AtomicReference<a_3[]> m;
    /**
     * Null until terminated; only the first compareAndSet from onComplete or onError succeeds.
     */
    final AtomicReference<Throwable> q;
    /**
     * Latest value in NotificationLite form, or the terminal notification after x.
     */
    final AtomicReference<Object> l;
    /**
     * Write half of n, held by w so r and l change together.
     */
    final Lock p;
    final ReadWriteLock n = new ReentrantReadWriteLock();
    /**
     * Version counter bumped by every w; observers compare their snapshot against it.
     */
    long r;

    static {
        t = new a_3[0];
    }

    a_2() {
        Lock readLock = n.readLock();
        this.o = readLock;
        Lock writeLock = n.writeLock();
        this.p = writeLock;
        this.m = new AtomicReference<>(t);
        this.l = new AtomicReference<>();
        this.q = new AtomicReference<>();
    }

    public static a_2 u() {
        return new a_2();
    }

    /**
     * Acts only once terminated, by disposing the given disposable; before that it is left alone.
     */
    @Override
    public void b(io.reactivex.rxjava3.disposables.Disposable disposable) {
        if (this.q.get() != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        // Only the first terminal call passes this compareAndSet; a repeated onComplete does
        // nothing.
        if (this.q.compareAndSet(null, ExceptionHelper.a)) {
            Object o = NotificationLite.complete();
            a_3[] terminated = x(o);
            for (a_3 entry : terminated) {
                entry.c(o, this.r);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        ExceptionHelper.d(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (this.q.compareAndSet(null, t)) {
            Object o = NotificationLite.error(t);
            a_3[] terminated = x(o);
            for (a_3 entry : terminated) {
                entry.c(o, this.r);
            }
            return;
        }
        // An error after termination is not delivered to observers; it goes to io.reactivex.rxjava3.plugins.RxJavaPlugins.q.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.q(t);
    }

    @Override
    public void onNext(Object t) {
        ExceptionHelper.d(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Once q is set, values are dropped without notice.
        if (this.q.get() == null) {
            Object o = NotificationLite.next(t);
            // The value is stored before being pushed. An observer added in between replays it in
            // a() and then skips the pushed copy, because its snapshot version matches.
            w(o);
            a_3[] current = this.m.get();
            for (a_3 ps : current) {
                ps.c(o, this.r);
            }
        }
    }

    @Override
    protected void q(Observer observer) {
        a_3 ps = new a_3(observer, this);
        observer.b(ps);
        // ps.r already true means the observer disposed during observer.b, so it is removed again
        // instead of replaying.
        if (t(ps)) {
            if (ps.r) {
                v(ps);
                return;
            } else {
                ps.a();
                return;
            }
        }
        // Adding failed because m is terminated. q then holds ExceptionHelper.a for completion, or otherwise
        // the error.
        Throwable ex = this.q.get();
        if (ex == ExceptionHelper.a) {
            observer.onComplete();
        } else {
            observer.onError(ex);
        }
    }

    /**
     * Copies into an array one longer and retries when another thread changed m first. It returns
     * false once m is u, so a terminated subject accepts no new observers.
     */
    boolean t(a_3 ps) {
        a_3[] current;
        a_3[] updated;
        do {
            current = this.m.get();
            if (current == u) {
                return false;
            }
            int length = current.length;
            updated = new a_3[length + 1];
            System.arraycopy(current, 0, updated, 0, length);
            updated[length] = ps;
        } while (!this.m.compareAndSet(current, updated));
        return true;
    }

    /**
     * Removes ps by identity with the same retry loop. Example: removing B from [A,B,C] finds j 1,
     * copies A, then C into slot 1, giving [A,C]. An absent ps or empty array leaves m as it is.
     */
    void v(a_3 ps) {
        a_3[] current;
        a_3[] updated;
        do {
            current = this.m.get();
            int length = current.length;
            if (length == 0) {
                return;
            }
            int j = -1;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (current[i] != ps) {
                    i++;
                } else {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            if (length == 1) {
                updated = t;
            } else {
                updated = new a_3[length - 1];
                System.arraycopy(current, 0, updated, 0, j);
                System.arraycopy(current, j + 1, updated, j, (length - j) - 1);
            }
        } while (!this.m.compareAndSet(current, updated));
    }

    void w(Object value) {
        this.p.lock();
        this.r++;
        // lazySet suffices because a() reads l only under the read lock, which this write lock
        // excludes.
        this.l.lazySet(value);
        this.p.unlock();
    }

    // Swaps in the terminated array and stores the terminal value once.
    a_3[] x(Object terminalValue) {
        AtomicReference<a_3[]> current = this.m;
        a_3[] terminated = u;
        // getAndSet makes the swap atomic: only the first caller gets the live observers back, and
        // later callers get u itself and store nothing.
        a_3[] previous = current.getAndSet(terminated);
        if (previous != terminated) {
            w(terminalValue);
        }
        return previous;
    }

    static final class a_3 implements io.reactivex.rxjava3.disposables.Disposable, io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList.NonThrowingPredicate {
        /**
         * n marks replay as started, q enables the lock-free path, r marks disposal, o means a
         * delivery is in progress so c queues instead, s is the version seen at replay, and p
         * holds queued values.
         */
        boolean n;
        boolean q;
        volatile boolean r;
        boolean o;
        final Observer l;
        long s;
        final a_2 m;
        io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList p;

        a_3(Observer actual, a_2 parent) {
            this.l = actual;
            this.m = parent;
        }

        void a() {
            if (!this.r) {
                Object value;
                synchronized (this) {
                    if (this.r || this.n) {
                        return;
                    }
                    a_2 parent = this.m;
                    Lock lock = parent.o;
                    lock.lock();
                    // Reading version and value under one read lock keeps them consistent, since
                    // no w can run between the two reads.
                    this.s = parent.r;
                    value = parent.l.get();
                    lock.unlock();
                    this.o = value != null;
                    this.n = true;
                }
                // test is true when disposed or when NotificationLite.accept reports a terminal
                // notification; only otherwise are queued values drained.
                if (value != null && !test(value)) {
                    b();
                }
            }
        }

        void b() {
            // Loops until the observer is disposed or no queue is left. o is cleared only then,
            // under the lock, so c can switch to direct delivery.
            while (!this.r) {
                io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList queue;
                synchronized (this) {
                    queue = this.p;
                    if (queue == null) {
                        this.o = false;
                        return;
                    }
                    this.p = null;
                }
                queue.b(this);
            }
        }

        // Values arriving while the initial value is still being delivered are queued.
        void c(Object value, long stateVersion) {
            if (!this.r) {
                if (!this.q) {
                    synchronized (this) {
                        if (!this.r) {
                            // Equal versions mean a() already read this exact value. Example:
                            // onNext sets r to 5, a() snapshots s as 5 and replays it, and the
                            // push carrying 5 returns here.
                            if (this.s != stateVersion) {
                                // While a() or b() is delivering, the value is queued so ordering
                                // is kept.
                                if (this.o) {
                                    io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList queue = this.p;
                                    if (queue == null) {
                                        queue = new io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList(4);
                                        this.p = queue;
                                    }
                                    queue.a(value);
                                    return;
                                }
                                this.n = true;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    // Every later value skips the lock and goes straight to test.
                    this.q = true;
                }
                test(value);
            }
        }

        @Override
        public void dispose() {
            // Only the first dispose removes the observer from the parent.
            if (!this.r) {
                this.r = true;
                this.m.v(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return this.r;
        }

        @Override
        public boolean test(Object o) {
            return this.r || NotificationLite.accept(o, this.l);
        }
    }
}
