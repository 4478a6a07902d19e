package calendar;

/** A day of the Gregorian calendar. */
public class DateKey extends JalaliDateFields {

    public DateKey(int year, int month, int day) {
        super(year, month, day);
    }

    /** The day with the given Julian day number. */
    public DateKey(long dayNumber) {
        super(fromDayNumber(dayNumber));
    }

    @Override
    public long toDayNumber() {
        return toDayNumber(year, month, day);
    }

    /** Julian day number of a Gregorian date. */
    static long toDayNumber(int year, int month, int day) {
        long d = ((year + (month - 8) / 6 + 100100) * 1461L) / 4
                + (153 * ((month + 9) % 12) + 2) / 5
                + day - 34840408;
        return d - ((year + 100100 + (month - 8) / 6) / 100) * 3 / 4 + 752;
    }

    /** Gregorian year, month and day of a Julian day number. */
    static int[] fromDayNumber(long dayNumber) {
        long j = 4 * dayNumber + 139361631;
        j = j + (4 * dayNumber + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        long i = (j % 1461) / 4 * 5 + 308;
        int day = (int) ((i % 153) / 5 + 1);
        int month = (int) ((i / 153) % 12 + 1);
        int year = (int) (j / 1461 - 100100 + (8 - month) / 6);
        return new int[]{year, month, day};
    }
}
