/*
 * Turns yyyy-MM-dd Gregorian date strings into Persian-calendar labels with the date in bold, and
 * validates such strings. It also derives day counts and the preset range starts used as date
 * filters, all in the time zone taken from PersianDateUtils2. Conversions go through a day number:
 * DateKey yields one from year, month and day, CalendarDate builds fields from it, and
 * getStartOfYear runs the same path in reverse. A per-key cache keeps the date chosen for each
 * filter.
 */
package app.util;

import app.res.R;

import calendar.CalendarDate;
import calendar.DateKey;
import calendar.JalaliDateFields;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public abstract class JalaliDateUtils {
    private static final Pattern datePattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
    private static final TimeZone persianTimeZone = PersianDateUtils2.IRAN_TIME_ZONE;
    private static final Map<Integer, String> dateCache = new ConcurrentHashMap<>();

    public static CharSequence formatDateLabel(Context context, String dateText) {
        String persianDate = toPersianDateText(dateText);
        if (persianDate.isEmpty()) return context.getString(R.string.no_date_label);
        return highlightText(context.getString(R.string.date_label, persianDate), persianDate);
    }

    public static String toPersianDateText(String s) {
        // The pattern guarantees that split yields three numeric parts. The result is day, month
        // name and year without zero padding. Unmatched input yields an empty string, which
        // formatDateLabel and formatDate treat as no date.
        if (s == null || !datePattern.matcher(s).matches()) return "";
        String[] parts = s.split("-");
        DateKey gregorian = new DateKey(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        JalaliDateFields jalali = new CalendarDate(gregorian.toDayNumber());
        return jalali.getDay() + " " + PersianDateUtils2.monthName(jalali.getMonth()) + " " + jalali.getYear();
    }

    public static CharSequence formatDateWithSuffix(Context context, String date, String mandoob) {
        return formatDate(context, R.string.date_label_suffix, date, mandoob);
    }

    public static CharSequence formatDateWithPrefix(Context context, String date, String mandoob) {
        return formatDate(context, R.string.date_label_prefix, date, mandoob);
    }

    private static CharSequence formatDate(Context context, int stringResId, String date, String mandoob) {
        if (date == null) return null;
        String persianDate;
        // A date in mandoob that parseSlashDate accepts takes precedence over date, and date is
        // converted only when mandoob does not parse. A null date still returns null before
        // mandoob is tried.
        PersianDateUtils.SimpleDate parsed = PersianDateUtils.parseSlashDate(mandoob);
        if (parsed != null) {
            persianDate = PersianDateUtils.formatFullDate(parsed);
        } else {
            persianDate = toPersianDateText(date);
        }
        if (persianDate.isEmpty()) return null;
        return highlightText(context.getString(stringResId, persianDate), persianDate);
    }

    private static CharSequence highlightText(String text, String date) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Bolds the first occurrence of the date inside the formatted text; if the resource text
        // does not contain it, the text is returned without a span.
        int start = text.indexOf(date);
        if (start >= 0) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static Integer daysSince(String date) {
        // isValidDate rejects dates after today and before 2000-01-01, so a non-null result is
        // never negative. Example: a date three days before today in this time zone gives 3.
        if (!isValidDate(date)) return null;
        String[] parts = date.split("-");
        String[] today = formatIsoDate(new Date()).split("-");
        long start = new DateKey(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toDayNumber();
        long end = new DateKey(Integer.parseInt(today[0]), Integer.parseInt(today[1]), Integer.parseInt(today[2])).toDayNumber();
        return (int) (end - start);
    }

    public static String getDateTwelveMonthsAgo() {
        Calendar calendar = Calendar.getInstance(persianTimeZone, Locale.US);
        // Calendar.add clamps the day to the target month's length, so the 29th of a February
        // yields the 28th of the February a year earlier.
        calendar.add(Calendar.MONTH, -12);
        return formatIsoDate(calendar.getTime());
    }

    // Gregorian date of the first day of the current Persian year
    public static String getStartOfYear() {
        JalaliDateFields start = new DateKey(new CalendarDate(PersianDateUtils2.currentDateObject().getYear(), 1, 1).toDayNumber());
        // Zero-padded so the result compares equal to other yyyy-MM-dd strings in getDateRangeKey.
        return String.format(Locale.US, "%04d-%02d-%02d", start.getYear(), start.getMonth(), start.getDay());
    }

    public static String getDateRangeKey(String date) {
        if (date == null) return "all";
        // The presets are recomputed on every call, so a date saved as "12m" on an earlier day
        // reads as "custom" later. "year" is tested first and wins when both presets coincide.
        if (date.equals(getStartOfYear())) return "year";
        if (date.equals(getDateTwelveMonthsAgo())) return "12m";
        return "custom";
    }

    public static String getCachedDate(int key) {
        String date = dateCache.get(key);
        return isValidDate(date) ? date : null;
    }

    /**
     * Returns true only when the stored value changed. Invalid dates count as clearing the key, so
     * setting the same valid date twice returns true and then false, and clearing an empty key
     * returns false.
     */
    public static boolean setCachedDate(int key, String date) {
        if (!isValidDate(date)) {
            date = null;
        }

        String current = getCachedDate(key);
        if (date == null ? current == null : date.equals(current)) {
            return false;
        }

        // ConcurrentHashMap rejects null values, so clearing a key removes the entry instead of
        // storing null.
        if (date == null) {
            dateCache.remove(key);
        } else {
            dateCache.put(key, date);
        }
        return true;
    }

    public static String getDateFilter(int key) {
        String date = getCachedDate(key);
        return date == null ? "all" : date;
    }

    public static boolean isValidDate(String date) {
        if (date == null || !datePattern.matcher(date).matches()) return false;
        // A new non-lenient formatter per call rejects days such as the 30th of February that the
        // pattern lets through. It also avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        format.setTimeZone(persianTimeZone);
        try {
            format.parse(date);
        } catch (ParseException e) {
            return false;
        }
        // Plain string comparison orders these fixed-width yyyy-MM-dd strings by date, and the
        // upper bound is today in this time zone.
        return date.compareTo("2000-01-01") >= 0 && date.compareTo(formatIsoDate(new Date())) <= 0;
    }

    private static String formatIsoDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(persianTimeZone);
        return format.format(date);
    }
}
