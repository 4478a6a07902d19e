/*
 * Shows the bulletins of one cashbox or zenmetec, chosen in onCreate from intent extras and
 * fetched by loadBulletins from the matching API. Each successful load replaces the bulletins
 * list, refreshViews hands it to the adapter and toggles the empty footer, and
 * scrollToPostedBulletin centers and briefly highlights a bulletin named by an extra. Row actions
 * arrive through BulletinActionListener, which uses the package-visible fields and methods here.
 * Back presses and the toolbar back button open the box's detail screen and finish.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.CashboxApi;
import api2.ZenmetecApi;

import app.adapters.BulletinAdapter;

import analytics.Analytics;


import app.databinding.ListScreenBinding;

import app.dialog.BulletinEditDialog;

import app.res.LayoutIds;
import app.res.StringIds;

import app.util.AppUtils;
import app.util.IntentNavigator;

import app.network2.ModelManager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.Bulletin;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bulletins of either a cashbox or a zenmetec. onCreate sets at most one of the two
 * fields, and every action below branches on which one is set.
 */
public class BulletinsActivity extends BaseActivity {

    private ListScreenBinding binding;
    /**
     * Replaced wholesale on each successful load and changed in place by inserts and deletes;
     * refreshViews passes this same reference to the adapter.
     */
    List bulletins = new ArrayList<>();
    private BulletinAdapter bulletinAdapter;
    Cashbox cashbox;
    Zenmetec zenmetec;
    /**
     * Becomes true after the first successful load, so loadBulletins can tell a first load from a
     * reload.
     */
    private boolean dataLoaded;

