/*
 * The long counterpart of IntProgressionIterator: walks first, first plus step and onward, and
 * stops after yielding last, which it must hit exactly.
 */
package ranges;

import collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIterator {
    private final long step;
    private final long last;
    private boolean more;
    private long next;

    /**
     * With step positive and first past last, or step not positive and first below last, there are
     * no items and next starts at last.
     */
    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.last = last;
        boolean hasItems = false;
        if (step > 0 ? first <= last : first >= last) {
            hasItems = true;
        }
        this.more = hasItems;
        this.next = hasItems ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.more;
    }

    /**
     * Equality with last is the only stop test; for example, first 10, last 4 and step -3 yield
     * 10, 7, 4, and the next call throws.
     */
    @Override
    public long nextLong() {
        long j = this.next;
        if (j == this.last) {
            if (this.more) {
                this.more = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + j;
        }
        return j;
    }
}
