/*
 * Shows one roscabox, looked up in the session by the "ERBID" launch extra, with a toolbar, a
 * detail list and a tabbed pager, and keeps them current from the server. onCreate finishes early
 * when the box is missing, has no current option or is closed; a closed box opens the closed-box
 * screen instead. When a tutorial is needed, onCreate stops at the tutorial dialog. Otherwise
 * setupViews binds the views, builds the pager and starts loadRoscabox. Each successful load hands
 * the fresh data to the held roscabox, then rebuilds the list adapter and the toolbar. A static
 * instance field points at the live screen until finish clears it.
 */
package ir.brireto.cashbox.activities.roscabox;

import app.network2.DataManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bj.TutorialDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ek.ApiCallback;
import ek.RoscaboxApi;

import fk.AptboxNavigator;
import app.util.TextStyler;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.CustomSwipeToRefresh;
import ir.brireto.cashbox.customViews.roscabox.RoscaboxDetailToolbar;
import ir.brireto.cashbox.models.SeenBox;

import app.activity.BaseActivity;

import ki.RoscaboxDetailAdapter;
import li.DetailPagerAdapter;

import app.ui.ShowcaseHelper;

import bk.Roscabox;

import xi.AppSession;
import xi.EventHub;

import yj.BoxEvents;

