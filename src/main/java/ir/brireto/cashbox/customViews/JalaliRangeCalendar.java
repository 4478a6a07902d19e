/*
 * Builds a month grid in code: a header with previous and next arrows around the month title, a
 * row of weekday names, and 42 day cells in six rows of seven. shownYear and shownMonth choose the
 * month, and render repaints every cell from them together with start, end and earliest. Each
 * change of state (a month move, setRange, setEarliest or a tap) therefore ends in render. A tap
 * goes through pick, which updates the range, repaints and then reports start and end to the
 * listener.
 */
package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import app.util.DisplayUtils;
import calendar.CalendarDate;
import calendar.DateKey;
import ir.brireto.cashbox.R;

/**
 * Month grid of the Persian calendar (weeks start on Saturday) for picking a range of days: the
 * first tap picks the start, the second the end (an earlier end swaps the two), a third starts a
 * new range. In one-day mode each tap picks a single day as both start and end. Days before the
 * earliest day cannot be picked. Each change goes to the OnRangeChanged listener.
 */
public class JalaliRangeCalendar extends LinearLayout {

    public interface OnRangeChanged {
        void onRangeChanged(CalendarDate start, CalendarDate end);
    }

    private static final int SELECTED_COLOR = 0xFF1565C0;
    private static final int IN_RANGE_COLOR = 0xFFBBDEFB;
    private static final int TEXT_COLOR = 0xFF212121;
    private static final int DISABLED_COLOR = 0xFFBDBDBD;

    private final TextView titleView;
    /**
     * Six weeks of seven cells: a 31-day month whose first day falls in the last column needs 6 +
     * 31 = 37 cells, so every month fits.
     */
    private final TextView[] dayViews = new TextView[42];
    private int shownYear;
    private int shownMonth;
    private CalendarDate start;
    private CalendarDate end;
    private CalendarDate earliest;
    private boolean pickingOneDay;
    private OnRangeChanged listener;

    public JalaliRangeCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell(context, "‹");
        TextView next = cell(context, "›");
        titleView = cell(context, "");
        header.addView(previous, new LayoutParams(0, DisplayUtils.dpToPx(40), 1));
        header.addView(titleView, new LayoutParams(0, DisplayUtils.dpToPx(40), 5));
        header.addView(next, new LayoutParams(0, DisplayUtils.dpToPx(40), 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));

        // Weekday names fill the columns in array order, so the array must begin with Saturday to
        // match the column offset that render computes.
        String[] weekDays = getResources().getStringArray(R.array.jalali_week_days);
        LinearLayout weekRow = new LinearLayout(context);
        for (String weekDay : weekDays) {
            TextView label = cell(context, weekDay);
            label.setTextColor(DISABLED_COLOR);
            weekRow.addView(label, new LayoutParams(0, DisplayUtils.dpToPx(32), 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView day = cell(context, "");
                dayViews[row * 7 + column] = day;
                week.addView(day, new LayoutParams(0, DisplayUtils.dpToPx(40), 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        CalendarDate today = today();
        showMonth(today.getYear(), today.getMonth());
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(TEXT_COLOR);
        view.setText(text);
        return view;
    }

    private static CalendarDate today() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the current year, month and day are passed
        // in a DateKey.
        return new CalendarDate(new DateKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)));
    }

    private static int monthLength(int year, int month) {
        // Months 1 to 6 have 31 days and months 7 to 11 have 30; month 12 has 30 in a leap year
        // and 29 otherwise.
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return CalendarDate.isLeapYear(year) ? 30 : 29;
    }

    public void setOnRangeChanged(OnRangeChanged listener) {
        this.listener = listener;
    }

    /**
     * This affects only later taps; the grid is not repainted.
     */
    public void setPickingOneDay(boolean pickingOneDay) {
        this.pickingOneDay = pickingOneDay;
    }

    public void setEarliest(CalendarDate earliest) {
        // Repaints at once, so days before the new earliest day turn grey and lose their click
        // listener.
        this.earliest = earliest;
        render();
    }

    /**
     * Shows the given range (either end may be null) and the month of its start, or of today.
     * The listener is not called.
     */
    public void setRange(CalendarDate from, CalendarDate to) {
        // The range is kept as given, with no ordering of the ends and no check against the
        // earliest day.
        start = from;
        end = to;
        CalendarDate month = from != null ? from : today();
        showMonth(month.getYear(), month.getMonth());
    }

    public void setSelectedRange(CalendarDate from, CalendarDate to) {
        setRange(from, to);
    }

    private void moveMonth(int delta) {
        // Steps one month and wraps the year: month 1 with delta -1 becomes month 12 of the
        // previous year.
        int month = shownMonth + delta;
        int year = shownYear;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        String[] monthNames = getResources().getStringArray(R.array.jalali_month_names);
        titleView.setText(monthNames[month - 1] + " " + year);
        render();
    }

    private void render() {
        long first = new CalendarDate(shownYear, shownMonth, 1).toDayNumber();
        // The Julian day number modulo 7 is 5 on Saturdays, the first column.
        int offset = (int) ((first + 2) % 7);
        int length = monthLength(shownYear, shownMonth);
        for (int i = 0; i < dayViews.length; i++) {
            TextView view = dayViews[i];
            // Day numbers start at the offset cell. A month that starts on a Sunday gives (6 + 2)
            // % 7 = 1, so cell 0 stays blank and cell 1 holds day 1.
            int day = i - offset + 1;
            // Cells before day 1 and after the last day are cleared, because a cell otherwise
            // keeps the text, background and listener from the month shown before.
            if (day < 1 || day > length) {
                view.setText("");
                view.setBackground(null);
                view.setOnClickListener(null);
                // setOnClickListener(null) still leaves a view clickable, so clickability has to
                // be turned off after it.
                view.setClickable(false);
                continue;
            }
            final CalendarDate date = new CalendarDate(shownYear, shownMonth, day);
            long number = date.toDayNumber();
            view.setText(String.valueOf(day));
            boolean enabled = earliest == null || number >= earliest.toDayNumber();
            // Dates are compared as day numbers, so a cell matches an end even when that end is a
            // different CalendarDate object.
            boolean isEnd = (start != null && number == start.toDayNumber())
                    || (end != null && number == end.toDayNumber());
            // Only days strictly between start and end get the range background; after a first
            // tap, while end is null, no day gets it.
            boolean inRange = start != null && end != null
                    && number > start.toDayNumber() && number < end.toDayNumber();
            view.setTextColor(!enabled ? DISABLED_COLOR : isEnd ? Color.WHITE : TEXT_COLOR);
            if (isEnd || inRange) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(isEnd ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                background.setColor(isEnd ? SELECTED_COLOR : IN_RANGE_COLOR);
                view.setBackground(background);
            } else {
                view.setBackground(null);
            }
            if (enabled) {
                view.setOnClickListener(v -> pick(date));
            } else {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        }
    }

    private void pick(CalendarDate date) {
        if (pickingOneDay) {
            start = date;
            end = date;
        } else if (start == null || end != null) {
            start = date;
            end = null;
        } else if (date.toDayNumber() < start.toDayNumber()) {
            end = start;
            start = date;
        } else {
            end = date;
        }
        render();
        // The listener is called after render, so the grid already shows the range it receives.
        if (listener != null) listener.onRangeChanged(start, end);
    }
}
