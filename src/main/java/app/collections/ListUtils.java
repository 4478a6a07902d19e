/*
 * Package-private helper that exposes Arrays.asList as a raw List.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

abstract class ListUtils {
    /**
     * The result is fixed-size and writes through to the array.
     */
    static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
