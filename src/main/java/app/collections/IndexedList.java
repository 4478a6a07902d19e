/*
 * Abstract list base that routes the List size contract to the abstract count method, with
 * elementAt as the indexed accessor subclasses implement.
 */
package app.collections;

import markers.MutableListLike;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, MutableListLike {
    protected IndexedList() {
    }

    /**
     * Backs the final size(); subclasses report their element count here.
     */
    public abstract int count();

    public abstract Object elementAt(int i);

    @Override
    public final Object remove(int index) {
        return elementAt(index);
    }

    @Override
    public final int size() {
        return count();
    }
}
