package app.dispatch;

import markers.MutableListLike;

import java.util.List;

/**
 * Combines List with the MutableListLike marker and adds notifyChanged.
 */
public interface ObservableList extends List, MutableListLike {
    void notifyChanged();
}
