/*
 * Stand-in for ir.mirrajabi.persiancalendar.PersianCalendarView (the persian calendar view), which no
 * registry serves: draws one month of the Persian calendar as a grid of days (weeks from Saturday),
 * marks today, the selected day and days with events, and moves between months. A tap on a day
 * selects it and tells the handler's DateClickListener; a month change tells its DateScrollListener.
 * Only the members the app calls.
 */
package ir.mirrajabi.persiancalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ir.mirrajabi.persiancalendar.core.CalendarView;
import ir.mirrajabi.persiancalendar.core.models.CalendarEvent;
import ir.mirrajabi.persiancalendar.core.models.JalaliDate;

import java.util.List;

/**
 * Moves between months only through goToNextMonth, goToPreviousMonth, scrollToToday and
 * selectDate, each redrawing at once through showMonth; unlike the library's view, which pages
 * months by swiping, no drag here ever changes the month.
 */
public class PersianCalendarView extends View {

    private final CalendarView calendar = new CalendarView(this::invalidate);
    private int shownYear, shownMonth;
    private JalaliDate selected;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PersianCalendarView(Context context) {
        this(context, null);
    }

    public PersianCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        JalaliDate today = calendar.getCurrentDate();
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public CalendarView getCalendar() {
        return calendar;
    }

    public void goToNextMonth() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    public void goToPreviousMonth() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToToday() {
        JalaliDate today = calendar.getCurrentDate();
        showMonth(today.getYear(), today.getMonth());
    }

    /** Shows the date's month, selects the date and tells the click listener. */
    public void selectDate(JalaliDate date) {
        if (date.getYear() != shownYear || date.getMonth() != shownMonth) {
            showMonth(date.getYear(), date.getMonth());
        }
        selected = date;
        invalidate();
        if (calendar.getOnDateClickListener() != null) calendar.getOnDateClickListener().onDateClicked(date);
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (calendar.getOnDateScrollListener() != null) {
            calendar.getOnDateScrollListener().onScrolled(new JalaliDate(year, month, 1));
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int first = CalendarView.firstDayColumn(shownYear, shownMonth);
        int days = CalendarView.monthLength(shownYear, shownMonth);
        float cw = cellWidth(), ch = cellHeight(), radius = Math.min(cw, ch) * 0.4f;
        JalaliDate today = calendar.getCurrentDate();
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            // Right to left, as Persian calendars run: Saturday is the rightmost column.
            float cx = getWidth() - getPaddingRight() - (cell % 7 + 0.5f) * cw;
            float cy = getPaddingTop() + (cell / 7 + 0.5f) * ch;
            JalaliDate date = new JalaliDate(shownYear, shownMonth, day);
            boolean isSelected = selected != null && !selected.isDifferentFrom(date);
            if (isSelected) {
                markPaint.setColor(Color.rgb(0x26, 0x7D, 0xCF));
                canvas.drawCircle(cx, cy, radius, markPaint);
            } else if (today != null && !today.isDifferentFrom(date)) {
                markPaint.setColor(Color.rgb(0xDD, 0xEB, 0xF8));
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : cell % 7 == 6 ? Color.rgb(0xC6, 0x28, 0x28) : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            List<CalendarEvent> events = calendar.getItems(date);
            if (!events.isEmpty()) {
                boolean holiday = false;
                for (CalendarEvent e : events) holiday |= e.isHoliday();
                markPaint.setColor(holiday ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0x2E, 0x7D, 0x32));
                canvas.drawCircle(cx, cy + radius * 0.75f, radius * 0.12f, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN is always consumed so that the rest of the gesture arrives. Only an
        // ACTION_UP with selection enabled is mapped to a day cell, and an up outside the shown
        // month's days is consumed without selecting anything.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP || !calendar.isSelectionEnabled()) {
            return super.onTouchEvent(event);
        }
        int column = (int) ((getWidth() - getPaddingRight() - event.getX()) / cellWidth());
        int row = (int) ((event.getY() - getPaddingTop()) / cellHeight());
        int day = row * 7 + column - CalendarView.firstDayColumn(shownYear, shownMonth) + 1;
        if (column < 0 || column > 6 || day < 1 || day > CalendarView.monthLength(shownYear, shownMonth)) return true;
        selectDate(new JalaliDate(shownYear, shownMonth, day));
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
