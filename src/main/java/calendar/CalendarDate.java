package calendar;

/** A day of the Persian (Jalali) calendar. */
public class CalendarDate extends JalaliDateFields {

    /** Years where the 33-year cycles of leap years change. */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public CalendarDate(int year, int month, int day) {
        super(year, month, day);
    }

    /** The day with the given Julian day number. */
    public CalendarDate(long dayNumber) {
        super(fromDayNumber(dayNumber));
    }

    /** The same day as the given one of another calendar. */
    public CalendarDate(JalaliDateFields other) {
        this(other.toDayNumber());
    }

    @Override
    public long toDayNumber() {
        int[] info = yearInfo(year);
        return DateKey.toDayNumber(info[1], 3, info[2]) + (month - 1) * 31L - (month / 7) * (month - 7) + day - 1;
    }

    /** Whether the year has 366 days. */
    public static boolean isLeapYear(int year) {
        return yearInfo(year)[0] == 0;
    }

    /**
     * For a Persian year: its place in the leap cycle (0 for a leap year), the Gregorian year in
     * which it starts and the day of March of its first day.
     */
    private static int[] yearInfo(int year) {
        int gregorianYear = year + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (year < jm) {
                break;
            }
            leapJ = leapJ + jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = year - jp;
        leapJ = leapJ + n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = gregorianYear / 4 - (gregorianYear / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gregorianYear, march};
    }

    /** Persian year, month and day of a Julian day number. */
    private static int[] fromDayNumber(long dayNumber) {
        int gregorianYear = DateKey.fromDayNumber(dayNumber)[0];
        int year = gregorianYear - 621;
        int[] info = yearInfo(year);
        long k = dayNumber - DateKey.toDayNumber(gregorianYear, 3, info[2]);
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{year, (int) (1 + k / 31), (int) (k % 31) + 1};
            }
            k -= 186;
        } else {
            year -= 1;
            k += 179;
            if (info[0] == 1) {
                k += 1;
            }
        }
        return new int[]{year, (int) (7 + k / 30), (int) (k % 30) + 1};
    }
}