    /**
     * Registered as enabled, so it always takes the back press; with neither box set the press
     * does nothing and the screen stays open.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (cashbox != null) {
                IntentNavigator.openCashboxDetailNewTask(getActivityContext(), cashbox.getId());
                finish();
            } else if (zenmetec != null) {
                IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());
                finish();
            }
        }
    };

    private void setupViews() {
        bulletinAdapter = new BulletinAdapter(this, cashbox != null ? cashbox : zenmetec, false);
        bulletinAdapter.setListener(new BulletinActionListener(this));
        binding.itemList.setLayoutManager(new CustomLayoutManager(getApplicationContext()));
        binding.itemList.setAdapter(bulletinAdapter);
        // The refresh layout asks whether the list can still scroll up (direction -1), so a pull
        // starts a refresh only when the list is at its top.
        binding.refreshLayout.setOnChildScrollUpCallback((parent, child) -> binding.itemList.canScrollVertically(-1));
        binding.refreshLayout.setOnRefreshListener(this::loadBulletins);
        binding.contentLayout.setOnClickListener(view -> {
            // Only a cashbox owner or a zenmetec owner or manager may post. Anyone else's tap
            // returns before an event is logged or a dialog opens.
            if (cashbox == null || !cashbox.getMembership().isRoleOwner())
                if (zenmetec == null || !zenmetec.getMembership().isRoleOwnerOrManager())
                    return;
            if (cashbox != null)
                Analytics.getInstance().logEvent("announcement_new_cash_box");
            if (zenmetec != null)
                Analytics.getInstance().logEvent("announcement_new_moneypoll");
            BulletinEditDialog dialog = new BulletinEditDialog(this, cashbox != null ? cashbox : zenmetec);
            dialog.show();
            dialog.setSubmitListener(bulletin -> {
                bulletins.add(0, bulletin);
                refreshViews();
            });
        });
    }

    private void scrollToPostedBulletin() {
        // A missing extra reads as 0, and only a positive bulletin id starts the focus logic.
        int i = getIntent().getIntExtra("EBLTNPOST", 0);
        if (i > 0) {
            // Removing the extra stops later reloads, such as a pull-to-refresh or a reload after
            // an edit, from scrolling to it again.
            getIntent().removeExtra("EBLTNPOST");
            // A negative position means the id is not in the loaded list; then only the zenmetec
            // analytics event runs.
            int position = bulletinAdapter.getPositionForBulletinId(i);
            if (zenmetec != null)
                Analytics.logEvent("bulletin_post_focused", Analytics.params()
                        .put("fund_id", zenmetec.getId())
                        .put("found", position >= 0));
            // Centering is skipped when the layout manager is not a LinearLayoutManager, since the
            // code below needs its position lookups.
            if (position >= 0 && binding.itemList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.itemList.getLayoutManager();
                RecyclerView recyclerView = binding.itemList;
                // Centers the focused bulletin once its view has been laid out
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        View findViewByPosition = linearLayoutManager.findViewByPosition(position);
                        // The row may not be laid out yet on an early pass, so the listener stays
                        // registered until a pass where the view exists.
                        if (findViewByPosition == null)
                            return;
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Moves the row's center to the list's middle: with the row at top 0,
                        // height 200 and a list height of 1000, dy is 0 + 100 - 500 = -400.
                        recyclerView.scrollBy(0, findViewByPosition.getTop() + findViewByPosition.getHeight() / 2 - recyclerView.getHeight() / 2);
                    }
                });
                // Placing the row at the top with offset 0 triggers the layout pass the listener
                // above waits for.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                bulletinAdapter.setSelectedBulletinId(i);
                // Clears the highlight after a short delay
                recyclerView.postDelayed(() -> {
                    // After 4000 ms the highlight is reset to id 0, unless the activity is already
                    // finishing.
                    if (!isFinishing())
                        bulletinAdapter.setSelectedBulletinId(0);
                }, 4000);
            }
        }
    }

    /**
     * Called on first load, on pull-to-refresh and by the listener after an edit.
     */
    final void loadBulletins() {
        // The full-screen loader is used only for the first zenmetec load. Cashbox loads and
        // later reloads show the pull-to-refresh spinner instead.
        boolean showProgress = zenmetec != null && !dataLoaded;
        binding.loadingIndicator.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        if (showProgress)
            binding.itemList.setVisibility(View.GONE);
        // The refresh spinner is set to the opposite of the full-screen loader, so exactly one of
        // the two indicators shows.
        binding.refreshLayout.setRefreshing(!showProgress);
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback<List>() {

            public void onSuccess(List response) {
                applyBulletins(response);
            }

            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.refreshLayout.setRefreshing(false);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
            }

            public void applyBulletins(List response) {
                dataLoaded = true;
                // A null response becomes an empty list, so refreshViews and later inserts always
                // work on a list.
                bulletins = response == null ? new ArrayList<>() : response;
                binding.loadingIndicator.setVisibility(View.GONE);
                refreshViews();
                binding.refreshLayout.setRefreshing(false);
                // Runs after refreshViews so the adapter already holds the new list when it looks
                // up the bulletin's position.
                scrollToPostedBulletin();
            }

        };
        // When both fields are set the cashbox API is used; onCreate sets only one of them.
        if (cashbox != null) {
            CashboxApi.getBulletins(cashbox.getId(), callback);
        } else if (zenmetec != null) {
            ZenmetecApi.getBulletins(zenmetec.getId(), callback);
        }
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.bulletins_title));
        // The toolbar back button reuses the back callback, so both paths navigate the same way.
        binding.toolbar.setBackOnClickListener(view -> backPressedCallback.handleOnBackPressed());
    }

    /**
     * The bulletin is removed locally only after the server confirms the delete; a failure leaves
     * the list unchanged.
     */
    final void deleteBulletin(Bulletin bulletin) {
        binding.refreshLayout.setRefreshing(true);
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback<Void>() {

            public void onSuccess(Void response) {
                onDeleteSuccess(response);
            }

            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                binding.refreshLayout.setRefreshing(false);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
            }

            public void onDeleteSuccess(Void response) {
                bulletins.remove(bulletin);
                refreshViews();
                // RESULT_OK is set only after a successful delete, letting a caller that started
                // this screen for a result see that something was removed.
                setResult(RESULT_OK);
                binding.refreshLayout.setRefreshing(false);
            }

        };
        if (cashbox != null) {
            CashboxApi.deleteBulletin(cashbox.getId(), bulletin.getId(), callback);
        } else if (zenmetec != null) {
            ZenmetecApi.deleteBulletin(zenmetec.getId(), bulletin.getId(), callback);
        }
    }

    final void refreshViews() {
        // The empty-state footer applies to cashboxes only. An empty zenmetec list keeps the list
        // view visible.
        boolean isEmpty = (bulletins == null || bulletins.isEmpty()) && cashbox != null;
        binding.itemList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.footerLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        bulletinAdapter.setBulletins(bulletins);
        // A full data-set change is signalled because the list may have been replaced, not just
        // edited.
        bulletinAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, LayoutIds.activity_bulletins);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // The id defaults to -1 when the extra holds no int, and the model is looked up from
        // ModelManager's cached boxes.
        Box model = null;
        // ECBID is checked before EMPID, so if both extras are present the cashbox wins.
        if (getIntent().hasExtra("ECBID")) {
            int cashboxId = getIntent().getIntExtra("ECBID", -1);
            model = ModelManager.getInstance().getCashboxById(cashboxId);
        } else if (getIntent().hasExtra("EMPID")) {
            int zenmetecId = getIntent().getIntExtra("EMPID", -1);
            model = ModelManager.getInstance().getZenmetecById(zenmetecId);
        } else {
            // Without either extra the screen closes and returns before any view setup or load
            // runs.
            finish();
            return;
        }
        if (model instanceof Cashbox) {
            cashbox = (Cashbox) model;
        } else if (model instanceof Zenmetec) {
            zenmetec = (Zenmetec) model;
        }
        // setupViews must run before loadBulletins, because the load callbacks use the adapter it
        // creates.
        setupToolbar();
        setupViews();
        loadBulletins();
    }

}
