/*
 * Shows one cashbox's detail screen. onCreate looks the box up by id in ModelManager and may leave
 * early; otherwise it builds the header, the pager tabs and the free-service sheet. reloadCashbox
 * then fetches shares and chains to loadBulletins, whose BulletinLoadCallback calls applyCashbox.
 * applyCashbox merges the fresh data into currentCashbox and rebuilds the member list, header and
 * banner. setupTabs creates only the pager adapter matching isDraft, so most branches test isDraft
 * before touching an adapter. Results from child screens arrive in onActivityResult, which
 * reloads, resets filters or closes the screen depending on the request code.
 */
package ir.brireto.cashbox.activities.cashbox;

import bottomsheet.BottomSheetBehavior2;
import bottomsheet.BottomSheetBuilder;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.TextStyler;

import app.adapters.FeatureAdapter;

import app.norderia.CashboxDetailAdapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import api2.ApiClient;
import api2.CashboxApi;

import analytics.Analytics;

import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.NotifiableCache;

import app.cashbox.dialogs.BoxActionDialog;

import app.databinding.ItemCardBinding4;
import app.databinding.ListScreenBinding2;

import app.dialog.ActionDialog;
import app.dialog.BoxOptionsDialog;
import app.dialog.CardDialog;
import app.dialog.CardMessageDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;
import app.dialog.PayoutAccountDialog;

import app.ui.ShowcaseHelper;

import pagers.ActivePagerAdapter;
import pagers.DraftPagerAdapter;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.NotifiableArrayList;
import ir.brireto.cashbox.models.SeenBox;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.LastCycleUnpaidWinner;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.Winner;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one cashbox, chosen by the "ECBID" intent extra. Once onCreate gets past its
 * early checks, currentCashbox and its membership are non-null, and every later method relies on
 * that. The screen closes itself in several cases: the period ended, unpaid winners remain, the
 * zenmetec list changed, or certain child screens report back.
 */
