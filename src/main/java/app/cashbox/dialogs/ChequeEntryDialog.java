/*
 * Collects a start date and an end date in a bottom sheet using a Persian date picker, and hands
 * both to a listener on confirm. secondLabel holds the start and firstLabel the end. The end
 * picker opens only once a start is chosen and cannot go before it, and picking a new start clears
 * the end. fromDate keeps the start in the dash form that the end picker parses back, while the
 * labels show slashes. Confirm reports and dismisses only when both labels are filled; otherwise a
 * toast names what is missing.
 */
package app.cashbox.dialogs;

import app.databinding.ButtonTextBinding;
import app.res.ResourceIds2;
import app.res.StyleRes;
import app.util.AppUtils;
import ids.ViewIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.Objects;

public class ChequeEntryDialog extends BottomSheetDialog {

    private Activity activity;
    private ButtonTextBinding binding;
    private ChequeEntryListener listener;
    /**
     * fromDate is the last start date in the form built by formatDate; pickedDate is the most
     * recent pick from either picker.
     */
    String fromDate, pickedDate;

    public ChequeEntryDialog(Activity activity) {
        super(activity, StyleRes.theme);

        this.activity = activity;
        binding = ButtonTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * month must already be one-based; the picker callback adds one to its zero-based month before
     * calling this.
     */
    private String formatDate(int year, int month, int day) {
        return String.format(getContext().getString(ResourceIds2.dateFormat), year, month, day);
    }

    private void bindClicks() {

        binding.secondLabel.setOnClickListener(v -> {
            showDatePicker(binding.secondLabel, true);
        });

        binding.firstLabel.setOnClickListener(v -> {

            // Guarding on the start label makes sure fromDate is set before showDatePicker parses
            // it for the end picker.
            if (binding.secondLabel.getText().toString().equals("")) {
                AppUtils.showSuccessToast(getContext(), activity.getString(ResourceIds2.startDateRequired));
            } else {
                showDatePicker(binding.firstLabel, false);
            }

        });

        binding.actionButton.setOnClickListener(v -> {
            if (!binding.secondLabel.getText().toString().equals("") && !binding.firstLabel.getText().toString().equals("")) {
                if (listener != null) {
                    // The listener gets the slash-separated label texts, with the start first and
                    // the end second.
                    listener.onConfirm(binding.secondLabel.getText().toString(), binding.firstLabel.getText().toString());
                }
                dismiss();
            } else {
                AppUtils.showSuccessToast(getContext(), activity.getString(ResourceIds2.bothDatesRequired));
            }
        });
    }

    private void showDatePicker(final TextView targetView, boolean checkToday) {
        PersianCalendar today = new PersianCalendar();
        int year = today.getPersianYear();
        int monthOfYear = today.getPersianMonth();
        int dayOfMonth = today.getPersianDay();

        DatePickerDialog datePickerDialog = DatePickerDialog
                .newInstance((view, year1, monthOfYear1, dayOfMonth1) -> {

                            pickedDate = formatDate(year1, monthOfYear1 + 1, dayOfMonth1);
                            if (checkToday) {
                                fromDate = pickedDate;
                                // Clearing the end label forces a new end to be picked against the
                                // new start, so an end earlier than the start cannot remain.
                                binding.firstLabel.setText("");
                            }
                            targetView.setText(pickedDate.replace("-", "/"));
                        },
                        year,
                        monthOfYear,
                        dayOfMonth);

        // the second date may not be earlier than the first one
        if (!checkToday) {
            // fromDate is split on dashes into year, month and day, and the month is turned back
            // to zero-based. For example, a stored 1402-6-9 sets the minimum to year 1402, month
            // index 5, day 9. This requires dateFormat to join the three parts with dashes.
            today.setPersianDate(Integer.parseInt(fromDate.split("-")[0]), Integer.parseInt(fromDate.split("-")[1]) - 1, Integer.parseInt(fromDate.split("-")[2]));
            datePickerDialog.setMinDate(today);
        }

        PersianCalendar fromDateTime = new PersianCalendar();

        datePickerDialog.show(activity.getFragmentManager(), "DatePickerDialog");

    }

    public void setListener(ChequeEntryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClicks();
    }

    @Override
    public void show() {
        super.show();
        View bottomSheet = findViewById(ViewIds.bottomSheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface ChequeEntryListener {
        void onConfirm(String primary, String secondary);
    }
}
