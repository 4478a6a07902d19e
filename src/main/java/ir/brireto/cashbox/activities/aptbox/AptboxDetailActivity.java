/*
 * Shows one aptbox's detail screen: it looks up the cached aptbox by the "EABID" extra, closes at
 * once if it or its details are missing, and may first show a setup dialog (deactivated box, after
 * which the screen only closes) or a unit-information prompt (resident with no unit name). After
 * building the tabbed pager, toolbar and free-plan strip, refreshAptbox fetches the aptbox and
 * then its items, and bindAptbox merges the result into the held aptbox and rebuilds the header
 * list, tab counters, toolbar and strip. From the settings icon, a report is requested and its
 * status polled once a second on the main handler; when ready, the report is saved as an .xlsx in
 * Downloads and handed to a viewer app. Chained showcase tips walk through the screen, and the
 * static instance field exposes the live activity.
 */
package ir.brireto.cashbox.activities.aptbox;

import app.network2.DataManager;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.CardMessageDialog;
import dialogs.AptboxSetupDialog;
import app.dialog.LoadingDialog;
import app.dialog.ButtonDialog;

import reports.ReportDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import ek.ApiCallback;
import ek.AptboxApi;
import ek.ReportApi;

import fk.AptboxNavigator;
import app.util.IntentNavigator;
import app.util.TextStyler;
import app.util.PermissionUtils;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.CustomSwipeToRefresh;
import ir.brireto.cashbox.customViews.aptbox.AptboxDetailToolbar;
import ir.brireto.cashbox.models.SeenBox;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.activity.BaseActivity;

import retrofit2.Response;

import bottomsheet.BottomSheetBehavior2;
import bottomsheet.BottomSheetBuilder;

import app.ui.ShowcaseHelper;

import okhttp3.ResponseBody;

import app.adapters.FeatureAdapter;

import xi.AppSession;

import detaillist.DetailAdapter;

import detailpager.DetailPagerAdapter;

import zj.Aptbox;

import aptboxitems.AptboxItem;

import userstatus.UserStatusViews;

import analytics.Analytics;

