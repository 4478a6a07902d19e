/*
 * Keeps the bank-connection switch pinned on for a cashbox that is already connected. Any toggle
 * is undone, and a message dialog opens whose action shows the support dialog for the bank-account
 * disconnect upgrade type.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.ResourceIds2;

import app.util.UpgradeType;

import android.widget.CompoundButton;

import app.dialog.SupportDialog;
import app.dialog.MessageDialog2;

class DisconnectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditCashboxActivity activity;

    DisconnectCheckListener(EditCashboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Detaching first stops setChecked(true) from re-entering this method. Reattaching
        // afterwards means later toggles are still caught.
        activity.binding.switchCompat1.setOnCheckedChangeListener(null);
        activity.binding.switchCompat1.setChecked(true);
        activity.binding.switchCompat1.setOnCheckedChangeListener(this);

        final MessageDialog2 messageDialog = new MessageDialog2(activity.getActivityContext());
        messageDialog.show();
        messageDialog.setMessageText(activity.getActivityContext().getString(ResourceIds2.DISCONNECT_MESSAGE))
                .setActionText(activity.getActivityContext().getString(ResourceIds2.ACTION_DISMISS))
                .setTitleText(activity.getActivityContext().getString(ResourceIds2.DISCONNECT_TITLE))
                .setActionClickListener(v -> {
                    SupportDialog.showForBox(activity.getActivityContext(), UpgradeType.DISCONNECT_BANK_ACCOUNT, activity.cashbox);
                    messageDialog.dismiss();
                });
    }
}
