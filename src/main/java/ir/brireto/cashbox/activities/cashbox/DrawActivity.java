/*
 * Offers three draw modes for the cashbox in "ECBID" and opens the matching screen, while loading
 * the member list from the server into the cashbox model. drawInProgress is set by showProgress
 * and cleared by hideProgress, and all three buttons ignore taps while it is set. When a screen
 * started with request code 10009 or 10010 returns RESULT_OK, this activity passes RESULT_OK to
 * its own caller and closes.
 */
package ir.brireto.cashbox.activities.cashbox;

import ir.brireto.cashbox.R;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;

import java.util.ArrayList;

import app.databinding.ProductListBinding;

import app.dialog.BoxOptionsDialog;

import api2.ApiClient;
import api2.CashboxApi;

import app.network2.ModelManager;

import analytics.Analytics;

/**
 * DrawActivity - draw options (automatic, semi-automatic, manual).
 */
public class DrawActivity extends BaseActivity {

    /**
     * True only between showProgress and hideProgress; each button handler returns early while it
     * is set.
     */
    private boolean drawInProgress;

    private ProductListBinding binding;

    private int cashboxId;
    private Cashbox cashbox;

    /**
     * Replaces the draw member list on the shared cashbox model, so other screens reading that
     * model see the loaded members.
     */
    private void updateMembers(ArrayList<Member> membersList) {
        cashbox.updateDrawMemberList(membersList);
    }

    private void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
        drawInProgress = false;
    }

    // =====================================================
    //  Toolbar
    // =====================================================

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(R.string.draw_title));
        binding.toolbar.showBackButton();
    }

    // =====================================================
    //  Data loading
    // =====================================================

    private void loadDrawMembers() {

        showProgress();

        // Passes null as the second argument. Success and failure both clear the progress state
        // first, so the buttons unlock whatever the outcome.
        CashboxApi.getMembers(cashboxId, null, new ApiClient.BaseCallback<ArrayList<Member>>() {
            @Override
            public void onSuccess(ArrayList<Member> membersList) {
                handleMembers(membersList);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                hideProgress();
                AppUtils.showErrorDialog(getActivityContext(), t, code);
            }

            public void handleMembers(ArrayList<Member> membersList) {
                hideProgress();
                updateMembers(membersList);
            }
        });
    }

    private void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
        drawInProgress = true;
    }

    // =====================================================
    //  Activity result handling
    // =====================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result that is not OK, leaves this screen open.
        if (requestCode == 10009 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 10010 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // =====================================================
    //  UI bindings
    // =====================================================

    private void setupButtons() {
        // Automatic draw opens the pre-draw screen with false when the package allows automatic
        // draws. Otherwise a BoxOptionsDialog shows the limit text, and its confirm and cancel
        // actions record analytics.
        binding.firstButton.setOnClickListener(v -> {
            if (drawInProgress)
                return;
            Analytics.getInstance().logEvent("lotauto_cashbox", "cashbox");
            if (cashbox.getServicePackage().hasPermissionAutomaticDraw()) {
                IntentNavigator.openPreDraw(getActivityContext(), cashboxId, false);
            } else {
                BoxOptionsDialog dialog = new BoxOptionsDialog(getActivityContext(), cashbox);
                dialog.show();
                dialog.setMessageText(getString(R.string.dialog_text_auto_lim));
                dialog.setConfirmAction(v1 -> {
                    Analytics.getInstance().getEvents().add("LimAutoDraw");
                    Analytics.getInstance().logEvent("lotautolim_cashbox_buy", "cashbox_Setting");
                });
                dialog.setCancelAction(v1 -> Analytics.getInstance().logEvent("lotautolim_cashbox_cancel", "cashbox_Setting"));
            }
        });
        // Manual draw has no package check and is blocked only while members are loading.
        binding.secondButton.setOnClickListener(v -> {
            if (drawInProgress)
                return;
            Analytics.getInstance().logEvent("lotmanual_cashbox", "cashbox");
            IntentNavigator.openManualDraw(getActivityContext(), cashboxId);
        });
        // Semi-automatic draw checks the same permission as automatic draw and opens the pre-draw
        // screen with true.
        binding.thirdButton.setOnClickListener(v -> {
            if (drawInProgress)
                return;
            Analytics.getInstance().logEvent("lotsmiauto_cashbox", "cashbox");
            if (cashbox.getServicePackage().hasPermissionAutomaticDraw()) {
                IntentNavigator.openPreDraw(getActivityContext(), cashboxId, true);
            } else {
                BoxOptionsDialog dialog = new BoxOptionsDialog(getActivityContext(), cashbox);
                dialog.show();
                dialog.setMessageText(getString(R.string.dialog_text_simi_auto_lim));
                dialog.setConfirmAction(v1 -> {
                    Analytics.getInstance().getEvents().add("LimSemiAutoDraw");
                    Analytics.getInstance().logEvent("lotsimautolim_cashbox_buy", "cashbox_Setting");
                });
                dialog.setCancelAction(v1 -> Analytics.getInstance().logEvent("lotsimautolim_cashbox_cancel", "cashbox_Setting"));
            }
        });
    }

    // =====================================================
    //  Lifecycle
    // =====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_draw_activitiy);
        View view = binding.getRoot();
        setContentView(view);
        applySecondaryStatusBar(this);

        cashboxId = getIntent().getIntExtra("ECBID", -1);
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        if (cashbox == null) {
            finish();
            return;
        }

        setupToolbar();
        setupButtons();
        // Resets the progress bar and flag from the layout defaults; loadDrawMembers then turns
        // them on again for the request.
        hideProgress();

        loadDrawMembers();

    }
}
