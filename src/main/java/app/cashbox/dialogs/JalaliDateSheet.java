/*
 * Lets the user pick a Persian year, month and day on three number pickers and reports them as
 * {year, month, day} with a one-based month. secondPicker holds the year, from 1300 to 1600.
 * minutePicker holds a zero-based month index shown with month names, and hourPicker holds the
 * day, whose maximum comes from daysInMonth. A start range blocks dates before it, an end range
 * blocks dates after it, and with neither only the day limit is kept. updatePickers installs the
 * matching listeners and runs from onCreate and from each range setter.
 */
package app.cashbox.dialogs;

import app.databinding.NumberPickerDialogBinding;
import app.res.IdIds;
import app.res.StyleRes;
import app.util.PersianDateUtils2;
import ids.ViewIds;

import calendar.CalendarDate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Objects;

public class JalaliDateSheet extends BottomSheetDialog {

    private NumberPickerDialogBinding binding;
    private DateResultListener resultListener;
    /**
     * Optional {year, month, day} with a one-based month, the same shape onResult delivers. When
     * it is null, the pickers start at defaultDate, today's date taken in the constructor.
     */
    private int[] initialValues;
    /**
     * startRange takes priority: when both ranges are set, only the start listeners are installed.
     */
    private CalendarDate defaultDate, endRange = null, startRange = null;

    /**
     * A year at or below the start year snaps the whole date to the start date and bars months
     * before the start month; a later year lifts that month limit. With start 1402/5/10, scrolling
     * to 1401 gives year 1402, month index 4 and day 10.
     */
    private NumberPicker.OnValueChangeListener rangeYearListener = (picker, oldVal, newVal) -> {
        if (newVal <= startRange.getYear()) {
            binding.minutePicker.setMinValue(startRange.getMonth() - 1);
            binding.minutePicker.setValue(startRange.getMonth() - 1);
            binding.hourPicker.setValue(startRange.getDay());
            binding.secondPicker.setValue(startRange.getYear());
        } else {
            binding.minutePicker.setMinValue(0);
        }
        binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
    };

    /**
     * Within the start year, a month before the start month snaps back to it and the day limit is
     * left unchanged; in later years only the day limit is refreshed.
     */
    private NumberPicker.OnValueChangeListener rangeMonthListener = (picker, oldVal, newVal) -> {
        if (binding.secondPicker.getValue() <= startRange.getYear()) {
            if (newVal < startRange.getMonth() - 1) {
                binding.minutePicker.setValue(startRange.getMonth() - 1);
                return;
            }
            binding.minutePicker.setValue(newVal);
        }
        else {
            binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
        }
    };

    /**
     * Within the start year and month, a day before the start day snaps to it. With start
     * 1402/5/10, picking day 3 of month 5 in 1402 gives 10; in any later month only the day limit
     * is refreshed.
     */
    private NumberPicker.OnValueChangeListener rangeDayListener = (picker, oldVal, newVal) -> {
        if (binding.secondPicker.getValue() <= startRange.getYear()) {
            if (binding.minutePicker.getValue() <= startRange.getMonth() - 1) {
                if (newVal < startRange.getDay()) {
                    binding.hourPicker.setValue(startRange.getDay());
                    return;
                }
                binding.hourPicker.setValue(newVal);
            } else {
                binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
            }
        } else {
            binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
        }
    };

    /**
     * Reaching or passing the end year snaps the whole date to the end date, and the day limit is
     * then taken from the resulting year and month.
     */
    private NumberPicker.OnValueChangeListener endYearListener = (picker, oldVal, newVal) -> {
        if (newVal >= endRange.getYear() ) {
            binding.minutePicker.setValue(endRange.getMonth() - 1);
            binding.hourPicker.setValue(endRange.getDay());
            binding.secondPicker.setValue(endRange.getYear());
        }
        binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
    };

    /**
     * In the end year, the end month or any later month snaps to the end month and day and caps
     * the day picker at the end day. With end 1403/2/15, choosing month index 3 gives index 1, day
     * 15 and a maximum of 15.
     */
    private NumberPicker.OnValueChangeListener endMonthListener = (picker, oldVal, newVal) -> {
        if (binding.secondPicker.getValue() >= endRange.getYear()) {
            if (newVal + 1 >= endRange.getMonth()) {
                binding.minutePicker.setValue(endRange.getMonth() - 1);
                binding.hourPicker.setValue(endRange.getDay());
               binding.hourPicker.setMaxValue(endRange.getDay());
            }
            else {
                binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
            }
        }
        else {
            binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
        }
    };

