/*
 * Loads a fund's invite and shows its link, text, messenger reach and open/join counts. It also
 * lets the user copy the link, copy the text or share the text. onCreate reads the "EMPID" and
 * "fi_source" extras, wires the three click handlers, then calls loadInvite. invite is set only by
 * a successful response with a non-empty web URL, and until then the click handlers do nothing. A
 * failed request or an empty URL shows the fallback label instead of the container. Each copy or
 * share is logged as an analytics event, and the view event is logged once.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.zenmetec.FundInvite;

import analytics.Analytics;

import api2.ApiClient;
import api2.CashboxApi2;

import app.databinding.ReportSummaryBinding;

public class FundInviteActivity extends BaseActivity {

    private ReportSummaryBinding binding;
    private int fundId;
    /**
     * Null when the "fi_source" extra is absent; it is sent with every analytics event from this
     * screen.
     */
    private String source;
    private FundInvite invite;
    /**
     * Makes sure fund_invite_viewed is sent at most once for this activity instance.
     */
    private boolean viewLogged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_fund_invite);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);

        fundId = getIntent().getIntExtra("EMPID", -1);
        source = getIntent().getStringExtra("fi_source");
        binding.toolbar.setTitle(getString(ResourceIds2.mr_invite_title));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        binding.titleText.setOnClickListener(v -> {
            // Copying needs a loaded invite, and the button feedback and analytics run only when
            // the copy succeeded.
            if (invite != null && copyToClipboard(invite.getWebUrl()))
                copyWithFeedback(binding.titleText, ResourceIds2.mr_invite_link_copied, "copy_link");
        });
        binding.subtitleText.setOnClickListener(v -> {
            if (invite != null && copyToClipboard(invite.getText()))
                copyWithFeedback(binding.subtitleText, ResourceIds2.mr_invite_text_copied, "copy_text");
        });
        binding.messageText.setOnClickListener(v -> shareInvite());
        loadInvite();
    }

    private void loadInvite() {
        binding.spinner.setVisibility(View.VISIBLE);
        CashboxApi2.getFundInvite(fundId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                handleInvite((FundInvite) object);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                // Once the activity is finishing, late callbacks leave the views untouched.
                if (isFinishing()) return;
                binding.spinner.setVisibility(View.GONE);
                showFallback();
            }

            public void handleInvite(FundInvite result) {
                if (isFinishing()) return;
                binding.spinner.setVisibility(View.GONE);
                // A null result or an empty web URL counts as a failure, so invite stays null and
                // copy and share stay inactive.
                if (result == null || result.getWebUrl().isEmpty()) {
                    showFallback();
                    return;
                }
                invite = result;
                showInvite(result);
            }
        });
    }

    private void showInvite(FundInvite invite) {
        binding.labelOne.setVisibility(View.GONE);
        binding.container.setVisibility(View.VISIBLE);
        FundInvite.Reach reach = invite.getReach();
        // Formats the messenger-reachable count against the total member count.
        binding.reachText.setText(getString(ResourceIds2.mr_invite_reach, reach.getMessenger(), reach.getTotal()));
        binding.messengerProgress.setProgress(invite.messengerPercent());
        // The hint appears only when the offline count is positive, though its text is set either
        // way.
        binding.offlineHintText.setVisibility(reach.getOff() > 0 ? View.VISIBLE : View.GONE);
        binding.offlineHintText.setText(getString(ResourceIds2.mr_invite_device_hint, reach.getOff()));
        binding.webUrlText.setText(invite.getWebUrl());
        binding.inviteText.setText(invite.getText());
        binding.statsText.setText(getString(ResourceIds2.mr_invite_stats, invite.getStats().getOpened(), invite.getStats().getJoined()));
        if (!viewLogged) {
            viewLogged = true;
            Analytics.capture("fund_invite_viewed", Analytics.newProperties()
                    .put("fund_id", fundId)
                    .put("source", source)
                    .put("opened", invite.getStats().getOpened())
                    .put("joined", invite.getStats().getJoined())
                    .put("messenger_percent", invite.messengerPercent()));
        }
    }

    private void showFallback() {
        binding.container.setVisibility(View.GONE);
        binding.labelOne.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when copyTextWithLabel succeeds, which triggers the button feedback. Otherwise
     * it shows an error toast and returns false.
     */
    private boolean copyToClipboard(String text) {
        // The invite title string is used as the clipboard label.
        if (IntentNavigator.copyTextWithLabel(this, getString(ResourceIds2.mr_invite_title), text)) return true;
        AppUtils.showErrorToast(getActivityContext(), getString(ir.brireto.cashbox.R.string.copyFailed));
        return false;
    }

    // Shows a short confirmation on the button, then restores its label
    private void copyWithFeedback(TextView view, int messageRes, String action) {
        // Logs the action before changing the text. After 2000 ms the text is set to messageRes,
        // unless the activity is finishing. Each tap schedules its own reset.
        logShare(action);
        view.setText(ResourceIds2.mr_invite_copied);
        view.postDelayed(() -> {
            if (!isFinishing()) view.setText(messageRes);
        }, 2000);
    }

    private void shareInvite() {
        if (invite == null) return;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, invite.getText());
        try {
            // The share is logged only if starting the chooser did not throw.
            startActivity(Intent.createChooser(share, getString(ResourceIds2.mr_invite_share)));
            logShare("share");
        } catch (RuntimeException ignored) {
            // If starting the chooser throws, the invite text is copied instead and a success
            // toast shows when the copy worked.
            if (copyToClipboard(invite.getText()))
                AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.mr_copied));
        }
    }

    /**
     * Copy link, copy text and share all use the same event, told apart by method: "copy_link",
     * "copy_text" or "share".
     */
    private void logShare(String method) {
        Analytics.capture("miniapp_invite_link_shared", Analytics.newProperties()
                .put("fund_id", fundId)
                .put("method", method)
                .put("source", source));
    }
}
