/*
 * A custom view that lists a box's options in a RecyclerView, with cursor-based paging and
 * pull-to-refresh. initialize stores the activity and box id, takes the box from the session,
 * inflates the layout and builds the adapter. setRefreshLayout must be called before any load,
 * because every load toggles its spinner. loadRosShips(null) starts a fresh first page, and a
 * non-null cursor appends the next page. Tapping an option opens a confirm dialog, and confirming
 * opens that option's detail screen.
 */
package ir.brireto.cashbox.customViews.roscabox;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.RosShipConfirmDialog;

import bk.Roscabox;
import bk.RoscaboxOption;

import ek.RoscaboxApi;
import ek.ApiCallback;

import fk.AptboxNavigator;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import adapters.RosShipAdapter;

import app.adapters.PaginatedAdapter;

import xi.AppSession;

public class RoscaboxRosShipListView extends RelativeLayout {
    protected Activity activity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Roscabox roscabox;
    protected int boxId;
    private RosShipAdapter adapter;
    /**
     * Raised only by first-page loads; each callback compares it with the value it captured so
     * that stale responses are ignored.
     */
    private int loadGeneration;
    /**
     * Optional hook, run after each successful load that is not discarded as stale.
     */
    public Runnable onDataLoaded;

    public RoscaboxRosShipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(Activity activity, int boxId) {
        this.activity = activity;
        this.boxId = boxId;
        this.roscabox = AppSession.getInstance().getRoscabox(boxId);

        inflate(getContext(), R.layout.roscabox_rosships_list_view, this);

        recyclerView = findViewById(R.id.member_rv);

        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new RosShipAdapter(
                activity,
                roscabox,
                this::showConfirmDialog
        );
        adapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);
        // The adapter passes its stored cursor back here when it wants the next page.
        adapter.setLoadMoreListener(this::onNextPageRequested);

        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        // This only marks the adapter as loading; the fetch itself is started through the
        // adapter's load-more listener.
        layoutManager.setOnLoadMoreListener(this::onLoadMore);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void showConfirmDialog(RoscaboxOption option) {
        RosShipConfirmDialog dialog = new RosShipConfirmDialog(getContext());

        dialog.setTitle(option.getTitle());
        dialog.show();
        dialog.setOnConfirmClickListener(v -> onRosShipConfirmed(option,dialog,v));
    }

    private void onRosShipConfirmed(RoscaboxOption option, RosShipConfirmDialog dialog, View view) {
        AptboxNavigator.openRosShipDetail(activity, boxId, option.getId());
        dialog.dismiss();
    }

    public void loadRosShips(String cursor) {
        showRefreshing();
        // Example: a first load takes generation 1, and a refresh moves it to 2. If the generation
        // 1 response then arrives, 1 != 2, so it is dropped and the spinner stays on for load 2. A
        // page load reuses the current generation.
        if (cursor == null)
            loadGeneration++;
        final int generation = loadGeneration;
        RoscaboxApi.getRosShips(boxId, "", cursor, new ApiCallback.ResponseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> response) {
                if (generation != loadGeneration)
                    return;
                hideRefreshing();
                onRosShipsLoaded(response, cursor);
                if (onDataLoaded != null) {
                    onDataLoaded.run();
                }
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                // The default failure handling always runs; only a current-generation failure
                // stops the spinner.
                super.onFailure(t, statusCode);
                if (generation != loadGeneration)
                    return;
                hideRefreshing();
            }
        });
    }

    private void onRosShipsLoaded(Map<String, Object> response, String cursor) {
        if (cursor == null) {
            // Only a first-page load clears the list; cursor loads append to it.
            adapter.clear();
        }
        adapter.setCursor((String) response.get("next_page_cursor"));
        // Paging stops once the response has no next cursor.
        adapter.setLoadMoreEnabled(response.get("next_page_cursor") != null);

        ArrayList<RoscaboxOption> rosShips = ((ArrayList<RoscaboxOption>) response.get("rosships"));
        // Sorting is done per page, ascending by order; later pages are appended without
        // re-sorting earlier ones.
        Collections.sort(rosShips, RoscaboxRosShipListView::compareByOrder);
        adapter.addItems(rosShips);
    }

    /**
     * Negative when one has the lower order, so lower orders come first.
     */
    private static int compareByOrder(RoscaboxOption one, RoscaboxOption two) {
        return one.getOrder() - two.getOrder();
    }

    private void onNextPageRequested(Object cursor) {
        loadRosShips((String) cursor);
    }

    private void onLoadMore(Object arg) {
        adapter.setLoading(true);
    }

    protected void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.swipeRefreshLayout = refreshLayout;
    }

    public RelativeLayout getPayForAnotherView() {
        return adapter.getPayForAnotherView();
    }

    protected void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

}
