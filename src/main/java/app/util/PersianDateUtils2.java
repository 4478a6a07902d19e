/*
 * Turns server date strings, epoch milliseconds and java.util.Calendar values into CalendarDate
 * values and Persian labels. DateKey carries year, month and day as read from a Calendar.
 * CalendarDate is built from a DateKey, from its own three fields or from a day number, and
 * toDayNumber links the two kinds. Date differences and month lengths are subtractions of day
 * numbers. Most of the "now" and epoch conversions use a fixed offset zone, while the string
 * parsing and fromCalendar/toCalendar use the device's default zone.
 */
package app.util;

import calendar.CalendarDate;
import calendar.DateKey;
import calendar.JalaliDateFields;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PersianDateUtils2 {

    /**
     * Twelve names, read at index month minus one, so month 1 maps to index 0.
     */
    private static final String[] persianMonthNames = {
            "فروردین",
            "اردیبهشت",
            "خرداد",
            "تیر",
            "مرداد",
            "شهریور",
            "مهر",
            "آبان",
            "آذر",
            "دی",
            "بهمن",
            "اسفند"
    };

    /**
     * Seven names indexed by weekdayIndex, which gives 0 for Saturday and 6 for Friday.
     */
    private static final String[] persianWeekdayNames = {
            "شنبه",
            "یکشنبه",
            "دوشنبه",
            "سه\u200cشنبه",
            "چهارشنبه",
            "پنجشنبه",
            "جمعه"
    };

    /**
     * A fixed offset of three and a half hours with no daylight saving, so results do not follow
     * the device's zone.
     */
    public static final TimeZone IRAN_TIME_ZONE = TimeZone.getTimeZone("GMT+03:30");
    /**
     * Groups are: 1 to 3 for the date, 4 to 6 for the time, 7 for the fraction of a second and 8
     * for the zone. The time, seconds, fraction and zone are each optional.
     */
    private static final Pattern ISO_DATE_PATTERN = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d+))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?"
    );

    public static DateKey fromCalendar(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while DateKey months count from 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new DateKey(year, month, day);
    }

    public static Calendar toCalendar(DateKey key) {
        // Only the date fields are set, so the current time of day and the default zone are kept.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, key.getYear());
        calendar.set(Calendar.MONTH, key.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, key.getDay());
        return calendar;
    }

    public static String toJalaliString(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) return "";

        Date date;
        try {
            // The T separator and a trailing Z are removed so that one of the two patterns below
            // matches. The zone is dropped, and the text is read in the default zone.
            dateStr = dateStr.replace("T", " ").replace("Z", "");
            if (dateStr.contains(".")) {
                int dotIndex = dateStr.indexOf('.');
                int spaceIndex = dateStr.indexOf(' ', dotIndex);
                // Everything from the first dot on is cut off, so fractional seconds and any
                // offset after them are lost.
                dateStr = dateStr.substring(0, dotIndex);
            }

            // Anything longer than a bare date is parsed with the seconds pattern, so text that
            // has hours and minutes but no seconds fails to parse and returns "".
            if (dateStr.length() > 10) { // yyyy-MM-dd HH:mm:ss
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateStr);
            } else { // yyyy-MM-dd
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        if (date == null) return "";

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DateKey persianDate = new DateKey(year, month, day);
        JalaliDateFields jalaliCal = new CalendarDate(persianDate);

        // The result is zero padded, for example year 5, month 3, day 9 gives 0005/03/09, and
        // daysFromToday splits it on "/".
        return String.format(Locale.US, "%04d/%02d/%02d", jalaliCal.getYear(), jalaliCal.getMonth(), jalaliCal.getDay());
    }

    public static int daysFromToday(String dateStr) {
        String jalali = toJalaliString(dateStr);
        if (jalali == null || jalali.isEmpty()) return 0;

        String[] parts = jalali.split("/");
        if (parts.length != 3) return 0;

        try {
            CalendarDate given = new CalendarDate(
                    Integer.parseInt(parts[0]),
                    Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2])
            );

            long diff = currentDateObject().toDayNumber() - given.toDayNumber();
            // Dates in the future, and any text that cannot be parsed, give 0 rather than a
            // negative number.
            return diff > 0 ? (int) diff : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Long toMillis(String isoDateTime) {
        if (isoDateTime == null) {
            return null;
        }
        Matcher matcher = ISO_DATE_PATTERN.matcher(isoDateTime.trim());
        if (!matcher.matches()) {
            return null;
        }

        // Text without a zone is read at the fixed offset, and Z means GMT.
        TimeZone timeZone = IRAN_TIME_ZONE;
        String offset = matcher.group(8);
        if ("Z".equals(offset)) {
            timeZone = TimeZone.getTimeZone("GMT");
        } else if (offset != null) {
            String sign = offset.substring(0, 1);
            String hours = offset.substring(1, 3);
            // The last two characters are the minutes whether or not a colon is present, so +0330
            // and +03:30 both give GMT+03:30.
            String minutes = offset.substring(offset.length() - 2);
            timeZone = TimeZone.getTimeZone("GMT" + sign + hours + ":" + minutes);
        }

        Calendar calendar = Calendar.getInstance(timeZone, Locale.US);
        // The clear call zeroes the milliseconds and the other fields that set() does not touch.
        calendar.clear();
        calendar.set(
                Integer.parseInt(matcher.group(1)),
                Integer.parseInt(matcher.group(2)) - 1,
                Integer.parseInt(matcher.group(3)),
                matcher.group(4) == null ? 0 : Integer.parseInt(matcher.group(4)),
                matcher.group(5) == null ? 0 : Integer.parseInt(matcher.group(5)),
                matcher.group(6) == null ? 0 : Integer.parseInt(matcher.group(6))
        );
        String fraction = matcher.group(7);
        if (fraction != null) {
            // The fraction is padded or cut to three digits: "5" becomes 500 ms and "123456"
            // becomes 123 ms.
            calendar.set(Calendar.MILLISECOND, Integer.parseInt((fraction + "00").substring(0, 3)));
        }
        return calendar.getTimeInMillis();
    }

    public static int weekdayIndex(CalendarDate date) {
        Calendar gc = toCalendar(new DateKey(date.toDayNumber()));
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Taking it mod 7 maps Saturday to 0.
        return (gc.get(Calendar.DAY_OF_WEEK) % 7);
    }

    public static String monthName(int month) {
        // Throws ArrayIndexOutOfBoundsException outside 1 to 12.
        return persianMonthNames[month - 1];
    }

    public static int daysInMonth(int year, int month) {
        // Month 12 rolls over to month 1 of the next year. The length is the gap between the two
        // first-of-month day numbers.
        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        long daysThisMonth = new CalendarDate(year, month, 1).toDayNumber();
        long daysNextMonth = new CalendarDate(nextYear, nextMonth, 1).toDayNumber();
        return (int) (daysNextMonth - daysThisMonth);
    }

    public static String[] getMonthNames() {
        // Returns the shared array itself, so a write by a caller changes every later name lookup.
        return persianMonthNames;
    }

    public static DateKey today() {
        // Uses the device's default zone, so near midnight this can differ from currentIranDate.
        return fromCalendar(Calendar.getInstance());
    }

    public static DateKey currentIranDate() {
        Calendar calendar = Calendar.getInstance(IRAN_TIME_ZONE);
        return new DateKey(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    public static CalendarDate currentDateObject() {
        return new CalendarDate(currentIranDate().toDayNumber());
    }

    public static String weekdayName(int index) {
        return persianWeekdayNames[index % 7];
    }

    public static String formatMonthYear(String persianYearMonth) {
        if (persianYearMonth == null) return "";
        String[] parts = persianYearMonth.trim().split("-");
        if (parts.length == 2) {
            try {
                int month = Integer.parseInt(parts[1]);
                if (month >= 1 && month <= 12) {
                    // Input "y-7" gives the name of month 7, a space, then y as a number. Any
                    // other shape is returned unchanged.
                    return persianMonthNames[month - 1] + " " + Integer.parseInt(parts[0]);
                }
            } catch (NumberFormatException ignored) {

            }
        }
        return persianYearMonth;
    }

    public static CalendarDate fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance(IRAN_TIME_ZONE);
        calendar.setTimeInMillis(millis);
        // The date is read at the fixed offset, not in the device's zone, before it is converted
        // through its day number.
        return new CalendarDate(fromCalendar(calendar).toDayNumber());
    }

    public static String formatTime(long millis) {
        Calendar calendar = Calendar.getInstance(IRAN_TIME_ZONE);
        calendar.setTimeInMillis(millis);
        // The hour has no padding and the minute has two digits, for example 9:05.
        return String.format(
                Locale.US,
                "%d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
        );
    }
}
