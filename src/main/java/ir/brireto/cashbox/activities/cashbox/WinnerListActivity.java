/*
 * Displays the winners of a cashbox's draws, loaded from the server when the screen opens and
 * again on each swipe-to-refresh. Each successful response is stored through
 * ModelManager.updateWinners and the adapter is then rebuilt from the cashbox's winner list, so
 * the display shows what ModelManager holds after the last successful load. The isLoading flag,
 * set by startRefreshing and cleared by stopRefreshing, stops a second request from starting while
 * one is pending.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;

import app.norderia.WinnerListAdapter2;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api2.ApiClient;
import api2.CashboxApi;

import app.network2.ModelManager;

import logging.Logger2;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.MyToolbar;

import java.util.ArrayList;

public class WinnerListActivity extends BaseActivity {
    private int cashboxId;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView winnerRecycler;
    private WinnerListAdapter2 winnerAdapter;
    private boolean isLoading = false;

    private void setupRecycler() {
        // A new adapter and layout manager are built on every successful load, replacing the
        // previous ones.
        winnerAdapter = new WinnerListAdapter2(getActivityContext(),
                ModelManager.getInstance().getCashboxById(cashboxId).getWinnerList());
        winnerRecycler.setHasFixedSize(true);


        CustomLayoutManager cashboxLayoutManager =
                new CustomLayoutManager(getActivityContext());
        //-------set on end reached listener----------
        cashboxLayoutManager.setOnEndReachedListener(ignored -> {
            winnerAdapter.setAnimateEnabled(false);
        });

        winnerRecycler.setLayoutManager(cashboxLayoutManager);
        winnerRecycler.setAdapter(winnerAdapter);
    }

    private void stopRefreshing() {
        isLoading = false;
        refreshLayout.setRefreshing(false);
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(ResourceIds.toolbar);
        toolbar.setTitle(getString(ResourceIds2.winnersTitle));
    }

    private void onWinnersLoaded(ArrayList list) {
        ModelManager.getInstance().updateWinners(cashboxId, list);
        setupRecycler();
    }

    private void loadWinners() {
        // A refresh pulled while a load is pending is ignored; the spinner is cleared when that
        // load ends.
        if (isLoading) {
            return;
        }
        startRefreshing();
        CashboxApi.getWinners(cashboxId, "", "", new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object body) {
                // Winners are stored and the list rebuilt before the spinner stops and new loads
                // are allowed.
                onWinnersLoaded((ArrayList) body);
                stopRefreshing();
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                // On failure the recycler keeps whatever adapter it had, which is none if the
                // first load failed.
                super.onFailure(throwable, statusCode);
                stopRefreshing();
                AppUtils.showErrorDialog(getActivityContext(), throwable, statusCode);

                Logger2.withTag("_draw").logError(throwable);
            }
        });
    }

    private void startRefreshing() {
        isLoading = true;
        refreshLayout.setRefreshing(true);
    }

    private void setupViews() {
        winnerRecycler = findViewById(ResourceIds.winnerList);
        refreshLayout = findViewById(ResourceIds.swipeRefresh);
        setupToolbar();
        refreshLayout.setOnRefreshListener(() -> loadWinners());
        // The first load starts here, so the views above must be found before it.
        loadWinners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityWinnerList);
        applyLightStatusBar(this);
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        setupViews();
    }
}
