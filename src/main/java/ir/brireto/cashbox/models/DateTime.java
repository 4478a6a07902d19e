/*
 * Wraps a Calendar and converts between it and ISO 8601 style strings. Every constructor ends in
 * parse, which tries a full date-time pattern, then a plain yyyy-MM-dd date, and otherwise sets
 * the time to the epoch. Parsed instants are kept, but the calendar is switched to the device's
 * default time zone. The field getters read that local view and return -1 when no calendar is set,
 * while diff, toMillis and toTimestamp work on the absolute instant.
 */
package ir.brireto.cashbox.models;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTime<T extends Calendar>
{
    /**
     * Created in the String constructor, which every other constructor reaches.
     */
    private T calendar;



    public DateTime()
    {
        this(dateToIso8601(Calendar.getInstance()));
    }

    public DateTime(DateTime dateTime)
    {
        this(dateToIso8601(dateTime.getCalendar()));
    }

    /**
     * this() first parses the current time; the timestamp in milliseconds is then formatted and
     * parsed again, replacing that value.
     */
    public DateTime(long timestamp)
    {
        this();

        Calendar timestampCalendar = Calendar.getInstance();

        timestampCalendar.setTimeInMillis(timestamp);

        parse(dateToIso8601(timestampCalendar));
    }

    @SuppressWarnings("unchecked")
    public DateTime(String date)
    {
        try
        {
            // Only a subclass that fixes T has a generic superclass carrying a type argument to
            // instantiate; for a plain DateTime the cast fails and the catch supplies a default
            // Calendar.
            Type type = getClass().getGenericSuperclass();

            calendar = ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
        }
        catch (Exception e)
        {
            calendar = (T) Calendar.getInstance();
        }

        parse(date);
    }

    public static String dateToIso8601(Calendar calendar)
    {
        String tz = calendar.getTimeZone().getID();

        // A zone id such as "GMT+03:30" becomes "+03:30" and plain "GMT" becomes "+00:00". This
        // gives strings like "2020-05-01T10:20:30.123+03:30", with the month raised by 1 because
        // Calendar months start at 0.
        if (tz.equals("GMT"))
            tz = tz.replace("GMT", "+00:00");
        else
            tz = tz.replace("GMT", "");

        return String.format(Locale.US, "%d-%02d-%02dT%02d:%02d:%02d.%03d" + tz, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));
    }


    private static Calendar parseDate(String date)
    {
        try
        {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            df.parse(date);
            return df.getCalendar();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Builds the pattern from the string itself. For "2020-05-01T10:20:30.123+03:30" there is a T
     * and a dot, no trailing Z, and a '+' marks an offset, so the pattern is
     * yyyy-MM-dd'T'HH:mm:ss.SSS with zone GMT+03:30. DateFormat.parse stops at the end of the
     * pattern, so the offset text is not read as part of the time. A '-' after index 8 counts as a
     * negative offset, since the date's own dashes sit at 4 and 7. Returns null on any failure.
     */
    private static Calendar parseDateIso8601(String date)
    {
        boolean hasT = date.contains("T");
        boolean hasMillis = date.contains(".");
        boolean hasZ = date.endsWith("Z");
        boolean isLocalTime = date.contains("+") || (date.lastIndexOf("-") > 8);

        try
        {
            String fmt = "yyyy-MM-dd" + (hasT ? "'T'" : " ") + "HH:mm:ss" + (hasMillis ? ".SSS" : "") + (hasZ ? "'Z'" : "");

            SimpleDateFormat df = new SimpleDateFormat(fmt, Locale.US);

            if (isLocalTime)
            {
                final String[] tz = {"+"};

                if (date.contains(tz[0]))
                    tz[0] = date.substring(date.indexOf(tz[0]));
                else
                    tz[0] = date.substring(date.lastIndexOf("-"));

                String TZ = "GMT" + tz[0];
                df.setTimeZone(TimeZone.getTimeZone(TZ));
            }
            else
            {
                df.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
            df.parse(date);

            return df.getCalendar();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Returns this instant minus the other, converted to the given unit and truncated by
     * TimeUnit.convert: two instants 90 minutes apart give 1 in HOURS. Returns -1 when either
     * calendar is null.
     */
    public long diff(DateTime<T> anotherDate, TimeUnit timeUnit)
    {
        if ((getCalendar() == null) || (anotherDate.getCalendar() == null))
            return -1;

        long thisMillis = toMillis();
        long otherMillis = anotherDate.toMillis();

        long diff = thisMillis - otherMillis;

        return timeUnit.convert(diff, TimeUnit.MILLISECONDS);
    }

    public T getCalendar()
    {
        return calendar;
    }

    public int getDay()
    {
        return (getCalendar() == null) ? -1 : getCalendar().get(Calendar.DAY_OF_MONTH);
    }

    public int getHour()
    {
        return (getCalendar() == null) ? -1 : getCalendar().get(Calendar.HOUR_OF_DAY);
    }

    public int getMillisecond()
    {
        return (getCalendar() == null) ? -1 : getCalendar().get(Calendar.MILLISECOND);
    }

    public int getMinute()
    {
        return (getCalendar() == null) ? -1 : getCalendar().get(Calendar.MINUTE);
    }

    public int getMonth()
    {
        return (getCalendar() == null) ? -1 : getCalendar().get(Calendar.MONTH) + 1;
    }

    public int getSecond()
    {
        return (getCalendar() == null) ? -1 : getCalendar().get(Calendar.SECOND);
    }

    public int getYear()
    {
        return (getCalendar() == null) ? -1 : getCalendar().get(Calendar.YEAR);
    }

    /**
     * Setting the parsed zone before the millis and the default zone after them keeps the same
     * instant, while fields are then read in local time.
     */
    public void parse(String date)
    {
        Calendar tempCalendar = parseDateIso8601(date);

        if (tempCalendar != null)
        {
            getCalendar().setTimeZone(tempCalendar.getTimeZone());
            getCalendar().setTimeInMillis(tempCalendar.getTimeInMillis());
            getCalendar().setTimeZone(TimeZone.getDefault());
        }
        else
        {
            tempCalendar = parseDate(date);

            if (tempCalendar != null)
            {
                getCalendar().setTimeZone(tempCalendar.getTimeZone());
                getCalendar().setTimeInMillis(tempCalendar.getTimeInMillis());
                getCalendar().setTimeZone(TimeZone.getDefault());
            }
            else
            {
                // Input that matches neither pattern leaves the calendar at the epoch (millis 0).
                calendar.setTimeInMillis(0);
            }
        }
    }

    /**
     * month goes straight to Calendar.set, so it is zero-based here, unlike the 1 to 12 result of
     * getMonth.
     */
    public void setDate(int year, int month, int dayOfMonth)
    {
        getCalendar().set(year, month, dayOfMonth);
    }

    public long toMillis()
    {
        return (getCalendar() == null) ? -1 : getCalendar().getTimeInMillis();
    }

    public long toTimestamp()
    {
        // Counts whole seconds by integer division: 1500 ms gives 1.
        return (getCalendar() == null) ? -1 : getCalendar().getTimeInMillis() / 1000;
    }
}
