/*
 * Lets the user pick one of five cashout types and confirm it, then hands it back to the owning
 * add-cashout activity. Each option layout sets selectedType and calls updateSelection, which
 * redraws every option's indicator and label color from that field. The save button asks for
 * confirmation through a second dialog. Only that dialog's action calls activity.setCashoutType
 * and closes both dialogs. onCreate must inflate the binding before setupListeners, since every
 * handler and updateSelection read it.
 */
package app.zenmetec.dialogs;

import app.res.ResourceIds2;

import app.res.StringIds;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddCashoutActivity;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;

import app.databinding.SettingsBinding;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog2;

public class CashoutTypeDialog extends BaseDialog {

    private final ZenmetecAddCashoutActivity activity;
    private MpMoneyFlow.CashoutType selectedType;
    private SettingsBinding binding;

    public CashoutTypeDialog(ZenmetecAddCashoutActivity activity, MpMoneyFlow.CashoutType type) {
        super(activity);
        this.activity = activity;
        // May be null. In that case no option is marked, and saving shows an error until the user
        // taps one.
        this.selectedType = type;
    }

    private void setupListeners() {
        // Draws the initial selection passed to the constructor before any click.
        updateSelection();

        // Setup click listeners for each option
        binding.sectionOneLayout.setOnClickListener(v -> {
            selectedType = MpMoneyFlow.CashoutType.TYPE_PERSONAL_CAPITAL;
            updateSelection();
        });

        binding.sectionTwoLayout.setOnClickListener(v -> {
            selectedType = MpMoneyFlow.CashoutType.TYPE_LOAN_REPAYMENT;
            updateSelection();
        });

        binding.headerLayout.setOnClickListener(v -> {
            selectedType = MpMoneyFlow.CashoutType.TYPE_CHARITY_AFFAIRS;
            updateSelection();
        });

        binding.contentLayout.setOnClickListener(v -> {
            selectedType = MpMoneyFlow.CashoutType.TYPE_FINANCING;
            updateSelection();
        });

        binding.footerLayout.setOnClickListener(v -> {
            selectedType = MpMoneyFlow.CashoutType.TYPE_OTHER;
            updateSelection();
        });

        binding.saveButton.setOnClickListener(v -> {
            if (selectedType != null) {
                MessageDialog2 confirmDialog = new MessageDialog2(activity);
                confirmDialog.show();
                // Other, personal capital and loan repayment share one confirmation text, while
                // charity affairs and financing use the other format. In both cases the selected
                // type's display string is inserted into the text.
                if (selectedType.equals(MpMoneyFlow.CashoutType.TYPE_OTHER) || selectedType.equals(MpMoneyFlow.CashoutType.TYPE_PERSONAL_CAPITAL) || selectedType.equals(MpMoneyFlow.CashoutType.TYPE_LOAN_REPAYMENT)) {
                    confirmDialog.setMessageText(String.format(activity.getString(ResourceIds2.confirmCashoutTypeFormat), getContext().getString(MpMoneyFlow.CashoutType.getSelectedTypeValue(selectedType))));
                } else {
                    confirmDialog.setMessageText(String.format(activity.getString(ResourceIds2.confirmCharityOrFinancingTypeFormat), getContext().getString(MpMoneyFlow.CashoutType.getSelectedTypeValue(selectedType))));
                }
                // The type reaches the activity only from this action, and until then this dialog
                // stays open.
                confirmDialog.setActionClickListener((v1) -> {
                    confirmDialog.dismiss();
                    activity.setCashoutType(selectedType);
                    dismiss();
                });
            } else {
                AppUtils.showErrorToast(getContext(), getContext().getString(ResourceIds2.selectCashoutTypeError));
            }
        });
    }

    /**
     * Ties a cashout type to the indicator icon and label that show it, so updateSelection can
     * handle all five options in one loop.
     */
    private static class CashoutTypeOption {
        final MpMoneyFlow.CashoutType type;
        final ImageView indicator;
        final TextView label;

        public CashoutTypeOption(MpMoneyFlow.CashoutType type, ImageView indicator, TextView label) {
            this.type = type;
            this.indicator = indicator;
            this.label = label;
        }
    }

    private void updateSelection() {
        // The pairing must match the click handlers in setupListeners. For example, the header
        // layout selects charity affairs, which lights iconOne and titleOne.
        CashoutTypeOption[] options = {
                new CashoutTypeOption(MpMoneyFlow.CashoutType.TYPE_PERSONAL_CAPITAL, binding.iconFour, binding.titleFour),
                new CashoutTypeOption(MpMoneyFlow.CashoutType.TYPE_LOAN_REPAYMENT, binding.iconFive, binding.valueOne),
                new CashoutTypeOption(MpMoneyFlow.CashoutType.TYPE_CHARITY_AFFAIRS, binding.iconOne, binding.titleOne),
                new CashoutTypeOption(MpMoneyFlow.CashoutType.TYPE_FINANCING, binding.iconTwo, binding.titleTwo),
                new CashoutTypeOption(MpMoneyFlow.CashoutType.TYPE_OTHER, binding.iconThree, binding.titleThree),
        };

        // Each option is first reset to a hidden indicator and the stringLoI color. The one equal
        // to selectedType is then switched to visible with stringLoF, so at most one option
        // appears selected.
        for (CashoutTypeOption option : options) {
            option.indicator.setVisibility(View.INVISIBLE);
            option.label.setTextColor(ContextCompat.getColor(getContext(), StringIds.stringLoI));

            if (selectedType != null && option.type == selectedType) {
                option.indicator.setVisibility(View.VISIBLE);
                option.label.setTextColor(ContextCompat.getColor(getContext(), StringIds.stringLoF));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = SettingsBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
    }
}
