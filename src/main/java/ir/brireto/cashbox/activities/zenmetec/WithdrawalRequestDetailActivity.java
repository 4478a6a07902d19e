/*
 * Shows one withdrawal request of a fund, identified by the EMPID and EWDRQID intent extras, with
 * its amount, payment progress, sorted events and actions that depend on whether the viewer is the
 * manager or the member. onCreate wires the buttons and checks the ids, then loadRequest fetches
 * the request and RequestLoadCallback passes it to onRequestLoaded, which stores it and calls
 * bindRequest. The request field is the shared state for this flow: while it is null, loading
 * shows the spinner and a failure shows the error layout; once it is set, later reloads (on
 * restart, after paying, after closing) keep the current content on screen. Closing goes through
 * showCloseConfirmation and then closeRequest, which binds the returned request or fetches it
 * again. logView records the view event once per instance.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import api2.ApiClient;
import api2.ZenmetecApi;

import analytics.Analytics;
import app.databinding.WithdrawalRequestDetailBinding;
import app.dialog.ActionButtonsDialog;
import app.dialog.LoadingDialog;
import app.zenmetec.dialogs.WithdrawalPaymentDialog;

import app.network2.ModelManager;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.WithdrawalRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WithdrawalRequestDetailActivity extends BaseActivity {
    private WithdrawalRequestDetailBinding binding;
    /**
     * Fund id from the EMPID extra; 0 when the extra is absent, which onCreate treats as invalid.
     */
    private int zenmetecId;
    /**
     * Request id from the EWDRQID extra; 0 when absent, which also ends in the invalid-request
     * error.
     */
    private int requestId;
    /**
     * Either "sms" or "app", and used only in the logView event.
     */
    private String source;
    /**
     * True only when the EWDSOURCE extra is "cartable"; it makes the requests-list button finish
     * this screen instead of opening another list.
     */
    private boolean fromCartable;
    /**
     * Guard that lets logView send its event at most once.
     */
    private boolean viewLogged;
    /**
     * Latest loaded request, or null until the first successful load. RequestLoadCallback and
     * bindRequest both read it, and it tells first loads apart from refreshes.
     */
    WithdrawalRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WithdrawalRequestDetailBinding) DataBindingUtil.setContentView(this,
                LayoutIds.activity_withdrawal_request_detail);
        applyLightStatusBar(this);

        binding.toolbar.setTitle(getString(ResourceIds2.withdrawal_request_title));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        zenmetecId = getIntent().getIntExtra("EMPID", 0);
        requestId = getIntent().getIntExtra("EWDRQID", 0);
        String sourceExtra = getIntent().getStringExtra("EWDSOURCE");
        // Comparing the literal against the extra also covers a missing extra: null, "cartable"
        // and any other value all give "app".
        source = "sms".equals(sourceExtra)
                ? "sms"
                : "app";
        fromCartable = "cartable".equals(sourceExtra);
        binding.closeButton.setOnClickListener(v -> showCloseConfirmation());
        binding.payButton.setOnClickListener(v -> payRequest());
        binding.requestsListButton.setOnClickListener(v -> {
            Analytics.capture("withdrawal_requests_list_viewed",
                    Analytics.newProperties()
                            .put("zenmetec_id", zenmetecId)
                            .put("source", "detail"));
            // Opened from the cartable: going back returns to that list.
            if (fromCartable) {
                finish();
            } else {
                IntentNavigator.openAdminWithdrawalRequests(this, zenmetecId);
            }
        });
        binding.fundButton.setOnClickListener(v -> {
            // The fund screen needs the fund in ModelManager's cache; without it, a toast is shown
            // and nothing opens.
            if (ModelManager.getInstance().getZenmetecById(zenmetecId) == null) {
                AppUtils.showErrorToast(this, getString(ResourceIds2.fund_not_available));
                return;
            }
            IntentNavigator.openZenmetecDetail(this, zenmetecId, false);
        });

        // With a missing or non-positive id nothing is fetched. The error offers a button that
        // opens main tab 3 and finishes, and the view is logged with missing_fund set to true.
        if (zenmetecId <= 0 || requestId <= 0) {
            showError(getString(ResourceIds2.invalid_withdrawal_request), ResourceIds2.go_to_main, v -> {
                IntentNavigator.openMainTab(this, 3);
                finish();
            });
            logView(true);
            return;
        }

        loadRequest();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only after a first successful load; if the first load failed, the retry button
        // on the error layout does the reload.
        if (request != null)
            loadRequest();
    }

    private void loadRequest() {
        // The spinner and the error reset apply only to the first load; a refresh leaves the bound
        // content visible while the call runs.
        if (request == null) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.errorLayout.setVisibility(View.GONE);
        }
        // A fresh callback per call, holding this activity, delivers the result.
        ZenmetecApi.getWithdrawalRequest(zenmetecId, requestId, new RequestLoadCallback(this));
    }

    /**
     * Static nested callback that reaches the activity only through the reference it is given.
     */
    private static final class RequestLoadCallback extends ApiClient.BaseCallback {
        private final WithdrawalRequestDetailActivity activity;

        RequestLoadCallback(WithdrawalRequestDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object object) {
            // The result is cast without a check; onRequestLoaded drops a null request.
            activity.onRequestLoaded((WithdrawalRequest) object);
        }

        @Override
        public void onFailure(Throwable t, int statusCode) {
            super.onFailure(t, statusCode);
            // Once a request is on screen, or the activity is finishing, a failed load leaves the
            // screen unchanged, so a failed refresh keeps the old content.
            if (activity.isFinishing() || activity.request != null)
                return;
            // 404 gets its own message and no action button (actionText 0), since retrying would
            // not help.
            if (statusCode == 404) {
                activity.showError(activity.getString(ResourceIds2.withdrawal_request_not_found), 0, null);
                return;
            }
            // Other failures show the parsed error message with a retry button that calls
            // loadRequest again.
            activity.showError(ErrorMessageParser.getErrorMessage(activity.getActivityContext(), t,
                            statusCode, ResourceIds2.data_load_fail_exception),
                    ResourceIds2.retry, v -> activity.loadRequest());
        }
    }

    public void onRequestLoaded(WithdrawalRequest request) {
        // Results that arrive after finish, or null results, are ignored and leave request
        // unchanged.
        if (isFinishing() || request == null)
            return;
        this.request = request;
        bindRequest();
        // Called on every load, but viewLogged limits it to the first successful one.
        logView(false);
    }

    private void payRequest() {
        // Paying needs both the loaded request and the cached fund; if either is missing the tap
        // does nothing. This matches the condition that bindRequest uses to show the pay button.
        Zenmetec zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
        if (request == null || zenmetec == null)
            return;

        Analytics.capture("withdrawal_request_pay_started",
                Analytics.newProperties()
                        .put("fund_id", zenmetecId)
                        .put("request_id", requestId)
                        .put("source", "detail"));

        // When the dialog completes, loadRequest runs as a refresh because request is already set,
        // so no spinner is shown.
        WithdrawalPaymentDialog.showPaymentDialog(this, zenmetec, request, this::loadRequest);
    }

    final void bindRequest() {
        WithdrawalRequest item = request;
        // seenByManager decides every manager-versus-member choice below.
        boolean admin = item.seenByManager();

        binding.loadingView.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        // request row
        boolean showMember = admin && !TextUtils.isEmpty(item.getMemberName());
        binding.memberNameText.setVisibility(showMember ? View.VISIBLE : View.GONE);
        binding.memberNameDivider.setVisibility(showMember ? View.VISIBLE : View.GONE);
        binding.memberNameText.setText(item.getMemberName());
        binding.amountText.setText(NumberFormatUtils.formatAmountWithCurrency(this, item.getAmount()));
        binding.stateText.setText(item.stateText());

        // progress
        boolean hasPaid = item.getPaidAmount() > 0;
        binding.progressLayout.setVisibility(hasPaid ? View.VISIBLE : View.GONE);
        if (hasPaid) {
            long progress = item.getAmount() > 0
                    ? Math.min(1000, item.getPaidAmount() * 1000 / item.getAmount()) : 1000;
            binding.progressBar.setProgress((int) progress);
            binding.paidText.setText(getString(ResourceIds2.paid_amount_format,
                    NumberFormatUtils.formatAmountWithCurrency(this, item.getPaidAmount())));
            binding.remainingText.setText(getString(ResourceIds2.remaining_amount_format,
                    NumberFormatUtils.formatAmountWithCurrency(this, item.getRemaining())));
        }
        // The note is hidden for partially accepted requests. The manager's version includes the
        // remaining amount and the member's is a fixed pending note.
        binding.remainingNoteText.setVisibility(item.isPartialAccepted() ? View.GONE : View.VISIBLE);
        binding.remainingNoteText.setText(admin
                ? getString(ResourceIds2.manager_remaining_note, NumberFormatUtils.formatAmountWithCurrency(this,
                item.getRemaining()))
                : getString(ResourceIds2.member_pending_note));

        // member's justification
        String description = item.getUserDescription() == null
                ? ""
                : item.getUserDescription().trim();
        binding.descriptionText.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
        binding.descriptionText.setText(getString(admin
                ? ResourceIds2.manager_description_format
                : ResourceIds2.member_description_format, description));

        showEvents(item, admin);

        // The member may close an open request; the manager may pay it.
        boolean closable = !admin && item.isOpen();
        binding.closeButton.setVisibility(closable ? View.VISIBLE : View.GONE);
        binding.closeButton.setText(item.getRemaining() == 0
                ? ResourceIds2.close_button_nothing_left
                : ResourceIds2.close_button);
        binding.memberOpenHint.setVisibility(closable ? View.VISIBLE : View.GONE);
        // The pay button also needs the fund to be cached, the same check that payRequest repeats.
        binding.payButton.setVisibility(admin && item.isOpen()
                && ModelManager.getInstance().getZenmetecById(zenmetecId) != null ? View.VISIBLE : View.GONE);
        binding.requestsListButton.setVisibility(admin ? View.VISIBLE : View.GONE);
        binding.managerOpenHint.setVisibility(admin && item.isOpen() ? View.VISIBLE : View.GONE);
    }

    /**
     * One row per event, sorted by event id.
     */
    private void showEvents(WithdrawalRequest request, boolean admin) {
        // Clearing first stops a rebind after a refresh from adding the rows again.
        binding.eventsLayout.removeAllViews();
        // Sorting a copy leaves the request's own event list in its original order.
        List<WithdrawalRequest.Event> events = new ArrayList<>(request.getEvents());
        Collections.sort(events, (a, b) -> Integer.compare(a.getId(), b.getId()));
        LayoutInflater inflater = getLayoutInflater();
        for (WithdrawalRequest.Event event : events) {
            View itemView = inflater.inflate(LayoutIds.item_withdrawal_request_event, binding.eventsLayout, false);
            // Only the kind "pay" gets the payment background; every other kind, including null,
            // gets the other one.
            boolean payment = "pay".equals(event.getKind());
            itemView.findViewById(ResourceIds.event_icon).setBackgroundResource(payment
                    ? DrawableIds.bg_event_pay
                    : DrawableIds.bg_event_other);

            // eventText maps the kind and role to a string resource, and 0 means the event has no
            // label.
            int textRes = WithdrawalRequest.eventText(event.getKind(), admin);
            String text = textRes == 0 ? "" : getString(textRes);
            // A positive amount is added to the label through the format string, or stands alone
            // when there is no label. For example, an unlabelled event with amount 50000 shows
            // just the formatted amount. If there is no label and no amount, the view is hidden.
            if (event.getAmount() != null && event.getAmount() > 0) {
                text = text.isEmpty()
                        ? NumberFormatUtils.formatAmountWithCurrency(this, event.getAmount())
                        : getString(ResourceIds2.event_text_amount_format, text,
                        NumberFormatUtils.formatAmountWithCurrency(this, event.getAmount()));
            }
            TextView amountText = itemView.findViewById(ResourceIds.event_text);
            amountText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
            amountText.setText(text);

            // The info line combines the date and the actor when both are present, and otherwise
            // shows whichever one is non-empty.
            String date = PersianDateUtils.formatDisplayDate(this, event.getCreated());
            String actor = event.getActorName() == null ? "" : event.getActorName().trim();
            TextView info = itemView.findViewById(ResourceIds.event_info);
            info.setText(actor.isEmpty()
                    ? date
                    : date.isEmpty() ? actor : getString(ResourceIds2.event_date_actor_format, date, actor));

            // Notes are trimmed and the view is hidden when the note is empty, so blank notes take
            // no space.
            String note = event.getNote() == null ? "" : event.getNote().trim();
            TextView noteText = itemView.findViewById(ResourceIds.event_note);
            noteText.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
            noteText.setText(note);

            binding.eventsLayout.addView(itemView);
        }
    }

    private void showCloseConfirmation() {
        // Does nothing until a request is loaded.
        WithdrawalRequest item = request;
        if (item == null)
            return;

        boolean nothingLeft = item.getRemaining() == 0;
        Analytics.capture("withdrawal_request_close_started",
                Analytics.newProperties()
                        .put("fund_id", zenmetecId)
                        .put("request_id", requestId)
                        .put("remaining_is_zero", nothingLeft));
        // Both options close the request: the third button reports the money as received and the
        // negative button as no longer needed.
        ActionButtonsDialog dialog = new ActionButtonsDialog(this);
        dialog.show();
        dialog.setMessage(nothingLeft
                ? getString(ResourceIds2.close_confirm_nothing_left)
                : getString(ResourceIds2.close_confirm_remaining,
                NumberFormatUtils.formatAmountWithCurrency(this, item.getRemaining())));
        dialog.setThirdText(getString(ResourceIds2.close_option_received));
        dialog.setNegativeText(getString(ResourceIds2.close_option_not_needed));
        dialog.setThirdListener(v -> {
            dialog.dismiss();
            closeRequest(true);
        });
        dialog.setNegativeListener(v -> {
            dialog.dismiss();
            closeRequest(false);
        });
    }

    /**
     * Sends the close with an empty note string behind a loading dialog. received selects the
     * analytics reason and the success toast.
     */
    private void closeRequest(final boolean received) {
        final LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        ZenmetecApi.markReceived(zenmetecId, requestId, received, "", new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                WithdrawalRequest closed = (WithdrawalRequest) object;
                loading.dismiss();
                Analytics.capture("withdrawal_request_closed",
                        Analytics.newProperties()
                                .put("fund_id", zenmetecId)
                                .put("reason", received
                                        ? "received"
                                        : "no_longer_needed"));
                AppUtils.showSuccessToast(getActivityContext(),
                        getString(received ? ResourceIds2.close_done_received : ResourceIds2.close_done_not_needed));
                // The toast still shows after finishing, but views are not touched then.
                if (isFinishing())
                    return;
                // A returned request is bound directly and saves a fetch; otherwise it is reloaded
                // as a refresh.
                if (closed != null) {
                    request = closed;
                    bindRequest();
                } else {
                    loadRequest();
                }
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                loading.dismiss();
                // A statusCode of 0 or less, meaning there was no HTTP status, is logged as a null
                // status.
                Analytics.capture("withdrawal_request_close_failed",
                        Analytics.newProperties()
                                .put("fund_id", zenmetecId)
                                .put("request_id", requestId)
                                .put("status", statusCode > 0 ? statusCode : null));
                AppUtils.showErrorToast(getActivityContext(),
                        ErrorMessageParser.getErrorMessage(getActivityContext(), t, statusCode,
                                ResourceIds2.close_request_failed));
            }
        });
    }

    /**
     * Logs the detail view once per activity instance.
     */
    final void logView(boolean missingArguments) {
        // On the invalid-id path request is null, so state and viewer_role are logged as null and
        // has_payments as false.
        if (viewLogged)
            return;
        viewLogged = true;
        Analytics.capture("withdrawal_request_detail_viewed",
                Analytics.newProperties()
                        .put("fund_id", zenmetecId > 0 ? zenmetecId : null)
                        .put("request_id", requestId > 0 ? requestId : null)
                        .put("state", request == null ? null : request.getState())
                        .put("has_payments", request != null && request.getPaidAmount() > 0)
                        .put("missing_fund", missingArguments)
                        .put("source", source)
                        .put("viewer_role", request == null ? null
                                : request.seenByManager() ? "manager" : "member"));
    }

    /**
     * actionText is a string resource id; 0 hides the button and leaves its earlier listener in
     * place.
     */
    final void showError(String message, int actionText, View.OnClickListener listener) {
        binding.loadingView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorText.setText(message);
        binding.errorActionButton.setVisibility(actionText == 0 ? View.GONE : View.VISIBLE);
        if (actionText != 0) {
            binding.errorActionButton.setText(actionText);
            binding.errorActionButton.setOnClickListener(listener);
        }
    }
}
