/*
 * Date-time over a JalaliCalendar from getCalendar that parses Jalali date strings and formats
 * Jalali and Gregorian parts. parseJalali first tries an ISO-8601 style pattern built from the
 * input's shape, then a bare yyyy-MM-dd pattern, and otherwise resets to epoch 0. In both parsers
 * SimpleDateFormat only splits the text into numbers, and those numbers are then used as the
 * Jalali year, month and day.
 */
package ir.brireto.cashbox.models;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class JalaliDateTime extends DateTime<JalaliCalendar> {
    public JalaliDateTime() {
        super();
    }

    public JalaliDateTime(long l) {
        super(l);
    }

    public JalaliDateTime(DateTime dateTime) {
        super(dateTime);
    }

    public JalaliDateTime(String string) {
        super(string);
    }

    public void setJalaliDate(String string) {
        parseJalali(string);
    }

    public void setJalaliDate(int year, int month, int day) {
        getCalendar().setJalaliDate(year, month, day);
    }

    public void setDate(String string) {
        parse(string);
    }

    private static JalaliCalendar parseJalaliDate(String dateTimeString) {
        JalaliCalendar calendar = null;
        try {
            // The Gregorian parser only pulls out the numbers; the next step passes them to
            // setJalaliDate with the month back in 1-based form.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateFormat.parse(dateTimeString);
            calendar = new JalaliCalendar();
            calendar.setJalaliDate(dateFormat.getCalendar().get(Calendar.YEAR),
                    dateFormat.getCalendar().get(Calendar.MONTH) + 1,
                    dateFormat.getCalendar().get(Calendar.DAY_OF_MONTH));
            // With a date-only pattern the parsed time fields are zero, so the result is set to
            // midnight.
            calendar.set(Calendar.HOUR_OF_DAY, dateFormat.getCalendar().get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, dateFormat.getCalendar().get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, dateFormat.getCalendar().get(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, dateFormat.getCalendar().get(Calendar.MILLISECOND));
        } catch (Exception ignore) {
            // Any failure, including a null input, gives null so that parseJalali can try its next
            // option.
            return null;
        }
        return calendar;
    }

    private static JalaliCalendar parseJalaliDateIso8601(String dateTimeString) {
        // The pattern is picked from the text: a T or a space as separator, an optional .SSS part
        // and a literal trailing Z. There is an offset when a + appears, or when a - appears past
        // index 8, beyond the date's own dashes.
        boolean t = dateTimeString.contains("T");
        boolean millis = dateTimeString.contains(".");
        boolean z = dateTimeString.endsWith("Z");
        boolean tz = dateTimeString.contains("+") || dateTimeString.lastIndexOf("-") > 8;

        JalaliCalendar calendar = null;
        try {
            StringBuilder pattern = new StringBuilder();
            pattern.append("yyyy-MM-dd")
                    .append(t ? "'T'" : " ")
                    .append("HH:mm:ss")
                    .append(millis ? ".SSS" : "")
                    .append(z ? "'Z'" : "");
            DateFormat dateFormat = new SimpleDateFormat(pattern.toString(), Locale.US);
            if (tz) {
                // The offset is not in the pattern. parse(String) stops where the pattern ends,
                // and the offset text sets the parser's zone instead, so yyyy-MM-ddTHH:mm:ss+03:30
                // is read in GMT+03:30.
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + (dateTimeString.contains("+") ? dateTimeString.substring(
                        dateTimeString.indexOf("+")) : dateTimeString.substring(dateTimeString.lastIndexOf("-")))));
                dateFormat.parse(dateTimeString);
            } else {
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                dateFormat.parse(dateTimeString);
            }
            calendar = new JalaliCalendar();
            // Fields are read back from the parser's calendar in the parsed zone, so they match
            // the wall-clock numbers in the text.
            calendar.setJalaliDate(dateFormat.getCalendar().get(Calendar.YEAR),
                    dateFormat.getCalendar().get(Calendar.MONTH) + 1,
                    dateFormat.getCalendar().get(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, dateFormat.getCalendar().get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, dateFormat.getCalendar().get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, dateFormat.getCalendar().get(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, dateFormat.getCalendar().get(Calendar.MILLISECOND));
            // Carries the parsed offset to parseJalali, which copies the zone before taking the
            // instant.
            calendar.setTimeZone(dateFormat.getCalendar().getTimeZone());
        } catch (Exception ignore) {
        }
        // Null when parsing threw before the calendar was created.
        return calendar;
    }

    public String getGregorianDate() {
        return getCalendar().getGregorianDate();
    }

    public String getJalaliDate() {
        return getCalendar().getJalaliDate();
    }

    public int getJalaliDay() {
        // -1 stands for a missing calendar; the string getters above have no such check.
        return getCalendar() == null ? -1 : getCalendar().getJalaliDay();
    }

    public int getJalaliMonth() {
        return getCalendar() == null ? -1 : getCalendar().getJalaliMonth();
    }

    public int getJalaliYear() {
        return getCalendar() == null ? -1 : getCalendar().getJalaliYear();
    }

    public String getTime() {
        // Each part is zero-padded to two digits, so 9, 5 and 7 give 09:05:07.
        return String.format(Locale.US, "%02d:%02d:%02d",
                getHour(), getMinute(), getSecond());
    }

    /**
     * Parses a jalali date-time (ISO-8601 style) or a plain jalali date; falls back to epoch 0.
     *
     * @param dateTimeString jalali date or date-time string
     */
    public void parseJalali(String dateTimeString) {
        Calendar calendar = parseJalaliDateIso8601(dateTimeString);
        if (calendar != null) {
            getCalendar().setTimeZone(calendar.getTimeZone());
            // The parsed instant already reflects the zone offset; the zone is then switched
            // back to the device default.
            getCalendar().setTimeInMillis(calendar.getTimeInMillis());
            getCalendar().setTimeZone(TimeZone.getDefault());
            return;
        }

        // Reached only when the ISO attempt returned null.
        calendar = parseJalaliDate(dateTimeString);
        if (calendar != null) {
            getCalendar().setTimeZone(calendar.getTimeZone());
            getCalendar().setTimeInMillis(calendar.getTimeInMillis());
            getCalendar().setTimeZone(TimeZone.getDefault());
            return;
        }

        // Neither format matched, so the time is reset to epoch 0 rather than keeping its previous
        // value.
        getCalendar().setTimeInMillis(0);

    }
}
