/*
 * Stops a worried-box switch that is already on from being turned off directly. Each toggle is
 * undone at once, and then a dialog asks whether to request disconnecting the bank account.
 * Confirming opens the support dialog with the disconnect upgrade type. In the shown code,
 * populateFields installs it only for a zenmetec that is already worried.
 */
package ir.brireto.cashbox.activities.zenmetec;

import res.StringIds;

import app.util.UpgradeType;

import android.widget.CompoundButton;

import app.dialog.ButtonDialog;
import app.dialog.SupportDialog;

class BankAccountDisconnectListener implements CompoundButton.OnCheckedChangeListener {

    final ZenmetecManagementActivity activity;

    BankAccountDisconnectListener(ZenmetecManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keep the switch on; turning it off has to go through the disconnect request
        activity.binding.worriedBoxSwitch.setOnCheckedChangeListener(null);
        activity.binding.worriedBoxSwitch.setChecked(true);
        activity.binding.worriedBoxSwitch.setOnCheckedChangeListener(this);

        ButtonDialog messageDialog = new ButtonDialog(activity.getActivityContext());
        messageDialog.show();

        messageDialog.setMessage(activity.getActivityContext().getString(StringIds.disconnectBankAccountMessage))
                .setPrimaryText(activity.getActivityContext().getString(StringIds.disconnectBankAccountConfirm))
                .setSecondaryText(activity.getActivityContext().getString(StringIds.disconnectBankAccountCancel));

        // Only the primary button gets a listener here, and the switch stays on whatever the user
        // chooses, because it was reset before the dialog opened.
        messageDialog.setPrimaryClickListener(v1 -> {
            SupportDialog.showForBox(activity.getActivityContext(), UpgradeType.DISCONNECT_BANK_ACCOUNT, activity.zenmetec);
            messageDialog.dismiss();
        });
    }
}
