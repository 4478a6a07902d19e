/*
 * Receives the bulletin list that CashboxDetailActivity.loadBulletins requests, stores it on the
 * fetched cashbox and passes that cashbox to the activity's applyCashbox. After a 700 ms delay it
 * may start a tutorial. On failure it stops the refresh spinner and shows an error dialog.
 */
package ir.brireto.cashbox.activities.cashbox;

import api2.ApiClient;

import app.util.AppUtils;

import android.os.Handler;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.List;

class BulletinLoadCallback extends ApiClient.BaseCallback {

    final Cashbox cashbox;
    final CashboxDetailActivity activity;

    BulletinLoadCallback(CashboxDetailActivity activity, Cashbox cashbox) {
        this.cashbox = cashbox;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The payload is cast without a check, so a result that is not a List throws
        // ClassCastException here.
        final List bulletinList = (List) object;
        applyBulletins(bulletinList);
    }

    @Override
    public void onFailure(Throwable throwable, int httpCode) {
        super.onFailure(throwable, httpCode);
        activity.hideRefreshing();
        AppUtils.showErrorDialog(activity.getActivityContext(), throwable, httpCode);
    }

    public void applyBulletins(List bulletinList) {
        activity.hideRefreshing();
        cashbox.setBulletins(bulletinList);
        activity.applyCashbox(cashbox);
        //tutorial
        new Handler().postDelayed(() -> {
            // Drafts get the settings tutorial. Non-draft boxes that are not active get the
            // add-member tutorial. Active boxes get none.
            if (activity.currentCashbox.isDraft()) {
                activity.binding.coordinator.post(() -> {
                    activity.showSettingsTutorial();
                });
            } else {
                if (!activity.currentCashbox.isActiveState()) {
                    activity.binding.coordinator.post(() -> {
                        activity.showAddMemberTutorial();
                    });
                }
            }

        }, 700L);
    }
}
