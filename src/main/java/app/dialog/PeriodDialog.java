/*
 * Lets the user pick a repeat schedule in one of two modes using two pickers. hourPicker offers
 * counts 1 to 30. minutePicker offers six month values when the host is
 * ZenmetecLoanDetailActivity, or seven weekday labels otherwise. Values are kept 1-based, and each
 * picker shows index value − 1. The constructor stores the starting value by mode, initListeners
 * wires slots, header, pickers and the initial mode, and a confirm listener copies both picker
 * values back before calling the caller's callback.
 */
package app.dialog;

import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.data.constants.CategoryIdTables;
import analytics.Analytics;
import app.databinding.NumberPickerPanelBinding;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.activities.cashbox.AddCashboxActivity;
import ir.brireto.cashbox.activities.cashbox.AddTransitionalStepOneActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecLoanDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.addZenmetec.view.AddZenmetecActivity;

public class PeriodDialog extends BaseDialog {
    private NumberPickerPanelBinding binding;

    private int firstValue;
    private int secondValue;
    /**
     * Only 1 and 2 have a visible slot; selectMode stores any value but shows no slot for the
     * others.
     */
    private int mode;
    private Activity activity;
    /**
     * Selects the cycles label instead of the iterations label for the count picker; it starts
     * false.
     */
    private boolean alternateLabels = false;

