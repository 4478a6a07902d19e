/*
 * Keeps its elements as the keys of a synchronized LinkedHashMap in access order, viewed as a set
 * through Collections.newSetFromMap. The map drops its eldest entry once an insert takes it past
 * capacity. Iteration runs over a copy, so changes during a loop do not reach the iterator.
 */
package core;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A set that keeps at most capacity elements: adding one more drops the least recently added or
 * looked-up one. Thread-safe.
 */
public class LruSet<E> extends AbstractSet<E> {

    private final Set<E> elements;

    /**
     * Holds the same entries as elements; contains reads the map directly so that a lookup also
     * refreshes the order.
     */
    private final Map<E, Boolean> map;

    public LruSet(final int capacity) {
        map = Collections.synchronizedMap(
                new LinkedHashMap<E, Boolean>(16, 0.75f, true) {
                    @Override
                    protected boolean removeEldestEntry(Map.Entry<E, Boolean> eldest) {
                        // Checked after each insert, so size never stays above capacity. With
                        // capacity 500, adding a 501st element removes the one least recently
                        // added or looked up.
                        return size() > capacity;
                    }
                });
        elements = Collections.newSetFromMap(map);
    }

    @Override
    public boolean add(E element) {
        return elements.add(element);
    }

    @Override
    public boolean contains(Object element) {
        // Uses map.get rather than containsKey so that, with access order, a hit counts as recent
        // use. The stored value is never null, so a null result means the element is absent.
        return map.get(element) != null;
    }

    @Override
    public boolean remove(Object element) {
        return elements.remove(element);
    }

    @Override
    public Iterator<E> iterator() {
        // The copy is taken once, so elements added or dropped during the loop are not seen.
        final Iterator<E> snapshot = new ArrayList<E>(elements).iterator();
        return new Iterator<E>() {
            private E last;

            @Override
            public boolean hasNext() {
                return snapshot.hasNext();
            }

            @Override
            public E next() {
                last = snapshot.next();
                return last;
            }

            // Removes the last returned element from both the copy and the live set. Called before
            // next, the copy's iterator throws IllegalStateException first.
            @Override
            public void remove() {
                snapshot.remove();
                elements.remove(last);
            }
        };
    }

    @Override
    public Object[] toArray() {
        synchronized (this) {
            return elements.toArray();
        }
    }

    @Override
    public <T> T[] toArray(T[] array) {
        synchronized (this) {
            return elements.toArray(array);
        }
    }

    @Override
    public int size() {
        return elements.size();
    }
}
