/*
 * Shows a fund's members in a paged list that can be searched and refreshed, loading each page
 * from ZenmetecApi.getPoolshipsPage. onCreate reads the "EMPID" extra, looks up the zenmetec
 * through ModelManager, wires the list and listeners, then requests the first page. Refresh,
 * search, load-more and ShipSelectListener all go through loadMembers. A null cursor starts a new
 * load generation and replaces the list, while a non-null cursor appends the next page.
 * onMembersLoaded reads "poolships" and "next_page_cursor" from the response map and decides
 * whether more pages can be requested.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import app.adapters.PaginatedAdapter;

import api2.ApiClient;
import api2.ZenmetecApi;

import databinding.EditMoneypoolMembersBinding;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.KeyboardUtils;
import app.util.PersianTextHelper;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import ui.zenmetec.ZenmetecMembersAdapter;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import analytics.Analytics;

import app.network2.ModelManager;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Map;

/**
 * Screen listing one zenmetec's members, with search, pull-to-refresh and cursor paging. Tapping
 * a member opens the member dialog.
 */
public class EditZenmetecMembersActivity extends BaseActivity {

    private EditMoneypoolMembersBinding binding;
    Zenmetec zenmetec;
    private ZenmetecMembersAdapter membersAdapter;
    /**
     * Bumped by each first-page load and captured by every request; handleMembers drops a response
     * whose captured value no longer matches. Example: search A runs as generation 1 and search B
     * as generation 2, so if A answers last its rows are ignored.
     */
    private int loadGeneration;

    private void stopRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    private void updateTitle() {
        final String title = getString(ResourceIds2.share_prompt_edit_members);
        binding.toolbar.setTitle(title);
    }

    @SuppressWarnings("unchecked")
    private void onMembersLoaded(Map response) {
        try {
            // The map holds the member list under "poolships" and the next cursor under
            // "next_page_cursor". A bad cast or a missing entry is logged and swallowed, leaving
            // the list as it was.
            ArrayList<ZenmetecShip> members = (ArrayList<ZenmetecShip>) response.get("poolships");
            // Load-more stays on only while the server sends a cursor, so a null cursor marks the
            // last page.
            membersAdapter.setLoadMoreEnabled(response.get("next_page_cursor") != null);
            membersAdapter.setCursor((String) response.get("next_page_cursor"));
            membersAdapter.addItems(members);
        } catch (Exception e) {
            Logger2.withTag("_zenmetec").error(e.toString());
        }
        // Placed outside the try so the refresh spinner stops even when reading the response
        // fails.
        stopRefreshing();
    }

    /**
     * Starts again from the first page with the current search text, so the list is cleared rather
     * than appended to.
     */
    private void submitSearch() {
        binding.searchInput.clearFocus();
        loadMembers(null);
        KeyboardUtils.hideKeyboard(binding.searchInput);
    }

    private void setupRecyclerView() {
        membersAdapter = new ZenmetecMembersAdapter((EditZenmetecMembersActivity) getActivityContext(), new ArrayList<>());
        membersAdapter.setOnShipClickListener(new ShipSelectListener(this));
        membersAdapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);
        EditZenmetecMembersActivity activity = this;
        // The adapter's cursor is passed on as a String, so the new rows are appended under the
        // current generation.
        membersAdapter.setLoadMoreListener(cursor -> {
            activity.loadMembers((String) cursor);
        });

        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivityContext());
        layoutManager.setEndlessScrollEnabled(true);
        layoutManager.setOnEndReachedListener(obj -> {
            activity.membersAdapter.setAnimateEnabled(false);
        });

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(membersAdapter);
    }

    private void startRefreshing() {
        binding.refreshLayout.setRefreshing(true);
    }

    private void setupListeners() {
        setupRecyclerView();
        EditZenmetecMembersActivity activity = this;

        binding.refreshLayout.setOnRefreshListener(() -> {
            activity.loadMembers(null);
        });

        binding.searchButton.setOnClickListener(v -> {
            activity.submitSearch();
        });

        // Only the keyboard's search action is handled and consumed; other actions return false
        // and keep their default handling.
        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.submitSearch();
                return true;
            } else {
                return false;
            }
        });
    }

    public void loadMembers(String cursor) {
        startRefreshing();
        // The search text goes through stripPhonePrefix before it is sent as the query.
        String query = PersianTextHelper.stripPhonePrefix(binding.searchInput.getText().toString());
        // A null cursor means a new list and a new generation. A cursor means the next page of the
        // current list, so it keeps the current generation.
        final int generation = cursor == null ? ++loadGeneration : loadGeneration;

        ZenmetecApi.getPoolshipsPage(zenmetec.getId(), query, cursor,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        Map data = (Map) object;
                        handleMembers(data);
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        // The base callback handles the error first; the list keeps its current
                        // rows.
                        super.onFailure(t, code);
                        stopRefreshing();
                    }

                    public void handleMembers(Map data) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // A null cursor means the first page, so the list starts over
                        if (cursor == null) {
                            // Cleared only after the response arrives, so the old rows stay
                            // visible while the request is in flight.
                            membersAdapter.clearItems();
                        }

                        onMembersLoaded(data);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_edit_zenmetec_members);
        applyLightStatusBar(this);

        // Defaults to -1 when the extra is missing; that value is also sent to analytics as
        // fund_id.
        int zenmetecId = getIntent().getIntExtra("EMPID", -1);
        this.zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
        Analytics.capture("members_list_viewed", Analytics.newProperties().put("fund_id", zenmetecId));

        setupListeners();
        updateTitle();

        loadMembers(null);
    }
}
