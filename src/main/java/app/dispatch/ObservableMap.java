package app.dispatch;

import markers.MutableMapLike;

import java.util.Map;

/**
 * Combines Map with the MutableMapLike marker and declares no members of its own.
 */
public interface ObservableMap extends Map, MutableMapLike {
}