public class RoscaboxDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Request code for the pay showcase; the follow-up pay-for-another showcase uses this value
     * plus one, 91.
     */
    private int requestCode = 90;
    public Roscabox roscabox;
    public int roscaboxId;
    private ViewGroup parentView;
    private AppBarLayout appBarLayout;
    private RoscaboxDetailToolbar toolbar;
    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView detailRecyclerView;
    private TabLayout tabLayout;
    private TabLayout.Tab selectedTab;
    private ViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;
    private RoscaboxDetailAdapter detailAdapter;

    /**
     * Static handle to the running screen, set early in onCreate, before the validity checks, and
     * reset to null in finish.
     */
    public static RoscaboxDetailActivity instance;

    /**
     * Added to the box event hub at the end of onCreate and removed in onDestroy; a close event
     * finishes this screen.
     */
    private BoxEvents.Listener finishListener = new BoxEvents.DefaultListener() {
        @Override
        public void onClose() {
            super.onClose();
            finish();
        }
    };

    /**
     * Enabled from construction, so back always hides any toolbar balloon and then finishes
     * instead of using the default back handling.
     */
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            toolbar.hideBalloon();
            finish();
        }
    };

    private void setupPager() {
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        // Tabs are created from the pager's pages here, so this must run before setupTabs, which
        // styles those tabs.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
        // Opens on the last tab, index count minus one.
        selectTab(pagerAdapter.getCount() - 1);
    }

    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflating with parentView but attach false only borrows its layout params; the tab
            // view is attached by setCustomView.
            TextView tab = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, parentView, false);
            TextStyler.getInstance().setTextColor(tab, Color.BLACK);
            selectedTab = tabLayout.getTabAt(i);
            if (selectedTab != null) selectedTab.setCustomView(tab);
        }
    }

    private void updateToolbar() {
        // The toolbar is initialized lazily the first time it has no activity; later calls only
        // push the current roscabox, so this runs after every load without initializing twice.
        if (toolbar.getActivity() == null) {
            toolbar.setActivity(getActivity());
            toolbar.initViews();
        }
        toolbar.setRoscabox(roscabox);
    }

    private void showPayForAnotherShowcase(RelativeLayout payForAnotherView) {
        ShowcaseHelper.showShowcase(
                getActivity(),
                payForAnotherView,
                getString(R.string.detail_showcase_active_pay_for_another_title),
                getString(R.string.detail_showcase_active_pay_for_another_content),
                requestCode + 1
        );
    }

    /**
     * Called from a successful load: the held roscabox receives the new data through update, then
     * the list adapter and the toolbar are rebuilt from it.
     */
    private void onRoscaboxLoaded(Roscabox newRoscabox) {
        roscabox.update(newRoscabox);
        setupRecycler();
        updateToolbar();
    }

    private void refreshData() {
        // Used by pull-to-refresh, by new intents and when the launch intent carries "EDR"; it
        // reloads the box and refreshes the pager's pages.
        loadRoscabox();
        pagerAdapter.refresh();
    }

    private void selectTab(int position) {
        selectedTab = tabLayout.getTabAt(position);
        // Positions outside the tab range give null from getTabAt and are ignored.
        if (selectedTab == null) return;
        selectedTab.select();
    }

    /**
     * Chains two showcases: the pay button first, with request code 90, then, from its listener,
     * the pay-for-another view, with 91.
     */
    private void showPayShowcase() {
        final RelativeLayout payForAnotherView = pagerAdapter.getDetailFragment().getPaymentView().getPayForAnotherView();

        // The pay button comes from the list adapter, which exists only once setupRecycler has
        // run.
        if (detailAdapter == null) return;

        ShowcaseHelper.showShowcaseWithListener(
                getActivity(),
                detailAdapter.getPayButton(),
                getString(R.string.detail_showcase_active_pay_title),
                getString(R.string.detail_showcase_active_pay_content),
                requestCode,
                () -> showPayForAnotherShowcase(payForAnotherView)
        );
    }

    private void setupViews() {
        parentView = findViewById(R.id.parent_view);
        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.box_view_tab_layout);
        viewPager = findViewById(R.id.view_pager);
        detailRecyclerView = findViewById(R.id.roscabox_detail_rv);
        swipeLayout = findViewById(R.id.swipe_layout);

        // Every view must be bound before the toolbar and pager use it; the refresh listener is
        // attached last, once pagerAdapter exists for refreshData.
        updateToolbar();
        setupPager();
        loadRoscabox();
        swipeLayout.setOnRefreshListener(this::refreshData);
        swipeLayout.setAllowedViews(detailRecyclerView);
    }

    /**
     * Returns true after sending a closed box to the closed-roscabox screen and finishing; callers
     * stop their own work on true.
     */
    private boolean finishIfClosed() {
        if (roscabox.isClosed()) {
            AptboxNavigator.openClosedRoscabox(getActivity(), roscaboxId);
            finish();
            return true;
        }

        return false;
    }

    private void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    private void hideRefreshing() {
        swipeLayout.setRefreshing(false);
    }

    private void setupRecycler() {
        // Each call builds a fresh adapter, reading the box from the session by id rather than
        // from the field, and passes null as the third argument.
        detailAdapter = new RoscaboxDetailAdapter(((RoscaboxDetailActivity) getActivity()), AppSession.getInstance().getRoscabox(roscaboxId) , null);

        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivity());
        layoutManager.setAutoLoad(false);
        // A fixed size means item changes never resize the RecyclerView itself.
        detailRecyclerView.setHasFixedSize(true);
        detailRecyclerView.setLayoutManager(layoutManager);
        detailRecyclerView.setAdapter(detailAdapter);
    }

    /**
     * Reloads the roscabox and refreshes the views.
     */
    public void loadRoscabox() {
        // The swipe spinner stays on for the whole request; both callbacks hide it again.
        showRefreshing();
        RoscaboxApi.getRoscabox(roscaboxId, new ApiCallback.ResponseCallback<Roscabox>() {
            @Override
            public void onSuccess(Roscabox data) {
                hideRefreshing();

                // A box found closed leaves this screen instead of updating the views.
                if (finishIfClosed()) {
                    finish();
                    return;
                }

                onRoscaboxLoaded(data);
            }

            @Override
            public void onError(Throwable t, int code) {
                super.onError(t, code);
                hideRefreshing();
                // The HTTP status code chooses the error shown to the user.
                AppUtils.showHttpError(getActivity(), code);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing here covers every exit path, including the early exits in onCreate.
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the pager first; the two request codes below are then
        // handled by this screen.
        if (pagerAdapter != null) pagerAdapter.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 10014) {
           // Passes OK on to this screen's caller before closing.
           setResult(Activity.RESULT_OK);
           finish();
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 10032) {
            setupRecycler();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // pagerAdapter is checked first, so after an early exit with a null roscabox the box is
        // never touched.
        if (pagerAdapter != null && !roscabox.isClosed()) {
            pagerAdapter.onConfigurationChanged(newConfig);
            setupRecycler();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roscabox_detail);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        instance = (RoscaboxDetailActivity) getActivity();
        // Gives -1 when the extra is absent; the session lookup then decides whether to finish.
        roscaboxId = getIntent().getIntExtra("ERBID", -1);
        roscabox = AppSession.getInstance().getRoscabox(roscaboxId);

        if (roscabox == null || roscabox.getCurrentOption() == null) {
            finish();
            return;
        }

        if (finishIfClosed()) return;

        // While the tutorial is needed the views are never set up, and dismissing the dialog
        // finishes this screen.
        if (roscabox.needsTutorial()) {
            TutorialDialog dialog = new TutorialDialog(getActivity());
            dialog.show();
            dialog.setOnDismissListener(this::onTutorialDismissed);
            return;
        }

        setupViews();

        if (getIntent().getBooleanExtra("EDR", false)) {
            // post queues the refresh on the view's message queue, so it runs after onCreate
            // returns.
            parentView.post(this::refreshData);
        }
        EventHub.getInstance().boxEvents().addListener(finishListener);
        // Records the box as seen, only once setup has fully completed.
        DataManager.getInstance().getSessionStore().add(new SeenBox(roscabox));
    }

    @Override
    protected void onDestroy() {
        EventHub.getInstance().boxEvents().removeListener(finishListener);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read; roscaboxId stays the one from the first launch.
        parentView.post(this::refreshData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // views are not set up while the tutorial dialog is shown
        if (appBarLayout == null) return;
        appBarLayout.removeOnOffsetChangedListener(this);
        toolbar.hideBalloon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appBarLayout == null) return;
        appBarLayout.addOnOffsetChangedListener(this);
    }

    private void onTutorialDismissed(DialogInterface dialog) {
        finish();
    }

    public void showPayTutorial() {
        showPayShowcase();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //disable refreshing while toolbar is not fully expanded
        swipeLayout.setEnabled(verticalOffset == 0);
    }

    public View getParentView() {
        return parentView;
    }
}