    public PeriodDialog(@NonNull Activity activity, int mode, int value) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        // Only the field matching the mode gets the value; the other stays 0 until a confirm click
        // fills both.
        if (mode == 1) {
            firstValue = value;
        } else {
            secondValue = value;
        }
    }

    private void initListeners() {
        PeriodDialog periodDialog = this;
        // Slot two selects mode 1 and slot four selects mode 2. Each logs an analytics event
        // chosen by host activity type; hosts of other types log nothing.
        binding.slotTwoLayout.setOnClickListener(view -> {
            if (activity instanceof AddCashboxActivity) {
                Analytics.getInstance().logEvent("weekly_cash","new_cashbox_Account_creation");
            } else if (activity instanceof AddTransitionalStepOneActivity) {
                Analytics.getInstance().logEvent("weekly_cashtrn","cashbox_Account_transfer");
            } else if (activity instanceof AddZenmetecActivity) {
                Analytics.getInstance().logEvent("weekly_due_mp","zenmetec_Account_creation");
            }
            periodDialog.selectMode(1);
        });
        binding.slotFourLayout.setOnClickListener(view -> {
            if (activity instanceof AddCashboxActivity) {
                Analytics.getInstance().logEvent("monthly_cash","new_cashbox_Account_creation");
            } else if (activity instanceof AddTransitionalStepOneActivity) {
                Analytics.getInstance().logEvent("monthly_cashtrn","cashbox_Account_transfer");
            } else if (activity instanceof AddZenmetecActivity) {
                Analytics.getInstance().logEvent("monthly_due_mp","zenmetec_Account_creation");
            }
            periodDialog.selectMode(2);
        });

        // Loan labels are set before the pickers are built, and only for the loan-detail host.
        if (activity instanceof ZenmetecLoanDetailActivity)setLoanTexts();

        setupHeader();

        setupPickers();

        // Runs after setupPickers, so the initial mode's slot and divider match the preset picker
        // value.
        selectMode(mode);

        setCancelable(true);
    }

    private void setupPickers() {

        binding.hourPicker.setMinValue(0);
        binding.hourPicker.setMaxValue(29);
        String[] countLabels = new String[30];
        // Labels are 1-based: picker index 0 shows "1 …" and index 29 shows "30 …".
        for (int i = 1; i <= 30; i++) {
            if(alternateLabels)
            countLabels[i - 1] = (i) + " " + activity.getString(ResourceIds2.cycles);
            else
            countLabels[i - 1] = i + " " + activity.getString(ResourceIds2.iterations);

        }
        String[] intervalLabels;
        if(activity instanceof ZenmetecLoanDetailActivity){
            binding.minutePicker.setMinValue(0);
            binding.minutePicker.setMaxValue(5);
            intervalLabels = new String[6];
            for (int i = 1; i <= 6; i++) {
                intervalLabels[i - 1] = i + " " + activity.getString(ResourceIds2.months);
            }
        }else{
            binding.minutePicker.setMinValue(0);
            binding.minutePicker.setMaxValue(6);
            intervalLabels = new String[7];
            // WEEKDAY_IDS is read at indices 1 to 7, so it needs at least eight entries; picker
            // index 0 shows entry 1.
            for (int i = 1; i <= 7; i++) {
                intervalLabels[i - 1] = activity.getString(CategoryIdTables.WEEKDAY_IDS[i]) + "\u200cها";
            }
        }

        binding.hourPicker.setDisplayedValues(countLabels);

        binding.hourPicker.setDisplayedValues(countLabels);
        binding.minutePicker.setDisplayedValues(intervalLabels);

        // Only the picker for the current mode is preset. For example, mode 1 with value 3 puts
        // minutePicker at index 2 and leaves hourPicker at its first entry.
        if (mode == 1) {
            binding.minutePicker.setValue(firstValue - 1);
        } else {
            binding.hourPicker.setValue(secondValue - 1);
        }

        binding.hourPicker.setDividerColor(0xff20AE4D);
        binding.minutePicker.setDividerColor(0xff20AE4D);

    }

    private void selectMode(int mode) {
        this.mode = mode;
        // Both slots are hidden and both dividers reset to the unselected color first. As a
        // result, exactly one slot shows for mode 1 or 2, and none for any other value.
        binding.slotThreeLayout.setVisibility(View.GONE);
        binding.slotFiveLayout.setVisibility(View.GONE);
        binding.dividerStart.setBackgroundColor(Color.parseColor("#EFEFEF"));
        binding.dividerEnd.setBackgroundColor(Color.parseColor("#EFEFEF"));
        if (mode == 1) {
            binding.slotThreeLayout.setVisibility(View.VISIBLE);
            binding.dividerStart.setBackgroundColor(Color.parseColor("#74B743"));
        } else if (mode == 2) {
            binding.slotFiveLayout.setVisibility(View.VISIBLE);
            binding.dividerEnd.setBackgroundColor(Color.parseColor("#74B743"));
        }
    }

    private void setupHeader() {
        if (activity instanceof AddCashboxActivity) {
            Analytics.getInstance().logEvent("ret_cash_period","new_cashbox_Account_creation");
        } else if (activity instanceof AddTransitionalStepOneActivity) {
            Analytics.getInstance().logEvent("ret_cashtrn_period","cashbox_Account_transfer");
        } else if (activity instanceof AddZenmetecActivity) {
            Analytics.getInstance().logEvent("ret_due_mp","zenmetec_Account_creation");
        }
        PeriodDialog periodDialog = this;
        // The third button only dismisses, without copying picker values into the fields.
        binding.thirdButton.setOnClickListener(view -> periodDialog.dismiss());
    }

    public int getSecondValue() {
        return secondValue;
    }

    public int getMode() {
        return mode;
    }

    public int getFirstValue() {
        return firstValue;
    }


    /**
     * Hides slot four so mode 2 can no longer be chosen; this needs onCreate to have run.
     */
    public void switchToModeOne() {
        binding.slotFourLayout.setVisibility(View.GONE);
        selectMode(1);
    }

    /**
     * Hides slot two so mode 1 can no longer be chosen; this needs onCreate to have run.
     */
    public void switchToModeTwo() {
        binding.slotTwoLayout.setVisibility(View.GONE);
        selectMode(2);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.number_picker_panel, null, false);

        setContentView(binding.getRoot());

        initListeners();

    }

    /**
     * Must be called after onCreate, since it sets listeners on bound buttons; the first and
     * second buttons behave the same.
     */
    public void setConfirmListener(View.OnClickListener onClickListener) {
        PeriodDialog periodDialog = this;
        binding.secondButton.setOnClickListener(view -> {
            // Both fields are overwritten whatever the mode, turning indices back into 1-based
            // values: hourPicker at 4 and minutePicker at 2 give secondValue 5 and firstValue 3.
            // The dialog is not dismissed here.
            periodDialog.setSecondValue(periodDialog.binding.hourPicker.getValue() + 1);
            periodDialog.setFirstValue(periodDialog.binding.minutePicker.getValue() + 1);
            if (onClickListener != null)
                onClickListener.onClick(view);
        });

        binding.firstButton.setOnClickListener(view -> {
            periodDialog.setSecondValue(periodDialog.binding.hourPicker.getValue() + 1);
            periodDialog.setFirstValue(periodDialog.binding.minutePicker.getValue() + 1);
            if (onClickListener != null)
                onClickListener.onClick(view);
        });
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public void setLoanTexts(){
        binding.endLabel.setText(activity.getString(ResourceIds2.down_payment_count));
        binding.startLabel.setText(activity.getString(ResourceIds2.rep_count));
    }

    /**
     * The bottom row becomes visible and the top row is hidden.
     */
    public void showAltPanel() {
        binding.bottomRowLayout.setVisibility(View.VISIBLE);
        binding.topRowLayout.setVisibility(View.GONE);
    }
}
