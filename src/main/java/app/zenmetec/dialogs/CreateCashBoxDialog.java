package app.zenmetec.dialogs;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.IntentNavigator;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import analytics.Analytics;


import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonRowBinding;

import app.dialog.BaseDialog;

/**
 * Three-button dialog. The first button opens loan granting for the zenmetec, the second opens
 * the transitional loan screen, and the third only closes.
 */
public class CreateCashBoxDialog extends BaseDialog {

    private final String source;
    private ButtonRowBinding binding;
    private Activity activity;
    private int zenmetecId;

    public CreateCashBoxDialog(Activity context, int zenmetecId, String source) {
        super(context);
        this.activity = context;
        this.zenmetecId = zenmetecId;
        this.source = source;
    }

    private void bindViews() {
        binding.messageText.setText(activity.getString(ResourceIds2.createCashBoxMessage));
        // Logs two events, then navigates with the zenmetec id and source, then closes. The
        // second button closes first and navigates last.
        binding.firstButton.setOnClickListener((v) -> {
            Analytics.getInstance().logCategorizedEvent("new_loan_mp", "zenmetec");
            Analytics.getInstance().logEvent("modal_creat_new_cash_box");
            IntentNavigator.openLoanGrant(activity, zenmetecId, source);
            dismiss();
        });
        binding.secondButton.setOnClickListener((v) -> {
            dismiss();
            Analytics.track("bqadd");
            Analytics.getInstance().logCategorizedEvent("modal_creat_transfer_cash_box", "cashbox_Account_creation");
            IntentNavigator.openAddTransitionalLoanForZenmetec(activity, zenmetecId);
        });
        binding.thirdButton.setOnClickListener((v) -> {
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // binding is only created here, so bindViews must not run before onCreate.
        binding = (ButtonRowBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.buttonRow, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        bindViews();
    }
}
