/*
 * Shows one zenmetec in detail: the id comes from the "EMPID" extra and the object from the
 * ModelManager cache, and the screen holds a summary list, a tabbed pager with count badges, a
 * toolbar settings popup and, on free packages, a banner with a plan sheet. onCreate leaves early
 * without a cached zenmetec and membership; otherwise it builds the views and calls reloadData.
 * Each reload chains two requests: loadZenmetec fetches the zenmetec, then loadBulletins fetches
 * its bulletins. Only after both succeed does applyZenmetec merge the result into the shared
 * zenmetec field and the pager pages refresh. Badges, banner, coach button and popup all read that
 * field, and several activity results trigger further reloads.
 */
package ir.brireto.cashbox.activities.zenmetec;

import res.ColorIds;
import res.FontIds;
import app.res.IdIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.TextStyler;

import app.adapters.FeatureAdapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import ui.zenmetec.ZenmetecAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.zenmetec.ui.ZenmetecMembersAdapter;

import analytics.Analytics;

import api2.ApiClient;
import api2.ZenmetecApi;

import pager.MoneypoolPagerAdapter;

import bottomsheet.BottomSheetBehavior2;
import bottomsheet.BottomSheetBuilder;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.SeenBox;
import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.servicePackage.ServicePackage;

import java.util.List;

import app.cashbox.dialogs.BoxActionDialog;

import app.ui.ShowcaseHelper;
import app.ui.ZenmetecSupportViews;
import app.ui.FundInviteCards;

import app.databinding.MainPageBinding;
import app.databinding.GridIconBinding;

import app.dialog.CardMessageDialog;
import app.dialog.BoxOptionsDialog;
import app.dialog.LoadingDialog;
import app.dialog.CardDialog;

import app.zenmetec.dialogs.FundReportDialog;

import app.network2.DataManager;
import app.network2.ModelManager;

/**
 * The activity is its own app bar offset listener; onResume registers it and onPause removes it,
 * so onOffsetChanged only runs while the screen is in the foreground.
 */
