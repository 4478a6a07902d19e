/*
 * Stand-in (part of the persian calendar view, ir.mirrajabi.persiancalendar, which no registry
 * serves): the settings, events and listeners of a PersianCalendarView, and the month names and
 * date arithmetic it draws with.
 */
package ir.mirrajabi.persiancalendar.core;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.mirrajabi.persiancalendar.core.interfaces.DateClickListener;
import ir.mirrajabi.persiancalendar.core.interfaces.DateScrollListener;
import ir.mirrajabi.persiancalendar.core.models.CalendarEvent;
import ir.mirrajabi.persiancalendar.core.models.JalaliDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarView {

    private static final String[] MONTHS = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad",
            "Shahrivar", "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};

    private final Runnable onChange;
    private final List<CalendarEvent> items = new ArrayList<>();
    private DateClickListener dateClickListener;
    private DateScrollListener dateScrollListener;
    private boolean selectionEnabled = true;
    private boolean animationEnabled = true;
    private JalaliDate currentDate;

    /** onChange redraws the view that owns this handler. */
    public CalendarView(Runnable onChange) {
        this.onChange = onChange;
        PersianCalendar now = new PersianCalendar();
        currentDate = new JalaliDate(now.getPersianYear(), now.getPersianMonth() + 1, now.getPersianDay());
    }

    /** The title of a day: "12 Mehr". */
    public String getMonthTitle(JalaliDate date) {
        return date.getDay() + " " + getDateLabel(date);
    }

    /** The name of the date's month. */
    public String getDateLabel(JalaliDate date) {
        return MONTHS[(date.getMonth() - 1 + 12) % 12];
    }

    public void addItem(CalendarEvent event) {
        items.add(event);
        onChange.run();
    }

    public void clearItems() {
        items.clear();
        onChange.run();
    }

    public List<CalendarEvent> getItems(JalaliDate date) {
        List<CalendarEvent> out = new ArrayList<>();
        for (CalendarEvent e : items) if (!e.getDate().isDifferentFrom(date)) out.add(e);
        return out;
    }

    public void setOnDateClickListener(DateClickListener listener) {
        dateClickListener = listener;
    }

    public DateClickListener getOnDateClickListener() {
        return dateClickListener;
    }

    public void setOnDateScrollListener(DateScrollListener listener) {
        dateScrollListener = listener;
    }

    public DateScrollListener getOnDateScrollListener() {
        return dateScrollListener;
    }

    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    /** Kept for the callers; month changes are drawn at once. */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /** The day shown as today. */
    public void setCurrentDate(JalaliDate date) {
        currentDate = date;
        onChange.run();
    }

    public JalaliDate getCurrentDate() {
        return currentDate;
    }

    public static int monthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        PersianCalendar c = new PersianCalendar();
        c.setPersianDate(year, 11, 30);
        return c.getPersianMonth() == 11 ? 30 : 29;
    }

    /** Column of the month's first day in a week that starts on Saturday (0) and ends on Friday (6). */
    public static int firstDayColumn(int year, int month) {
        PersianCalendar c = new PersianCalendar();
        c.setPersianDate(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) % 7;
    }
}
