/*
 * Holds a zenmetec and a set of pass-through values, and shows two radio options named after the
 * zenmetec. What the confirm button does depends on which option is checked.
 */
package app.zenmetec.dialogs;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.IntentNavigator;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import androidx.databinding.DataBindingUtil;

import app.databinding.RadioChoiceBinding;

import app.dialog.BaseDialog;

/**
 * Offers two options for the zenmetec. The second opens the add-member-records screen with the
 * stored values. The first reports to the listener.
 */
public class ZenmetecConfirmDialog extends BaseDialog {

    private Activity activity;
    private Zenmetec zenmetec;
    private RadioChoiceBinding binding;
    private OnConfirmListener confirmListener;
    /**
     * Passed to the add-member-records screen. startValue goes through toLocalPhone first, and
     * endValue and extraValue go through toAsciiDigitsOrEmpty.
     */
    private String startValue, endValue, extraValue, label;
    private int mode;
    /**
     * Boxed, so callers can pass null for either bound. Both are forwarded as given.
     */
    private Integer maxValue, minValue;

    public ZenmetecConfirmDialog(Activity activity, Zenmetec zenmetec, String startValue, String endValue, String extraValue, String label, int mode, Integer minValue, Integer maxValue) {
        super(activity);

        this.zenmetec = zenmetec;
        this.activity = activity;
        this.startValue = startValue;
        this.endValue = endValue;
        this.extraValue = extraValue;
        this.label = label;
        this.mode = mode;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    private void bindViews() {
        binding.optionOne.setText(getContext().getString(ResourceIds2.zenmetecConfirmOptionFormat, zenmetec.getName()));
        binding.optionTwo.setText(getContext().getString(ResourceIds2.zenmetecAddRecordsOptionFormat, zenmetec.getName()));
        binding.confirmButton.setOnClickListener(view -> {
            // Only a checked second option navigates. Any other state, including nothing checked,
            // falls to the listener branch.
            if (binding.optionTwo.isChecked()) {
                IntentNavigator.openAddZenmetecMemberRecords(activity, zenmetec.getId(), PersianTextHelper.toLocalPhone(startValue), PersianTextHelper.toAsciiDigitsOrEmpty(endValue),
                        PersianTextHelper.toAsciiDigitsOrEmpty(extraValue), label, mode, minValue, maxValue);
                dismiss();
            } else {
                if (confirmListener != null) {
                    // This branch runs only when optionTwo is unchecked, so onResult always
                    // receives false. With no listener set, the click does nothing and the dialog
                    // stays open.
                    confirmListener.onResult(binding.optionTwo.isChecked());
                    dismiss();
                }
            }
        });
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // bindViews needs the inflated binding, so it runs after setContentView.
        binding = (RadioChoiceBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.radioChoice, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        bindViews();
    }

    public interface OnConfirmListener {
        void onResult(boolean yes);
    }
}
