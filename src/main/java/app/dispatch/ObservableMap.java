package app.dispatch;

import kotlin.jvm.internal.markers.KMutableMap;

import java.util.Map;

/**
 * Combines Map with Kotlin's mutable-map marker and declares no members of its own.
 */
public interface ObservableMap<V> extends Map<String, V>, KMutableMap {
}
