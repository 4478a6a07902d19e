/*
 * Integer helpers: clamp bounds a value to an inclusive range, and toIntSaturated narrows a long,
 * pinning out-of-range values to the int limits.
 */
package app.math;

import com.google.common.base.Preconditions;

public abstract class MathUtils extends MathBase {
    public static int clamp(int value, int low, int high) {
        // Equal bounds are allowed, while low greater than high throws IllegalArgumentException;
        // clamp(15, 0, 10) gives 10.
        Preconditions.checkArgument(low <= high, "min (%s) must be less than or equal to max (%s)", low, high);
        return Math.min(Math.max(value, low), high);
    }

    public static int toIntSaturated(long value) {
        // For example, 3000000000L returns Integer.MAX_VALUE instead of wrapping to a negative
        // number.
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
