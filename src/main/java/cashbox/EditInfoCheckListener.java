/*
 * Reacts to the loan-sharing switch in CreateCashboxFragment. When the user's first or last name
 * is null or empty, it shows a dialog offering to open profile completion and turns the switch
 * back off. Otherwise it shows the bank account row and hides the info text when the switch is
 * checked, and does the reverse when it is unchecked. It reads the fragment's package-visible
 * fields directly.
 */
package cashbox;

import app.res.StringIds;
import app.res.ViewIds;

import app.util.IntentNavigator;

import android.view.View;
import android.widget.CompoundButton;

import analytics.Analytics;

import app.network2.ModelManager;

import app.dialog.MessageDialog2;

class EditInfoCheckListener implements CompoundButton.OnCheckedChangeListener {


    final CreateCashboxFragment fragment;
    final View rootView;

    EditInfoCheckListener(CreateCashboxFragment fragment, View rootView) {

        this.rootView = rootView;
        this.fragment = fragment;

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // A null or empty first name or last name both count as an incomplete profile, whatever
        // isChecked is.
        if (ModelManager.getInstance().getUser().getFirstName() == null || ModelManager.getInstance().getUser().getFirstName().length() == 0 || ModelManager.getInstance().getUser().getLastName() == null || ModelManager.getInstance().getUser().getLastName().length() == 0) {


            MessageDialog2 messageDialog2 = new MessageDialog2(fragment.addCashboxActivity);
            messageDialog2.show();

            messageDialog2.setMessageText(fragment.getString(StringIds.message_complete_profile));

            messageDialog2.setActionText(fragment.getString(StringIds.button_confirm));
            messageDialog2.setTitleText(fragment.getString(StringIds.button_cancel));

            // Confirming logs the event and opens profile completion; cancelling only logs and
            // closes.
            messageDialog2.setActionClickListener(view -> {
                Analytics.getInstance().logEvent("conf_pop_editinfo", "edit_info");
                IntentNavigator.openCompleteProfileForTashim(fragment.addCashboxActivity);
                messageDialog2.dismiss();
            });
            messageDialog2.setTitleClickListener(view -> {
                Analytics.getInstance().logEvent("back_pop_editinfo", "edit_info");
                messageDialog2.dismiss();
            });

            // Revert the switch without re-triggering this listener
            fragment.loanSwitch.setOnCheckedChangeListener(null);
            fragment.loanSwitch.setChecked(false);
            fragment.loanSwitch.setOnCheckedChangeListener(this);
        } else {
            // The info view is found on each change through the root view given at construction.
            View loanInfoView = rootView.findViewById(ViewIds.text_tashim_info);
            // For example, checking the switch with a full profile hides the info text and reveals
            // the bank account field that validateForm then requires.
            if (isChecked) {
                loanInfoView.setVisibility(View.GONE);
                fragment.bankAccountText.setVisibility(View.VISIBLE);
            } else {
                loanInfoView.setVisibility(View.VISIBLE);
                fragment.bankAccountText.setVisibility(View.GONE);
            }

        }
    }
}
