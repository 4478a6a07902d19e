/*
 * A closed range of doubles with both bounds included; a range whose low is not at most high is
 * empty.
 */
package ranges;

final class DoubleRange implements ClosedRange {
    private final double low;
    private final double high;

    public DoubleRange(double low, double high) {
        this.low = low;
        this.high = high;
    }

    /**
     * Accepts only Number values; anything else throws ClassCastException.
     */
    @Override
    public boolean contains(Comparable value) {
        return containsValue(((Number) value).doubleValue());
    }

    public boolean containsValue(double value) {
        return value >= low && value <= high;
    }

    // Written as a negation so that a NaN bound also counts as empty.
    public boolean isEmpty() {
        return !(low <= high);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DoubleRange)) {
            return false;
        }
        // Any two empty ranges are equal whatever their bounds, for example 3.0..1.0 and 5.0..2.0.
        if (isEmpty() && ((DoubleRange) other).isEmpty()) {
            return true;
        }
        if (low == ((DoubleRange) other).low) {
            return high == ((DoubleRange) other).high;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed hash for empty ranges keeps hashCode consistent with equals, because empty
        // ranges with different bounds are equal.
        if (isEmpty()) {
            return -1;
        }
        return (Double.hashCode(low) * 31) + Double.hashCode(high);
    }

    @Override
    public String toString() {
        return low + ".." + high;
    }
}