    /**
     * This listener only clamps days past the end day inside the end month of the end year; it
     * does not change the day limit.
     */
    private NumberPicker.OnValueChangeListener endDayListener = (picker, oldVal, newVal) -> {
        if (binding.secondPicker.getValue() >= endRange.getYear()) {
            if (binding.minutePicker.getValue() + 1 >= endRange.getMonth()) {
                if (newVal > endRange.getDay()) {
                    binding.hourPicker.setValue(endRange.getDay());
                }
                else {
                    binding.hourPicker.setValue(newVal);
                }
            }
        }
    };

    /**
     * Without ranges this is the only listener installed here, so the day limit is recomputed when
     * the day changes.
     */
    private NumberPicker.OnValueChangeListener defaultDayListener = (picker, oldVal, newVal) -> {
        binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
    };

    public JalaliDateSheet(Activity activity, int[] defaultValues) {
        super(activity, StyleRes.theme);

        binding = NumberPickerDialogBinding.inflate(getLayoutInflater());
        initialValues = defaultValues;
        defaultDate = PersianDateUtils2.currentDateObject();
        setContentView(binding.getRoot());

    }

    /**
     * Every range setter reruns this and resets the pickers to initialValues or defaultDate.
     * Because the binding is created in the constructor, the setters also work before show.
     */
    private void updatePickers() {
        binding.secondPicker.setTypeface(ResourcesCompat.getFont(getContext(), IdIds.appFont));
        binding.secondPicker.setMinValue(1300);
        binding.secondPicker.setMaxValue(1600);
        if (startRange != null) binding.secondPicker.setOnValueChangedListener(rangeYearListener);
        else if (endRange != null) binding.secondPicker.setOnValueChangedListener(endYearListener);
        binding.minutePicker.setTypeface(ResourcesCompat.getFont(getContext(), IdIds.appFont));
        binding.minutePicker.setMinValue(0);
        binding.minutePicker.setMaxValue(11);
        if (startRange != null) binding.minutePicker.setOnValueChangedListener(rangeMonthListener);
        else if (endRange != null)
            binding.minutePicker.setOnValueChangedListener(endMonthListener);
        binding.hourPicker.setTypeface(ResourcesCompat.getFont(getContext(), IdIds.appFont));
        binding.hourPicker.setMinValue(1);
        // daysInMonth takes a one-based month, hence the +1 on the picker's index.
        binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
        if (startRange != null) binding.hourPicker.setOnValueChangedListener(rangeDayListener);
        else if (endRange != null) binding.hourPicker.setOnValueChangedListener(endDayListener);
        else binding.hourPicker.setOnValueChangedListener(defaultDayListener);
        if (initialValues != null) {
            binding.secondPicker.setValue(initialValues[0]);
            binding.minutePicker.setValue(initialValues[1] - 1);
            // The day limit is set from the new year and month before the day value, so a day such
            // as 31 is not cut down to the limit of the month shown earlier.
            binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
            binding.hourPicker.setValue(initialValues[2]);
        } else {
            binding.secondPicker.setValue(defaultDate.getYear());
            binding.minutePicker.setValue(defaultDate.getMonth() - 1);
            binding.hourPicker.setMaxValue(PersianDateUtils2.daysInMonth(binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1));
            binding.hourPicker.setValue(defaultDate.getDay());
        }
        binding.minutePicker.setDisplayedValues(PersianDateUtils2.getMonthNames());
        binding.iconImage.setOnClickListener((v) -> {
            dismiss();
        });
        binding.cancelButton.setOnClickListener((v) -> {
            dismiss();
        });
        // Confirm only reports, and the sheet stays open unless the listener closes it; the icon
        // and the cancel button close it without reporting.
        binding.confirmButton.setOnClickListener((v) -> {
            if (this.resultListener != null) {
                this.resultListener.onResult(new int[]{binding.secondPicker.getValue(), binding.minutePicker.getValue() + 1, binding.hourPicker.getValue()});
            }
        });
    }

    public void setEndRange(CalendarDate range) {
        this.endRange = range;
        updatePickers();
    }

    public void setStartRange(CalendarDate range) {
        this.startRange = range;
        updatePickers();
    }

    public void setResultListener(DateResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updatePickers();
    }

    @Override
    public void show() {
        super.show();
        View bottomSheet = findViewById(ViewIds.bottomSheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface DateResultListener {
        void onResult(int[] result);
    }
}
