/*
 * Continues the cashbox load for GeneralGroupPayActivity: on success it stores the returned
 * memberships on the activity's box and calls submitPayments, and on failure it offers a retry or
 * cancel dialog.
 */
package ir.brireto.cashbox.activities;

import api2.ApiClient;

import app.dialog.ChoiceDialog;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.ArrayList;

class GroupPayCashboxCallback extends ApiClient.BaseCallback
{
    final GeneralGroupPayActivity activity;
    GroupPayCashboxCallback(GeneralGroupPayActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(Object body)
    {
        onMembershipsLoaded((ArrayList) body);
    }
    @Override
    public void onFailure(Throwable throwable, int code)
    {
        super.onFailure(throwable, code);
        {
            // Retry reruns payCashboxGroup, which shows loading again; cancel closes the screen
            // with RESULT_CANCELED.
            activity.loadingDialog = new ChoiceDialog(activity.getActivityContext());
            activity.loadingDialog.show();
            activity.loadingDialog.setPrimaryClickListener(v->{activity.payCashboxGroup();activity.loadingDialog.dismiss();});
            activity.loadingDialog.setSecondaryClickListener(v->{activity.cancelAndFinish();activity.loadingDialog.dismiss();});
            activity.hideLoading();
        }
    }
    /**
     * The raw list is handed to the box as it is, and activity.box must already be a Cashbox.
     */
    public void onMembershipsLoaded(ArrayList p)
    {
        ((Cashbox)activity.box).updateGroupPayMemberships(p);
        activity.submitPayments();
    }
}
