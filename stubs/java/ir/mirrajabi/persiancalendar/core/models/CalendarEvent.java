/*
 * Stand-in (part of the persian calendar view, ir.mirrajabi.persiancalendar, which no registry
 * serves): an event shown on a day of the calendar, marked there with a dot (red for a holiday).
 */
package ir.mirrajabi.persiancalendar.core.models;

public class CalendarEvent {

    private final JalaliDate date;
    private final String title;
    private final boolean holiday;

    public CalendarEvent(JalaliDate date, String title, boolean holiday) {
        this.date = date;
        this.title = title;
        this.holiday = holiday;
    }

    public JalaliDate getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHoliday() {
        return holiday;
    }
}
