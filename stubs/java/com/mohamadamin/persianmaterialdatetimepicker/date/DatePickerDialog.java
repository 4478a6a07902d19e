/*
 * Stand-in for com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
 * (PersianMaterialDateTimePicker), which no registry serves: a dialog (platform DialogFragment, as
 * the library's) with year, month and day pickers in the Persian calendar. OK hands the picked
 * Jalali date (month 0-based) to the listener; a minimum date keeps earlier days from being picked.
 */
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String[] MONTHS = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad",
            "Shahrivar", "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};

    private OnDateSetListener callback;
    private int year, month, day;
    private PersianCalendar minDate;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    /** The earliest date that can be picked; the start date moves up to it when earlier. */
    public void setMinDate(PersianCalendar calendar) {
        minDate = calendar;
        if (compare(year, month, day) < 0) {
            year = calendar.getPersianYear();
            month = calendar.getPersianMonth();
            day = calendar.getPersianDay();
        }
    }

    private int compare(int y, int m, int d) {
        if (minDate == null) return 1;
        int my = minDate.getPersianYear(), mm = minDate.getPersianMonth(), md = minDate.getPersianDay();
        return y != my ? Integer.compare(y, my) : m != mm ? Integer.compare(m, mm) : Integer.compare(d, md);
    }

    private static int monthLength(int y, int m) {
        if (m < 6) return 31;
        if (m < 11) return 30;
        PersianCalendar c = new PersianCalendar();
        c.setPersianDate(y, 11, 30);
        return c.getPersianMonth() == 11 ? 30 : 29;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Three number pickers (day, month, year) choose the date here. The library's dialog shows
        // a month calendar and a year list instead.
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(minDate == null ? year - 100 : minDate.getPersianYear());
        yearPicker.setMaxValue(year + 100);
        yearPicker.setValue(year);
        monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(MONTHS);
        monthPicker.setValue(month);
        dayPicker = new NumberPicker(getActivity());
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(monthLength(year, month));
        dayPicker.setValue(day);
        // The library greys out days before the minimum date. Here an earlier date is snapped back
        // to the minimum date after any picker turns.
        NumberPicker.OnValueChangeListener clamp = (picker, oldVal, newVal) -> {
            dayPicker.setMaxValue(monthLength(yearPicker.getValue(), monthPicker.getValue()));
            if (compare(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()) < 0) {
                yearPicker.setValue(minDate.getPersianYear());
                monthPicker.setValue(minDate.getPersianMonth());
                dayPicker.setValue(minDate.getPersianDay());
            }
        };
        yearPicker.setOnValueChangedListener(clamp);
        monthPicker.setOnValueChangedListener(clamp);
        dayPicker.setOnValueChangedListener(clamp);
        row.addView(dayPicker);
        row.addView(monthPicker);
        row.addView(yearPicker);
        return new AlertDialog.Builder(getActivity())
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    year = yearPicker.getValue();
                    month = monthPicker.getValue();
                    day = dayPicker.getValue();
                    if (callback != null) callback.onDateSet(this, year, month, day);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
