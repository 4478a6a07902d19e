/*
 * Builds Time values from a count and a TimeUnit, and reads the system wall clock for now.
 */
package app.util.time;

import ir.metrix.internal.utils.common.Time;

import java.util.concurrent.TimeUnit;

public abstract class TimeUtils {

    public static final Time days(long value) {
        return new Time(value, TimeUnit.DAYS);
    }

    public static final Time millis(long value) {
        return new Time(value, TimeUnit.MILLISECONDS);
    }

    public static final Time minutes(long value) {
        return new Time(value, TimeUnit.MINUTES);
    }

    /**
     * Based on the wall clock, so the value jumps if the device clock is changed.
     */
    public static final Time now() {
        return new Time(currentMillis(), TimeUnit.MILLISECONDS);
    }

    public static final long currentMillis() {
        return System.currentTimeMillis();
    }

    public static final Time seconds(long value) {
        return new Time(value, TimeUnit.SECONDS);
    }

    public static final Time powerSeconds(int base, int exponent) {
        // Math.pow works in double and the cast truncates: powerSeconds(2, 3) is 8 seconds, while
        // powerSeconds(2, -1) gives 0.5 and so 0 seconds.
        long value = (long) Math.pow(base, exponent);
        TimeUnit unit = TimeUnit.SECONDS;
        return new Time(value, unit);
    }
}
