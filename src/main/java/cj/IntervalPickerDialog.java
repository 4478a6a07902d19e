/*
 * Adds a day-of-month number picker to the option picker that offers one-, two- and three-month
 * intervals. onCreate inserts the picker into the base dialog's content and records every change
 * in dayIndex, which getSelectedDayIndex returns. The day is kept as an index counted from 0.
 */
package cj;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.brireto.cashbox.R;

import pickers.OptionPickerDialog;

import zj.Aptbox;

/**
 * How often a building fund charges its units (every one, two or three months) and on which day
 * of the month (1 to 28).
 */
public class IntervalPickerDialog extends OptionPickerDialog<Aptbox.IntervalType> {

    private NumberPicker dayPicker;
    /**
     * Picker value 15 is stored as 14; the field starts at 0, which is the 1st of the month.
     */
    private int dayIndex;

    public IntervalPickerDialog(Context context) {
        super(context, context.getString(R.string.aptbox_interval_title),
                new String[]{context.getString(R.string.aptbox_charing_type_picker_type1),
                        context.getString(R.string.aptbox_charing_type_picker_type2),
                        context.getString(R.string.aptbox_charing_type_picker_type3)},
                new Aptbox.IntervalType[]{Aptbox.IntervalType.TYPE_1_MONTH, Aptbox.IntervalType.TYPE_2_MONTH,
                        Aptbox.IntervalType.TYPE_3_MONTH});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayPicker = new NumberPicker(getContext());
        dayPicker.setMinValue(1);
        // 28 is the last day that every month has, February included.
        dayPicker.setMaxValue(28);
        // Shows the last chosen day when the dialog is created again, because dayIndex outlives
        // the views.
        dayPicker.setValue(dayIndex + 1);
        dayPicker.setOnValueChangedListener((picker, oldValue, newValue) -> dayIndex = newValue - 1);
        LinearLayout content = findViewById(R.id.picker_content);
        // Inserted just before the content's last child, so that child stays at the bottom.
        content.addView(dayPicker, content.getChildCount() - 1);
    }

    /** The chosen day of the month, counted from 0. */
    public int getSelectedDayIndex() {
        return dayIndex;
    }
}
