/*
 * Stand-in (part of the persian calendar view, ir.mirrajabi.persiancalendar, which no registry
 * serves): a date of the Persian (Jalali) calendar, month 1-based.
 */
package ir.mirrajabi.persiancalendar.core.models;

public class JalaliDate {

    private final int year;
    private final int month;
    private final int day;

    public JalaliDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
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

    public boolean isDifferentFrom(JalaliDate other) {
        return other == null || year != other.year || month != other.month || day != other.day;
    }
}
