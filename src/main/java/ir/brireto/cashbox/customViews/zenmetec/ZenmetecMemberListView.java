/*
 * Shows a pool's active members as a cursor-paged, searchable list and starts the add-member flow.
 * init reads the Zenmetec from ModelManager, inflates the layout and builds the adapter with a
 * MemberActionListener that calls back into this view. setRefreshLayout must be called before any
 * load, since loading toggles that layout's spinner. loadMembers with a null cursor starts a fresh
 * load, and with a cursor fetches the next page; handleResponse drops inactive members, appends
 * the rest and stores the next cursor. Add requests pass a first-time dialog and a member limit
 * before AddZenmetecMemberActivity opens, and onActivityResult reloads from the first page.
 */
package ir.brireto.cashbox.customViews.zenmetec;

import res.Ids;
import res.Layouts;
import res.Strings;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.PaginatedAdapter;

import app.zenmetec.ui.ZenmetecMembersAdapter;

import analytics.Analytics;


import logging.Logger2;

import ir.brireto.cashbox.activities.zenmetec.AddZenmetecMemberActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;
import java.util.Map;

import app.network2.ModelManager;
import app.network2.PreferenceStore;

import app.dialog.BoxOptionsDialog;
import app.dialog.BoxDetailsDialog;

public class ZenmetecMemberListView extends RelativeLayout {
    /**
     * Called after every successful load that is still current, for first pages and later pages
     * alike.
     */
    public Runnable onLoadedListener;
    /**
     * Starts empty and becomes null after a search is opened or closed; both count as no search in
     * handleResponse.
     */
    String searchText = "";
    ZenmetecMembersAdapter adapter;
    private ZenmetecDetailActivity activity;
    private TextView emptyText;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout container;

    private int empId;
    /**
     * Bumped by each fresh load; callbacks carry the value from their own request and do nothing
     * if it has moved on.
     */
    private int loadGeneration;
    Zenmetec zenmetec;


    public ZenmetecMemberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startAddMember() {
        Analytics.track("ehyci");
        adapter.getHeaderLayout().setClickable(false);
        // The header ignores taps for 700 ms, so repeated taps in that window do not start the
        // flow again.
        adapter.getHeaderLayout().postDelayed(() -> adapter.getHeaderLayout().setClickable(true), 700);

        String limitString = (String) ModelManager.getInstance().getExtras().get("limit_add_member");
        // Adding is blocked unless the package allows unlimited members, or a limit exists in the
        // extras and the current count is below it. With a limit of "20", 19 members pass and 20
        // get the dialog; the limit must parse as an integer.
        if (!zenmetec.getServicePackage().hasPermissionUnlimitedAddMember() && (limitString == null || zenmetec.getMembersCount() >= Integer.parseInt(limitString))) {
            BoxOptionsDialog d = new BoxOptionsDialog(getContext(), zenmetec);
            d.show();
            d.setMessageText(getContext().getString(Strings.msg_add_member_limited, limitString));
            d.setConfirmAction(view1 -> {
                Analytics.getInstance().getTags().add("LimAddMember");
                Analytics.getInstance().trackEvent("memlim_zenmetec_buy", "zenmetec");
            });
            d.setCancelAction(v -> {
                Analytics.getInstance().trackEvent("memlim_zenmetec_cancel", "zenmetec");
            });
            return;
        }


        // Request code 10005 is what onActivityResult checks, together with RESULT_OK, to reload
        // after a member is added.
        Intent intent = new Intent(getContext(), AddZenmetecMemberActivity.class);
        intent.putExtra("EMPID", empId);
        activity.startActivityForResult(intent, 10005);
    }

    private void setupList() {
        // The adapter starts empty; rows come only from loadMembers.
        adapter = new ZenmetecMembersAdapter(activity, zenmetec, new ArrayList<>());
        adapter.setListener(new MemberActionListener(this));

        adapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);

        // The load-more value is passed on as the page cursor for the next request.
        adapter.setLoadMoreListener(i -> loadMembers((String) i));

        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    final void onAddMemberClick() {
        Analytics.getInstance().logEvent("ZENMETEC_DETAIL_ADD_MEMBER_BUTTON");

        SharedPreferences pref = getContext().getSharedPreferences("changeLog_pref", Context.MODE_PRIVATE);
        // The flag is kept per pool under "member" plus the id and defaults to true, so the
        // explanatory dialog shows until it is confirmed once.
        boolean isFirstTime = pref.getBoolean("member" + empId, true);
        if (isFirstTime) {
            BoxDetailsDialog d = new BoxDetailsDialog(getContext(), zenmetec);
            d.show();
            // Cancelling only sets the notifications flag and leaves the first-time flag true, so
            // the dialog comes back next time.
            d.setOnCancelListener(dialog -> PreferenceStore.getInstance().notificationsEnabled = true);
            d.setActionClickListener(view1 -> {
                pref.edit().putBoolean("member" + empId, false).apply();
                Analytics.getInstance().logEvent("DETAIL_ADD_MEMBER_DIALOG_CONFIRM");
                d.dismiss();
                startAddMember();
            });
        } else {
            startAddMember();
        }
    }

