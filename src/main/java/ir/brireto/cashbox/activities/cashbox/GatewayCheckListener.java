/*
 * Guards the gateway switch only when it is turned on; turning it off passes through untouched. If
 * the package PK is 2, or the user's KYC status is not needed or approved, the switch stays on
 * when the package allows payment; otherwise an upgrade dialog appears. The needed, in-progress
 * and not-approved KYC statuses each show a message dialog leading to settings or support. Every
 * path except the early return then sets the switch back off.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.ResourceIds2;

import android.view.Gravity;
import android.widget.CompoundButton;

import analytics.Analytics;

import ir.brireto.cashbox.models.User;

import app.network2.ModelManager;

import app.dialog.SupportDialog;
import app.dialog.BoxOptionsDialog;
import app.dialog.MessageDialog2;

class GatewayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditCashboxActivity activity;

    GatewayCheckListener(EditCashboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            final User user = ModelManager.getInstance().getUser();
            // Package PK 2 skips the KYC checks entirely, so only the payment permission decides.
            if (activity.cashbox.getServicePackagePK() == 2 || user.isKycStatusNotNeeded() || user.isKycStatusApproved()) {
                // This early return is the only way the switch stays on; every other branch falls
                // through to the reset below.
                if (activity.cashbox.getServicePackage().hasPermissionPayment())
                    return;
                final BoxOptionsDialog boxOptionsDialog = new BoxOptionsDialog(activity.getActivityContext(), activity.cashbox);
                boxOptionsDialog.show();
                boxOptionsDialog.setMessageText(activity.getString(ResourceIds2.BOX_LIMIT_GATEWAY_MESSAGE));
                boxOptionsDialog.setConfirmAction(view -> {
                    Analytics.getInstance().getEvents().add("LimGateway");
                    Analytics.getInstance().logEvent("gatewaylim_cashbox_buy", "cashbox_Setting");
                });
                boxOptionsDialog.setCancelAction(view -> {
                    Analytics.getInstance().logEvent("gatewaylim_cashbox_cancel", "cashbox_Setting");
                });
            } else if (user.isKycStatusNeeded()){
                final MessageDialog2 messageDialog = new MessageDialog2(activity.getActivityContext());
                messageDialog.show();
                messageDialog.setMessageText(messageDialog.getContext().getString(ResourceIds2.KYC_NEEDED_MESSAGE)).setMessageGravity(Gravity.START)
                        .setActionText(messageDialog.getContext().getString(ResourceIds2.ACTION_COMPLETE_PROFILE))
                        .setActionClickListener(v -> {
                            messageDialog.dismiss();
                            activity.openSettings();
                        });
            } else if (user.isKycStatusInprogress()) {
                final MessageDialog2 messageDialog = new MessageDialog2(activity.getActivityContext());
                messageDialog.show();
                messageDialog.setMessageText(activity.getString(ResourceIds2.KYC_IN_PROGRESS_MESSAGE)).setMessageGravity(Gravity.START)
                        .setActionText(activity.getString(ResourceIds2.ACTION_OPEN_SETTINGS))
                        .setActionClickListener(v -> {
                            messageDialog.dismiss();
                            activity.openSettings();
                        });
            } else if (user.isKycStatusNotApproved()){
                final MessageDialog2 messageDialog = new MessageDialog2(activity.getActivityContext());
                messageDialog.show();
                messageDialog.setMessageText(activity.getString(ResourceIds2.KYC_NOT_APPROVED_MESSAGE)).setMessageGravity(Gravity.START)
                        .setActionText(activity.getString(ResourceIds2.ACTION_DISMISS))
                        .setTitleText(activity.getString(ResourceIds2.ACTION_OPEN_SETTINGS))
                        .setActionClickListener(v -> {
                            messageDialog.dismiss();
                            SupportDialog.showDefault(activity.getActivityContext());
                        })
                        .setTitleClickListener(v -> {
                            messageDialog.dismiss();
                            activity.openSettings();
                        });
            }
            // Also reached when no KYC branch matches. The listener is detached so
            // setChecked(false) does not run this method again, then reattached for the next
            // toggle.
            activity.binding.switchCompat3.setOnCheckedChangeListener(null);
            activity.binding.switchCompat3.setChecked(false);
            activity.binding.switchCompat3.setOnCheckedChangeListener(this);
        }
    }
}
