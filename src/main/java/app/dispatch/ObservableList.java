package app.dispatch;

import kotlin.jvm.internal.markers.KMutableList;

import java.util.List;

/**
 * Combines List with Kotlin's mutable-list marker and adds notifyChanged.
 */
public interface ObservableList<T> extends List<T>, KMutableList {
    void notifyChanged();
}
