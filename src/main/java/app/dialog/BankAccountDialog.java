/*
 * Lists the current user's bank accounts from ModelManager for selection. On confirm it opens the
 * create-bank-account screen for the stored ownership type and then dismisses. If a result
 * launcher was passed to the constructor, the screen is started through it; otherwise
 * IntentNavigator's for-result call is used. Views come from a data-binding layout inflated in
 * onCreate, so setMessage, setAddAction, selectPosition and getSelectedAccount need the dialog
 * created first.
 */
package app.dialog;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.IntentNavigator;
import app.adapters.BankAccountAdapter2;
import app.network2.ModelManager;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.BankAccount;

import app.databinding.PayoutAccountBindingBase;

public class BankAccountDialog extends BaseDialog {

    private PayoutAccountBindingBase binding;
    private Activity activity;
    private androidx.activity.result.ActivityResultLauncher launcher = null;

    private BankAccountAdapter2 adapter;

    /**
     * Passed to both navigation calls; nothing in this class changes it from MEMBER_OWNED.
     */
    private BankAccount.OwnershipType ownershipType = BankAccount.OwnershipType.MEMBER_OWNED;


    /**
     * A null message leaves the current title alone. onCreate writes the default title, so a call
     * made after creation replaces it.
     */
    public void setMessage(String message) {
        if (message != null)
            binding.titleText.setText(message);
    }

    public BankAccountDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public BankAccountDialog(@NonNull Activity activity, androidx.activity.result.ActivityResultLauncher launcher) {
        super(activity);
        this.activity = activity;
        this.launcher=launcher;
    }


    private void setupList() {

        binding.accountsRecycler.setHasFixedSize(true);

        // The adapter is built once and kept, so a later creation of this dialog reuses it
        // together with its selection state.
        if (adapter == null)
            adapter = new BankAccountAdapter2(activity, ModelManager.getInstance().getUser().getBankAccounts(), true);

        CustomLayoutManager rclLayoutManager = new CustomLayoutManager(activity);

        // Whenever the layout manager invokes this callback, the adapter's animations are switched
        // off.
        rclLayoutManager.setLayoutCallback(i -> adapter.setAnimateEnabled(false));

        binding.accountsRecycler.setAdapter(adapter);
        binding.accountsRecycler.setLayoutManager(rclLayoutManager);
    }

    private void confirmSelection() {
        // A null launcher selects the activity-based navigation; in both cases the dialog is
        // dismissed after navigation starts.
        if(launcher==null) {
            IntentNavigator.openCreateBankAccountForResult(activity, ownershipType);
        } else {
            IntentNavigator.launchCreateBankAccount(activity, ownershipType, launcher);
        }
        dismiss();
    }


    public BankAccount getSelectedAccount() {
        return adapter.getSelectedAccount();
    }

    public void setAddAction(Runnable onAddBankAccount) {
        binding.addButton.setOnClickListener(view-> onAddBankAccount.run());
    }

    /**
     * The value is handed unchanged to the adapter's selectById.
     */
    public void selectPosition(int position) {
        adapter.selectById(position);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = (PayoutAccountBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), LayoutIds.payout_account_vb, null, false);

        setContentView(binding.getRoot());


        setupList();

        binding.titleText. setText(getContext().getString(ResourceIds2.select_payout_account));

        binding.confirmButton.setOnClickListener(view -> confirmSelection());

    }
}
