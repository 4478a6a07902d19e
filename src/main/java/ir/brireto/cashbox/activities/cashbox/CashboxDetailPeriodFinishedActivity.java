/*
 * Shows a cashbox whose period has finished, with its period index and three buttons: delete,
 * period details, and an action whose meaning depends on ownership. The cached cashbox's owner
 * flag decides the setup. Owners get a confirm dialog that calls the archive endpoint and a
 * visible delete button. Other members get a confirm dialog that calls the leave endpoint to place
 * a withdrawal order, and the delete button is hidden. A success on either action path sends the
 * user to the home screen.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.brireto.cashbox.models.LightboxMessage;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;

import api2.CashboxApi;
import api2.ApiClient;

import app.network2.ModelManager;
import app.network2.NotifiableCache;

public class CashboxDetailPeriodFinishedActivity extends BaseActivity {

    private Button deleteButton;
    private Button detailsButton;
    private Button actionButton;
    private TextView periodText;

    private int ecbId;

    /**
     * Guards only deleteCashbox against repeated taps; the two dialog actions rely on their
     * loading dialogs instead.
     */
    private boolean busy = false;

    private void onCashboxDeleted() {
        AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.deleting_finished_cashbox_successfully));
        IntentNavigator.openMainHome(getActivityContext());
        finish();
    }

    private void openDetails() {
        IntentNavigator.openWinnerList(getActivityContext(), ecbId);
    }

    /**
     * Owner path: calls the archive endpoint. A result of 1150 queues a lightbox message in
     * NotifiableCache, returns OK and goes home. Any other result, and any 4xx failure, shows the
     * eligibility message; other failures show the generic error dialog.
     */
    private void leaveCashbox() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();
        CashboxApi.archiveCashbox(ecbId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((Integer) result);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                loadingDialog.dismiss();
                if (statusCode >= 400 && statusCode < 500) {
                    AppUtils.showSuccessToast(
                            getActivityContext(),
                            getString(ResourceIds2.cashbox_withdraw_eligibility_error));
                } else {
                    AppUtils.showErrorDialog(getActivityContext(), t, statusCode);
                }
            }

            public void handleResponse(Integer result) {
                loadingDialog.dismiss();
                if (result.intValue() == 1150) {
                    NotifiableCache.getInstance().getLightboxMessages().add(new LightboxMessage(
                            getString(ResourceIds2.cashbox_withdraw_success)));
                    setResult(RESULT_OK);
                    finish();
                    IntentNavigator.openMainHome(getActivityContext());
                } else {
                    AppUtils.showSuccessToast(
                            getActivityContext(),
                            getString(ResourceIds2.cashbox_withdraw_eligibility_error));
                }
            }
        });
    }

    /**
     * Non-owner path: calls the leave endpoint. Any success shows the order-created message and
     * goes home, a 4xx failure shows the approval error, and other failures show the error dialog.
     */
    private void confirmWithdrawal() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();
        CashboxApi.leaveCashbox(ecbId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                AppUtils.showSuccessToast(
                        getActivityContext(),
                        getString(ResourceIds2.withdrawal_order_created));
                setResult(RESULT_OK);
                finish();
                IntentNavigator.openMainHome(getActivityContext());
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                loadingDialog.dismiss();
                if (statusCode >= 400 && statusCode < 500) {
                    AppUtils.showSuccessToast(
                            getActivityContext(),
                            getString(ResourceIds2.cashbox_approve_withdraw_error));
                } else {
                    AppUtils.showErrorDialog(getActivityContext(), t, statusCode);
                }
            }
        });
    }

    private void deleteCashbox() {
        if (busy) return;
        this.busy = true;
        // The flag is cleared on both outcomes so another attempt can follow a failure; success
        // goes home and closes this screen.
        CashboxApi.closeCashbox(ecbId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                busy = false;
                onCashboxDeleted();
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                busy = false;
                AppUtils.showErrorDialog(getActivityContext(), t, statusCode);
            }
        });
    }

    private void setupViews() {
        deleteButton = findViewById(ResourceIds.delete_cashbox_button);
        detailsButton = findViewById(ResourceIds.period_details_button);
        actionButton = findViewById(ResourceIds.leave_cashbox_button);
        periodText = findViewById(ResourceIds.period_text);

        deleteButton.setOnClickListener((View.OnClickListener) v -> deleteCashbox());
        detailsButton.setOnClickListener((View.OnClickListener) v -> openDetails());

        // The cached cashbox is read three times here and is assumed to exist for the id checked
        // in onCreate.
        if (ModelManager.getInstance().getCashboxById(ecbId).getMembership().isRoleOwner()) {
            actionButton.setText(ResourceIds2.leave_cashbox);
            actionButton.setOnClickListener((View.OnClickListener) v -> {
                MessageDialog2 dialog = new MessageDialog2(getActivityContext());
                dialog.show();
                dialog.setMessageText(getString(ResourceIds2.leave_cashbox_query));
                dialog.setActionClickListener((View.OnClickListener) v1 -> {
                    leaveCashbox();
                    dialog.dismiss();
                });
            });
        } else {
            actionButton.setText(ResourceIds2.withdrawal_order);
            actionButton.setOnClickListener((View.OnClickListener) v -> {
                MessageDialog2 dialog = new MessageDialog2(getActivityContext());
                dialog.show();
                // The query text is formatted with an empty string as its only argument.
                dialog.setMessageText(String.format(
                        getString(ResourceIds2.withdrawal_order_query),
                        ""));
                dialog.setActionClickListener((View.OnClickListener) v1 -> {
                    confirmWithdrawal();
                    dialog.dismiss();
                });
            });
        }

        periodText.setText(String.format(
                getString(ResourceIds2.cashbox_detail_pager_period_title),
                ModelManager.getInstance().getCashboxById(ecbId).getPeriodIndex()));

        // Only owners keep the delete button.
        if (!ModelManager.getInstance().getCashboxById(ecbId).getMembership().isRoleOwner()) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cashbox_detail_period_finished);
        ecbId = getIntent().getIntExtra("ECBID", -1);
        applyLightStatusBar(this);

        // With no ECBID extra the screen closes before setupViews, which needs a valid id.
        if (ecbId == -1) {
            finish();
            return;
        }

        setupViews();
    }
}