public class CashboxDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Base ids handed to ShowcaseHelper. Each tutorial chain uses its base plus small offsets:
     * owner 40 to 42, member 50 to 52, pay 60 and 61, and settings 71 and 72.
     */
    private int ownerTutorialCode = 40;
    private int memberTutorialCode = 50;
    private int payTutorialCode = 60;
    private int settingsTutorialCode = 70;

    /**
     * onCreate sets this to the screen being created and finish sets it to null. Finishing any
     * instance clears it, even if a newer screen had overwritten it.
     */
    public static CashboxDetailActivity instance;
    /**
     * Taken from the ECBID extra, or -1 when the extra is missing. onCreate closes the screen if
     * ModelManager has no box for it.
     */
    public int cashboxId;
    /**
     * Looked up once in onCreate. applyCashbox merges server data into this object through update
     * and does not replace the reference. onActivationResult is the one place that reassigns it.
     */
    public Cashbox currentCashbox;
    private CashboxDetailAdapter memberAdapter;
    /**
     * Non-null while the bank-account prompt chain is open, so showBankAccountPicker never opens a
     * second one. The payout dialog's dismiss listener clears it.
     */
    private MessageDialog2 bankAccountDialog;

    /**
     * Package-private so that BulletinLoadCallback can post tutorials to binding.coordinator.
     */
    ListScreenBinding2 binding;

    /**
     * Set only for owners of free-package boxes, and rebuilt each time setupFreeServiceBanner runs
     * for such a box. The back handler null-checks it because other boxes never get one.
     */
    private BottomSheetBehavior2 bottomSheetBehavior;

    /**
     * Package-private so BulletinLoadCallback can call it. Each network callback here that follows
     * showRefreshing calls this on both its success and failure paths.
     */
    final void hideRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Builds a popup under the toolbar with rows for settings, share, group pay, plan extension
     * and manual cashout. Which rows are visible or dimmed depends on the cashbox's state and
     * package. The popup dismisses itself only after settings, after a successful share, and after
     * permitted group pay; the other rows leave it open.
     */
    private void showOverflowMenu() {
        Analytics.getInstance().trackScreen("more_cash_box_detail");

        ItemCardBinding4 cardBinding = ItemCardBinding4.inflate(getLayoutInflater());

        // Wrap-content in both directions. Being outside-touchable and focusable lets a tap
        // outside the popup, or the back key, dismiss it.
        final PopupWindow popupWindow = new PopupWindow(cardBinding.getRoot(),
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);


        // The popup is shown before its rows are configured. The changes below still take effect
        // because they act on the views already inside it.
        popupWindow.showAsDropDown(binding.toolbar, 0, 0, Gravity.TOP);

        // The manual cashout row appears only when manual cashout is on and the box is not
        // worried.
        if (currentCashbox.isWorried() || !currentCashbox.getManualCashout()) {
            cardBinding.footerLayout.setVisibility(View.GONE);
        }
        // The group pay row is hidden unless the box is active.
        if (!currentCashbox.isActiveState()) {
            cardBinding.bottomLayout.setVisibility(View.GONE);
        }

        // Hamyan takes precedence over premium when both packages are present. With neither
        // package, the extend row is hidden.
        if (currentCashbox.hasHamyanServicePackage()) {
            cardBinding.contentLayout.setVisibility(View.VISIBLE);
            cardBinding.valueText.setText(getString(ResourceIds2.extend_hamyan));
        } else if (currentCashbox.hasPremiumServicePackage()) {
            cardBinding.contentLayout.setVisibility(View.VISIBLE);
            cardBinding.valueText.setText(getString(ResourceIds2.extend_premium));
        } else {
            cardBinding.contentLayout.setVisibility(View.GONE);
        }
        // Dims the share row unless the box is both hybrid and active. The row stays clickable,
        // and its click handler reports which condition failed.
        if (!(currentCashbox.isTypeHybrid() && currentCashbox.isActiveState())) {
            cardBinding.subtitleText.setAlpha(0.5f);
            cardBinding.iconTwo.setAlpha(0.5f);
        }

        cardBinding.topLayout.setOnClickListener(v -> {
            IntentNavigator.openCashboxSettings(this, cashboxId);
            popupWindow.dismiss();
        });

        cardBinding.middleLayout.setOnClickListener(v -> {
            // When both conditions fail, both toasts are shown one after the other. Only a hybrid,
            // active box reaches shareCashbox.
            if ((!currentCashbox.isTypeHybrid()) && (!currentCashbox.isActiveState())) {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.cashbox_not_active));
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.cashbox_not_hybrid));
            } else if (!currentCashbox.isActiveState()) {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.cashbox_not_active));
            } else if (!currentCashbox.isTypeHybrid()) {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.cashbox_not_hybrid));
            } else {
                shareCashbox();
                popupWindow.dismiss();
            }
        });

        cardBinding.bottomLayout.setOnClickListener(v -> {
            Analytics.getInstance().trackScreen("CASHBOX_SETTINGS_GROUP_PAY");

            // Without group-payment permission, a BoxOptionsDialog titled group_pay_unavailable
            // opens instead. Its confirm and cancel actions here only log analytics, and the popup
            // stays open.
            if (currentCashbox.getServicePackage().hasPermissionGroupPayment()) {
                IntentNavigator.openGeneralGroupPay(CashboxDetailActivity.this, currentCashbox);
                popupWindow.dismiss();
            } else {
                BoxOptionsDialog boxOptionsDialog = new BoxOptionsDialog(CashboxDetailActivity.this, currentCashbox);
                boxOptionsDialog.show();
                boxOptionsDialog.setTitleText(getString(ResourceIds2.group_pay_unavailable));

                boxOptionsDialog.setConfirmAction(v3 -> {
                    Analytics.getInstance().getEvents().add("LimGroupPay");
                    Analytics.getInstance().trackEvent("shrgrp_cashbox_buy", "cashbox_Setting");

                });

                boxOptionsDialog.setCancelAction(v4 -> {
                    Analytics.getInstance().trackEvent("shrgrp_cashbox_cancel", "cashbox_Setting");

                });
            }

        });

        // Opens the plans screen for this box without dismissing the popup.
        cardBinding.contentLayout.setOnClickListener(v -> {
            Analytics.getInstance().getEvents().add("extendButton");
            Analytics.getInstance().trackEvent("perextend_cashbox", "cashbox_Setting");
            Analytics.track("mnqiq");
            IntentNavigator.openPlansFeatureFromActivity(this, currentCashbox, false);
        });

        // Opens manual cashout for cashboxId. This row also leaves the popup open.
        cardBinding.footerLayout.setOnClickListener(v -> {
            Analytics.getInstance().trackScreen("CASHBOX_SETTINGS_MANUAL_CASHOUT");
            IntentNavigator.openManualCashout(CashboxDetailActivity.this, cashboxId);
        });


    }

    /**
     * setupTabs assigns only one of these two, chosen by isDraft at that moment. The other stays
     * null for the life of the screen.
     */
    private ActivePagerAdapter activePagerAdapter;
    private DraftPagerAdapter draftPagerAdapter;


    /**
     * Builds a new adapter on each call from the box looked up again in ModelManager by cashboxId.
     * It then writes the member count from currentCashbox's period into the members tab.
     * applyCashbox, the 10032 result and configuration changes call it.
     */
    private void setupMemberList() {
        memberAdapter = new CashboxDetailAdapter(
                (CashboxDetailActivity) getActivityContext(),
                ModelManager.getInstance().getCashboxById(cashboxId), null);
        final CustomLayoutManager layoutManager = new CustomLayoutManager(getActivityContext());
        // Scrolling is turned off on the list's own layout manager.
        layoutManager.setScrollEnabled(false);
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setLayoutManager(layoutManager);
        binding.itemList.setAdapter(memberAdapter);
        updateTabCount(currentCashbox.getPeriod().getTotalValidMembershipCount());
    }

    /**
     * The toolbar's views are inflated only on the first call, which is recognized by the toolbar
     * having no activity yet. Later calls from applyCashbox only rebind the cashbox. Only owners
     * get the settings listener, which opens the overflow menu.
     */
    private void setupHeader() {
        if (binding.toolbar.getActivity() == null) {
            binding.toolbar.setActivity(getActivityContext());
            binding.toolbar.inflateViews();
        }
        binding.toolbar.setCashbox(currentCashbox);
        if (currentCashbox.getMembership().isRoleOwner()) {
            binding.toolbar.setSettingsOnClickListener(arg0 -> {
                Analytics.getInstance().trackEvent("setting_cash", "cashbox_Setting");
                showOverflowMenu();
            });
        }
    }

    private TabLayout.Tab currentTab;

    /**
     * getTabAt returns null for an index out of range. In that case nothing is selected and
     * currentTab is left null.
     */
    private void selectTab(int index) {
        currentTab = binding.tabs.getTabAt(index);
        if (currentTab == null) {
            return;
        }
        currentTab.select();
    }

    /**
     * Must run after setupWithViewPager, which creates the tabs. It gives each tab a custom view
     * from tab_title. updateTabCount and updateTransactionTabCount later find android.R.id.text1
     * in that view, so they depend on this having run. currentTab ends up pointing at the last
     * tab.
     */
    private void setupTabViews() {
        for (int index = 0; index < binding.tabs.getTabCount(); index++) {
            View view = LayoutInflater.from(getActivityContext())
                    .inflate(LayoutIds.tab_title, binding.coordinator, false);
            // The root of tab_title is cast to TextView, so that layout's root must be a TextView.
            TextStyler.getInstance().setTextColor((TextView) view, Color.BLACK);
            TabLayout.Tab tab = binding.tabs.getTabAt(index);
            currentTab = tab;
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }

    /**
     * For drafts, each selected page rewrites the members count (tab 1) and refreshes the bulletin
     * header. Any exception is caught and ignored, and the rest of the try block is skipped with
     * it.
     */
    private ViewPager.SimpleOnPageChangeListener draftOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            try {
                CashboxDetailActivity.this.updateTabCount(CashboxDetailActivity
                        .this.currentCashbox.getPeriod().getTotalValidMembershipCount());
                CashboxDetailActivity.this.draftPagerAdapter.getBulletinFragment().refreshHeader();
            } catch (Exception e) {
            }
            super.onPageSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            try {
                CashboxDetailActivity.this.updateTabCount(CashboxDetailActivity
                        .this.currentCashbox.getPeriod().getTotalValidMembershipCount());
            } catch (Exception e) {
            }
        }
    };

    /**
     * The version for non-draft boxes. It also writes the transaction count (tab 1) from the size
     * of ModelManager's transaction list. If the lookup or the count throws, the bulletin header
     * refresh that follows is skipped.
     */
    private ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            try {
                CashboxDetailActivity.this.updateTabCount(CashboxDetailActivity
                        .this.currentCashbox.getPeriod().getTotalValidMembershipCount());

                CashboxDetailActivity.this.updateTransactionTabCount(ModelManager
                        .getInstance().getCashboxById(cashboxId).getCashboxTransactionList().size());

                CashboxDetailActivity.this.activePagerAdapter.getBulletinFragment().refreshHeader();
            } catch (Exception e) {
            }
            super.onPageSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            try {
                CashboxDetailActivity.this.updateTabCount(CashboxDetailActivity
                        .this.currentCashbox.getPeriod().getTotalValidMembershipCount());

                CashboxDetailActivity.this.updateTransactionTabCount(ModelManager
                        .getInstance().getCashboxById(cashboxId).getCashboxTransactionList().size());
            } catch (Exception e) {
            }
        }
    };

    /**
     * Drafts keep two pages off screen and other boxes three, and the last page is preselected.
     * addOnPageChangeListener adds to existing listeners; setupScreen calls this method once.
     */
    private void setupTabs() {
        if (currentCashbox.isDraft()) {
            draftPagerAdapter = new DraftPagerAdapter(getSupportFragmentManager());
            binding.pager.setAdapter(draftPagerAdapter);
            binding.pager.setOffscreenPageLimit(2);
            binding.pager.addOnPageChangeListener(draftOnPageChangeListener);
        } else {
            activePagerAdapter = new ActivePagerAdapter(getSupportFragmentManager());
            binding.pager.setAdapter(activePagerAdapter);
            binding.pager.setOffscreenPageLimit(3);
            binding.pager.addOnPageChangeListener(onPageChangeListener);
        }
        // The tabs are generated from the adapter's pages here. setupTabViews and selectTab below
        // need them to exist.
        binding.tabs.setupWithViewPager(binding.pager);
        setupTabViews();
        if (currentCashbox.isDraft()) {
            selectTab(draftPagerAdapter.getCount() - 1);
        } else {
            selectTab(activePagerAdapter.getCount() - 1);
        }
    }

    /**
     * Header and tabs are built first because the callbacks of reloadCashbox later write into the
     * tabs through applyCashbox. Pull-to-refresh runs refreshContent, and the tab listener only
     * logs analytics.
     */
    private void setupScreen() {
        setupHeader();
        setupTabs();
        setupFreeServiceBanner();
        reloadCashbox();
        binding.refreshLayout.setOnRefreshListener(this::refreshContent);
        binding.refreshLayout.setAllowedViews(binding.itemList);
        setupTabListener();
    }

    private void showRefreshing() {
        binding.refreshLayout.setRefreshing(true);
    }

    public View getContentView() {
        return binding.coordinator;
    }

    /**
     * Does nothing for owners or when the box has no membership. Members get a confirm dialog
     * whose action calls leaveCashbox and then dismisses the dialog. The message is filled in
     * after show, with the box's name.
     */
    public void showLeaveDialog(final Cashbox cashbox) {
        if (cashbox.getMembership() == null || cashbox.getMembership().isRoleOwner()) {
            return;
        }
        MessageDialog2 messageDialog2 = new MessageDialog2(getActivityContext());
        messageDialog2.show();
        messageDialog2.setActionClickListener(v -> {
            leaveCashbox();
            messageDialog2.dismiss();
        });
        messageDialog2.setMessageText(String.format(getString(ResourceIds2.leave_cashbox_confirm), cashbox.getName()));
    }

    /**
     * The screen name logged depends on whether the box has the hamyan package. The secondary
     * button logs, calls activateCashbox and dismisses. The primary button only logs and
     * dismisses.
     */
    public void showActivateDialog() {
        if (!currentCashbox.hasHamyanServicePackage()) {
            Analytics.getInstance().trackScreen("activation_transfer_cash_box");
        } else {
            Analytics.getInstance().trackScreen("activation_new_cash_box");
        }
        Analytics.track("nbdal");
        final ActionDialog dialog = new ActionDialog(getActivityContext(), currentCashbox);
        dialog.show();
        dialog.setSecondaryClickListener(v -> {
            Analytics.getInstance().trackEvent("active_cash", "cashbox");
            Analytics.getInstance().trackScreen("DETAIL_ACTIVATE_DIALOG_CONFIRM");
            activateCashbox();
            dialog.dismiss();
        });
        dialog.setPrimaryClickListener(v -> {
            Analytics.getInstance().trackEvent("back_active_cash", "cashbox");
            Analytics.getInstance().trackScreen("DETAIL_ACTIVATE_DIALOG_CANCEL");
            dialog.dismiss();
        });
        dialog.setTitleText(getString(ResourceIds2.activate_dialog_title));
        dialog.setSecondaryText(getString(ResourceIds2.activate_dialog_confirm));
        dialog.setPrimaryText(getString(ResourceIds2.activate_dialog_cancel));
    }

    /**
     * Clears the static instance after the framework call.
     */
    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    /**
     * Returns true when the screen is leaving. That happens either because settleUnpaidWinners
     * opened the draw result and finished, or because a non-draft box's period has ended and the
     * period-finished screen was opened. Unpaid winners are checked first, so they take precedence
     * over a finished period. Otherwise it returns false and does nothing.
     */
    private boolean finishIfTerminated() {
        if (!settleUnpaidWinners()) {
            if (currentCashbox.isPeriodTerminated() && !currentCashbox.isDraft()) {
                IntentNavigator.openCashboxDetailPeriodFinished(getActivityContext(), cashboxId);
                finish();
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Prompts only owners of premium boxes that have no bank account, and only when no prompt is
     * already open. Declining, whether by cancelling the prompt or the payout dialog, finishes the
     * screen. Picking an account calls assignBankAccount.
     */
    private void showBankAccountPicker() {
        if (!currentCashbox.getMembership().isRoleOwner() ||
                !currentCashbox.hasPremiumServicePackage() ||
                currentCashbox.getBankAccount() != null ||
                bankAccountDialog != null) {
            return;
        }
        final CashboxDetailActivity activity = this;
        // Read now so the payout dialog created in the click handler gets this member's id.
        final int memberId = currentCashbox.getMembership().getMemberId();
        bankAccountDialog = new MessageDialog2(getActivityContext());
        bankAccountDialog.show();
        bankAccountDialog.setMessageText(getString(ResourceIds2.bank_account_required));
        bankAccountDialog.setActionText(getString(ResourceIds2.add_bank_account));
        bankAccountDialog.setActionClickListener(v -> {
            // The prompt is dismissed rather than cancelled, so its cancel listener, which
            // finishes the screen, does not run.
            bankAccountDialog.dismiss();
            // Offers the user's accounts of the MEMBER_OWNED and BOX_MEMBERS ownership types, with
            // the user's full name.
            final PayoutAccountDialog payoutAccountDialog = new PayoutAccountDialog(activity.getActivityContext(),
                    ModelManager.getInstance().getUser().getBankAccounts(
                            BankAccount.OwnershipType.MEMBER_OWNED,
                            BankAccount.OwnershipType.BOX_MEMBERS),
                    memberId, ModelManager.getInstance().getUser().getFullName());
            payoutAccountDialog.show();
            payoutAccountDialog.setHelperText(activity.getString(ResourceIds2.bank_account_required));
            payoutAccountDialog.setAddClickListener((view1) -> {
                BankAccount bankAccount = payoutAccountDialog.getSelectedAccount();
                // With no selection, an error toast is shown and the dialog stays open.
                if (bankAccount == null) {
                    AppUtils.showErrorToast(activity.getActivityContext(),
                            activity.getString(ResourceIds2.select_bank_account)


                    );
                    return;
                }
                assignBankAccount(bankAccount);
                payoutAccountDialog.dismiss();
            });
            payoutAccountDialog.setOnCancelListener((dialog) -> {
                finish();
            });
            // Taps outside cannot cancel the dialog, so only an explicit cancel reaches the finish
            // listener above.
            payoutAccountDialog.setCanceledOnTouchOutside(false);
            // Clearing the field on dismiss lets a later 10007 result open the prompt again.
            payoutAccountDialog.setOnDismissListener((dialog -> {
                bankAccountDialog = null;
            }));
        });
        // Tapping the title cancels the prompt, which finishes the screen through the listener
        // below.
        bankAccountDialog.setTitleClickListener((view) -> {
            bankAccountDialog.cancel();
        });
        bankAccountDialog.setOnCancelListener((dialog) -> {
            finish();
        });
    }

    /**
     * For active boxes with unpaid last-cycle winners, it builds one Winner per membership id and
     * sums the loan amounts. It then opens the draw result and finishes. Entries with a member
     * count in full, entries with a share group are split among that group's members, and entries
     * with neither are skipped. Cycle id, index and draw date come from the first entry seen for
     * each membership. Example: two entries for membership 7 with loans 100000 and 250000 give one
     * winner of 350000. Returns false without doing anything when the box is inactive or the list
     * is empty.
     */
    private boolean settleUnpaidWinners() {
        if (!currentCashbox.isActiveState() || currentCashbox.getLastCycleUnpaidWinners().isEmpty()) {
            return false;
        }
        // A linear scan keyed on membership id. Winners keep the order in which they first appear.
        ArrayList<Winner> drawWinners = new ArrayList<>();
        for (LastCycleUnpaidWinner lastCycleUnpaidWinner : currentCashbox.getLastCycleUnpaidWinners()) {
            if (lastCycleUnpaidWinner.getMember() != null) {
                Member member = lastCycleUnpaidWinner.getMember();
                boolean found = false;
                for (int i = 0; i < drawWinners.size(); i++) {
                    // member.getId() is compared with the membership id. The separate
                    // getMemberId() is only copied into setMemberId.
                    if (drawWinners.get(i).getMembershipId() == member.getId()) {
                        found = true;
                        drawWinners.get(i).setLoanAmount(
                                drawWinners.get(i).getLoanAmount() + lastCycleUnpaidWinner.getLoanAmount());
                    }
                }
                if (!found) {
                    Winner tempWinner = new Winner(currentCashbox);
                    tempWinner.setMembershipId(member.getId());
                    tempWinner.setMemberId(member.getMemberId());
                    tempWinner.setName(member.getName(getActivityContext()));
                    tempWinner.setPhoneNumber(member.getPhoneNumber());
                    tempWinner.setCycleId(lastCycleUnpaidWinner.getCycleId());
                    tempWinner.setCycleIndex(lastCycleUnpaidWinner.getCycleIndex());
                    tempWinner.setDrawDate(lastCycleUnpaidWinner.getDrawDate());
                    tempWinner.setLoanAmount(lastCycleUnpaidWinner.getLoanAmount());
                    drawWinners.add(tempWinner);
                }
            } else if (lastCycleUnpaidWinner.getShareGroup() != null) {
                // Each share-group member gets the loan scaled by their share residue over the
                // period's share value, computed in double and rounded. Example: a loan of 900000
                // with residue 300000 and share value 1000000 gives 270000. With a share value of
                // 0, the rounded share is Integer.MAX_VALUE for a positive residue and 0 for a zero
                // residue. Members that appear again are summed the same way.
                for (Member member : lastCycleUnpaidWinner.getShareGroup().getMembers()) {
                    boolean found = false;
                    for (int i = 0; i < drawWinners.size(); i++) {
                        if (drawWinners.get(i).getMembershipId() == member.getId()) {
                            found = true;
                            drawWinners.get(i).setLoanAmount(
                                    drawWinners.get(i).getLoanAmount() +
                                            (int) Math.floor((double) lastCycleUnpaidWinner.getLoanAmount()
                                                    * member.getShareResidue()
                                                    / currentCashbox.getPeriod().getShareValue() + 0.5));
                        }
                    }
                    if (!found) {
                        Winner tempWinner = new Winner(currentCashbox);
                        tempWinner.setMembershipId(member.getId());
                        tempWinner.setMemberId(member.getMemberId());
                        tempWinner.setName(member.getName(getActivityContext()));
                        tempWinner.setPhoneNumber(member.getPhoneNumber());
                        tempWinner.setCycleId(lastCycleUnpaidWinner.getCycleId());
                        tempWinner.setCycleIndex(lastCycleUnpaidWinner.getCycleIndex());
                        tempWinner.setDrawDate(lastCycleUnpaidWinner.getDrawDate());
                        tempWinner.setLoanAmount((int) Math.floor((double) lastCycleUnpaidWinner.getLoanAmount()
                                * member.getShareResidue()
                                / currentCashbox.getPeriod().getShareValue() + 0.5));
                        drawWinners.add(tempWinner);
                    }
                }
            }
        }
        // The merged list is stored on the cashbox before the draw result opens. That screen gets
        // the first unpaid entry's cycle id, even if the entries span several cycles.
        currentCashbox.fillDrawResultWinnerList(drawWinners);
        IntentNavigator.openDrawResult(getActivityContext(),
                currentCashbox.getLastCycleUnpaidWinners().get(0).getCycleId(), currentCashbox.getId());
        finish();
        return true;
    }

    /**
     * The request uses currentCashbox's id. The callback stores the bulletins on the box passed in
     * here and then merges that box into currentCashbox through applyCashbox.
     */
    private void loadBulletins(Cashbox cashbox) {
        showRefreshing();
        CashboxApi.getCashboxBulletins(currentCashbox.getId(), new BulletinLoadCallback(this, cashbox));
    }

    /**
     * For boxes without the free package, this hides the button and returns. For free boxes,
     * members see only the title text. Owners get a hidden bottom sheet with a peek of 80 and a
     * 200 ms animation, plus a feature list. In both cases the pager's bottom padding is set to
     * the button's measured height, which is 0 if the button has not been measured yet, as when
     * called from onCreate.
     */
    private void setupFreeServiceBanner() {

        if (currentCashbox.hasFreeServicePackage()) {
            binding.backButton.setVisibility(View.VISIBLE);
        } else {
            binding.backButton.setVisibility(View.GONE);
            return;
        }
        if (!currentCashbox.getMembership().isRoleOwner()) {

            binding.titleText.setVisibility(View.VISIBLE);
            binding.rightPanel.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.pager.setPadding(0, 0, 0, binding.backButton.getMeasuredHeight());

        } else {
            binding.pager.setPadding(0, 0, 0, binding.backButton.getMeasuredHeight());
            binding.leftPanel.setVisibility(View.VISIBLE);

            // Hides the free-service button while the sheet is closed and dims the overlay as the sheet slides
            class SheetListener implements BottomSheetBehavior2.BottomSheetCallback.StateListener,
                    BottomSheetBehavior2.BottomSheetCallback.SlideListener {
                @Override
                public void onStateChanged(int newState) {
                    // State 0 hides the button, and any other state shows it.
                    if (newState == 0) {
                        binding.backButton.setVisibility(View.INVISIBLE);
                    } else
                        binding.backButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSlide(float slideOffset) {
                    // The offset is treated as 0 to 100. An offset of 0 gives alpha 0.6, 50 gives
                    // 0.3, and 100 gives 0. The overlay becomes invisible at exactly 0 alpha and
                    // visible again once alpha rises above 0.
                    binding.overlay.setAlpha((1.0f - slideOffset / 100.0f) * 0.6f);
                    if (binding.overlay.getVisibility() == View.VISIBLE &&
                            binding.overlay.getAlpha() == 0) {
                        binding.overlay.setVisibility(View.INVISIBLE);
                    } else if (binding.overlay.getVisibility() == View.INVISIBLE &&
                            binding.overlay.getAlpha() > 0) {

                        binding.overlay.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Built again on each call, which replaces any earlier behavior and its callback.
            bottomSheetBehavior = new BottomSheetBuilder(binding.leftPanel)
                    .setStartState(BottomSheetBehavior2.BottomSheetState.HIDDEN)
                    .setPeekHeight(80)
                    .setAnimationDuration(200)
                    .setCallback(new SheetListener())
                    .build();
            binding.backButton.setOnClickListener(v -> {
                Analytics.getInstance().trackEvent("freebutton_pricing", "pricing");
                bottomSheetBehavior.show();

            });

            // Tapping either the panel or the dimmed overlay closes the sheet.
            binding.leftPanel.setOnClickListener(v -> bottomSheetBehavior.hide());

            binding.overlay.setOnClickListener(v -> bottomSheetBehavior.hide());

            binding.logoImage.setOnClickListener(v -> {
                Analytics.getInstance().trackEvent("perpurchase_cashbox", "cashbox");
                IntentNavigator.openPlansFeatureFromActivity(getActivityContext(), currentCashbox, false);
            });
            FeatureAdapter featureAdapter = new FeatureAdapter(getActivityContext(), 2, currentCashbox);
            binding.secondaryList.setLayoutManager(new LinearLayoutManager(getActivityContext()));
            binding.secondaryList.setAdapter(featureAdapter);
        }

    }

    /**
     * Merges the fetched box into currentCashbox with update(cashbox, true, true, false), then
     * rebuilds the member list, header and banner. The pager adapters are not rebuilt here.
     */
    final void applyCashbox(Cashbox cashbox) {

        currentCashbox.update(cashbox, true, true, false);
        setupMemberList();
        setupHeader();
        setupFreeServiceBanner();
    }

    /**
     * Reloads the box from the server and reloads whichever pager adapter matches isDraft.
     * Pull-to-refresh, the EDR extra and onNewIntent all come through here.
     */
    private void refreshContent() {
        reloadCashbox();
        if (currentCashbox.isDraft()) {
            draftPagerAdapter.reload();
        } else {
            activePagerAdapter.reload();
        }
    }

    /**
     * Status codes are distinguished only for drafts. 1140 refetches the box, queues an activated
     * message and reopens the screen in a new task; 1144 and 1145 show toasts; any other status
     * shows a generic error dialog. Non-draft boxes, whatever the status, are marked "act" locally
     * and reopened.
     */
    private void onActivationResult(final int status) {
        if (currentCashbox.isDraft()) {
            if (status == 1140) {
                showRefreshing();
                CashboxApi.getCashboxShares(cashboxId, new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        final Cashbox cashbox = (Cashbox) object;
                        handleCashbox(cashbox);
                    }

                    @Override
                    public void onFailure(final Throwable throwable, int httpCode) {
                        super.onFailure(throwable, httpCode);
                        hideRefreshing();
                        // If the refetch fails, the activated message is still queued and the
                        // screen closes instead of reopening.
                        NotifiableCache.getInstance().getCashboxList().add(new LightboxMessage(getString(ResourceIds2.cashbox_activated)));
                        finish();
                    }

                    public void handleCashbox(Cashbox cashbox) {
                        hideRefreshing();
                        NotifiableCache.getInstance().getCashboxList().add(
                                new LightboxMessage(getString(ResourceIds2.cashbox_activated))

                        );
                        // Each entry in the active list with a matching id is replaced by the
                        // fetched box. The assignment to currentCashbox sits inside the loop, so
                        // with an empty list currentCashbox keeps its old value.
                        for (int i = 0; i < ModelManager.getInstance().getActiveCashboxes().size(); i++) {
                            currentCashbox = cashbox;
                            Cashbox listedCashbox = (Cashbox) ModelManager.getInstance().getActiveCashboxes().get(i);
                            if (listedCashbox != null && listedCashbox.getId() == cashboxId) {
                                ModelManager.getInstance().getActiveCashboxes().set(i, currentCashbox);
                            }
                        }

                        // Opens this screen in a new task. This instance is not finished here.
                        IntentNavigator.openCashboxDetailNewTask(getActivityContext(), cashboxId);
                    }

                });


            } else if (status == 1144) {
                AppUtils.showSuccessToast(getActivityContext(),
                        getString(ResourceIds2.activation_incomplete)

                );
            } else if (status == 1145) {
                AppUtils.showSuccessToast(getActivityContext(),
                        getString(ResourceIds2.activation_unavailable)

                );
            } else {
                AppUtils.showErrorDialog(getActivityContext(), null, 0);
            }
        } else {
            NotifiableCache.getInstance().getCashboxList().add(new LightboxMessage(getString(ResourceIds2.cashbox_activated)));

            // The state is set locally, without a refetch, before the screen is reopened.
            currentCashbox.setState("act");
            IntentNavigator.openCashboxDetailNewTask(getActivityContext(), cashboxId);
        }
    }

    /**
     * Drafts go through activateDraftCashbox and other boxes through activateCashbox; both share this
     * callback. The success payload is cast to int, so it must be an Integer status.
     */
    private void activateCashbox() {
        showRefreshing();
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                int status = (int) object;
                handleStatus(status);
            }

            @Override
            public void onFailure(Throwable throwable, int httpCode) {
                super.onFailure(throwable, httpCode);
                hideRefreshing();
                // A failure whose throwable has no message ends silently once the spinner stops.
                if (throwable.getMessage() == null) {
                    return;
                }
                // A 401 shows the activation_unauthorized text in a toast. Any other code shows
                // the generic dialog without the throwable.
                if (httpCode == 401) {
                    AppUtils.showSuccessToast(getActivityContext(),
                            getString(ResourceIds2.activation_unauthorized));
                } else {
                    AppUtils.showErrorDialog(getActivityContext(), null, 0);
                }
            }

            public void handleStatus(int status) {
                hideRefreshing();
                onActivationResult(status);
            }
        };
        if (currentCashbox.isDraft()) {
            CashboxApi.activateDraftCashbox(cashboxId, callback);
        } else {
            CashboxApi.activateCashbox(cashboxId, callback);
        }
    }

    /**
     * On success it shows a toast, sets RESULT_OK and finishes. A 4xx failure shows a toast and
     * keeps the screen open; other failures show the error dialog.
     */
    private void leaveCashbox() {
        showRefreshing();
        CashboxApi.leaveCashbox(cashboxId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                hideRefreshing();
                AppUtils.showSuccessToast(getActivityContext(),
                        getString(ResourceIds2.leave_cashbox_success)

                );
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable throwable, int httpCode) {
                super.onFailure(throwable, httpCode);
                hideRefreshing();
                if (httpCode >= 400 && httpCode < 500) {
                    AppUtils.showSuccessToast(getActivityContext(),
                            getString(ResourceIds2.leave_cashbox_failed)

                    );
                } else {
                    AppUtils.showErrorDialog(getActivityContext(), throwable, httpCode);
                }
            }
        });
    }

    /**
     * Resends the box's current shares, worried flag, type and announce settings with only the
     * bank account changed, behind a loading dialog. On success it stores the account locally,
     * opens a new detail screen in a new task and finishes this one. On failure it shows the error
     * and also finishes.
     */
    private void assignBankAccount(BankAccount bankAccount) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();
        CashboxApi.updateCashboxSettings(currentCashbox,
                currentCashbox.getMembership().getNumberOfShares(),
                currentCashbox.isWorried(),
                bankAccount,
                currentCashbox.getType(),
                currentCashbox.getNotificationAnnounce(),
                currentCashbox.getSmsAnnounce(), new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        loadingDialog.dismiss();
                        currentCashbox.setBankAccount(bankAccount);
                        IntentNavigator.openCashboxDetailNewTask(getActivityContext(), cashboxId);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int httpCode) {
                        super.onFailure(throwable, httpCode);
                        loadingDialog.dismiss();
                        AppUtils.showErrorDialog(getActivityContext(), throwable, httpCode);
                        finish();
                    }
                });
    }

    /**
     * Fetches shares for cashboxId. On success it stops the spinner, then either leaves through
     * finishIfTerminated or chains to loadBulletins, which shows the spinner again for the second
     * request. finishIfTerminated reads currentCashbox, which has not yet been merged with the
     * fetched box at this point.
     */
    public void reloadCashbox() {
        showRefreshing();
        CashboxApi.getCashboxShares(cashboxId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                final Cashbox cashbox = (Cashbox) object;
                handleCashbox(cashbox);
            }

            @Override
            public void onFailure(Throwable throwable, int httpCode) {
                super.onFailure(throwable, httpCode);
                hideRefreshing();
                AppUtils.showErrorDialog(getActivityContext(), throwable, httpCode);
            }

            public void handleCashbox(Cashbox cashbox) {
                hideRefreshing();
                if (finishIfTerminated()) {
                    finish();
                    return;
                }
                loadBulletins(cashbox);
            }
        });
    }

    /**
     * Any change to the zenmetec list closes this screen.
     */
    private NotifiableArrayList.Listener cashboxListener = new NotifiableArrayList.BaseListener() {
        @Override
        public void onDatasetChanged() {
            // Registered in onCreate after setup and removed in onDestroy.
            super.onDatasetChanged();
            finish();
        }
    };


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). onResume
        // attaches this listener and onPause detaches it.
        binding.refreshLayout.setEnabled(verticalOffset == 0);
    }

    /**
     * The members tab is index 1 for drafts and 2 otherwise. The count is formatted into that
     * tab's text1; for example, 5 fills the members_tab format with 5. A tab without a custom view
     * would throw here, so setupTabViews must have run first.
     */
    public void updateTabCount(int count) {

        if (currentCashbox.isDraft()) {
            currentTab = binding.tabs.getTabAt(1);
            if (currentTab != null) {
                TextView memberTabTextView = currentTab.getCustomView().findViewById(android.R.id.text1);
                memberTabTextView.setText(String.format(
                        getString(ResourceIds2.draft_members_tab)

                ,
                        count));
            }
        } else {
            currentTab = binding.tabs.getTabAt(2);
            if (currentTab != null) {
                TextView memberTabTextView = currentTab.getCustomView().findViewById(android.R.id.text1);
                memberTabTextView.setText(String.format(
                        getString(ResourceIds2.members_tab)

                ,
                        count));
            }
        }
    }


    /**
     * Only b logs analytics, and only for non-draft boxes, keyed on tab.getPosition() being 0, 1 or 2.
     */
    public void setupTabListener() {
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (!currentCashbox.isDraft()) {
                    if (tab.getPosition() == 0)
                        Analytics.getInstance().trackEvent("winner_tab_cash", "cashbox");
                    else if (tab.getPosition() == 1)
                        Analytics.getInstance().trackEvent("transaction_tab_cash", "cashbox");
                    else if (tab.getPosition() == 2)
                        Analytics.getInstance().trackEvent("member_tab_cash", "cashbox");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Always writes tab 1, which in drafts is the members tab. Only the page listener for
     * non-draft boxes calls it.
     */
    public void updateTransactionTabCount(int count) {

        currentTab = binding.tabs.getTabAt(1);
        if (currentTab != null) {
            TextView memberTabTextView = currentTab.getCustomView().findViewById(android.R.id.text1);
            memberTabTextView.setText(String.format(
                    getString(ResourceIds2.transactions_tab)

            ,
                    count));


        }
    }

    /**
     * The listener is set before show. Primary copies the web URL and shows a toast. Secondary
     * sends the share_cashbox_text template with the box's name and URL by SMS. Tertiary passes
     * the box to IntentNavigator.shareBox.
     */
    public void shareCashbox() {
        Analytics.getInstance().trackScreen("CASHBOX_SHARE");

        BoxActionDialog boxActionDialog = new BoxActionDialog(getActivityContext(), currentCashbox);

        boxActionDialog.setListener(new BoxActionDialog.BoxActionListener() {
            @Override
            public void onPrimary() {
                IntentNavigator.copyToClipboard(getActivityContext(), currentCashbox.getWebUrl());

                AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.link_copied));
            }

            @Override
            public void onSecondary() {

                IntentNavigator.sendSms(getActivityContext(), getString(ResourceIds2.share_cashbox_text,

                        currentCashbox.getName(),
                        currentCashbox.getWebUrl()));

            }

            @Override
            public void onTertiary() {
                IntentNavigator.shareBox(getActivityContext(), currentCashbox);
            }
        });
        boxActionDialog.show();
    }


    /**
     * Enabled from the start, so it takes over default back handling. An open bottom sheet is
     * hidden first. Otherwise the toolbar balloon is dismissed. A non-draft box finishes only when
     * the active adapter's handleBackPress returns true, while a draft finishes on either branch.
     */
    private OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (bottomSheetBehavior != null && bottomSheetBehavior.isVisible()) {
                bottomSheetBehavior.hide();
            } else {
                binding.toolbar.dismissBalloon();
                if (!currentCashbox.isDraft()) {
                    if (CashboxDetailActivity.this.activePagerAdapter != null &&
                            CashboxDetailActivity.this.activePagerAdapter.handleBackPress()) {
                        finish();
                    }

                } else {
                    if (CashboxDetailActivity.this.draftPagerAdapter != null &&
                            CashboxDetailActivity.this.draftPagerAdapter.handleBackPress()) {
                        finish();
                    } else {
                        finish();
                    }
                }

            }
        }
    };

    /**
     * Owners only. Highlights the settings icon (id 71), then from its listener the member
     * adapter's action button (id 72) with the draft text. BulletinLoadCallback calls it for
     * drafts.
     */
    final void showSettingsTutorial() {
        if (!currentCashbox.getMembership().isRoleOwner()) {
            return;
        }
        ShowcaseHelper.showShowcaseWithListener(
                getActivityContext(),
                binding.toolbar.getSettingsImageView(),
                getString(ResourceIds2.settings_tutorial_title),
                getString(ResourceIds2.settings_tutorial_description),
                settingsTutorialCode + 1,
                () -> {
                    ShowcaseHelper.
                            showShowcase(getActivityContext(), memberAdapter.getActionButton(),
                                    getString(ResourceIds2.action_tutorial_title),
                                    getString(ResourceIds2.action_tutorial_draft_description),
                                    settingsTutorialCode + 2);
                });
    }


    /**
     * Owners only, and only when the active adapter has a bulletin fragment. The chain is the
     * add-member area (50), the settings icon (51) and the action button (52), each started from
     * the previous step's listener. BulletinLoadCallback calls it for non-draft boxes that are not
     * active.
     */
    final void showAddMemberTutorial() {
        if (currentCashbox.getMembership().isRoleOwner() && activePagerAdapter.getBulletinFragment() != null) {

            RelativeLayout view = activePagerAdapter.getBulletinFragment().getHeader().getAddMemberParent();

            ShowcaseHelper.showShowcaseWithListener(
                    getActivityContext(),
                    view,
                    getString(ResourceIds2.add_member_tutorial_title),
                    getString(ResourceIds2.add_member_tutorial_description),
                    memberTutorialCode,
                    () -> {
                        ShowcaseHelper.showShowcaseWithListener(
                                getActivityContext(),
                                binding.toolbar.getSettingsImageView(),
                                getString(ResourceIds2.settings_tutorial_title),
                                getString(ResourceIds2.settings_tutorial_description),
                                memberTutorialCode + 1,
                                () -> {
                                    ShowcaseHelper.
                                            showShowcase(getActivityContext(), memberAdapter.getActionButton(),
                                                    getString(ResourceIds2.action_tutorial_title),
                                                    getString(ResourceIds2.action_tutorial_description),
                                                    memberTutorialCode + 2);
                                });
                    });
        }
    }

    /**
     * A three-step chain: settings icon (40), pay action button (41), then the pay-for-another
     * view (42). That view is looked up before the chain starts and captured for the last step.
     */
    private void showOwnerTutorials() {
        if (memberAdapter != null && activePagerAdapter.getBulletinFragment() != null) {

            RelativeLayout view = activePagerAdapter.getBulletinFragment().getHeader().getPayForAnotherView();

            ShowcaseHelper.showShowcaseWithListener(
                    getActivityContext(),
                    binding.toolbar.getSettingsImageView(),
                    getString(ResourceIds2.owner_settings_tutorial_title),
                    getString(ResourceIds2.owner_settings_tutorial_description), ownerTutorialCode,
                    () -> {
                        ShowcaseHelper.showShowcaseWithListener(
                                getActivityContext(),
                                memberAdapter.getActionButton(),
                                getString(ResourceIds2.pay_tutorial_title),
                                getString(ResourceIds2.pay_tutorial_description),
                                ownerTutorialCode + 1,
                                () -> {
                                    ShowcaseHelper.
                                            showShowcase(getActivityContext(), view,
                                                    getString(ResourceIds2.pay_for_another_tutorial_title),
                                                    getString(ResourceIds2.pay_for_another_tutorial_description),
                                                    ownerTutorialCode + 2);
                                });
                    });
        }

    }

    /**
     * A two-step chain with ids 60 and 61: the action button, then the pay-for-another view.
     */
    private void showPayForAnotherTutorial() {
        RelativeLayout view = activePagerAdapter.getBulletinFragment().getHeader().getPayForAnotherView();
        if (memberAdapter == null) {
            return;
        }

        ShowcaseHelper.showShowcaseWithListener(
                getActivityContext(),
                memberAdapter.getActionButton(),
                getString(ResourceIds2.pay_tutorial_title),
                getString(ResourceIds2.pay_tutorial_description),
                payTutorialCode,
                () -> {
                    ShowcaseHelper
                            .showShowcase(getActivityContext(), view, getString(ResourceIds2.pay_for_another_tutorial_title),
                                    getString(ResourceIds2.pay_for_another_tutorial_description),
                                    payTutorialCode + 1);
                });
    }

    /**
     * Owners get the three-step owner chain and everyone else the two-step pay chain.
     */
    public void showRoleTutorials() {
        if (currentCashbox.getMembership().isRoleOwner()) {
            showOwnerTutorials();
        } else {
            showPayForAnotherTutorial();
        }

    }


    /**
     * Each result first wipes unused share groups and is forwarded to whichever pager adapter
     * exists. It is then checked against each request code in turn, with independent ifs. Some
     * codes finish with RESULT_OK, some reload the box, 10023 and 10024 also clear the bulletin,
     * transaction and member filters, and 10007 reopens the bank-account prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        currentCashbox.wipeUnusedShareGroups();

        if (activePagerAdapter != null) {
            activePagerAdapter.onActivityResult(requestCode, resultCode, data);
        }
        if (draftPagerAdapter != null) {
            draftPagerAdapter.onActivityResult(requestCode, resultCode, data);
        }

        // 10011 and 10006 finish whatever the result code. 10014 and 10009 finish only on
        // RESULT_OK.
        if (requestCode == 10011) {
            setResult(RESULT_OK);
            finish();
        }

        if (requestCode == 10013) {
            if (resultCode == RESULT_OK) {
                reloadCashbox();
                if (currentCashbox.isDraft()) {
                    draftPagerAdapter.reload();
                } else {
                    activePagerAdapter.reload();
                }

            }
            // Result code 2 from 10013 closes this screen and passes RESULT_OK to the caller.
            if (resultCode == 2) {
                setResult(RESULT_OK);
                finish();
            }
        }


        // These branches use activePagerAdapter without a null check, so they require a non-draft
        // box.
        if (resultCode == RESULT_OK && requestCode == 10023) {
            reloadCashbox();
            activePagerAdapter.getBulletinFragment().resetFilters();
            activePagerAdapter.getTransactionsFragment().applyFilter("", "");
            activePagerAdapter.getMembersFragment().applyFilter("", "");
        }
        if (resultCode == RESULT_OK && requestCode == 10024) {
            reloadCashbox();
            activePagerAdapter.getBulletinFragment().resetFilters();
            activePagerAdapter.getTransactionsFragment().applyFilter("", "");
            activePagerAdapter.getMembersFragment().applyFilter("", "");
        }
        if (resultCode == RESULT_OK && requestCode == 10005) {
            if (activePagerAdapter != null) {
                activePagerAdapter.reload();
            }
            if (draftPagerAdapter != null) {
                draftPagerAdapter.reload();
            }
            reloadCashbox();
        }
        if (resultCode == RESULT_OK && requestCode == 10014) {
            setResult(RESULT_OK);
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == 10009) {
            setResult(RESULT_OK);
            finish();
        }
        // 10025 also goes to the current adapter's bulletin fragment, on top of the adapter-level
        // forwarding above.
        if (resultCode == RESULT_OK && requestCode == 10025) {
            if (currentCashbox.isDraft()) {
                draftPagerAdapter.getBulletinFragment().handleActivityResult(requestCode, resultCode, data);
            } else {
                activePagerAdapter.getBulletinFragment().handleActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 10032) {
            setupMemberList();
        }
        if (resultCode == RESULT_OK && requestCode == 10039) {
            reloadCashbox();
        }
        if (requestCode == 10007) {
            showBankAccountPicker();
        }

        if (requestCode == 10006) {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Forwards the change to the matching pager adapter and rebuilds the member list. Non-draft
     * boxes whose period has ended are skipped.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (currentCashbox.isDraft()) {
            draftPagerAdapter.onConfigurationChanged(newConfig);
            setupMemberList();
        } else {
            if (!currentCashbox.isPeriodTerminated()) {
                activePagerAdapter.onConfigurationChanged(newConfig);
                setupMemberList();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_cashbox_detail);
        setContentView(binding.getRoot());

        applyDarkStatusBar(this);

        // getActivityContext is cast to this class, so it must return this activity.
        CashboxDetailActivity.instance = (CashboxDetailActivity) getActivityContext();


        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        currentCashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        // A missing box or membership ends here, before analytics and before any view setup.
        if (currentCashbox == null || currentCashbox.getMembership() == null) {
            finish();
            return;
        }

        {
            Analytics.capture("cashbox_detail_viewed", Analytics.newProperties()
                    .put("cashbox_id", cashboxId)
                    .put("state", currentCashbox.getState())
                    .put("is_manager", currentCashbox.isManager()));
        }

        // Uses the cached box, before any reload, to route unpaid winners or a finished period to
        // other screens.
        if (finishIfTerminated()) {
            return;
        }

        // A box under maintenance is never set up. Dismissing the CardDialog closes the screen.
        if (currentCashbox.isUnderMaintenance()) {
            CardDialog cardDialog = new CardDialog(getActivityContext());
            cardDialog.show();
            cardDialog.setOnDismissListener(dialog -> finish());
            return;
        }
        setupScreen();
        // The EDR extra starts a refresh. It is posted to the coordinator's queue so it runs after
        // onCreate returns.
        if (getIntent().getBooleanExtra("EDR", false)) {
            binding.coordinator.post(this::refreshContent);
        }
        // Any change to that list finishes this screen. onDestroy removes the listener.
        NotifiableCache.getInstance().getZenmetecList().addListener(cashboxListener);

        // The creation message is shown only for boxes without the hamyan package, and only when
        // csb_is_created is set.
        if (!currentCashbox.getServicePackage().isHamyan() && getIntent().getBooleanExtra("csb_is_created", false)) {
            CardMessageDialog cardMessageDialog = new CardMessageDialog(getActivityContext());
            cardMessageDialog.show();
            cardMessageDialog.setTitleText(getString(ResourceIds2.cashbox_created_title));
            cardMessageDialog.setMessage(getString(ResourceIds2.cashbox_created_message));
            cardMessageDialog.setButtonListener(view -> cardMessageDialog.dismiss());
        }

        // Records this box in the session store as seen.
        DataManager.getInstance().getSessionStore().add(new SeenBox(currentCashbox));

    }

    @Override
    protected void onDestroy() {
        NotifiableCache.getInstance().getZenmetecList().removeListener(cashboxListener);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not stored, so getIntent still returns the original extras. Only a
        // refresh is triggered.
        binding.coordinator.post(this::refreshContent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume. Also dismisses the toolbar balloon so it does not stay up over a
        // paused screen.
        binding.appBar.removeOnOffsetChangedListener(this);
        binding.toolbar.dismissBalloon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.appBar.addOnOffsetChangedListener(this);
    }
}
