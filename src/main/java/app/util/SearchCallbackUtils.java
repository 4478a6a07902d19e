/*
 * Holds a static dispatchSearch method whose body is empty, so a call has no effect.
 */
package app.util;

public abstract class SearchCallbackUtils {

    public static void dispatchSearch(DebouncedSearchBox.SearchCallback callback, String query) {
    }
}
