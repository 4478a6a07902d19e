/*
 * Calendar built on PersianCalendar that gives Gregorian and Jalali dates as yyyy-MM-dd strings
 * and setters that take 1-based months. The Jalali day, month and year come from formatting
 * getJalaliDate and splitting it. The inherited 0-based setPersianDate and getPersianMonth are
 * overridden only to mark them deprecated; the 1-based methods here cover the same ground.
 */
package ir.brireto.cashbox.models;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.Calendar;
import java.util.Locale;

public class JalaliCalendar extends PersianCalendar {

    public JalaliCalendar() {
        super();
    }

    public JalaliCalendar(long timeInMillis) {
        super(timeInMillis);
    }

    public JalaliCalendar(Calendar calendar) {
        this(calendar.getTimeInMillis());
    }

    @Override
    public JalaliCalendar clone() {
        // Builds a new instance from the instant alone, so only the time in millis carries over.
        return new JalaliCalendar(getTimeInMillis());
    }

    /**
     * Reads the Gregorian fields in this calendar's own zone, with no offset shift, unlike
     * getJalaliDate.
     */
    public String getGregorianDate() {
        return String.format(Locale.US, "%d-%02d-%02d",
                this.get(Calendar.YEAR),
                this.get(Calendar.MONTH) + 1,
                this.get(Calendar.DAY_OF_MONTH));
    }

    public String getJalaliDate() {
        // The copy is built from the instant plus the zone's raw offset, which leaves out daylight
        // saving. Its Persian fields are the ones formatted.
        long localMillis = getTimeInMillis() + (getTimeZone().getRawOffset());
        JalaliCalendar calendar = new JalaliCalendar(localMillis);
        return String.format(Locale.US, "%d-%02d-%02d",
                calendar.getPersianYear(),
                calendar.getPersianMonth() + 1,
                calendar.getPersianDay());
    }

    public int getJalaliDay() {
        // Parses the third dash-separated field of getJalaliDate, so every call formats the whole
        // date again.
        return Integer.parseInt(getJalaliDate().split("-")[2]);
    }

    @Deprecated
    @Override
    public int getPersianMonth() {
        return super.getPersianMonth();
    }

    public int getJalaliMonth() {
        return Integer.parseInt(getJalaliDate().split("-")[1]);
    }

    public int getJalaliYear() {
        return Integer.parseInt(getJalaliDate().split("-")[0]);
    }

    public JalaliCalendar setGregorianDate(String string) {
        // Accepts a plain date or an ISO date-time. Text after T is dropped, and the 1-based month
        // is turned into Calendar's 0-based one. Time-of-day fields keep their previous values.
        String[] dateTime = string.split("T");
        String[] split = dateTime[0].split("-");
        this.set(Integer.parseInt(split[0]),
                Integer.parseInt(split[1]) - 1,
                Integer.parseInt(split[2]));
        return this;
    }

    public JalaliCalendar setGregorianDate(int year, int month, int day) {
        this.set(year, month - 1, day);
        return this;
    }

    public JalaliCalendar setJalaliDate(String string) {
        String[] dateTime = string.split("T");
        String[] split = dateTime[0].split("-");
        // Same split as setGregorianDate, but the numbers set the Persian date.
        super.setPersianDate(Integer.parseInt(split[0]),
                Integer.parseInt(split[1]) - 1,
                Integer.parseInt(split[2]));
        return this;
    }

    public JalaliCalendar setJalaliDate(int year, int month, int day) {
        super.setPersianDate(year,
                month - 1,
                day);
        return this;
    }

    @Deprecated
    @Override
    public void setPersianDate(int year, int month, int day) {
        super.setPersianDate(year, month, day);
    }
}
