/*
 * Gates the worried-box switch on the zenmetec settings screen. A toggle in either direction must
 * first pass the service package's worried-box permission, then a profile with both first and last
 * name. Failing either check shows a dialog, logs analytics and forces the switch off. Only when
 * both checks pass does the new state decide whether the hint or the bank account field is
 * visible.
 */
package ir.brireto.cashbox.activities.zenmetec;

import res.StringIds;

import app.util.IntentNavigator;

import analytics.Analytics;

import app.network2.ModelManager;

import android.view.View;
import android.widget.CompoundButton;

import app.dialog.BoxOptionsDialog;
import app.dialog.ButtonDialog;

class WorriedBoxListener implements CompoundButton.OnCheckedChangeListener {

    final ZenmetecManagementActivity activity;

    WorriedBoxListener(ZenmetecManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // This check also runs when the switch is turned off, so without the permission the switch
        // can only end up off.
        if (!activity.zenmetec.getServicePackage().hasPermissionCreateWorriedBox()) {
            BoxOptionsDialog boxDialog = new BoxOptionsDialog(activity.getActivityContext(), activity.zenmetec);
            boxDialog.show();
            boxDialog.setMessageText(activity.getString(StringIds.worriedBoxLimit));
            // Confirm and cancel only record analytics here; neither touches the switch, which is
            // forced off just below.
            boxDialog.setConfirmAction(v -> {
                Analytics.getInstance().getPurchaseTags().add("LimTashim");
                Analytics.getInstance().logEvent("tshmlim_zenmetec_buy", "zenmetec_setting");
            });
            boxDialog.setCancelAction(v -> {
                Analytics.getInstance().logEvent("tshmlim_zenmetec_cancel", "zenmetec_setting");
            });
            // Revert the toggle without triggering this listener again
            activity.binding.worriedBoxSwitch.setOnCheckedChangeListener(null);
            activity.binding.worriedBoxSwitch.setChecked(false);
            activity.binding.worriedBoxSwitch.setOnCheckedChangeListener(this);
            return;
        }

        // The user's first and last name are required before this option can be used
        if (ModelManager.getInstance().getUser().getFirstName() == null || ModelManager.getInstance().getUser().getFirstName().length() == 0 || ModelManager.getInstance().getUser().getLastName() == null || ModelManager.getInstance().getUser().getLastName().length() == 0) {
            // A null or empty value in either name field reaches this branch, but a name made only
            // of spaces passes.
            ButtonDialog messageDialog = new ButtonDialog(activity.getActivityContext());
            messageDialog.show();

            messageDialog.setMessage(activity.getString(StringIds.completeProfileRequired));
            messageDialog.setPrimaryText(activity.getString(StringIds.confirm));
            messageDialog.setSecondaryText(activity.getString(StringIds.cancel));

            // Both buttons dismiss the dialog; only confirm opens the profile completion screen.
            messageDialog.setPrimaryClickListener(v1 -> {
                Analytics.getInstance().logEvent("conf_pop_editinfo", "edit_info");
                IntentNavigator.openCompleteProfileForTashim(activity.getActivityContext());
                messageDialog.dismiss();
            });

            messageDialog.setSecondaryClickListener(v1 -> {
                Analytics.getInstance().logEvent("back_pop_editinfo", "edit_info");
                messageDialog.dismiss();
            });

            // Clearing the listener first keeps setChecked(false) from re-entering this method and
            // showing the dialog a second time.
            activity.binding.worriedBoxSwitch.setOnCheckedChangeListener(null);
            activity.binding.worriedBoxSwitch.setChecked(false);
            activity.binding.worriedBoxSwitch.setOnCheckedChangeListener(this);
            return;
        }

        // With both checks passed, on hides the hint and shows the account field, and off does the
        // reverse; the activity keeps its chosen bank account either way.
        if (isChecked) {
            activity.binding.worriedBoxHint.setVisibility(View.GONE);
            activity.binding.bankAccountField.setVisibility(View.VISIBLE);

        } else {
            activity.binding.worriedBoxHint.setVisibility(View.VISIBLE);
            activity.binding.bankAccountField.setVisibility(View.GONE);
        }
    }
}
