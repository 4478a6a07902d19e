package calendar;

/**
 * A day as year, month (1 to 12) and day of month in one calendar. Every day also has a day
 * number (the Julian day number), which is the same in all calendars, so a day number turns a day
 * of one calendar into the same day of another.
 */
public abstract class JalaliDateFields {

    protected final int year;
    protected final int month;
    protected final int day;

    protected JalaliDateFields(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    protected JalaliDateFields(int[] fields) {
        this(fields[0], fields[1], fields[2]);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int year() {
        return year;
    }

    public int month() {
        return month;
    }

    public int day() {
        return day;
    }

    /** The Julian day number of this day. */
    public abstract long toDayNumber();

    // The same day number under the other names the callers use.

    public long getDayNumber() {
        return toDayNumber();
    }

    public long julianDay() {
        return toDayNumber();
    }

    public long toDate() {
        return toDayNumber();
    }

    public long toDays() {
        return toDayNumber();
    }

    public long toEpochDay() {
        return toDayNumber();
    }

    public long toEpochDays() {
        return toDayNumber();
    }

    public long toMillis() {
        return toDayNumber();
    }

    public long epoch() {
        return toDayNumber();
    }

    public long daysFromToday() {
        return toDayNumber();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JalaliDateFields && ((JalaliDateFields) other).toDayNumber() == toDayNumber();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(toDayNumber());
    }
}
