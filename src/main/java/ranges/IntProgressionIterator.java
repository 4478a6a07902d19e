/*
 * Iterates an int progression from first to last inclusive. The only stop test is next equalling
 * last, so last must be the exact final element reachable by step.
 */
package ranges;

import collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private final int last;
    private boolean more;
    private int next;

    /**
     * Empty when step points away from last; next then starts at last so that the first nextInt
     * finds more false and throws.
     */
    public IntProgressionIterator(int first, int last, int step) {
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
     * Returns next and advances by step, except at last, where it clears more instead; for
     * example, first 1, last 7 and step 3 yield 1, 4, 7, and a further call throws
     * NoSuchElementException.
     */
    @Override
    public int nextInt() {
        int i = this.next;
        if (i == this.last) {
            if (this.more) {
                this.more = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i;
        }
        return i;
    }
}
