/*
 * Handles both directions of the bank-connection switch. Without the package permission it shows
 * an upgrade dialog and forces the switch off. With the permission but a user lacking a first or
 * last name, it asks the user to complete the profile and forces the switch off. Otherwise,
 * checking shows the bank-account label in place of justifiedTextView, and unchecking swaps them
 * back.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.ResourceIds2;

import app.util.IntentNavigator;

import android.view.View;
import android.widget.CompoundButton;

import analytics.Analytics;

import app.network2.ModelManager;

import app.dialog.BoxOptionsDialog;
import app.dialog.MessageDialog2;

class WorriedCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditCashboxActivity activity;

    WorriedCheckListener(EditCashboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on any change, including unchecking. Resetting to off with the listener detached
        // keeps this method from firing again.
        if (!activity.cashbox.getServicePackage().hasPermissionCreateWorriedBox()) {
            final BoxOptionsDialog boxOptionsDialog = new BoxOptionsDialog(activity.getActivityContext(), activity.cashbox);
            boxOptionsDialog.show();
            boxOptionsDialog.setMessageText(activity.getString(ResourceIds2.BOX_LIMIT_TASHIM_MESSAGE));
            boxOptionsDialog.setConfirmAction(view -> {
                Analytics.getInstance().getEvents().add("LimTashim");
                Analytics.getInstance().logEvent("tshmlim_cashbox_buy", "cashbox_Setting");
            });
            boxOptionsDialog.setCancelAction(view -> {
                Analytics.getInstance().logEvent("tshmlim_cashbox_cancel", "cashbox_Setting");
            });
            activity.binding.switchCompat1.setOnCheckedChangeListener(null);
            activity.binding.switchCompat1.setChecked(false);
            activity.binding.switchCompat1.setOnCheckedChangeListener(this);
        } else {
            // Null and empty names count alike, and this check also runs when the switch is turned
            // off.
            if (ModelManager.getInstance().getUser().getFirstName() == null || ModelManager.getInstance().getUser().getFirstName().length() == 0 ||
                    ModelManager.getInstance().getUser().getLastName() == null || ModelManager.getInstance().getUser().getLastName().length() == 0) {
                final MessageDialog2 messageDialog = new MessageDialog2(activity.getActivityContext());
                messageDialog.show();
                messageDialog.setMessageText(activity.getString(ResourceIds2.TASHIM_PROFILE_MESSAGE));
                messageDialog.setActionText(activity.getString(ResourceIds2.ACTION_CONTINUE));
                messageDialog.setTitleText(activity.getString(ResourceIds2.TITLE_TRUST_WARNING));
                // The action opens the profile-completion screen; the title click only logs and
                // closes.
                messageDialog.setActionClickListener(view -> {
                    Analytics.getInstance().logEvent("conf_pop_editinfo", "edit_info");
                    IntentNavigator.openCompleteProfileForTashim(activity.getActivityContext());
                    messageDialog.dismiss();
                });
                messageDialog.setTitleClickListener(view -> {
                    Analytics.getInstance().logEvent("back_pop_editinfo", "edit_info");
                    messageDialog.dismiss();
                });
                activity.binding.switchCompat1.setOnCheckedChangeListener(null);
                activity.binding.switchCompat1.setChecked(false);
                activity.binding.switchCompat1.setOnCheckedChangeListener(this);
                return;
            }
            // Checked shows textView4, the account label whose selection validateInput requires
            // while the switch is on; unchecked shows justifiedTextView instead.
            if (isChecked) {
                activity.binding.justifiedTextView.setVisibility(View.GONE);
                activity.binding.textView4.setVisibility(View.VISIBLE);
            } else {
                activity.binding.justifiedTextView.setVisibility(View.VISIBLE);
                activity.binding.textView4.setVisibility(View.GONE);
            }
        }
    }
}
