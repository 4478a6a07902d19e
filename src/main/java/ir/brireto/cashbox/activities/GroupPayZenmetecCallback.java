/*
 * Money-pool counterpart of the cashbox callback: a successful fetch replaces the box's pool items
 * and starts submitPayments, and a failure opens the retry-or-cancel dialog described in
 * onFailure.
 */
package ir.brireto.cashbox.activities;

import api2.ApiClient;

import app.dialog.ChoiceDialog;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;

class GroupPayZenmetecCallback    extends ApiClient.BaseCallback
{
    final GeneralGroupPayActivity activity;
    GroupPayZenmetecCallback(GeneralGroupPayActivity a){
        activity=a;
    }
    @Override
    public void onSuccess(Object body)
    {
        onZenmetecShipsLoaded((ArrayList)body);
    }
    @Override
    public void onFailure(Throwable throwable, int code)
    {
        // Shows a choice dialog. Retry reruns payZenmetecGroup and cancel finishes with
        // RESULT_CANCELED. A new dialog replaces loadingDialog on each failure.
        super.onFailure(throwable, code);
        activity.loadingDialog = new ChoiceDialog(activity.getActivityContext());
        activity.loadingDialog.show();
        activity.loadingDialog.setPrimaryClickListener(v->{activity.payZenmetecGroup();activity.loadingDialog.dismiss();});
        activity.loadingDialog.setSecondaryClickListener(v->{activity. cancelAndFinish();activity.loadingDialog.dismiss();});
        // Clears the loading state, so the body and the primary button are usable again once the
        // dialog closes.
        activity.hideLoading();
    }

    /**
     * Requires activity.box to be a Zenmetec. submitPayments then sends every stored item to get
     * its commission.
     */
    public void onZenmetecShipsLoaded(ArrayList p)
    {
        ((Zenmetec)activity.box).updateGroupPayZenmetecShips(p);
        activity.submitPayments();
    }
}