public class ZenmetecDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Set to the running activity in onCreate and cleared only in finish, so it is null before
     * onCreate and after finish.
     */
    public static ZenmetecDetailActivity instance = null;
    /**
     * Taken from the ModelManager cache in onCreate; applyZenmetec merges each fetched copy into
     * this object rather than replacing it, and the badges, banner, popup and analytics all read
     * from it.
     */
    public Zenmetec zenmetec;
    /**
     * Id from the "EMPID" extra, -1 when the extra is absent; used for the main request,
     * navigation and analytics on this screen.
     */
    public int zenmetecId;
    private MainPageBinding binding;
    private BottomSheetBehavior2 bottomSheetBehavior;
    /**
     * Loading dialog created in checkMembership only for an active membership; it stays null
     * otherwise.
     */
    private LoadingDialog dialog;
    /**
     * Loan to open after a load, from the "is_installment" extra; -1 means none and is restored
     * after use, while a negative value is handled in applyZenmetec.
     */
    private int installmentIndex;
    private MoneypoolPagerAdapter pagerAdapter;
    private FundReportDialog detailDialog;
    /**
     * Set by startActivityForResult and consumed by onRestart, so a return event is logged only
     * after this screen launched something through that method.
     */
    private boolean returningFromActivity;
    /**
     * Last vertical offset of the app bar; 0 means fully expanded and more negative values mean
     * more collapsed.
     */
    private int scrollOffset;
    /**
     * True only while selectTab selects a tab in code, so onTabSelected skips the analytics event
     * for selections the user did not make.
     */
    private boolean suppressTabTracking;
    /**
     * Makes applyZenmetec log fund_detail_viewed once per activity instance, although it runs
     * after every reload.
     */
    private boolean detailViewTracked;
    /**
     * Scratch reference shared by setupTabs and updateTabBadge; it holds whichever tab was touched
     * last, not necessarily the selected one.
     */
    private TabLayout.Tab selectedTab;

    private ZenmetecAdapter zenmetecAdapter;
    /**
     * Collapses the plan sheet if it is open; otherwise dismisses the toolbar balloon
     * and finishes when the pager allows it.
     */
    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // bottomSheetBehavior is created only in updateFreeBanner's manager branch for a free
            // package, so in every other case back goes straight to the balloon and pager check.
            if (bottomSheetBehavior != null && bottomSheetBehavior.isVisible()) {
                bottomSheetBehavior.collapse();
            } else {
                binding.toolbar.dismissBalloon();
                // The pager adapter decides whether back may close the screen; when it returns
                // false the press is consumed and nothing else happens.
                if (pagerAdapter.shouldFinish()) finish();
            }
        }
    };
    /**
     * Showcase ids: the member tour uses 40 to 43, 45 and 46, and the settings tour uses 60 and
     * 61.
     */
    private int memberTipBaseId = 40;
    private int ownerTipBaseId = 60;


    /**
     * Two-step tour started by scheduleTips for users who are not owner or manager: the last
     * cash-in button, then the menu button from ZenmetecMembersAdapter, each step starting the
     * next from its listener. It does nothing before applyZenmetec has built the summary adapter.
     */
    private void showSettingsTip() {
        if (zenmetecAdapter != null) {
            ShowcaseHelper.showShowcaseWithListener(getActivityContext(), zenmetecAdapter.getCashinButtonLast(),
                    getString(StringIds.cashinLastTipTitle), getString(StringIds.cashinLastTipDescription), ownerTipBaseId,
                    () -> ShowcaseHelper.showShowcase(getActivityContext(), ZenmetecMembersAdapter.getMenuButton(),
                            getString(StringIds.menuTipTitle), getString(StringIds.menuTipDescription), ownerTipBaseId + 1));
        }
    }

    /**
     * Chained tour for owners and managers, where each showcase's listener starts the next: add
     * member, cash in, cash out, loan, settings and, for coaching funds, the coach button. It
     * returns early until both the summary adapter and the members fragment exist, so a call
     * before the first load shows nothing.
     */
    private void showOnboardingTips() {
        if (zenmetecAdapter == null || pagerAdapter.getMembersFragment() == null) return;

        RelativeLayout addMemberParent = pagerAdapter.getMembersFragment().getMemberListView().getAddMemberParent();

        // Only this branch adds the coach step, matching the condition under which applyZenmetec
        // shows the coach button.
        if (zenmetec.isCoaching() && zenmetec.getMembership().isRoleOwnerOrManager()) {
            ShowcaseHelper.showShowcaseWithListener(getActivityContext(), addMemberParent, getString(StringIds.addMemberTipTitle), getString(StringIds.addMemberTipDescription), memberTipBaseId,
                    () -> ShowcaseHelper.showShowcaseWithListener(getActivityContext(), zenmetecAdapter.getCashinButton(), getString(StringIds.cashinTipTitle), getString(StringIds.cashinTipDescription), memberTipBaseId + 1,
                            () -> ShowcaseHelper.showShowcaseWithListener(getActivityContext(), zenmetecAdapter.getCashoutButton(), getString(StringIds.cashoutTipTitle), getString(StringIds.cashoutTipDescription), memberTipBaseId + 2,
                                    () -> ShowcaseHelper.showShowcaseWithListener(getActivityContext(), zenmetecAdapter.getLoanButton(), getString(StringIds.loanTipTitle), getString(StringIds.loanTipDescription), memberTipBaseId + 3,
                                            () -> ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.toolbar.getSettingsImageView(), getString(StringIds.settingsTipTitle), getString(StringIds.settingsTipDescription), memberTipBaseId + 5,
                                                    () -> ShowcaseHelper.showShowcase(getActivityContext(), binding.coachButton, getString(StringIds.coachTipTitle), getString(StringIds.coachTipDescription), memberTipBaseId + 6))))));
        } else {
            ShowcaseHelper.showShowcaseWithListener(getActivityContext(), addMemberParent, getString(StringIds.addMemberTipTitle), getString(StringIds.addMemberTipDescription), memberTipBaseId,
                    () -> ShowcaseHelper.showShowcaseWithListener(getActivityContext(), zenmetecAdapter.getCashinButton(), getString(StringIds.cashinTipTitle), getString(StringIds.cashinTipDescription), memberTipBaseId + 1,
                            () -> ShowcaseHelper.showShowcaseWithListener(getActivityContext(), zenmetecAdapter.getCashoutButton(), getString(StringIds.cashoutTipTitle), getString(StringIds.cashoutTipDescription), memberTipBaseId + 2,
                                    () -> ShowcaseHelper.showShowcaseWithListener(getActivityContext(), zenmetecAdapter.getLoanButton(), getString(StringIds.loanTipTitle), getString(StringIds.loanTipDescription), memberTipBaseId + 3,
                                            () -> ShowcaseHelper.showShowcase(getActivityContext(), binding.toolbar.getSettingsImageView(), getString(StringIds.settingsTipTitle), getString(StringIds.settingsTipDescription), memberTipBaseId + 5)))));
        }
    }


    private void showLoading() {
        // The swipe-refresh spinner is the one loading indicator for both requests; loadZenmetec
        // turns it on, its success hides it, and loadBulletins turns it on again until the
        // bulletins arrive.
        this.binding.swipeRefresh.setRefreshing(true);
    }


    /**
     * Applies selected or unselected colours and fonts to a tab's custom view and its badge. Tabs
     * without a custom view, as before setupTabs runs, are left alone; an unselected badge gets a
     * null tint list, which removes the selected background tint.
     */
    private void styleTab(TabLayout.Tab tab, boolean highlight) {
        View customView = tab.getCustomView();
        if (customView == null) return;

        TextView textView = customView.findViewById(android.R.id.text1);
        textView.setTextColor(ContextCompat.getColor(getActivityContext(), highlight ? ColorIds.tabTextSelected : ColorIds.tabTextUnselected));
        textView.setTypeface(ResourcesCompat.getFont(getActivityContext(), highlight ? FontIds.selectedTabFont : FontIds.unselectedTabFont));

        TextView badge = customView.findViewById(IdIds.tabBadge);
        badge.setTextColor(ContextCompat.getColor(getActivityContext(), highlight ? ColorIds.badgeTextSelected : ColorIds.badgeTextUnselected));
        ViewCompat.setBackgroundTintList(badge, highlight
                ? ColorStateList.valueOf(ContextCompat.getColor(getActivityContext(), ColorIds.badgeBackgroundSelected))
                : null);
    }

    /**
     * Analytics name for a pager position; every position from 2 upward maps to members, matching
     * the badge indexes 0, 1 and 2 used by the count helpers.
     */
    private static String tabName(int position) {
        if (position == 0) return "loans";
        if (position == 1) return "transactions";
        return "members";
    }


    private void setupRecycler() {
        // A new adapter is built on every applyZenmetec. Scrolling is turned off, so the summary
        // rows scroll with the page rather than on their own.
        zenmetecAdapter = new ZenmetecAdapter(getActivityContext(), this.zenmetecId, null);
        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivityContext());
        layoutManager.setScrollEnabled(false);
        this.binding.summaryList.setHasFixedSize(true);
        this.binding.summaryList.setLayoutManager(layoutManager);
        this.binding.summaryList.setAdapter(zenmetecAdapter);
    }


    /**
     * This runs a second request after the zenmetec itself is loaded. The bulletins are attached
     * to the newly fetched object before it is merged into this.zenmetec, and the pages are
     * refreshed only after that merge.
     */
    private void loadBulletins(final Zenmetec zenmetec, final boolean refreshLoan, final boolean refreshTx, final boolean bMembers) {
        showLoading();
        // The request uses the id of the held this.zenmetec, while the bulletins are stored on the
        // freshly fetched object passed in.
        ZenmetecApi.getZenmetecBulletins(this.zenmetec.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleBulletins((List) result);
            }


            @Override
            public void onFailure(Throwable error, int errorCode) {
                super.onFailure(error, errorCode);
                ZenmetecDetailActivity.this.dismissDialogIfActive();
                ZenmetecDetailActivity.this.hideLoading();
                AppUtils.showHttpErrorToast(ZenmetecDetailActivity.this.getActivityContext(), error, errorCode);
            }


            public void handleBulletins(List list) {
                ZenmetecDetailActivity.this.hideLoading();
                zenmetec.setBulletins(list);
                ZenmetecDetailActivity.this.applyZenmetec(zenmetec);
                // The flags passed to loadZenmetec choose which pages reload. reloadData passes
                // true for all three.
                ZenmetecDetailActivity.this.pagerAdapter.refreshPages(refreshLoan, refreshTx, bMembers);
            }
        });
    }



    /**
     * checkMembership creates this.dialog under the same condition, so this check keeps dismiss
     * from running when no dialog was made.
     */
    private void dismissDialogIfActive() {
        if (this.zenmetec.getMembership().isActive()) {
            this.dialog.dismiss();
        }
    }

    /** Dismiss the shared refresh indicator. */
    private void hideLoading() {
        this.binding.swipeRefresh.setRefreshing(false);
    }


    private void setupViewPager() {
        // The pager adapter uses the support fragment manager and exposes the loans, transactions
        // and members fragments that other methods reach through it.
        pagerAdapter = new MoneypoolPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab badges are re-rendered on every page change and scroll step, from the
                // counts of the current zenmetec.
                try {
                    // Catching every exception means a failure while refreshing members or badges
                    // never stops the page change.
                    if (ZenmetecDetailActivity.this.pagerAdapter.getMembersFragment() != null) {
                        ZenmetecDetailActivity.this.pagerAdapter.getMembersFragment().refreshMembers();
                    }
                    ZenmetecDetailActivity.this.showActiveMembersCount(ZenmetecDetailActivity.this.zenmetec.getActiveMembersCount());
                    ZenmetecDetailActivity.this.showTransactionsCount(ZenmetecDetailActivity.this.zenmetec.getTransactionsCount());
                    ZenmetecDetailActivity.this.showLoansCount(ZenmetecDetailActivity.this.zenmetec.getLoansCount());
                } catch (Exception ex) {
                }
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, so the three badge updates repeat many times during
                // one swipe.
                try {
                    ZenmetecDetailActivity.this.showActiveMembersCount(ZenmetecDetailActivity.this.zenmetec.getActiveMembersCount());
                    ZenmetecDetailActivity.this.showTransactionsCount(ZenmetecDetailActivity.this.zenmetec.getTransactionsCount());
                    ZenmetecDetailActivity.this.showLoansCount(ZenmetecDetailActivity.this.zenmetec.getLoansCount());
                } catch (Exception ex) {
                }
            }
        });
        // Tabs are created here from the pager's page titles, so setupTabs must run after this
        // line to find them.
        binding.tabs.setupWithViewPager(binding.viewPager);
        setupTabs();
        // The last page is the initial tab; going through selectTab keeps this from being logged
        // as a user choice.
        selectTab(pagerAdapter.getCount() - 1);
    }


    /**
     * Replaces each tab's view with an inflated tab item whose text is the page title, then
     * registers the selection listener.
     */
    private void setupTabs() {
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            View view = LayoutInflater.from(getActivityContext()).inflate(LayoutIds.tabItem, binding.contentRoot, false);
            TextView textView = view.findViewById(android.R.id.text1);
            TextStyler.getInstance().setTextColor(textView, Color.BLACK);
            textView.setText(pagerAdapter.getPageTitle(i));
            this.selectedTab = binding.tabs.getTabAt(i);
            if (this.selectedTab != null) {
                this.selectedTab.setCustomView(view);
            }

        }
        this.binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab does no restyling or logging, but it still lets
                // notifyTabSelected refresh the transactions page.
                ZenmetecDetailActivity.this.notifyTabSelected(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ZenmetecDetailActivity.this.styleTab(tab, true);
                if (!suppressTabTracking) {
                    Analytics.capture("fund_tab_selected", Analytics.newProperties().put("zenmetec_id", zenmetecId).put("tab", tabName(tab.getPosition())));
                }
                ZenmetecDetailActivity.this.notifyTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ZenmetecDetailActivity.this.styleTab(tab, false);
            }
        });
        // setupWithViewPager already selected a tab before the listener was added, so the current
        // state is styled by hand here.
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            if (tab != null) {
                styleTab(tab, tab.isSelected());
            }
        }
    }


    private void bindZenmetec() {
        // The toolbar views are inflated only once. Later calls just rebind the zenmetec.
        if (this.binding.toolbar.getActivity() == null) {
            this.binding.toolbar.setActivity(getActivityContext());
            this.binding.toolbar.inflateViews();
        }
        this.binding.toolbar.setZenmetec(this.zenmetec);
    }


    private void setupAppBarBehavior() {
        // The drag callback always allows dragging the app bar by touch, replacing the default
        // decision of AppBarLayout.Behavior.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
        // The cast requires the app bar to be a direct child of a CoordinatorLayout.
        CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
        appBarParams.setBehavior(behavior);
    }


    private void applyZenmetec(Zenmetec src) {
        // src is merged into the existing object, and this.zenmetec is never reassigned here.
        // Other code that holds the public field keeps seeing current data.
        this.zenmetec.update(src);
        // A new summary adapter replaces the previous one each time, so the tour methods always
        // point at buttons from the latest adapter.
        setupRecycler();

        ZenmetecSupportViews.bindSupportView(this, binding.supportContainer, this.zenmetec);
        FundInviteCards.showInviteCard(this, binding.inviteCardContainer, this.zenmetec, "fund");

        // The event reads the merged object, so it reports the data of the first successful load.
        if (!detailViewTracked) {
            detailViewTracked = true;
            ServicePackage servicePackage = zenmetec.getServicePackage();
            Analytics.capture("fund_detail_viewed", Analytics.newProperties()
                    .put("fund_id", String.valueOf(zenmetecId))
                    .put("plan", servicePackage == null ? null : servicePackage.getUniqueCode())
                    .put("role", zenmetec.getRole())
                    .put("support_channels", ZenmetecSupportViews.countSupportWays(this.zenmetec))
                    .put("box_type", this.zenmetec.getType())
                    .put("state", this.zenmetec.getState())
                    .put("is_worried", this.zenmetec.isWorried()));
        }

        bindZenmetec();
        updateFreeBanner();
        // The coach button is shown only for coaching funds whose membership role is owner or
        // manager; onOffsetChanged applies the same test before hiding or showing it while
        // scrolling.
        if (src.isCoaching() && src.getMembership().isRoleOwnerOrManager()) {
            binding.coachButton.setVisibility(View.VISIBLE);
        } else {
            binding.coachButton.setVisibility(View.GONE);
        }

        if (this.installmentIndex != -1) {
            // A negative index asks for the loans list to be refreshed first.
            if (this.installmentIndex < 0) {
                this.pagerAdapter.getLoansFragment().refresh();
                // Example: an extra of -7 refreshes the loans list, turns the index into 7,
                // selects the loans tab and opens the loan detail for new Loan(7).
                this.installmentIndex = this.installmentIndex * -1;
            }
            selectTab(0);
            IntentNavigator.openLoanDetailForLoan(getActivityContext(), this.zenmetecId, new Loan(this.installmentIndex));
            // Reset after use, because applyZenmetec runs after every reload and would otherwise
            // reopen the same loan each time.
            this.installmentIndex = -1;
        }

        // The loading dialog from checkMembership closes here after a full load, or in a failure
        // callback.
        dismissDialogIfActive();
        // Badge indexes are 2 for members, 1 for transactions and 0 for loans, all written through
        // updateTabBadge.
        showActiveMembersCount(this.zenmetec.getActiveMembersCount());
        showTransactionsCount(this.zenmetec.getTransactionsCount());
        showLoansCount(this.zenmetec.getLoansCount());
    }


    private void openMembershipSettings() {
        // The membership is serialized to JSON with Gson and handed over as a string; both the
        // exit-requests and the leave-request popup items end here.
        IntentNavigator.openMpExitRequests(this, this.zenmetecId, new Gson().toJson(this.zenmetec.getMembership()));
    }


    private void showGroupPayment() {
        Analytics.logEvent("edfxg");
        Analytics.getInstance().sendEvent("grouppay_setting_mp", "zenmetec_setting");
        // Without the group-payment permission an upgrade dialog appears instead; its confirm and
        // cancel actions only record analytics here.
        if (this.zenmetec.getServicePackage().hasPermissionGroupPayment()) {
            IntentNavigator.openGeneralGroupPay(this, this.zenmetec);
        } else {
            // Show Dialog
            BoxOptionsDialog buyDialog = new BoxOptionsDialog(this, this.zenmetec);
            // The dialog is shown before its text and actions are set, so those setters act on a
            // visible dialog.
            buyDialog.show();
            buyDialog.setMessageText(getString(StringIds.groupPaymentUpgradeMessage));
            buyDialog.setConfirmAction(v -> {
                Analytics.getInstance().getTags().add("LimGroupPay");
                Analytics.getInstance().sendEvent("shrgrp_zenmetec_buy", "zenmetec_setting");
            });
            buyDialog.setCancelAction(v -> Analytics.getInstance().sendEvent("shrgrp_zenmetec_cancel", "zenmetec_setting"));
        }
    }


    private void showMembersDialog() {

        Analytics.logEvent("hxlls");

        // Built once and reused, so later openings keep the id captured at creation.
        if (detailDialog == null) {
            detailDialog = new FundReportDialog(this, this.zenmetec.getId());
        }
        detailDialog.show();

    }


    private void shareZenmetec() {
        Analytics.logEvent("rahgw");
        Analytics.getInstance().sendEvent("shr_setting_mp", "zenmetec_setting");
        Analytics.getInstance().sendScreen("CASHBOX_SHARE");
        // Three share routes: the primary action copies the web URL, the secondary sends an SMS
        // with the name and URL, and the tertiary hands the whole zenmetec to
        // IntentNavigator.shareBox.
        BoxActionDialog boxDialog = new BoxActionDialog(getActivityContext(), this.zenmetec);
        boxDialog.setListener(new BoxActionDialog.BoxActionListener() {
            @Override
            public void onPrimary() {
                IntentNavigator.copyToClipboard(ZenmetecDetailActivity.this.getActivityContext(), ZenmetecDetailActivity.this.zenmetec.getWebUrl());
                AppUtils.showSuccessToast(ZenmetecDetailActivity.this.getActivityContext(), ZenmetecDetailActivity.this.getString(StringIds.linkCopied));
            }


            @Override
            public void onSecondary() {
                IntentNavigator.sendSms(ZenmetecDetailActivity.this.getActivityContext(), ZenmetecDetailActivity.this.getString(StringIds.shareZenmetecText, ZenmetecDetailActivity.this.zenmetec.getName(), ZenmetecDetailActivity.this.zenmetec.getWebUrl()));
            }


            @Override
            public void onTertiary() {
                IntentNavigator.shareBox(ZenmetecDetailActivity.this.getActivityContext(), ZenmetecDetailActivity.this.zenmetec);
            }
        });
        boxDialog.show();
    }


    private void openLeaveDialog() {
        // Opens the statute screen for this zenmetec with the flag set to true; the popup's
        // statute item calls this.
        IntentNavigator.openZenmetecStatute(this, this.zenmetec.getId(), true);
    }


    /**
     * Opens the plans screen, the same destination as the banner's purchase button, after tagging
     * and logging the extend action.
     */
    private void extendZenmetec() {
        Analytics.getInstance().getTags().add("extendButton");
        Analytics.logEvent("mnqiq");
        Analytics.getInstance().sendEvent("perextend_zenmetec", "zenmetec_setting");
        IntentNavigator.openPlansFeatureFromActivity(this, this.zenmetec, false);
    }


    private void setupViews() {
        // setupViewPager must run first, because updateFreeBanner pads the pager and every later
        // load goes through pagerAdapter.
        setupViewPager();
        setupAppBarBehavior();
        updateFreeBanner();

        this.binding.swipeRefresh.setOnRefreshListener(this::reloadData);
        // Only the summary list is passed to the refresh layout's setAllowedViews; refresh is also
        // disabled whenever the app bar is not fully expanded.
        this.binding.swipeRefresh.setAllowedViews(this.binding.summaryList);
        this.binding.coachButton.setOnClickListener(v -> {
            Analytics.getInstance().sendScreen("icon_coach");
            IntentNavigator.openBoxCoach(this, true);
        });

    }


    /**
     * Posted from onCreate when the "EDR" extra is true, so one more reload runs after layout, in
     * addition to the reload that onCreate starts directly.
     */
    private void reloadOnResume() {
        reloadData();
    }

    /**
     * Only the transactions tab reacts; selecting or reselecting position 1 makes its fragment
     * reload if the fragment exists.
     */
    private void notifyTabSelected(int position) {
        if (position == 1 && pagerAdapter.getTransactionsFragment() != null) {
            pagerAdapter.getTransactionsFragment().refreshTransactions();
        }
    }


    private void showLoansCount(int count) {
        updateTabBadge(0, count);
    }


    private void updateFreeBanner() {
        // Runs from setupViews and after every load, so each call for a manager on a free package
        // builds a new sheet behaviour, a new listener set and a new feature adapter.
        if (!this.zenmetec.hasFreeServicePackage()) {
            this.binding.freeBanner.setVisibility(View.GONE);
        } else {
            this.binding.freeBanner.setVisibility(View.VISIBLE);
            // Members see a text-only banner with no action and no plan sheet, so
            // bottomSheetBehavior stays null for them.
            if (!this.zenmetec.canManage()) {
                this.binding.freeBannerMemberText.setVisibility(View.VISIBLE);
                this.binding.freeBannerManagerText.setVisibility(View.GONE);
                this.binding.freeBannerAction.setVisibility(View.GONE);
                // The pager is padded by the banner's height so the banner does not cover the last
                // rows. The measured height is 0 until the banner has been laid out, and the call
                // from applyZenmetec after each load sets the padding again.
                this.binding.viewPager.setPadding(0, 0, 0, this.binding.freeBanner.getMeasuredHeight());
                return;
            }

            this.binding.viewPager.setPadding(0, 0, 0, this.binding.freeBanner.getMeasuredHeight());
            this.binding.planSheet.setVisibility(View.VISIBLE);

            class BottomSheetListener implements BottomSheetBehavior2.BottomSheetCallback.StateListener, BottomSheetBehavior2.BottomSheetCallback.SlideListener {
                BottomSheetListener() {
                }

                @Override
                public void onStateChanged(int newState) {
                    // State 0 makes the banner INVISIBLE, which keeps its space, and any other
                    // state shows it again; getFooterHeight returns 0 while it is INVISIBLE.
                    if (newState == 0) {
                        ZenmetecDetailActivity.this.binding.freeBanner.setVisibility(View.INVISIBLE);
                    } else {
                        ZenmetecDetailActivity.this.binding.freeBanner.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSlide(float slideOffset) {
                    // Example: slideOffset 0 gives alpha 0.6, 50 gives 0.3 and 100 gives 0, which
                    // the next check turns into INVISIBLE.
                    ZenmetecDetailActivity.this.binding.sheetOverlay.setAlpha((1.0f - (slideOffset / 100.0f)) * 0.6f);
                    // The overlay becomes INVISIBLE once it is fully transparent, so it stops
                    // taking the clicks that collapse the sheet. It becomes visible again as soon
                    // as any alpha returns.
                    if (ZenmetecDetailActivity.this.binding.sheetOverlay.getVisibility() == View.VISIBLE && ZenmetecDetailActivity.this.binding.sheetOverlay.getAlpha() == 0.0f) {
                        ZenmetecDetailActivity.this.binding.sheetOverlay.setVisibility(View.INVISIBLE);
                    } else if (ZenmetecDetailActivity.this.binding.sheetOverlay.getVisibility() == View.INVISIBLE && ZenmetecDetailActivity.this.binding.sheetOverlay.getAlpha() > 0.0f) {
                        ZenmetecDetailActivity.this.binding.sheetOverlay.setVisibility(View.VISIBLE);
                    }
                }

            }
            // The sheet starts hidden; the banner's click shows it, and tapping the sheet, the
            // overlay or back collapses it.
            this.bottomSheetBehavior = new BottomSheetBuilder(this.binding.planSheet).setStartState(BottomSheetBehavior2.BottomSheetState.HIDDEN).
                    setPeekHeight(80).setAnimationDuration(200).setCallback(new BottomSheetListener()).build();
            this.binding.freeBanner.setOnClickListener(v -> {
                Analytics.getInstance().sendEvent("freebutton_pricing", "pricing");
                this.bottomSheetBehavior.show();
            });
            this.binding.planSheet.setOnClickListener(v -> this.bottomSheetBehavior.collapse());
            this.binding.sheetOverlay.setOnClickListener(v -> this.bottomSheetBehavior.collapse());
            this.binding.purchaseButton.setOnClickListener(v -> {
                Analytics.getInstance().sendEvent("perpurchase_zenmetec", "zenmetec");
                IntentNavigator.openPlansFeatureFromActivity(getActivityContext(), this.zenmetec, false);
            });

            FeatureAdapter featureAdapter = new FeatureAdapter(getActivityContext(), 2, this.zenmetec);
            this.binding.planFeaturesList.setLayoutManager(new LinearLayoutManager(getActivityContext()));
            this.binding.planFeaturesList.setAdapter(featureAdapter);
        }
    }


    private void showActiveMembersCount(int count) {
        updateTabBadge(2, count);
    }


    /**
     * tab.select() notifies the listeners at once, so the flag is true only during that call;
     * selecting an already selected tab goes to onTabReselected instead, and out-of-range
     * positions are ignored.
     */
    private void selectTab(int position) {
        TabLayout.Tab tab = binding.tabs.getTabAt(position);
        if (tab == null) return;

        suppressTabTracking = true;
        tab.select();
        suppressTabTracking = false;
    }


    /**
     * A count of 0 or less hides the badge, though its text is still set; tabs without a custom
     * view are skipped.
     */
    private void updateTabBadge(int tabIndex, int count) {
        this.selectedTab = this.binding.tabs.getTabAt(tabIndex);
        if (!(this.selectedTab == null || this.selectedTab.getCustomView() == null)) {
            TextView badge = (TextView) this.selectedTab.getCustomView().findViewById(IdIds.tabBadge);
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            badge.setText(NumberFormatUtils.formatWithCommas(count));
        }
    }


    private void showTransactionsCount(int count) {
        updateTabBadge(1, count);
    }


    private void showSettingsPopup() {
        // Menu items fall into three groups: finance items follow canViewFinance, management items
        // are shown only to managers, and member items only to non-managers.
        final boolean canManage = this.zenmetec.canManage();
        if (canManage) {
            Analytics.getInstance().sendEvent("setting_mp", "zenmetec_setting");
            Analytics.getInstance().sendScreen("more_zenmetec_detail");
        }
        GridIconBinding popupBinding = GridIconBinding.inflate(getLayoutInflater());
        int visFinance = this.zenmetec.canViewFinance() ? View.VISIBLE : View.GONE;
        int visManage = canManage ? View.VISIBLE : View.GONE;
        int visMember = canManage ? View.GONE : View.VISIBLE;
        for (View v : new View[]{popupBinding.fundReportItem, popupBinding.zenmetecReportItem, popupBinding.financialDashboardItem}) {
            v.setVisibility(visFinance);
        }
        for (View v : new View[]{popupBinding.shareItem, popupBinding.groupPaymentItem, popupBinding.settingsItem, popupBinding.announceHistoryItem, popupBinding.exitRequestsItem, popupBinding.withdrawalRequestsItem}) {
            v.setVisibility(visManage);
        }
        for (View v : new View[]{popupBinding.statuteItem, popupBinding.leaveRequestItem, popupBinding.myWithdrawalRequestsItem}) {
            v.setVisibility(visMember);
        }
        // Extend is offered only to managers with a hamyan or premium package, with hamyan checked
        // first, and its label changes to match.
        if (canManage && this.zenmetec.hasHamyanServicePackage()) {
            popupBinding.extendItem.setVisibility(View.VISIBLE);
            popupBinding.extendText.setText(getString(StringIds.hamyanExtendText));
        } else if (canManage && this.zenmetec.hasPremiumServicePackage()) {
            popupBinding.extendItem.setVisibility(View.VISIBLE);
            popupBinding.extendText.setText(getString(StringIds.premiumExtendText));
        } else {
            popupBinding.extendItem.setVisibility(View.GONE);
        }

        final PopupWindow window = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a statute the statute item is dimmed to half opacity and made neither clickable
        // nor enabled, so its listener below cannot fire.
        boolean hasStatute = zenmetec.isHasStatute();
        popupBinding.statuteIcon.setAlpha(hasStatute ? 1f : 0.5f);
        popupBinding.statuteText.setAlpha(hasStatute ? 1f : 0.5f);
        popupBinding.statuteItem.setClickable(hasStatute);
        popupBinding.statuteItem.setEnabled(hasStatute);


        // Outside touch and focus let a tap outside or a back press close the popup without
        // choosing an item.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // The popup is anchored below the toolbar.
        window.showAsDropDown(this.binding.toolbar, 0, 0, Gravity.TOP);
        // Non-hybrid funds only get a dimmed share item; it stays clickable, and its listener
        // shows an error toast while leaving the popup open.
        if (!this.zenmetec.isTypeHybrid()) {
            popupBinding.shareIcon.setAlpha(0.5f);
            popupBinding.shareText.setAlpha(0.5f);
        }

        // Every other listener runs its action and then dismisses the popup.
        popupBinding.exitRequestsItem.setOnClickListener(v -> {
            openMembershipSettings();
            window.dismiss();
        });

        popupBinding.extendItem.setOnClickListener(v -> {
            extendZenmetec();
            window.dismiss();
        });
        popupBinding.fundReportItem.setOnClickListener(v -> {
            showMembersDialog();
            window.dismiss();
        });
        popupBinding.zenmetecReportItem.setOnClickListener(v -> {
            IntentNavigator.openAdminDashboard(this, this.zenmetec.getId());
            window.dismiss();
        });
        popupBinding.financialDashboardItem.setOnClickListener(v -> {
            Intent intent = new Intent(getActivityContext(), ZenmetecFinancialDashboardActivity.class);
            intent.putExtra("EMPID", zenmetec.getId());
            startActivity(intent);
            window.dismiss();
        });
        popupBinding.shareItem.setOnClickListener(v -> {
            if (!zenmetec.isTypeHybrid()) {
                AppUtils.showErrorToast(getActivityContext(), getString(StringIds.shareUnavailable));
                return;
            }
            shareZenmetec();
            window.dismiss();
        });
        popupBinding.groupPaymentItem.setOnClickListener(v -> {
            showGroupPayment();
            window.dismiss();
        });
        popupBinding.settingsItem.setOnClickListener(v -> {
            Analytics.getInstance().sendScreen("setting_zenmetec");
            IntentNavigator.openZenmetecSettings(this, this.zenmetecId);
            window.dismiss();
        });
        popupBinding.announceHistoryItem.setOnClickListener(v -> {
            IntentNavigator.openAnnounceHistory(this, this.zenmetecId);
            window.dismiss();
        });
        popupBinding.withdrawalRequestsItem.setOnClickListener(v -> {
            IntentNavigator.openAdminWithdrawalRequests(this, this.zenmetecId);
            window.dismiss();
        });
        popupBinding.myWithdrawalRequestsItem.setOnClickListener(v -> {
            IntentNavigator.openWithdrawalRequestsForZenmetec(this, this.zenmetecId);
            window.dismiss();
        });
        popupBinding.leaveRequestItem.setOnClickListener(v -> {
            openMembershipSettings();
            window.dismiss();
        });
        popupBinding.statuteItem.setOnClickListener(v -> {
            openLeaveDialog();
            window.dismiss();
        });
    }


    private void checkMembership() {
        // An active membership gets a loading dialog that stays up until a load finishes or fails;
        // otherwise a toast is shown and the activity finishes.
        if (this.zenmetec.getMembership().isActive()) {
            this.dialog = new LoadingDialog(getActivityContext());
            this.dialog.show();
        } else {
            AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.membershipInactive));
            finish();
        }
    }

    public void scheduleTips() {
        // Waits 700 ms, then starts the owner/manager tour or the settings tour. The Handler binds
        // to the calling thread's looper, so this must be called from a thread that has one, such
        // as the main thread.
        new Handler().postDelayed(() -> {
            if (this.zenmetec.getMembership().isRoleOwnerOrManager()) {
                showOnboardingTips();
            } else {
                showSettingsTip();
            }
        }, 700);
    }

    public int getFooterHeight() {
        // Reports the banner's height only while it is VISIBLE; an INVISIBLE or GONE banner counts
        // as 0.
        if (this.binding.freeBanner.getVisibility() == View.VISIBLE) {
            return this.binding.freeBanner.getHeight();
        }
        return 0;
    }

    public void collapseHeader() {
        this.binding.appBar.setExpanded(false, true);
    }

    public View getFooterView() {
        return this.binding.contentRoot;
    }

    public boolean isDialogShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    @Override
    public void finish() {
        // Clearing instance here also covers the early exits in onCreate, since they all end in
        // finish.
        super.finish();
        instance = null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        scrollOffset = verticalOffset;
        // Pull to refresh works only while the app bar is fully expanded.
        this.binding.swipeRefresh.setEnabled(verticalOffset == 0);
        if (this.zenmetec.isCoaching() && zenmetec.getMembership().isRoleOwnerOrManager()) {
            // Example: offset -150 with a scroll range of 200 gives 0.75 and hides the coach
            // button, while -80 gives 0.4 and shows it again.
            if (((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange() >= 0.5f) {
                if (this.binding.coachButton.isShown()) {
                    this.binding.coachButton.hide();
                }
            } else if (!this.binding.coachButton.isShown()) {
                this.binding.coachButton.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent aIntent) {
        super.onActivityResult(requestCode, resultCode, aIntent);

        // Cancelled results are ignored. Each listed request code reloads the screen. All except
        // 10039 are passed on to the pager first.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10030) {
                if (this.pagerAdapter != null) {
                    this.pagerAdapter.onActivityResult(requestCode, resultCode, aIntent);
                }
                reloadData();
            } else if (requestCode == 10037) {
                if (this.pagerAdapter != null) {
                    this.pagerAdapter.onActivityResult(requestCode, resultCode, aIntent);
                }
                reloadData();
            } else if (requestCode == 10023) {
                if (this.pagerAdapter != null) {
                    // Request 10023 reaches the pager as 10037, so the pager handles both the same
                    // way.
                    this.pagerAdapter.onActivityResult(10037, resultCode, aIntent);
                }
                reloadData();
            } else if (requestCode == 10005) {
                if (this.pagerAdapter != null) {
                    this.pagerAdapter.onActivityResult(requestCode, resultCode, aIntent);
                }
                reloadData();
            } else if (requestCode == 10029) {
                if (this.pagerAdapter != null) {
                    this.pagerAdapter.onActivityResult(requestCode, resultCode, aIntent);
                }
                reloadData();
            } else if (requestCode == 10031) {
                if (this.pagerAdapter != null) {
                    this.pagerAdapter.onActivityResult(requestCode, resultCode, aIntent);
                }
                reloadData();
            } else if (requestCode == 10039) {
                reloadData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding call already sets the content view, and the next line sets the same
        // root again.
        this.binding = (MainPageBinding) DataBindingUtil.setContentView(this, LayoutIds.activityZenmetecDetail);
        setContentView(this.binding.getRoot());
        // instance is set before the cache checks, so even an early exit passes through finish,
        // which clears it.
        instance = (ZenmetecDetailActivity) getActivityContext();
        applyDarkStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // "EMPID" is the same key the financial dashboard item uses to pass the zenmetec id to
        // its activity.
        this.zenmetecId = getIntent().getIntExtra("EMPID", -1);
        this.zenmetec = ModelManager.getInstance().getZenmetecById(this.zenmetecId);
        // This screen needs a cached zenmetec with a membership. Without one it closes before any
        // views are set up.
        if (this.zenmetec == null || this.zenmetec.getMembership() == null) {
            finish();
            return;
        } else if (this.zenmetec.isUnderMaintenance()) {
            CardDialog listDialog = new CardDialog(getActivityContext());
            listDialog.show();
            listDialog.setOnDismissListener(dialog2 -> ZenmetecDetailActivity.this.finish());
            return;
        }

        setupViews();
        if (getIntent().getBooleanExtra("EDR", false)) {
            this.binding.contentRoot.post(() -> reloadOnResume());
        }


        // This is read before reloadData, so the first applyZenmetec can open the requested loan.
        this.installmentIndex = getIntent().getIntExtra("is_installment", -1);
        // The loading dialog opens before the first request, and dismissDialogIfActive in
        // applyZenmetec or in a failure callback closes it.
        checkMembership();
        bindZenmetec();
        binding.toolbar.showSettings();
        binding.toolbar.setSettingsOnClickListener(v -> showSettingsPopup());

        // If both tab extras are true, the transactions tab wins because it is selected last;
        // neither selection is logged as a user choice.
        if (getIntent().getBooleanExtra("show_loans", false)) {
            selectTab(0);
        }
        if (getIntent().getBooleanExtra("EMPSHOWTX", false)) {
            selectTab(1);
        }
        // The first load starts while the cached data is on screen, and applyZenmetec later merges
        // the server copy into it.
        reloadData();
        // The creation message appears only when "mnp_is_created" is true and the package is not
        // hamyan.
        if (!this.zenmetec.getServicePackage().isHamyan()) {
            if (getIntent().getBooleanExtra("mnp_is_created", false)) {
                CardMessageDialog msgDialog = new CardMessageDialog(getActivityContext());
                msgDialog.show();
                msgDialog.setTitle(getString(StringIds.zenmetecCreatedTitle));
                msgDialog.setMessage(getString(StringIds.zenmetecCreatedMessage));
                msgDialog.setButtonListener(v -> msgDialog.dismiss());
            }
        }

        // Records this zenmetec as seen in the session store each time the screen is created.
        DataManager.getInstance().getSessionStore().add(new SeenBox(zenmetec));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so offsets stop arriving while paused; any toolbar balloon is
        // closed as well.
        this.binding.appBar.removeOnOffsetChangedListener(this);
        this.binding.toolbar.dismissBalloon();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returns from screens opened some other way, and restarts without a launch, log nothing.
        if (!this.returningFromActivity) return;
        this.returningFromActivity = false;

        int currentTab = this.binding.viewPager.getCurrentItem();
        // Example: on the transactions tab with the app bar expanded (offset 0) but a list that
        // can scroll up, scrolled is still true.
        boolean scrolled = scrollOffset != 0 || (currentTab == 1
                && pagerAdapter.getTransactionsFragment() != null
                && pagerAdapter.getTransactionsFragment().canScrollUp());
        Analytics.capture("fund_detail_returned", Analytics.newProperties()
                .put("zenmetec_id", zenmetecId)
                .put("tab", tabName(currentTab))
                .put("scrolled", scrolled));
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.binding.appBar.addOnOffsetChangedListener(this);
    }

    public void reloadData() {
        // Refreshes all three pages; pull to refresh, the "EDR" extra and each handled activity
        // result reload through here.
        loadZenmetec(true, true, true);
    }

    public void loadZenmetec(final boolean refreshLoan, final boolean refreshTx, final boolean bMembers) {
        showLoading();

        ZenmetecApi.getZenmetec(this.zenmetecId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleZenmetec((Zenmetec) result);
            }


            @Override
            public void onFailure(Throwable error, int errorCode) {
                super.onFailure(error, errorCode);
                ZenmetecDetailActivity.this.dismissDialogIfActive();
                ZenmetecDetailActivity.this.hideLoading();
                AppUtils.showHttpErrorToast(ZenmetecDetailActivity.this.getActivityContext(), error, errorCode);
            }


            // The spinner is hidden and at once shown again by loadBulletins, and the fetched
            // object is applied only if the bulletin request also succeeds.
            public void handleZenmetec(Zenmetec zenmetec) {
                ZenmetecDetailActivity.this.hideLoading();
                ZenmetecDetailActivity.this.loadBulletins(zenmetec, refreshLoan, refreshTx, bMembers);

            }
        });
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The flag is set before launching, so onRestart can tell that this screen is returning
        // from a launch it started.
        this.returningFromActivity = true;
        super.startActivityForResult(intent, requestCode, options);
    }
}