    private void handleResponse(Map response) {
        try {
            ArrayList<ZenmetecShip> newItems = (ArrayList<ZenmetecShip>) response.get("poolships");
            // hasMore follows whether next_page_cursor is present; when it is absent, a null
            // cursor is stored and load-more is switched off.
            boolean hasMore = response.get("next_page_cursor") != null;
            adapter.setLoadMoreEnabled(hasMore);
            adapter.setCursor((String) response.get("next_page_cursor"));
            for (int i = 0; i < newItems.size(); i++) {
                if (!newItems.get(i).isActive()) {
                    // Stepping i back re-examines the item that shifted into this index. In
                    // [active, inactive, inactive, active], both inactive entries are removed in
                    // turn at index 1.
                    newItems.remove(i);
                    i--;
                }
            }
            adapter.addItems(newItems);
            // Only while searching does an item count of exactly 1 show the empty text; without a
            // search text it is always hidden.
            if (searchText != null && searchText.length() > 0) {
                if (adapter.getItemCount() == 1)
                    emptyText.setVisibility(VISIBLE);
                else
                    emptyText.setVisibility(GONE);
            } else {
                emptyText.setVisibility(GONE);
            }
        } catch (Exception e) {
            // Any failure here, such as a missing poolships entry, is logged, and whatever was
            // already applied to the adapter stays.
            Logger2.tag("_zenmetec").e(e.toString());
        }

    }

    private void showRefresh() {
        refreshLayout.setRefreshing(true);
    }

    public RelativeLayout getAddMemberParent() {
        return adapter.getHeaderLayout();
    }

    public void init(ZenmetecDetailActivity activity, int empId) {
        this.activity = activity;
        this.empId = empId;
        zenmetec = ModelManager.getInstance().getZenmetecById(empId);

        View.inflate(getContext(), Layouts.fragment_zenmetec_members, this);

        recyclerView = (RecyclerView) findViewById(Ids.fragment_poolmember_list);
        emptyText = findViewById(Ids.text_members_empty);
        container = findViewById(Ids.fragment_poolmember_container);

        setupList();
    }

    public void onActivityResult(int requestCode, int resultCode) {
        // An added member triggers a reload only on RESULT_OK, while 10031 and 10037 reload
        // whatever the result.
        if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            loadMembers(null);
        }
        if (requestCode == 10031) {
            loadMembers(null);
        }

        if (requestCode == 10037) {
            loadMembers(null);
        }
    }

    public void setRefreshLayout(SwipeRefreshLayout sl) {
        refreshLayout = sl;
    }

    public boolean handleBack(int previousColor) {
        // Returning false means the back press was used to leave search, which clears the text and
        // reloads the first page; true leaves the back press to the caller.
        if (adapter.searching) {
            searchText = null;
            adapter.searching = false;
            adapter.setSearchText(null);
            adapter.notifyItemChanged(previousColor);
            loadMembers(null);
            return false;
        } else
            return true;
    }

    public void loadMembers(String cursor) {
        showRefresh();

        if (cursor == null) {
            // A fresh load invalidates every request still in flight and re-enables load-more
            // until the response says otherwise.
            loadGeneration++;
            adapter.setLoadMoreEnabled(true);
        }
        final int generation = loadGeneration;

        // The search text has its phone prefix stripped before the request; searchText may be null
        // here.
        String strippedSearchText = PersianTextHelper.stripPhonePrefix(searchText);
        ZenmetecApi.getPoolshipsPage(empId, strippedSearchText, cursor, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                onLoaded((Map) response);
            }

            @Override
            public void onFailure(Throwable throwable, int errorId) {
                // The base failure handling runs even for a stale request, but the spinner and
                // toast are left to the current one.
                super.onFailure(throwable, errorId);
                if (generation != loadGeneration)
                    return;
                hideRefresh();
                AppUtils.showHttpErrorToast(ZenmetecMemberListView.this.getContext(), throwable, errorId);
            }

            public void onLoaded(Map output) {
                if (generation != loadGeneration)
                    return;
                hideRefresh();
                // Items are cleared only once the first page arrives, so the old list stays
                // visible while it loads.
                if (cursor == null)
                    adapter.clearItems();

                handleResponse(output);
                if (cursor == null) {
                    recyclerView.scrollBy(0, 0);
                }
                if (onLoadedListener != null)
                    onLoadedListener.run();
            }
        });
    }
}
