/*
 * Shows a fund's admin follow-up rows, fetched from ZenmetecApi.getAdminFollowups, and lets the
 * user sort them, call a member or open the member's record. onCreate finishes at once unless the
 * zenmetec exists, has a membership and allows finance viewing. The last response is kept in
 * followups, so a sort change re-sorts it locally without a new request. requestCounter makes sure
 * only the newest request updates the spinner, list or error toast. sortRows moves overdue rows to
 * the top in descending order of the chosen sort value.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import ui.adapter.AdminFollowupsAdapter;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminFollowups;

import analytics.Analytics;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.network2.ModelManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.databinding.SwipeRefreshBinding;

import app.dialog.MessageDialog;

public class FollowupsActivity extends BaseActivity implements AdminFollowupsAdapter.FollowupActionListener {

    private SwipeRefreshBinding binding;
    private Zenmetec zenmetec;
    private AdminFollowupsAdapter followupsAdapter;
    /**
     * Null until the first successful response; the sort listener uses it to redraw without a
     * network call.
     */
    private AdminFollowups followups;
    /**
     * Either "money_days" (the default) or "amount". It is passed to Row.sortValue and sent with
     * the analytics events.
     */
    private String sortKey = "money_days";
    /**
     * Incremented by each loadFollowups call; a callback whose captured id differs from it returns
     * early.
     */
    private int requestCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_followups);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);

        zenmetec = ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        // Finishing here returns before any listener is set or request made, so the later methods
        // can rely on a non-null zenmetec.
        if (zenmetec == null || zenmetec.getMembership() == null || !zenmetec.canViewFinance()) {
            finish();
            return;
        }

        binding.toolbar.setTitle(getString(ResourceIds2.mr_followup_title));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        setupListeners();
    }

    private void setupListeners() {
        followupsAdapter = new AdminFollowupsAdapter(getActivityContext());
        followupsAdapter.setListener(this);
        binding.recyclerView.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.recyclerView.setAdapter(followupsAdapter);
        // Pull-to-refresh starts a new request, which makes any earlier pending one stale.
        binding.refreshLayout.setOnRefreshListener(this::loadFollowups);

        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the amount radio falls back to "money_days".
            sortKey = checkedId == ResourceIds.mr_f_radio_amount ? "amount" : "money_days";
            Analytics.capture("followup_sort_changed", Analytics.newProperties()
                    .put("zenmetec_id", zenmetec.getId())
                    .put("sort", sortKey));
            updateSortTitle();
            // Before the first response only the title changes; the first response then sorts by
            // the new key.
            if (followups != null) showFollowups(followups);
        });
        updateSortTitle();
        loadFollowups();
    }

    private void loadFollowups() {
        // Responses of superseded requests are ignored
        final int requestId = ++requestCounter;
        binding.refreshLayout.setRefreshing(true);
        ZenmetecApi.getAdminFollowups(zenmetec.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                handleFollowups((AdminFollowups) object);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                // The base failure handling runs for every failure. The lines below only run for
                // the newest request.
                super.onFailure(t, code);
                if (requestId != requestCounter) return;
                binding.refreshLayout.setRefreshing(false);
                // handleForbidden gets the error first; the generic HTTP toast appears only when
                // it returns false.
                if (!AppUtils.handleForbidden(getActivityContext(), t, code))
                    AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }

            public void handleFollowups(AdminFollowups followups) {
                if (requestId != requestCounter) return;
                binding.refreshLayout.setRefreshing(false);
                showFollowups(followups);
            }
        });
    }

    private void showFollowups(AdminFollowups followups) {
        this.followups = followups;
        // The rows are re-sorted with the current sortKey each time, so a sort change and a fresh
        // load both end up in the same order.
        followupsAdapter.setData(sortRows(followups.getResults(), sortKey), 0, true);
        binding.recyclerView.scrollToPosition(0);
        boolean empty = followupsAdapter.getItemCount() == 0;
        binding.linearLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The subtitle appears only when the server marks the result as truncated and at least one
        // row is shown.
        binding.subtitleText.setVisibility(followups.isTruncated() && !empty ? View.VISIBLE : View.GONE);
        // Sent on every redraw, including each sort change, with the row count after sorting.
        Analytics.capture("followups_opened", Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("sort", sortKey)
                .put("count", followupsAdapter.getItemCount()));
    }

    private void updateSortTitle() {
        binding.titleText.setText("amount".equals(sortKey) ? getString(ResourceIds2.mr_followup_sort_amount) : getString(ResourceIds2.mr_followup_sort_days));
    }

    // Overdue rows come first, in descending order of the sort value; the others keep their order
    public static List<AdminFollowups.Row> sortRows(List<AdminFollowups.Row> rows, String sort) {
        // Rows are split by hasOverdue into head and tail, keeping their input order.
        List<AdminFollowups.Row> head = new ArrayList<>();
        List<AdminFollowups.Row> tail = new ArrayList<>();
        for (AdminFollowups.Row row : rows)
            (row.hasOverdue() ? head : tail).add(row);
        // The comparator takes b before a, which gives descending order. Example: overdue values
        // 5, 20 and 12 become 20, 12, 5. Collections.sort is stable, so equal values keep their
        // input order.
        Collections.sort(head, (a, b) -> Long.compare(b.sortValue(sort), a.sortValue(sort)));
        // Non-overdue rows follow in the order the server sent them; the input list itself is not
        // changed.
        head.addAll(tail);
        return head;
    }

    @Override
    public void onOverdueSummaryClick() {
        MessageDialog dialog = new MessageDialog(getActivityContext());
        dialog.show();
        dialog.setMessage(getString(ResourceIds2.mr_followup_header_pending_dialog));
        dialog.setButtonText(getString(ResourceIds2.alert_dismiss));
    }

    @Override
    public void onCallClick(AdminFollowups.Row row, int kind, int rowIndex) {
        // Kind 0 is logged as "overdue" and any other value as "stopped".
        Analytics.capture("followup_call_clicked", Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("kind", kind == 0 ? "overdue" : "stopped")
                .put("row_index", rowIndex));
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. If no app can handle
            // it, an ActivityNotFoundException is thrown and an error toast is shown instead.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + row.getPhoneNumber())));
        } catch (ActivityNotFoundException ignored) {
            AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.mr_called_error));
        }
    }

    @Override
    public void onMessageClick(AdminFollowups.Row row, int kind, int rowIndex) {
        // Opens the member record by the row's poolship id within this fund.
        IntentNavigator.openMemberRecord(getActivityContext(), zenmetec.getId(), row.getPoolshipId());
    }
}
