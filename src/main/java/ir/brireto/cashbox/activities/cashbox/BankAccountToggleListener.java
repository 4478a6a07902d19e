/*
 * Handles the bank account switch on step one. The switch can be used only once the signed-in user
 * has both a first and a last name. Otherwise, a dialog offers to open profile completion and the
 * switch is turned back off. With a full name, turning it on shows the account label dateText and
 * hides bank_off_view, and turning it off does the reverse.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.Strings;
import app.res.ViewIds;

import app.network2.ModelManager;

import app.util.IntentNavigator;

import analytics.Analytics;

import app.dialog.MessageDialog2;

import android.view.View;
import android.widget.CompoundButton;

class BankAccountToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Reads and writes the activity's package-private binding.
     */
    final AddTransitionalStepOneActivity activity;

    BankAccountToggleListener(AddTransitionalStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The name check runs on every change, both on and off.
        boolean hasName = ModelManager.getInstance().getUser().getFirstName() != null
                && ModelManager.getInstance().getUser().getFirstName().length() != 0;

        boolean hasLastName = ModelManager.getInstance().getUser().getLastName() != null
                && ModelManager.getInstance().getUser().getLastName().length() != 0;

        // A bank account can only be attached once the user's full name is set
        if (!hasName || !hasLastName) {
            MessageDialog2 messageDialog = new MessageDialog2(this.activity.getActivityContext());
            messageDialog.show();
            messageDialog.setMessageText(this.activity.getString(Strings.edit_info_message));
            messageDialog.setActionText(this.activity.getString(Strings.edit_info_confirm));
            messageDialog.setTitleText(this.activity.getString(Strings.edit_info_back));
            messageDialog.setActionClickListener(v -> {
                Analytics.getInstance().logEvent("conf_pop_editinfo", "edit_info");
                IntentNavigator.openCompleteProfileForTashim(this.activity.getActivityContext());
                messageDialog.dismiss();
            });
            messageDialog.setTitleClickListener(v -> {
                Analytics.getInstance().logEvent("back_pop_editinfo", "edit_info");
                messageDialog.dismiss();
            });
            // The listener is detached while unchecking, so setChecked(false) does not call this
            // method again and show the dialog twice. It is then reattached for the next change.
            this.activity.binding.enableSwitch.setOnCheckedChangeListener(null);
            this.activity.binding.enableSwitch.setChecked(false);
            this.activity.binding.enableSwitch.setOnCheckedChangeListener(this);
            return;
        }

        View view = this.activity.findViewById(ViewIds.bank_off_view);
        if (isChecked) {
            view.setVisibility(View.GONE);
            this.activity.binding.dateText.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            this.activity.binding.dateText.setVisibility(View.GONE);
        }
    }
}
