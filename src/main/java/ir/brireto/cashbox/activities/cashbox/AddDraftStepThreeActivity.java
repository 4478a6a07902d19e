/*
 * Shows the draft winner list of one cashbox and submits it to the server. The cashbox comes from
 * the "ECBID" extra and is looked up through ModelManager. submitDraft blocks repeat taps with
 * isSubmitting and swaps the button for a progress bar while the call runs. The integer the server
 * returns decides the outcome: 1140 means confirmed, 1141 means the draft already exists, and any
 * other value is an error. A winner edited on another screen comes back with request code 10017,
 * and its extras replace one entry of the cashbox's winner list before the list is redrawn.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.CashboxApi;

import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.NotifiableCache;

import app.res.LayoutIds;
import app.res.ResourceIds;
import res.StringIds;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.cashbox.DraftWinnerListView;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Winner;

public class AddDraftStepThreeActivity extends BaseActivity {
    private int cashboxId;
    private Cashbox cashbox;
    private DraftWinnerListView winnerListView;
    private boolean isSubmitting;
    private Button submitButton;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Records an operation keyed by the class's simple name plus the id, for example "Cashbox_42"
     * for cashbox 42. It then closes this screen, opens the main screen for the cashbox, and
     * queues a success message in the cashbox-list cache. finish() only schedules the close, so
     * the calls after it still run.
     */
    private void onDraftConfirmed() {
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(Cashbox.class.getSimpleName() + "_" + cashboxId));
        setResult(RESULT_OK);
        finish();
        IntentNavigator.openMainForCashbox(getActivityContext(), cashboxId);
        NotifiableCache.getInstance().getCashboxList().add(new LightboxMessage(getString(StringIds.success_submit_first_draft)));
    }

    private void setToolbarTitle() {
        ((MyToolbar)findViewById(ResourceIds.toolbar)).setTitle(getString(StringIds.add_draft_step_three));
    }

    /**
     * The refresh layout is handed to the list before initialize. The list is then loaded once
     * right away.
     */
    private void setupWinnerList() {
        winnerListView.setRefreshLayout(refreshLayout);
        winnerListView.initialize(getActivityContext(), cashboxId);
        winnerListView.disableRefresh();
        winnerListView.loadDraftWinners();
    }

    private void onSubmitClick() {
        submitDraft();
    }

    private void handleSubmitResult(int result) {
        // 1140 is the confirmed path. 1141 shows an informational toast and keeps the screen open.
        // Any other value gets the generic error dialog with no throwable and error code 0.
        if (result == 1140) {
            onDraftConfirmed();
        } else if (result == 1141) {
            AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.message_draft_already_exists));
        } else {
            AppUtils.showErrorDialog(getActivityContext(), null, 0);
        }
    }

    /**
     * Builds a fresh Winner for this cashbox from the returned extras; missing cycle index and
     * membership id become -1. A missing "ESWP" position defaults to 0, so the first entry is
     * replaced. The list view is rebuilt afterwards so it shows the change.
     */
    private void updateWinnerFromIntent(Intent data) {
        Winner winner = new Winner(cashbox);
        winner.setCycleIndex(data.getIntExtra("ESWCI", -1));
        winner.setDrawDate(data.getStringExtra("ESWDD"));
        winner.setMembershipId(data.getIntExtra("ESMID", -1));
        winner.setName(data.getStringExtra("ESWN"));
        winner.setDraftPhoneNumber(data.getStringExtra("ESWPN"));
        winner.setType(data.getStringExtra("ESWT"));
        int position = data.getIntExtra("ESWP", 0);
        cashbox.getWinnerList().set(position, winner);
        winnerListView.setupList();
    }

    private void submitDraft() {
        // Ignores taps while a request is in flight. Each callback path clears the flag and
        // restores the button, so another submit is possible after a failure.
        if (isSubmitting) return;
        setLoading(true);
        isSubmitting = true;

        CashboxApi.submitWinners(cashbox, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                onSubmitSuccess((Integer) data);
            }

            @Override
            public void onFailure(Throwable throwable, int error) {
                // The base failure handling runs first; after that the flag and the loading state
                // are reset before the error dialog is shown.
                super.onFailure(throwable, error);
                isSubmitting = false;
                setLoading(false);
                AppUtils.showErrorDialog(getActivityContext(), throwable, error);
            }

            // The server's answer is unboxed from Integer when handleSubmitResult is called, so a
            // null result would fail at that point.
            public void onSubmitSuccess(Integer result) {
                isSubmitting = false;
                setLoading(false);
                handleSubmitResult(result);
            }
        });
    }

    /**
     * Only one of progress bar and submit button is visible at a time, so the button cannot be
     * pressed during loading.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        submitButton = findViewById(ResourceIds.confirm_button);
        winnerListView = findViewById(ResourceIds.winner_list_view);
        refreshLayout = findViewById(ResourceIds.pull_to_refresh);
        progressBar = findViewById(ResourceIds.progress);

        submitButton.setOnClickListener((view) -> onSubmitClick());
        // Pulling to refresh reloads the draft winners from the list view, the same load
        // setupWinnerList starts.
        refreshLayout.setOnRefreshListener(() -> winnerListView.loadDraftWinners());

        setupWinnerList();

        cashbox.expandDraftWinnerSize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the winner editor (request 10017) changes the list;
        // cancelled edits leave it as it was.
        if (requestCode == 10017 && resultCode == RESULT_OK) {
            updateWinnerFromIntent(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_add_draft_step_three);
        applyLightStatusBar(this);
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        // The lookup runs before the id check. With no "ECBID" extra the activity closes before
        // any view is set up.
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);

        if (cashboxId == -1) {
            finish();
            return;
        }

        initViews();
        setToolbarTitle();
    }
}