public class AptboxDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Set in onCreate and cleared in finish, so it points at this screen only between those two
     * calls.
     */
    public static AptboxDetailActivity instance;
    /**
     * Tour ids: the owner/manager tour uses 80 to 85 (base plus 0 to 5) and the member tour uses
     * 100 and 101 (tab id and tab id plus 1), so the two sets never collide.
     */
    private int showcaseBaseId = 80;
    private int showcaseTabId = showcaseBaseId + 20;
    /**
     * Read from the "EABID" extra; -1 when the extra is absent, in which case the session lookup
     * decides whether the screen stays open.
     */
    private int aptboxId;
    /**
     * Taken from AppSession; bindAptbox changes it in place through update() and never reassigns
     * it.
     */
    public Aptbox aptbox;
    private ViewGroup parentView;
    private AppBarLayout appBarLayout;
    private AptboxDetailToolbar toolbar;
    private RecyclerView detailRecycler;
    private DetailAdapter detailAdapter;
    private CustomSwipeToRefresh swipeRefresh;
    private ViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * Shared scratch slot reused by setupTabs and each tab-counter setter; it holds no lasting
     * meaning between calls.
     */
    private TabLayout.Tab currentTab;
    private ButtonDialog unitInfoDialog;
    /**
     * Stays null unless setupFreePlanPanel reaches its last branch (free package, role not
     * normal), which is why the back handler checks it.
     */
    private BottomSheetBehavior2 slidingPanel;
    ReportDialog reportDialog;
    /**
     * Written by the report dialog listener and read by every polling pass of downloadReport.
     */
    private String reportName;
    /**
     * Created without a Looper while the activity is constructed, so it binds to the main thread
     * and the polling task runs there.
     */
    final Handler handler = new Handler();
    // Polls the report status once per second until the file is ready.
    final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself after each pass, so polling stops only when removeCallbacks is
            // called: on a SUCCESS status, on a failed status call, or in onDestroy.
            downloadReport();
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Shown when a report is requested and dismissed on every download outcome, including the
     * permission request and write errors.
     */
    LoadingDialog loadingDialog;

    /**
     * Needs setContentView first and a non-null aptbox, because setupFreePlanPanel reads the
     * aptbox's package and role.
     */
    private void initViews() {
        parentView = findViewById(R.id.parent_view);
        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.box_view_tab_layout);
        viewPager = findViewById(R.id.view_pager);
        detailRecycler = findViewById(R.id.aptbox_detail_rv);
        swipeRefresh = findViewById(R.id.swipe_layout);

        setupViewPager();
        setupFreePlanPanel();
        // A pull-down refresh reruns the full two-step fetch of aptbox and items.
        swipeRefresh.setOnRefreshListener(this::refreshAptbox);
        swipeRefresh.setAllowedViews(detailRecycler);
    }

    private void setupRecycler() {
        // A new adapter is built on each bind, so every refresh replaces the header list rather
        // than updating it.
        detailAdapter = new DetailAdapter(getActivity(), aptboxId, null);

        CustomLayoutManager customLayoutManager = new CustomLayoutManager(getActivity());
        // Auto-loading is turned off on the layout manager, so scrolling to the end fetches
        // nothing more.
        customLayoutManager.setAutoLoad(false);

        detailRecycler.setHasFixedSize(true);
        detailRecycler.setLayoutManager(customLayoutManager);
        detailRecycler.setAdapter(detailAdapter);
    }

    /**
     * Second step of the refresh: items are fetched by the held aptbox's id but stored on the
     * freshly loaded object, which bindAptbox then merges in. The spinner is shown again because
     * refreshAptbox hid it when the first step succeeded.
     */
    private void loadItems(Aptbox loaded) {
        showRefreshing();
        AptboxApi.getItems(aptbox.getId(), new ApiCallback.ResponseCallback<List<AptboxItem>>() {
            @Override
            public void onSuccess(List<AptboxItem> list) {
                hideRefresh();
                loaded.setItems(list);
                bindAptbox(loaded);
                // Pages are refreshed after the merge, so they read the updated aptbox.
                pagerAdapter.refreshPages();
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                hideRefresh();
                // Unlike the first step, a failure here reports the HTTP code rather than a
                // generic error.
                AppUtils.showHttpError(getActivity(), code);
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), aptboxId);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs doesn't
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any exception from the members fragment, for example when it isn't created yet,
                // is swallowed so page changes go on.
                try {
                    pagerAdapter.getMembersFragment().onPageChanged();
                } catch (Exception ignored) {
                }
                super.onPageSelected(position);
            }
        });
        // setupWithViewPager creates one tab per adapter page; setupTabs must run after it, or the
        // tab count would still be zero.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
        // Opens on the last page, for example index 2 when the adapter has three pages.
        selectTab(pagerAdapter.getCount() - 1);
    }

    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated against parentView only for layout params (attachToRoot false); each tab
            // gets its own black TextView that the counter setters later fill.
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, parentView, false);

            TextStyler.getInstance().setTextColor(tv, Color.BLACK);
            currentTab = tabLayout.getTabAt(i);
            if (currentTab != null)
                currentTab.setCustomView(tv);
        }
    }

    private void bindToolbar() {
        // The toolbar's views are inflated once, on the first call; later calls only pass the
        // current aptbox.
        if (toolbar.getActivity() == null) {
            toolbar.setActivity(getActivity());
            toolbar.inflateViews();
        }
        toolbar.setAptbox(aptbox);
    }

    private void onPricingClick(View view) {
        // Logs the tap before opening the package sheet; slidingPanel is set, since this listener
        // is wired only in the branch that builds it.
        Analytics.getInstance().logEvent("freebutton_pricing", "pricing");
        slidingPanel.show();
    }

    /**
     * Same text as showUserStatusShowcase but a separate id in the member tour, and it ends that
     * tour with no follow-up.
     */
    private void showUserStatusTip() {
        String title = getString(R.string.aptbox_detail_showcase_user_status_title);
        String content = getString(R.string.aptbox_detail_showcase_user_status);
        ShowcaseHelper.showShowcase(getActivity(), UserStatusViews.getStatusView(), title, content, showcaseTabId + 1);
    }

    private void showSettingsTip() {
        String title = getString(R.string.aptbox_detail_showcase_active_settings_title);
        String content = getString(R.string.detail_showcase_active_settings_aptbox_content);
        ShowcaseHelper.showShowcase(getActivity(), toolbar.getSettingsImageView(), title, content, showcaseBaseId + 4);
    }

    private void showUserStatusShowcase() {
        String title = getString(R.string.aptbox_detail_showcase_user_status_title);
        String content = getString(R.string.aptbox_detail_showcase_user_status);
        // When dismissed, continues the owner/manager tour with the settings tip (id 84), its last
        // step.
        ShowcaseHelper.showShowcaseWithListener(getActivity(), UserStatusViews.getStatusView(), title, content, showcaseBaseId + 3, () -> showSettingsTip());
    }

    private void showNewCostShowcase() {
        String title = getString(R.string.aptbox_detail_showcase_new_cost_title);
        String content = getString(R.string.aptbox_detail_showcase_new_cost_content);
        // Step four of the owner/manager tour (id 85); its dismissal leads to the user-status tip.
        ShowcaseHelper.showShowcaseWithListener(getActivity(), detailAdapter.getNewCostView(), title, content, showcaseBaseId + 5, () -> showUserStatusShowcase());
    }

    private void showCashoutShowcase() {
        String title = getString(R.string.aptbox_detail_showcase_new_pay_cashout_title);
        String content = getString(R.string.aptbox_detail_showcase_new_pay_cashout_content);
        ShowcaseHelper.showShowcaseWithListener(getActivity(), detailAdapter.getCashoutView(), title, content, showcaseBaseId + 2, () -> showNewCostShowcase());
    }

    private void showActivationShowcase() {
        String title = getString(R.string.aptbox_detail_showcase_new_pay_activation_title);
        String content = getString(R.string.aptbox_detail_showcase_new_pay_activation_content);
        ShowcaseHelper.showShowcaseWithListener(getActivity(), detailAdapter.getActivationView(), title, content, showcaseBaseId + 1, () -> showCashoutShowcase());
    }

    /**
     * Owners and managers get add member (80), activation (81), cashout (82), new cost (85), user
     * status (83), settings (84), each step started from the previous one's listener. Everyone
     * else gets active pay (100), then user status (101).
     */
    private void showDetailTips() {
        if (aptbox.getMyMembership().isRoleOwnerOrManager()) {
            showAddMemberShowcase();
        } else
            showActivePayShowcase();
    }

    /**
     * Merges the fetched data into the held aptbox, then rebuilds everything that depends on it;
     * the cost tab counter isn't set here, only members (tab 2) and transactions (tab 1).
     */
    private void bindAptbox(Aptbox aptbox) {
        this.aptbox.update(aptbox);
        setupRecycler();
        setMemberTabCount(this.aptbox.getMemberCount());
        setTransactionTabCount(this.aptbox.getTransactionCount());
        bindToolbar();
        // Runs again on each bind, so a change of package or role after a refresh shows up in the
        // strip, and a new sheet and listeners are built each time.
        setupFreePlanPanel();
    }

    /**
     * Three outcomes: without a free package the strip is hidden; for a normal member it shows
     * only the member notice; otherwise it also builds the hidden slide-up package sheet. In both
     * visible cases the pager is padded at the bottom by the strip's measured height so its
     * content ends above the strip.
     */
    private void setupFreePlanPanel() {
        View lytFreePlan = findViewById(R.id.lyt_free_plan_features_title);

        if (!aptbox.hasFreeServicePackage()) {
            lytFreePlan.setVisibility(View.GONE);
            return;
        }
        lytFreePlan.setVisibility(View.VISIBLE);

        if (aptbox.getMyMembership().isRoleNormal()) {
            TextView tvMembers = findViewById(R.id.tv_free_plan_features_title_for_normal_members);
            ImageView imgArrow = findViewById(R.id.img_free_plan_features_title_arrow);
            TextView tvTitle = findViewById(R.id.tv_free_plan_features_title_title);

            tvMembers.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);

            // Normal members get the notice without the arrow and title, and no sheet, so
            // slidingPanel stays as it was.
            viewPager.setPadding(0, 0, 0, lytFreePlan.getMeasuredHeight());
            return;
        }

        viewPager.setPadding(0, 0, 0, lytFreePlan.getMeasuredHeight());

        View slideupPanel = findViewById(R.id.slideup_panel);
        View dimView = findViewById(R.id.dim_view);
        Button btnBuyPackage = findViewById(R.id.btn_buy_package);
        RecyclerView rvPackageFeatures = findViewById(R.id.rv_free_package_features);

        slideupPanel.setVisibility(View.VISIBLE);
        // One local class serves as both slide and state listener, so a single instance is passed
        // to the builder.
        class PanelListener implements BottomSheetBehavior2.BottomSheetCallback.SlideListener, BottomSheetBehavior2.BottomSheetCallback.StateListener {
            @Override
            public void onStateChanged(int visibility) {
                if (visibility == View.VISIBLE) {
                    // INVISIBLE rather than GONE, so the strip keeps its space and the pager
                    // padding stays correct while the sheet is open.
                    lytFreePlan.setVisibility(View.INVISIBLE);
                } else {
                    lytFreePlan.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(float slideOffset) {
                // Dim alpha falls linearly from 0.6 to 0 as the offset goes from 0 to 100; for
                // example an offset of 50 gives (1 - 0.5) * 0.6 = 0.3. At exactly 0 alpha the view
                // turns INVISIBLE, so it stops taking taps, and it turns visible again as soon as
                // alpha rises above 0.
                dimView.setAlpha((1f - slideOffset / 100f) * .6f);
                if (dimView.getVisibility() == View.VISIBLE
                        && dimView.getAlpha() == 0f)
                    dimView.setVisibility(View.INVISIBLE);
                else if (dimView.getVisibility() == View.INVISIBLE
                        && dimView.getAlpha() > 0f)
                    dimView.setVisibility(View.VISIBLE);
            }
        }
        // Starts hidden at the bottom edge and animates over 200 ms; the strip tap shows it.
        slidingPanel = new BottomSheetBuilder(slideupPanel)
                .setStartState(BottomSheetBehavior2.BottomSheetState.HIDDEN)
                .setStartGravity(Gravity.BOTTOM)
                .setAnimationDuration(200)
                .setCallback(new PanelListener())
                .build();
        lytFreePlan.setOnClickListener(this::onPricingClick);
        // Tapping the sheet itself or the dimmed area closes it.
        slideupPanel.setOnClickListener(this::onSlideUpClick);
        dimView.setOnClickListener(this::onDimClick);
        btnBuyPackage.setOnClickListener(this::onBuyPackageClick);

        FeatureAdapter freePlanFeaturesAdapter = new FeatureAdapter(getActivity(), 2, aptbox);
        rvPackageFeatures.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPackageFeatures.setAdapter(freePlanFeaturesAdapter);
    }

    private void selectTab(int pos) {
        TabLayout.Tab tab = tabLayout.getTabAt(pos);
        // Out-of-range positions give a null tab and are ignored.
        if (tab == null) return;
        tab.select();
    }

    private void showActivePayShowcase() {
        // Skipped when no bind has happened yet, since the target view comes from the header
        // adapter.
        if (detailAdapter != null) {
            String title = getString(R.string.aptbox_detail_showcase_active_pay_title);
            String content = getString(R.string.aptbox_detail_showcase_active_pay_content);
            ShowcaseHelper.showShowcaseWithListener(getActivity(), detailAdapter.getActivePayView(), title, content, showcaseTabId, () -> showUserStatusTip());
        }
    }

    private void showReportDialog() {
        Analytics.getInstance().logClick("more_apt_box_detail");
        // On request the report name is stored, the loading dialog shown and the first status poll
        // scheduled one second later; each poll then schedules the next.
        reportDialog = new ReportDialog(getActivity(), aptboxId, new ReportDialog.ReportListener() {
            @Override
            public void onReportRequested(String reportName) {
                AptboxDetailActivity.this.reportName = reportName;
                loadingDialog.show();
                handler.postDelayed(refreshTask, 1000);
            }
        });
        reportDialog.show();
    }

    private void showAddMemberShowcase() {
        // Needs both the header adapter and the members fragment, because the first target is the
        // fragment's add-member view.
        if (detailAdapter != null && pagerAdapter.getMembersFragment() != null) {
            RelativeLayout lytAddMember = pagerAdapter.getMembersFragment().getMembersView().getAddMemberParent();
            String title = getString(R.string.show_case_add_aptbox_title);
            String content = getString(R.string.show_case_add_aptbox_content);
            ShowcaseHelper.showShowcaseWithListener(getActivity(), lytAddMember, title, content, showcaseBaseId, () -> showActivationShowcase());
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Cleared after finishing so the static field no longer hands out this screen.
        instance = null;
    }
    public void openExcel(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this,
                        this.getPackageName() + ".provider", file);
                intent.setDataAndType(uri, "application/vnd.ms-excel");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to open the spreadsheet, only a message is shown.
            AppUtils.showSuccessToast(this, this.getString(R.string.mp_detail_activity_no_app_for_open_excel));
        }
    }
    /**
     * First step of the refresh: it fetches the aptbox, and on success hands it to loadItems,
     * which shows the spinner again until the items arrive.
     */
    public void refreshAptbox() {
        showRefreshing();
        AptboxApi.getAptbox(aptboxId, new ApiCallback.ResponseCallback<Aptbox>() {
            @Override
            public void onSuccess(Aptbox response) {
                hideRefresh();
                loadItems(response);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                hideRefresh();
                AppUtils.showGenericError(getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. Most codes forward the result to the pager with the same
        // code and then refresh; 10023 is forwarded as 10037; 10039 and 10052 only refresh.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10037) {
                if (pagerAdapter != null)
                    pagerAdapter.handleActivityResult(requestCode, resultCode, data);

                refreshAptbox();

            } else if (requestCode == 10023) {
                if (pagerAdapter != null)
                    pagerAdapter.handleActivityResult(10037, resultCode, data);

                refreshAptbox();
            } else if (requestCode == 10005) {
                if (pagerAdapter != null)
                    pagerAdapter.handleActivityResult(requestCode, resultCode, data);

                refreshAptbox();
            } else if (requestCode == 10045) {
                if (pagerAdapter != null)
                    pagerAdapter.handleActivityResult(requestCode, resultCode, data);

                // The unit prompt is dismissed only when it exists and the held membership is a
                // resident with a non-empty unit name; this check runs before the refresh it
                // starts.
                if (unitInfoDialog != null && aptbox.getMyMembership().isResident()
                        && !TextUtils.isEmpty(aptbox.getMyMembership().getUnitName()))
                    unitInfoDialog.dismiss();

                refreshAptbox();

            } else if (requestCode == 10044) {
                if (pagerAdapter != null)
                    pagerAdapter.handleActivityResult(requestCode, resultCode, data);

                refreshAptbox();
            } else if (requestCode == 10046) {
                if (pagerAdapter != null)
                    pagerAdapter.handleActivityResult(requestCode, resultCode, data);

                refreshAptbox();
            } else if (requestCode == 10049) {
                if (pagerAdapter != null)
                    pagerAdapter.handleActivityResult(requestCode, resultCode, data);

                refreshAptbox();
            } else if (requestCode == 10039) {
                refreshAptbox();
            } else if (requestCode == 10052) {
                refreshAptbox();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptbox_detail);


        loadingDialog = new LoadingDialog(AptboxDetailActivity.this);

        // Set before the early exits below, so it also points at a screen that finishes straight
        // away.
        instance = (AptboxDetailActivity) getActivity();
        
        // Registered before any early return, so back handling is active even while a setup or
        // unit dialog is shown.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        aptboxId = getIntent().getIntExtra("EABID", -1);
        aptbox = AppSession.getInstance().getAptbox(aptboxId);
        // Without a cached aptbox or its details there is nothing to show, so the screen closes
        // before any views are wired.
        if (aptbox == null || aptbox.getDetails() == null) {
            finish();
            return;
        }
        // For a deactivated box only the setup dialog is shown; views are never initialised and
        // dismissing the dialog closes the screen.
        if (aptbox.isDeactivated()) {
            AptboxSetupDialog dialog = new AptboxSetupDialog(getActivity());
            dialog.show();
            dialog.setOnDismissListener(this::onDialogDismissed);
            return;
        } else if (aptbox.getMyMembership().isResident()
                && TextUtils.isEmpty(aptbox.getMyMembership().getUnitName())) {
            // A resident with no unit name gets a prompt but the screen still builds behind it;
            // confirming opens the unit info screen and cancelling closes this one.
            unitInfoDialog = new ButtonDialog(getActivity());
            unitInfoDialog.show();
            unitInfoDialog.setMessage(getString(R.string.aptbox_detail_fill_your_unit_information_dialog_title));
            unitInfoDialog.setPrimaryText(getString(R.string.confirm));
            unitInfoDialog.setPrimaryClickListener(this::onUnitInfoClick);
            unitInfoDialog.setOnCancelListener(this::onUnitInfoCancel);
        }

        initViews();
        bindToolbar();
        // Only owners and managers get the settings icon, which opens the report dialog.
        if (aptbox.getMyMembership().isRoleOwnerOrManager()) {
            toolbar.showSettingsView();
            toolbar.setSettingsOnClickListener(this::onSettingsClick);
        }
        refreshAptbox();

        // The free-package notice appears only when the caller passed "apt_is_created" as true.
        if (aptbox.hasFreeServicePackage() && getIntent().getBooleanExtra("apt_is_created", false)) {
            CardMessageDialog dialog = new CardMessageDialog(getActivity());
            dialog.show();
            dialog.setTitleText(getString(R.string.box_toolbar_package_badge_dialog_title));
            dialog.setMessage(getString(R.string.box_toolbar_package_badge_dialog_body));
            dialog.setButtonListener(view -> dismissAlert(dialog, view));
        }
        // Each opening that gets this far records the aptbox as seen in the session store.
        DataManager.getInstance().getSessionStore().add(new SeenBox(aptbox));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An "EDR" flag triggers a refresh, posted to the parent view so it runs after the current
        // message finishes.
        if (intent.getBooleanExtra("EDR", false)) {
            parentView.post(this::refreshAptbox);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A report still being polled stops with the screen.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A deactivated aptbox leaves onCreate before initViews, so there are no views to unhook.
        if (appBarLayout == null) return;
        appBarLayout.removeOnOffsetChangedListener(this);
        toolbar.dismissBalloon();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 123456 is the same code downloadReport and the snackbar retry use to ask for storage
        // access. A grant runs downloadReport once, checking the status and downloading; a denial
        // shows an indefinite snackbar whose action asks again.
        if (requestCode == 123456) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                downloadReport();
            else
                Snackbar.make(getWindow().getDecorView(), R.string.mp_detail_Activity_permission_write_file, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.add_member_permission_snackbar_ok, this::onPermissionRetry)
                        .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so the listener is registered only while the activity
        // is in the foreground. A deactivated aptbox has no views (see onPause).
        if (appBarLayout != null) appBarLayout.addOnOffsetChangedListener(this);
    }

    // set tab counter
    public void setCostTabCount(int count) {
        // Tab 0 is the cost tab; the text is read from the custom view that setupTabs attached.
        currentTab = tabLayout.getTabAt(0);
        if (currentTab != null) {
            TextView tv = currentTab.getCustomView().findViewById(android.R.id.text1);
            tv.setText(String.format(getString(R.string.aptbox_detail_tab_cost_with_count), count));
        }
    }

    public void setMemberTabCount(int count) {
        currentTab = tabLayout.getTabAt(2);
        if (currentTab != null) {
            TextView tv = currentTab.getCustomView().findViewById(android.R.id.text1);
            // A count of 0 shows the plain members label, any other count the label with the
            // number; the transaction and cost counters always show the number.
            if (count != 0) {
                tv.setText(String.format(getString(R.string.aptbox_detail_tab_member_with_count), count));
            } else
                tv.setText(this.getString(R.string.aptbox_detail_tab_member));

        }
    }

    public void setTransactionTabCount(int count) {
        // Tab 1 is the transactions tab.
        currentTab = tabLayout.getTabAt(1);
        if (currentTab != null) {
            TextView tv = currentTab.getCustomView().findViewById(android.R.id.text1);
            tv.setText(String.format(getString(R.string.aptbox_detail_tab_transaction_with_count), count));
        }
    }

    private void hideRefresh() {
        // Paired with showRefreshing; each fetch step hides the spinner on both success and
        // failure.
        swipeRefresh.setRefreshing(false);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        finish();
    }

    private void onUnitInfoClick(View view) {
        // Opens unit info for this aptbox and the user's own membership; the result returns
        // through onActivityResult.
        AptboxNavigator.openUnitInfo(getActivity(), aptbox.getId(), aptbox.getMyMembership().getId());
    }

    private void onUnitInfoCancel(DialogInterface dialog) {
        finish();
    }

    private void onSettingsClick(View view) {
        showReportDialog();
    }

    private static void dismissAlert(CardMessageDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onPermissionRetry(View view) {
        PermissionUtils.requestStorage(this, 123456);
    }

    private void onSlideUpClick(View view) {
        slidingPanel.hide();
    }

    private void onDimClick(View view) {
        slidingPanel.hide();
    }

    private void onBuyPackageClick(View buyPackageClick) {
        IntentNavigator.openPlansFeature(getActivity(), aptbox, false);
    }

    private void showRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    /**
     * One polling pass: it asks for the status of reportName. Gson's toString of a string element
     * includes its quotes, so contains() is used instead of equals(). Any other status does
     * nothing and the next pass retries a second later.
     */
    public void downloadReport() {
        ReportApi.getReportStatus(reportName, new ApiCallback.ResponseCallback<com.google.gson.JsonObject>() {
            @Override
            public void onSuccess(com.google.gson.JsonObject response) {

                if (response.get("status").toString().contains("SUCCESS")) {
                    // Polling stops before the download starts, so later passes don't start
                    // further downloads.
                    handler.removeCallbacks(refreshTask);

                    ReportApi.downloadReport(reportName, new ApiCallback.ResponseCallback<Response<ResponseBody>>() {
                        @Override
                        public void onSuccess(Response<ResponseBody> response) {
                            ResponseBody fileBody = response.body();
                            InputStream inputS = fileBody.byteStream();
                            FileOutputStream fos = null;
                            try {
                                if (PermissionUtils.hasStorage(AptboxDetailActivity.this)) {
                                    File fileDownlaod = Environment.getExternalStoragePublicDirectory(Environment
                                            .DIRECTORY_DOWNLOADS);
                                    if (!fileDownlaod.exists()) {
                                        fileDownlaod.mkdir();
                                    }
                                    // Saved as report_<id>.xlsx in the public Downloads folder,
                                    // for example report_42.xlsx for aptbox 42; FileOutputStream
                                    // truncates, so a previous report for the same box is
                                    // overwritten.
                                    File file = new File(fileDownlaod.getAbsolutePath() + "/report_" + aptbox.getId() + ".xlsx");
                                    if (!file.exists())
                                    file.createNewFile();
                                    fos = new FileOutputStream(file);
                                    // Copies in 32 KiB chunks until read returns -1 at end of
                                    // stream.
                                    byte[] buffer = new byte[32 * 1024];
                                    int read;
                                    while ((read = inputS.read(buffer)) > 0) {
                                        fos.write(buffer, 0, read);
                                    }
                                    fos.close();
                                    inputS.close();
                                    loadingDialog.dismiss();
                                    // The loading dialog closes before the viewer app is launched.
                                    openExcel(file);
                                }else {
                                    // Without storage access the downloaded body isn't written;
                                    // the permission result handler runs downloadReport again when
                                    // access is granted.
                                    loadingDialog.dismiss();
                                    PermissionUtils.requestStorage(AptboxDetailActivity.this, 123456);
                                }
                            } catch (FileNotFoundException ex) {
                                ex.printStackTrace();
                                loadingDialog.dismiss();
                            } catch (IOException e) {
                                e.printStackTrace();
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error, int code) {
                            super.onFailure(error, code);
                            loadingDialog.dismiss();
                            AppUtils.showSuccessToast(AptboxDetailActivity.this, error.toString());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                // A failed status call stops polling and closes the loading dialog, so no further
                // passes run.
                handler.removeCallbacks(refreshTask);
                loadingDialog.dismiss();
                AppUtils.showSuccessToast(AptboxDetailActivity.this, error.toString());
            }
        });
    }

    public View getParentView() {
        return parentView;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0), so a
        // downward swipe while it is collapsed expands the bar instead of refreshing.
        swipeRefresh.setEnabled(i == 0);
    }

    public void showTipsDelayed() {
        // Waits 700 ms before starting the tour that matches the user's role.
        new Handler().postDelayed(() -> {
            showDetailTips();
        }, 700);
    }

    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back first closes an open package sheet; otherwise it dismisses the toolbar balloon
            // and lets the pager decide, finishing only when the pager returns true.
            if (slidingPanel != null && slidingPanel.isVisible()) {
                slidingPanel.hide();
            } else {
                toolbar.dismissBalloon();
                if (pagerAdapter.onBackPressed())
                    finish();
            }
        }
    };
}
