/*
 * Shows a home screen built from separately loaded cards: payables, deposits, guarantees, managed
 * funds, a five-day calendar strip, a banner carousel and two image dialogs. onCreateView inflates
 * the binding and runs setupViews once per view. setupViews wires the click listeners, creates the
 * managed-funds adapter and starts the settings fetch that drives both dialogs. After that,
 * onResume reloads payables, deposits, guarantees, managed funds and calendar dots each time the
 * fragment resumes. The last good payables summary and deposits are kept in fields, so a later
 * failed or empty reload leaves those cards as they were. Loading pulses are Animator fields that
 * are created once, then cancelled and nulled by the matching hide method and again in
 * onDestroyView.
 */
package funds;

import app.res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.RawResIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi2;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils2;
import app.util.TextStyler;
import app.util.ViewInsets;

import app.adapters.BannerAdapter;
import app.adapters.ManagedFundsAdapter;

import analytics.Analytics;

import app.databinding.InvoiceBinding;

import app.dialog.ImageDialog;
import app.dialog.ImageDialog2;
import app.dialog.SupportDialog;

import app.ui.ColorDividerDecoration;

import app.network2.ModelManager;
import app.network2.NotifiableCache;



import verification.BaseVerificationFragment;

import calendar.CalendarDate;
import calendar.JalaliDateFields;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.bumptech.glide.Glide;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.models.Banner;
import ir.brireto.cashbox.models.CalendarEvent;
import ir.brireto.cashbox.models.Payables;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.MyDeposits;
import ir.brireto.cashbox.models.zenmetec.MyGuarantees;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Home screen with the payables, deposits, guarantees and managed-funds cards, a five-day calendar
 * strip, shortcut buttons and two image dialogs.
 */
public class HomeFragment extends BaseVerificationFragment {
    /**
     * Package-private so SearchWatcher can read and drive it. It is null until setupManagedFunds
     * runs, and loadManagedFunds returns early while it is null.
     */
    ManagedFundsAdapter managedFundsAdapter;
    /**
     * Set by SearchWatcher on the first non-blank query, so the search-used event is sent at most
     * once per fragment instance.
     */
    boolean searchUsed;
    private InvoiceBinding binding;
    /**
     * Each calendar click listener replaces this with a fresh PersianCalendar before reading it,
     * so it always reflects the moment of the click.
     */
    private PersianCalendar persianDate;
    private MainActivity mainActivity;
    /**
     * The last successful summary. While it is non-null, loadPayables skips the loading state and
     * a failed reload keeps the old content instead of showing the error panel.
     */
    private Payables.Summary payablesSummary;
    /**
     * The last response that had a summary. The more, request and open-requests click handlers
     * return early while this is null.
     */
    private MyDeposits deposits;
    /**
     * Only the more button sets this, to true, and nothing in this class sets it back. Once true,
     * showDeposits renders every fund.
     */
    private boolean depositsExpanded;
    /**
     * Makes the deposits-viewed event fire only on the first successful render for this fragment
     * instance.
     */
    private boolean depositsTracked;
    /**
     * A non-null value means the pulse is running. This holds for all three animator fields, and
     * the hide methods null them so the next show builds a new one.
     */
    private Animator depositsAnimator;
    /**
     * True only when the last guarantees response reported more than zero active guarantees. While
     * true, loadGuarantees skips the placeholder pulse on reload.
     */
    private boolean hasGuarantees;
    private Animator payablesAnimator;
    private Animator guaranteesAnimator;
    private BannerAdapter bannerAdapter;
    /**
     * Stops the marketing dialog from showing twice for this fragment instance. It is set only
     * once the image has loaded and the dialog is on screen.
     */
    private boolean marketingBannerShown = false;
    /**
     * The same guard as marketingBannerShown, but for the popup image dialog.
     */
    private boolean popupShown = false;

    /**
     * Builds a single-banner list from the "Baner" image and "Baner-link" values in the current
     * extras. A missing key gives null for that value, because HashMap.get returns null.
     */
    private List buildBanners() {
        HashMap extras = ModelManager.getInstance().getExtras();
        String imageUrl = (String) extras.get("Baner");
        List banners = new ArrayList();
        banners.add(new Banner(getString(ResourceIds2.homeBannerTitle), imageUrl, (String) extras.get("Baner-link")));
        return banners;
    }

    /**
     * Derives every visibility in the managed-funds section from the adapter's state. For example,
     * with 7 funds, no search and no reordering, the section, title and search box show, and the
     * more button shows with 7 - 3 = 4 in its label while not limited. With 3 funds, both the
     * search box and the more button are hidden. With 0 funds, the whole section is gone.
     */
    private void updateManagedFundsUi() {
        int count = managedFundsAdapter.getAllCount();
        binding.managedFundsSection.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.managedFundsTitle.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.managedFundsSearch.setVisibility(count >= 5 ? View.VISIBLE : View.GONE);
        // The reorder button is forced hidden on every refresh. Only the hint follows canReorder.
        binding.managedFundsReorderButton.setVisibility(View.GONE);
        int showMore = 1;
        binding.managedFundsReorderHint.setVisibility(managedFundsAdapter.canReorder() ? View.VISIBLE : View.GONE);
        // The more button is hidden when there are 3 or fewer funds, because count - 3 <= 0. It is
        // also hidden while a search or a reorder is in progress, whatever the count.
        if (count - 3 <= 0 || managedFundsAdapter.isSearching() || managedFundsAdapter.isReordering()) {
            showMore = 0;
        }
        binding.managedFundsMoreButton.setVisibility(showMore != 0 ? View.VISIBLE : View.GONE);
        // When isLimited is true, the label uses the show-less text. Otherwise it uses the
        // show-more text with the number of funds beyond the first three.
        binding.managedFundsMoreButton.setText(managedFundsAdapter.isLimited() ? getString(ResourceIds2.managedFundsShowLess) : getString(ResourceIds2.managedFundsShowMore, Integer.valueOf(count - 3)));
    }

    /**
     * Wires the payables buttons, the deposits and guarantees cards, and finally the managed-funds
     * adapter. setupViews calls it once per created view.
     */
    private void setupDepositClicks() {
        // Each payables button passes a filter for the payment screen and a separate source string
        // that is used only for analytics.
        binding.payablesOverdueButton.setOnClickListener(view -> this.openPayables("overdue", "home_overdue"));
        binding.payablesDuesButton.setOnClickListener(view -> this.openPayables("dues", "home_dues"));
        binding.payablesPayAllButton.setOnClickListener(view -> this.openPayables("all", "home_all"));
        // Retry reruns the full load. With no cached summary, that shows the loading pulse again.
        binding.payablesRetryButton.setOnClickListener(view -> this.loadPayables());
        // Fields outlive the view, so a recreated view gets the cached summary straight away
        // instead of an empty card until the next response.
        if (payablesSummary != null) {
            showPayablesSummary(payablesSummary);
        }

        binding.depositsMoreButton.setOnClickListener(view -> {
                if (deposits == null) {
                    return;
                } else {
                    // hidden_count is the number of rows the collapsed card left out. For example,
                    // 5 funds give 5 - 3 = 2.
                    Analytics.capture("deposits_card_expanded", Analytics.newProperties().put("hidden_count", deposits.getFunds().size() - 3));
                    depositsExpanded = true;
                    // Rerenders from the cached deposits with depositsExpanded set, so every fund
                    // row is built and the more button hides.
                    this.showDeposits(deposits);
                    return;
                }
            });
        binding.depositsRequestButton.setOnClickListener(view -> this.requestWithdrawal());
        binding.depositsOpenRequestsButton.setOnClickListener(view -> this.openWithdrawRequests());
        binding.guaranteesCard.setOnClickListener(view -> {
                Analytics.capture("guarantees_opened", Analytics.newProperties().put("source", "home"));
                IntentNavigator.openMyGuarantees(this.requireActivity());
            });
        this.setupManagedFunds();
    }

    /**
     * empty means no fund is currently requestable. In that case the request button hides and the
     * blocked message shows instead. The blocked message picks its single-fund wording only when
     * there is exactly one fund in total.
     */
    private void updateDepositsActions(MyDeposits myDeposits) {
        boolean empty = myDeposits.requestable().isEmpty();
        binding.depositsRequestButton.setVisibility(empty?View.GONE:View.VISIBLE);
        binding.depositsRequestButton.setText(ResourceIds2.requestWithdrawal);
        binding.depositsBlockedText.setVisibility((empty==false? View.GONE : View.VISIBLE));
        binding.depositsBlockedText.setText(((myDeposits.getFunds().size()==1? ResourceIds2.withdrawalUnavailableSingle : ResourceIds2.withdrawalUnavailable)));
        // The open-requests button shows only when the count is above zero. Its text is still set
        // in every case, so it is ready if a later call makes it visible.
        int openRequestsCount = myDeposits.getSummary().getOpenRequestsCount();
        binding.depositsOpenRequestsButton.setVisibility((openRequestsCount>0? View.VISIBLE : View.GONE));
        binding.depositsOpenRequestsButton.setText(this.getString(ResourceIds2.openRequestsCount, new Object[]{openRequestsCount}));
        // With nothing requestable, the open-requests button takes the larger bold style with its
        // own background, 42dp minimum height and 13sp text. Otherwise it falls back to the
        // lighter style in the else branch.
        if(empty) {
            binding.depositsOpenRequestsButton.setBackgroundResource(DrawableIds.openRequestsButtonBackground);
            binding.depositsOpenRequestsButton.setMinHeight(DisplayUtils.dpToPx(42f));
            binding.depositsOpenRequestsButton.setTextSize(13f);
            binding.depositsOpenRequestsButton.setTypeface(TextStyler.getInstance().getBoldTypeface());
        }
        else {
            TypedValue value = new TypedValue();
            // Resolving the theme attribute with resolveRefs true gives resourceId, the theme's
            // selectable-item background drawable, which is then used as the button background.
            this.requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            binding.depositsOpenRequestsButton.setBackgroundResource(value.resourceId);
            binding.depositsOpenRequestsButton.setMinHeight(DisplayUtils.dpToPx(36f));
            binding.depositsOpenRequestsButton.setTextSize(12f);
            binding.depositsOpenRequestsButton.setTypeface(TextStyler.getInstance().getRegularTypeface());
        }
    }

    /**
     * Renders the deposits card from one response. With no funds, the whole card is hidden and
     * nothing else is touched. Otherwise the totals, fund rows, more button and action buttons are
     * rebuilt from scratch.
     */
    private void showDeposits(MyDeposits myDeposits) {
        MyDeposits.Summary summary = myDeposits.getSummary();
        List<MyDeposits.Fund> funds = myDeposits.getFunds();
        binding.depositsCard.setVisibility((funds.isEmpty()? View.GONE : View.VISIBLE));
        // Reverses the GONE set by showDepositsLoading. This runs even when the card itself has
        // just been hidden.
        binding.depositsContent.setVisibility(View.VISIBLE);
        if(!funds.isEmpty()) {
            binding.depositsTotalText.setText(this.formatAmount(summary.getTotalCapital()));
            binding.depositsFundsCountText.setText(this.getString(ResourceIds2.depositsFundsCount, new Object[]{summary.getFundsCount()}));
            binding.depositsSupportedLoansText.setVisibility((summary.getSupportedLoansCount()>0? View.VISIBLE : View.GONE));
            binding.depositsSupportedLoansText.setText(this.getString(ResourceIds2.depositsSupportedLoans, new Object[]{summary.getSupportedLoansCount()}));
            // Clearing first keeps repeated calls from onResume or the more button from stacking
            // duplicate rows.
            binding.depositsFundsContainer.removeAllViews();
            // For example, 5 funds give 3 rows while collapsed and 5 once expanded. 2 funds give 2
            // rows either way.
            int shownCount = depositsExpanded ? funds.size() : Math.min(funds.size(), 3);
            LayoutInflater inflater = LayoutInflater.from(this.requireContext());
            for(int index = 0; index < shownCount; ++index) {
                MyDeposits.Fund fund = funds.get(index);
                // Inflating with attachToRoot false gives the row the container's layout params
                // without adding it yet. addView below then attaches it after its fields are
                // filled.
                View row = inflater.inflate(LayoutIds.itemDepositFund, binding.depositsFundsContainer, false);
                ((TextView)row.findViewById(ResourceIds.depositFundName)).setText(fund.getZenmetecName());
                TextView hibahText = (TextView)row.findViewById(ResourceIds.depositFundHibah);
                // The hibah line shows only for a positive amount. Its text is still set when the
                // amount is zero or negative.
                hibahText.setVisibility((fund.getHibah()>0? View.VISIBLE : View.GONE));
                long hibah = fund.getHibah();
                hibahText.setText(this.getString(ResourceIds2.depositHibah, NumberFormatUtils.formatAmountArabic(hibah)));
                TextView openRequestText = (TextView)row.findViewById(ResourceIds.depositFundOpenRequest);
                openRequestText.setVisibility((fund.hasOpenRequest()? View.VISIBLE : View.GONE));
                if(fund.hasOpenRequest()) {
                    openRequestText.setText(this.getString(ResourceIds2.depositOpenRequest, new Object[]{this.formatAmount(fund.getOpenRequest().getAmount())}));
                }

                ((TextView)row.findViewById(ResourceIds.depositFundCapital)).setText(this.formatAmount(fund.getCapital()));
                // Each lambda captures its own loop's fund, so a tap opens the fund for the row
                // that was tapped.
                row.setOnClickListener(view -> this.openDepositFund(fund));
                binding.depositsFundsContainer.addView(row);
            }

            // This can be negative. For 2 funds it is -1, which hides the button, and Math.max
            // clamps the label argument to 0.
            int hiddenCount = funds.size() - 3;
            binding.depositsMoreButton.setVisibility((depositsExpanded || hiddenCount<=0? View.GONE : View.VISIBLE));
            binding.depositsMoreButton.setText(this.getString(ResourceIds2.depositsShowMore, new Object[]{Math.max(hiddenCount, 0)}));
            this.updateDepositsActions(myDeposits);
            // The viewed event fires once per fragment instance, on the first render that has
            // funds, not on each reload.
            if(!depositsTracked) {
                depositsTracked = true;
                long totalHibah = summary.getTotalHibah();
                Analytics.capture("deposits_card_viewed", Analytics.newProperties().put("funds_count", summary.getFundsCount()).put("open_requests_count", summary.getOpenRequestsCount()).put("has_hibah", totalHibah>0).put("supported_loans_count", summary.getSupportedLoansCount()));
            }
        }
    }

    /**
     * Keeps only the ModelManager moneypools that have a membership whose role check passes as
     * owner or manager. It skips null entries and null memberships before calling any method on
     * them, then hands the filtered list to the adapter.
     */
    private void loadManagedFunds() {
        if(managedFundsAdapter == null) {
            return;
        }

        ArrayList managed = new ArrayList();
        Iterator iterator = ModelManager.getInstance().getMoneypools().iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            if(((Zenmetec)item) == null) {
                continue;
            }

            if(((Zenmetec)item).getMembership() == null || (((Zenmetec)item).getMembership().isRoleOwnerOrManager()) == false) {
                continue;
            }

            managed.add(((Zenmetec)item));
        }

        managedFundsAdapter.setFunds(((List)managed));
    }

    /**
     * Switches the payables card from loading or error to content and fills it from the summary.
     * The total text is set even when it is hidden for nothing being payable.
     */
    private void showPayablesSummary(Payables.Summary summary) {
        this.hidePayablesLoading();
        // hidePayablesLoading only stops the animator. The loading view itself has to be hidden
        // here.
        binding.payablesLoading.setVisibility(View.GONE);
        binding.payablesError.setVisibility(View.GONE);
        binding.payablesContent.setVisibility(View.VISIBLE);
        boolean nothingPayable = summary.nothingPayable();
        binding.payablesTotalText.setVisibility((nothingPayable ? View.GONE : View.VISIBLE));
        binding.payablesNothingText.setVisibility(nothingPayable ? View.VISIBLE : View.GONE);
        binding.payablesTotalText.setText(this.formatAmount(summary.total));
        boolean hasRecords = false;
        // The rows block shows when at least one of the two rows exists. The divider at the next
        // lines shows only when both exist.
        binding.payablesRows.setVisibility((summary.hasOverdueRow() || summary.hasOtherRow()? View.VISIBLE : View.GONE));
        binding.payablesOverdueRow.setVisibility((summary.hasOverdueRow()? View.VISIBLE : View.GONE));
        binding.payablesOverdueCountText.setText(this.getString(ResourceIds2.payablesOverdueCount, new Object[]{summary.overdueCount}));
        binding.payablesOverdueAmountText.setText(this.formatAmount(summary.overdueAmount));
        binding.payablesRowsDivider.setVisibility((summary.hasOverdueRow() && summary.hasOtherRow() ? View.VISIBLE : View.GONE));
        binding.payablesOtherRow.setVisibility((summary.hasOtherRow() ? View.VISIBLE : View.GONE));
        binding.payablesOtherTitleText.setText(summary.otherTitle());
        binding.payablesOtherSummaryText.setText(this.getString(ResourceIds2.payablesOtherSummary, new Object[]{summary.otherCount, NumberFormatUtils.formatAmountArabic(summary.otherAmount)}));
        binding.payablesPayAllButton.setVisibility((summary.showPayAll() ? View.VISIBLE : View.GONE));
        binding.payablesPayAllButton.setText(this.getString(ResourceIds2.payablesPayAll, new Object[]{NumberFormatUtils.formatAmountArabic(summary.total)}));
        TextView recordsText = binding.payablesRecordsText;
        // hasRecords becomes true only when recordCount is positive. A zero count hides the
        // records line.
        if (summary.recordCount > 0) hasRecords = true;
        recordsText.setVisibility((hasRecords ? View.VISIBLE : View.GONE));
        // The records wording depends on nothingPayable. Both variants take recordCount as their
        // argument.
        binding.payablesRecordsText.setText(this.getString((nothingPayable ? ResourceIds2.payablesRecordsNothingDue : ResourceIds2.payablesRecords), new Object[]{summary.recordCount}));
    }

    /**
     * Fetches the settings map and stores it as the ModelManager extras. On success it starts the
     * marketing-banner flow first and then the popup flow, and both read these freshly stored
     * extras.
     */
    private void loadPreferences() {
        BoxApi.fetchSettings(new ApiClient.BaseCallback() {
                public void handleSettings(HashMap hashMap) {
                    ModelManager.getInstance().setExtras(hashMap);
                    HomeFragment.this.showMarketingBanner();
                    HomeFragment.this.showPopupAd();
                }

                @Override
                public void onSuccess(Object result) {
                    // The generic success result is cast to a HashMap, so the settings endpoint
                    // must return a map here.
                    this.handleSettings(((HashMap)result));
                }
            });
    }

    /**
     * Shows the loading state only when nothing has been cached yet. A reload after a success
     * keeps the old deposits on screen until the response arrives.
     */
    private void loadDeposits() {
        if(deposits == null) {
            this.showDepositsLoading();
        }

        ZenmetecApi.getMyDeposits(new ApiClient.BaseCallback() {
            public void handleDeposits(MyDeposits myDeposits) {
                if(binding == null) {
                    return;
                }

                HomeFragment.this.hideDepositsLoading();
                // A null response, or one without a summary, hides the card only on the first
                // load. With earlier deposits cached, the old content stays as it was.
                if(myDeposits == null || myDeposits.getSummary() == null) {
                    if(deposits != null) {
                        return;
                    }

                    binding.depositsCard.setVisibility(View.GONE);
                    return;
                }

                // Caches the response before rendering, because the click handlers and later
                // reloads read this field.
                deposits = myDeposits;
                HomeFragment.this.showDeposits(myDeposits);
            }

            @Override
            public void onSuccess(Object result) {
                this.handleDeposits(((MyDeposits)result));
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                if(binding == null) {
                    return;
                }

                HomeFragment.this.hideDepositsLoading();
                // On failure the cached deposits are kept. The card is hidden only when there was
                // never a good response.
                if(deposits != null) {
                    return;
                }

                binding.depositsCard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the date strings for today through today + 4 with the same dateFormat resource, then
     * fetches events from today to the fourth day. The callback matches each event by exact string
     * equality, so event dates must come back in exactly the format built here to light a dot.
     */
    private void loadCalendarEvents() {
        this.persianDate = new PersianCalendar();
        CalendarDate current = PersianDateUtils2.currentDateObject();
        String today = this.getString(ResourceIds2.dateFormat, new Object[]{current.getYear(), current.getMonth(), current.getDay()});
        String dayOne = null;
        String dayTwo = null;
        String dayThree = null;
        String dayFour = null;
        int offset;
        for(offset = 1; offset < 5; ++offset) {
            // Each date is built from the running day number plus the offset, rather than by
            // adding to the day-of-month. This leaves month and year rollover to CalendarDate.
            JalaliDateFields date = new CalendarDate(current.getDayNumber() + offset);
            int year = date.getYear();
            int month = date.getMonth();
            int day = date.getDay();
            switch(offset) {
                case 1: {
                    dayOne = this.getString(ResourceIds2.dateFormat, new Object[]{year, month, day});
                    break;
                }
                case 2: {
                    dayTwo = this.getString(ResourceIds2.dateFormat, new Object[]{year, month, day});
                    break;
                }
                case 3: {
                    dayThree = this.getString(ResourceIds2.dateFormat, new Object[]{year, month, day});
                    break;
                }
                case 4: {
                    dayFour = this.getString(ResourceIds2.dateFormat, new Object[]{year, month, day});
                    break;
                }
            }
        }

        // These fields must be assigned before the request starts, because the callback compares
        // against them. today is captured from the local variable instead.
        this.plusOneDate = dayOne;
        this.plusTwoDate = dayTwo;
        this.plusThreeDate = dayThree;
        this.plusFourDate = dayFour;
        CashboxApi2.getCalendarEventsRange(today, dayFour, new ApiClient.BaseCallback() {
            public void handleEvents(ArrayList events) {
                // All five dots are reset first, so dots from an earlier fetch disappear when
                // their events are gone.
                binding.todayEventDot.setVisibility(View.GONE);
                binding.dayOneEventDot.setVisibility(View.GONE);
                binding.dayTwoEventDot.setVisibility(View.GONE);
                binding.dayThreeEventDot.setVisibility(View.GONE);
                binding.dayFourEventDot.setVisibility(View.GONE);
                // One event can light at most one dot, but several events on the same date simply
                // set the same dot visible again.
                for(int index = 0; index < events.size(); ++index) {
                    if(((CalendarEvent)events.get(index)).getDate().equals(today)) {
                        binding.todayEventDot.setVisibility(View.VISIBLE);
                    }

                    if(((CalendarEvent)events.get(index)).getDate().equals(plusOneDate)) {
                        binding.dayOneEventDot.setVisibility(View.VISIBLE);
                    }

                    if(((CalendarEvent)events.get(index)).getDate().equals(plusTwoDate)) {
                        binding.dayTwoEventDot.setVisibility(View.VISIBLE);
                    }

                    if(((CalendarEvent)events.get(index)).getDate().equals(plusThreeDate)) {
                        binding.dayThreeEventDot.setVisibility(View.VISIBLE);
                    }

                    if(((CalendarEvent)events.get(index)).getDate().equals(plusFourDate)) {
                        binding.dayFourEventDot.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(Object result) {
                this.handleEvents(((ArrayList)result));
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                // A failed fetch leaves every dot as it was and shows an HTTP error toast.
                AppUtils.showHttpErrorToast(HomeFragment.this.getContext(), throwable, code);
            }
        });
    }

    /**
     * With no zenmetec and no active cashbox, the card hides and no request is made.
     */
    private void loadGuarantees() {
        if(ModelManager.getInstance().getMoneypools().isEmpty() && ModelManager.getInstance().getActiveCashboxes().isEmpty()) {
            this.hideGuaranteesLoading();
            binding.guaranteesCard.setVisibility(View.GONE);
            return;
        }

        // The placeholder pulse runs only when there is no active-guarantee state yet and no pulse
        // already running. It clears the summary, hides the overdue line and animates the whole
        // card.
        if(!hasGuarantees && guaranteesAnimator == null) {
            binding.guaranteesCard.setVisibility(View.VISIBLE);
            binding.guaranteesSummaryText.setText("");
            binding.guaranteesOverdueText.setVisibility(View.GONE);
            guaranteesAnimator = AnimatorInflater.loadAnimator(this.requireContext(), RawResIds.loadingPulse);
            guaranteesAnimator.setTarget(binding.guaranteesCard);
            guaranteesAnimator.start();
        }

        ZenmetecApi.getMyGuarantees(new ApiClient.BaseCallback() {
            public void handleGuarantees(MyGuarantees myGuarantees) {
                if(binding == null) {
                    return;
                }

                HomeFragment.this.hideGuaranteesLoading();
                MyGuarantees.Summary summary = myGuarantees == null ? null : myGuarantees.getSummary();
                // The active count must be above zero to keep the card. A null response or a
                // missing summary hides it, unlike the deposits card, which keeps old content.
                HomeFragment.this.hasGuarantees = summary != null && summary.getActiveCount() > 0;
                binding.guaranteesCard.setVisibility((HomeFragment.this.hasGuarantees ? View.VISIBLE : View.GONE));
                if(HomeFragment.this.hasGuarantees) {
                    // summary is non-null here, because hasGuarantees can only be true when
                    // summary != null.
                    binding.guaranteesSummaryText.setText(HomeFragment.this.getString(ResourceIds2.guaranteesSummary, new Object[]{summary.getActiveCount(), NumberFormatUtils.formatAmountArabic(summary.getOutstandingAmount())}));
                    // The overdue line shows only for a positive overdue count. Its text is set in
                    // every case.
                    binding.guaranteesOverdueText.setVisibility((summary.getOverdueCount()>0? View.VISIBLE : View.GONE));
                    binding.guaranteesOverdueText.setText(HomeFragment.this.getString(ResourceIds2.guaranteesOverdue, new Object[]{summary.getOverdueCount(), NumberFormatUtils.formatAmountArabic(summary.getOverdueAmount())}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                this.handleGuarantees(((MyGuarantees)result));
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                if(binding == null) {
                    return;
                }

                HomeFragment.this.hideGuaranteesLoading();
                // On failure the state is cleared and the card hidden, even if guarantees were
                // shown before.
                HomeFragment.this.hasGuarantees = false;
                binding.guaranteesCard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the payables list and renders its summary. The loading state appears only when no
     * summary is cached, so refreshes keep the current numbers visible.
     */
    private void loadPayables() {
        if(payablesSummary == null) {
            this.showPayablesLoading();
        }

        CashboxApi2.initGroupAllPayment(new ApiClient.BaseCallback() {
            public void handlePayables(ArrayList list) {
                if(binding == null) {
                    return;
                }

                // A null list is treated as empty, so Payables.summarize always receives a list.
                if(list == null) {
                    list = new ArrayList();
                }

                payablesSummary = Payables.summarize(list);
                HomeFragment.this.showPayablesSummary(payablesSummary);
            }

            @Override
            public void onSuccess(Object result) {
                this.handlePayables(((ArrayList)result));
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                if(binding == null) {
                    return;
                }

                // With a cached summary, a failed refresh keeps the old content. The error panel
                // and its retry button appear only when nothing was ever loaded.
                if(payablesSummary != null) {
                    return;
                }

                HomeFragment.this.hidePayablesLoading();
                binding.payablesLoading.setVisibility(View.GONE);
                binding.payablesContent.setVisibility(View.GONE);
                binding.payablesError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the view. setupDepositClicks must run here because loadManagedFunds, called from onResume,
     * returns early while the adapter is null.
     */
    private void setupViews() {
        // The settings fetch starts before the banner list is built. buildBanners reads whatever
        // extras ModelManager holds at that moment.
        this.loadPreferences();
        this.setupDepositClicks();
        bannerAdapter = new BannerAdapter(requireActivity(), this.buildBanners());
        // Horizontal, with reverseLayout set to true.
        binding.bannerList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true ));
        // PagerSnapHelper makes the banner list settle on one banner per swipe.
        new PagerSnapHelper().attachToRecyclerView(binding.bannerList);
        binding.bannerList.setAdapter(bannerAdapter);
        // This also fills the five day tiles and calls loadCalendarEvents for the dots.
        this.setupCalendarShortcuts();
        binding.coachBanner.setOnClickListener(view -> {
            Analytics.getInstance().track("coach_banner");
            IntentNavigator.openBoxCoach(requireActivity(), false);
        });
        binding.policyButton.setOnClickListener(view -> {
            Analytics.getInstance().track("policy");
                IntentNavigator.openWebView(requireContext(), "https://app.example/policy/");
            });
        binding.whereToStartButton.setOnClickListener(view -> {
            Analytics.getInstance().track("where_to_start");
            IntentNavigator.openWebView(requireContext(), "https://app.example/how-to-use/");
        });
        binding.supportButton.setOnClickListener(view -> {
            Analytics.trackEvent("rynpj");
            Analytics.getInstance().track("support_home");
            SupportDialog.showDefault(requireActivity());
        });
        binding.bankCardsButton.setOnClickListener(view -> {
            Analytics.trackEvent("yjkjb");
            Analytics.getInstance().track("creditcards");
            IntentNavigator.openBankAccounts(requireActivity());
        });
        binding.inviteButton.setOnClickListener(view -> {
            Analytics.getInstance().track("rerepresentative_Code");
            IntentNavigator.openInvite(requireActivity());
        });
        binding.faqButton.setOnClickListener(view -> {
            Analytics.getInstance().track("faq_home");
            IntentNavigator.openWebView(requireActivity(), "https://app.example/blog/faq/");
        });
        binding.guaranteesShortcut.setOnClickListener(view -> {
            Analytics.capture("home_shortcut_clicked", Analytics.newProperties().put("tile", "guarantees"));
            Analytics.capture("guarantees_opened", Analytics.newProperties().put("source", "home_shortcut"));
            IntentNavigator.openMyGuarantees(requireActivity());
        });
        binding.walletButton.setOnClickListener(view -> {
            Analytics.trackEvent("cxdmw");
            Analytics.getInstance().track("wallet");
            IntentNavigator.openWallet(requireActivity(), null);
        });
        // Opens the calendar on the current date. getPersianMonth is zero-based here, so 1 is
        // added, as in every calendar listener in this class; a returned 0 goes out as month 1.
        binding.calendarButton.setOnClickListener(view -> {
            Analytics.getInstance().track("calendar_mid");
            persianDate = new PersianCalendar();
            IntentNavigator.openCalendar(this, getString(ResourceIds2.dateFormat, new Object[]{persianDate.getPersianYear(), persianDate.getPersianMonth() + 1, persianDate.getPersianDay()}));
        });
        binding.todayCalendarItem.setOnClickListener(view -> {
            Analytics.getInstance().track("calendar_up");
            // Same as the calendar button: today's date with a 1-based month.
            persianDate = new PersianCalendar();
            IntentNavigator.openCalendar(this, getString(ResourceIds2.dateFormat, new Object[]{persianDate.getPersianYear(), persianDate.getPersianMonth() + 1, persianDate.getPersianDay()}));
        });
        binding.dayOneCalendarItem.setOnClickListener(view -> {
            Analytics.getInstance().track("calendar_up");
            persianDate = new PersianCalendar();
            // This adds one day; the tiles below add 2, 3 and 4.
            persianDate.addPersianDate(Calendar.DATE, 1);
            IntentNavigator.openCalendar(this, getString(ResourceIds2.dateFormat, new Object[]{persianDate.getPersianYear(), persianDate.getPersianMonth() + 1, persianDate.getPersianDay()}));
        });
        binding.dayTwoCalendarItem.setOnClickListener(view -> {
            Analytics.getInstance().track("calendar_up");
            persianDate = new PersianCalendar();
            persianDate.addPersianDate(Calendar.DATE, 2);
            IntentNavigator.openCalendar(this, getString(ResourceIds2.dateFormat, new Object[]{persianDate.getPersianYear(), persianDate.getPersianMonth() + 1, persianDate.getPersianDay()}));
        });
        binding.dayThreeCalendarItem.setOnClickListener(view -> {
            Analytics.getInstance().track("calendar_up");
            persianDate = new PersianCalendar();
            persianDate.addPersianDate(Calendar.DATE, 3);
            IntentNavigator.openCalendar(this, getString(ResourceIds2.dateFormat, new Object[]{persianDate.getPersianYear(), persianDate.getPersianMonth() + 1, persianDate.getPersianDay()}));
        });
        binding.dayFourCalendarItem.setOnClickListener(view -> {
            Analytics.getInstance().track("calendar_up");
            persianDate = new PersianCalendar();
            persianDate.addPersianDate(Calendar.DATE, 4);
            IntentNavigator.openCalendar(this, getString(ResourceIds2.dateFormat, new Object[]{persianDate.getPersianYear(), persianDate.getPersianMonth() + 1, persianDate.getPersianDay()}));
        });
        // The news and success-story screens get the fragment itself, not its activity.
        binding.newsButton.setOnClickListener(view -> {
            Analytics.getInstance().track("news");
            IntentNavigator.openHamyanInSocial(this);
        });
        binding.successStoryButton.setOnClickListener(view -> {
            Analytics.getInstance().track("success_story");
            IntentNavigator.openSuccessOfBoxes(this);
        });
    }

    /**
     * Fills the day number and weekday for offsets 0 to 4, today first. onResume also calls
     * loadCalendarEvents, so the dots are fetched again there.
     */
    private void setupCalendarShortcuts() {
        // persianDate is set here, but every listener below replaces it again when it fires.
        persianDate = new PersianCalendar();
        CalendarDate current = PersianDateUtils2.currentDateObject();
        for(int offset = 0; offset < 5; ++offset) {
            CalendarDate date = new CalendarDate(current.getDayNumber() + offset);
            String weekday = PersianDateUtils2.weekdayName(PersianDateUtils2.weekdayIndex(date));
            int day = date.getDay();
            switch(offset) {
                case 0: {
                    binding.todayDayText.setText(String.valueOf(day));
                    binding.todayWeekdayText.setText(weekday);
                    break;
                }
                case 1: {
                    binding.dayOneDayText.setText(String.valueOf(day));
                    binding.dayOneWeekdayText.setText(weekday);
                    break;
                }
                case 2: {
                    binding.dayTwoDayText.setText(String.valueOf(day));
                    binding.dayTwoWeekdayText.setText(weekday);
                    break;
                }
                case 3: {
                    binding.dayThreeDayText.setText(String.valueOf(day));
                    binding.dayThreeWeekdayText.setText(weekday);
                    break;
                }
                case 4: {
                    binding.dayFourDayText.setText(String.valueOf(day));
                    binding.dayFourWeekdayText.setText(weekday);
                    break;
                }
            }
        }

        // The header opens the calendar on today, the same as the today tile.
        binding.calendarHeader.setOnClickListener(view -> {
            Analytics.getInstance().track("calendar_up");
            persianDate = new PersianCalendar();
            IntentNavigator.openCalendar(this, getString(ResourceIds2.dateFormat, new Object[]{persianDate.getPersianYear(), persianDate.getPersianMonth() + 1, persianDate.getPersianDay()}));
        });
        this.loadCalendarEvents();
    }

    /**
     * Creates the managed-funds adapter and connects it to the list, its divider, drag support,
     * the more and reorder buttons and the search box. onDataChanged from the adapter is what
     * keeps updateManagedFundsUi in step with the data.
     */
    private void setupManagedFunds() {
        managedFundsAdapter = new ManagedFundsAdapter(this.requireContext(), new ManagedFundsAdapter.ManagedFundsListener() {
            @Override
            public void onDataChanged() {
                HomeFragment.this.updateManagedFundsUi();
            }

            @Override
            public void onFundClicked(Zenmetec zenmetec, int rowIndex, boolean fromSearch) {
                // Two analytics events are sent per tap. The row index and the fromSearch flag
                // come from the adapter.
                Analytics.capture("fund_list_item_clicked", Analytics.newProperties().put("fund_id", zenmetec.getId()).put("from_search", fromSearch).put("row_index", rowIndex).put("source", "home_managed"));
                Analytics.capture("admin_dashboard_opened", Analytics.newProperties().put("fund_id", zenmetec.getId()).put("source", "home_managed"));
                IntentNavigator.openAdminDashboard(HomeFragment.this.requireActivity(), zenmetec.getId());
            }
        });
        binding.managedFundsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.managedFundsList.setAdapter(managedFundsAdapter);
        // The divider color is resolved from resources through ContextCompat, so it follows the
        // current theme's resource values.
        binding.managedFundsList.addItemDecoration(new ColorDividerDecoration(androidx.core.content.ContextCompat.getColor(requireContext(), ColorIds.divider)));
        managedFundsAdapter.attachDragHelper(binding.managedFundsList);
        // Flips the adapter's limited flag. The expanded event is logged only on the false-to-true
        // flip, which is the same state in which updateManagedFundsUi shows the show-less label.
        binding.managedFundsMoreButton.setOnClickListener(view -> {
            boolean expand = !managedFundsAdapter.isLimited();
            if(expand) {
                Analytics.capture("managed_funds_expanded", Analytics.newProperties().put("funds_count", managedFundsAdapter.getAllCount()));
            }

            managedFundsAdapter.setLimited(expand);
            });
        binding.managedFundsReorderButton.setOnClickListener(view -> {
            ManagedFundsAdapter adapter = managedFundsAdapter;
            // Toggles reorder mode off when it is on, and on when it is off.
            adapter.setReorderEnabled(!adapter.isReordering());
            });
        // The watcher gets the fragment so it can reach searchUsed, the adapter and uiHandler.
        binding.managedFundsSearch.addTextChangedListener(new SearchWatcher(this));
    }

    /**
     * Opens the fund's detail screen only when ModelManager knows the fund's zenmetec id.
     * Otherwise a toast with the fund-not-available message is shown and navigation stops.
     */
    private void openDepositFund(MyDeposits.Fund fund) {
        Analytics.capture("deposits_fund_opened", Analytics.newProperties().put("fund_id", fund.getZenmetecId()));
        if(ModelManager.getInstance().getZenmetecById(fund.getZenmetecId()) == null) {
            AppUtils.showSuccessToast(this.requireContext(), this.getString(ResourceIds2.fundNotAvailable));
            return;
        }

        IntentNavigator.openZenmetecDetail(this.requireActivity(), fund.getZenmetecId(), false);
    }

    /**
     * Only filter reaches the payment screen. source is used just to label the analytics event.
     */
    private void openPayables(String filter, String source) {
        Analytics.capture("home_shortcut_clicked", Analytics.newProperties().put("tile", "payables"));
        Analytics.capture("payables_opened", Analytics.newProperties().put("source", source));
        IntentNavigator.openEasyPayment(this.requireActivity(), filter);
    }

    /**
     * The card is made visible with its content hidden, so only the pulsing placeholder shows. The
     * animator is created only if none is running.
     */
    private void showDepositsLoading() {
        binding.depositsCard.setVisibility(View.VISIBLE);
        binding.depositsContent.setVisibility(View.GONE);
        binding.depositsLoading.setVisibility(View.VISIBLE);
        if(depositsAnimator == null) {
            depositsAnimator = AnimatorInflater.loadAnimator(this.requireContext(), RawResIds.loadingPulse);
            depositsAnimator.setTarget(binding.depositsLoading);
            depositsAnimator.start();
        }
    }

    /**
     * Waits on the main thread for the cashbox progress stream, then handles only the first
     * emission and disposes the observer. If the popup was already shown, if extras "popup-app" is
     * not "1", or if no "popup-app-ax" keys exist, it signals member progress at once. Otherwise
     * it loads one of those images at random and signals when the dialog is dismissed or the load
     * fails.
     */
    private void showPopupAd() {
        NotifiableCache.getInstance().getCashboxProgress().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver() {
            public void handleResult(Boolean memberProgress) {
                if(popupShown) {
                    // Member progress is signalled on every path that shows no dialog, so anything
                    // waiting on that stream is not left blocked.
                    NotifiableCache.getInstance().getMemberProgress().onNext(true);
                    this.dispose();
                }
                else {
                    String popupApp = (String)ModelManager.getInstance().getExtras().get("popup-app");
                    if(TextUtils.isEmpty(popupApp) || popupApp.length() <= 0 || !popupApp.equals("1")) {
                        NotifiableCache.getInstance().getMemberProgress().onNext(true);
                        this.dispose();
                    }
                    else {
                        ArrayList images = new ArrayList();
                        Iterator entries = ModelManager.getInstance().getExtras().entrySet().iterator();
                        while(entries.hasNext()) {
                            Object entry = entries.next();
                            // Every value whose key starts with "popup-app-ax" is collected as a
                            // candidate image URL. HashMap order does not matter, because one is
                            // picked at random.
                            if(((String)((Map.Entry)entry).getKey()).startsWith("popup-app-ax")) {
                                images.add((String)((Map.Entry)entry).getValue());
                            }
                        }

                        if(images.isEmpty()) {
                            NotifiableCache.getInstance().getMemberProgress().onNext(true);
                            this.dispose();
                            return;
                        }

                        // nextInt(size) needs size > 0, and the isEmpty check above guarantees it.
                        // For example, with 3 candidates it returns an index from 0 to 2.
                        String imageUrl = (String)images.get(new Random().nextInt(((List)images).size()));
                        Glide.with(HomeFragment.this.requireContext()).load(imageUrl).into(new com.bumptech.glide.request.target.CustomTarget() {
                            @Override
                            public void onLoadCleared(Drawable drawable) {
                            }

                            @Override
                            public void onLoadFailed(Drawable drawable) {
                                super.onLoadFailed(drawable);
                                NotifiableCache.getInstance().getMemberProgress().onNext(true);
                            }

                            public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition transition) {
                                ImageDialog dialog = new ImageDialog(HomeFragment.this.requireActivity());
                                dialog.show();
                                dialog.showImage(imageUrl);
                                dialog.setOnDismissListener(dialogInterface -> NotifiableCache.getInstance().getMemberProgress().onNext(true));
                                // The flag is set only once the image has loaded and the dialog is
                                // shown, so a failed load leaves it false.
                                popupShown = true;
                            }

                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                // Glide calls this untyped overload. It casts the resource and
                                // forwards to the Drawable version above.
                                this.onResourceReady(((Drawable)resource), transition);
                            }
                        });
                        // Disposing right after starting the load means later progress emissions
                        // are ignored. The Glide target still completes on its own.
                        this.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Object value) {
                this.handleResult(((Boolean)value));
            }

            @Override
            public void onComplete() {
            }
        });
        // Runs right after subscribing, without waiting for the dialog flow.
        mainActivity.handlePushOpen();
    }

    /**
     * Same pattern as showPopupAd. Here the gate is the user's marketing-banner flag, the keys
     * start with mbnr_, and the signal goes to zenmetecProgress.
     */
    private void showMarketingBanner() {
        NotifiableCache.getInstance().getCashboxProgress().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver() {
            public void handleResult(Boolean zenmetecProgress) {
                if(marketingBannerShown) {
                    NotifiableCache.getInstance().getZenmetecProgress().onNext(true);
                    this.dispose();
                }
                else {
                    // The extras are captured here so the dialog message can be read from
                    // "first_usage_dialog_desc" once the image is ready.
                    HashMap extras = ModelManager.getInstance().getExtras();
                    if(ModelManager.getInstance().getUser().isShowMarketingBanner()) {
                        ArrayList images = new ArrayList();
                        Iterator entries = ModelManager.getInstance().getExtras().entrySet().iterator();
                        while(entries.hasNext()) {
                            Object entry = entries.next();
                            if(((String)((Map.Entry)entry).getKey()).startsWith("mbnr_")) {
                                images.add((String)((Map.Entry)entry).getValue());
                            }
                        }

                        if(images.isEmpty()) {
                            NotifiableCache.getInstance().getZenmetecProgress().onNext(true);
                            this.dispose();
                            return;
                        }

                        // As in showPopupAd, the empty check above keeps nextInt from receiving 0.
                        String imageUrl = (String)images.get(new Random().nextInt(((List)images).size()));
                        Glide.with(HomeFragment.this.requireContext()).load(imageUrl).into(new com.bumptech.glide.request.target.CustomTarget() {
                            @Override
                            public void onLoadCleared(Drawable drawable) {
                            }

                            @Override
                            public void onLoadFailed(Drawable drawable) {
                                super.onLoadFailed(drawable);
                                NotifiableCache.getInstance().getZenmetecProgress().onNext(true);
                            }

                            public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition transition) {
                                ImageDialog2 dialog = new ImageDialog2(HomeFragment.this.requireActivity());
                                dialog.show();
                                dialog.loadImage(imageUrl);
                                dialog.setMessage(((String)extras.get("first_usage_dialog_desc")));
                                dialog.setOnDismissListener(dialogInterface -> {
                                    // Dismissing the dialog sends an analytics event and then the
                                    // zenmetec progress signal.
                                    Analytics.trackEvent("updgd");
                                    NotifiableCache.getInstance().getZenmetecProgress().onNext(true);
                                });
                                marketingBannerShown = true;
                            }

                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                this.onResourceReady(((Drawable)resource), transition);
                            }
                        });
                        this.dispose();
                    }
                    else {
                        // A user without the marketing-banner flag gets the progress signal
                        // straight away, with no image lookup.
                        NotifiableCache.getInstance().getZenmetecProgress().onNext(true);
                        this.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Object value) {
                this.handleResult(((Boolean)value));
            }

            @Override
            public void onComplete() {
            }
        });
        mainActivity.handlePushOpen();
    }

    /**
     * Hides the error and content, shows the loading view and starts a pulse on it only if none is
     * running.
     */
    private void showPayablesLoading() {
        binding.payablesError.setVisibility(View.GONE);
        binding.payablesContent.setVisibility(View.GONE);
        binding.payablesLoading.setVisibility(View.VISIBLE);
        if(payablesAnimator == null) {
            payablesAnimator = AnimatorInflater.loadAnimator(this.requireContext(), RawResIds.loadingPulse);
            payablesAnimator.setTarget(binding.payablesLoading);
            payablesAnimator.start();
        }
    }

    /**
     * The wizard gets a preselected zenmetec id only when exactly one fund is requestable;
     * otherwise it gets 0.
     */
    private void requestWithdrawal() {
        if(deposits == null) {
            return;
        }

        // For example, two requestable funds pass 0, while exactly one passes that fund's zenmetec
        // id.
        List<MyDeposits.Fund> requestable = deposits.requestable();
        Analytics.capture("withdrawal_request_started", Analytics.newProperties().put("source", "home").put("funds_count", deposits.getFunds().size()).put("requestable_count", requestable.size()));
        IntentNavigator.openWithdrawalWizard(this.requireActivity(), (requestable.size() == 1 ? requestable.get(0).getZenmetecId() : 0));
    }

    /**
     * Cancels and nulls the pulse so the next showDepositsLoading starts a new one, then hides the
     * loading view.
     */
    private void hideDepositsLoading() {
        if(depositsAnimator != null) {
            depositsAnimator.cancel();
            depositsAnimator = null;
        }

        binding.depositsLoading.setVisibility(View.GONE);
    }

    /**
     * Unlike the other two hide methods, this one restores the card's alpha to 1, because its
     * pulse targets the whole card.
     */
    private void hideGuaranteesLoading() {
        if(guaranteesAnimator != null) {
            guaranteesAnimator.cancel();
            guaranteesAnimator = null;
        }

        if(binding != null) {
            binding.guaranteesCard.setAlpha(1f);
        }
    }

    /**
     * Stops only the animator. Callers hide the loading view themselves.
     */
    private void hidePayablesLoading() {
        if(payablesAnimator != null) {
            payablesAnimator.cancel();
            payablesAnimator = null;
        }
    }

    /**
     * A main-looper handler created in the constructor. SearchWatcher uses it to delay and cancel
     * the search-result event.
     */
    final Handler uiHandler;
    /**
     * Date strings for today + 1 to today + 4, written by loadCalendarEvents and read by its
     * callback to place the event dots.
     */
    String plusOneDate = null;
    String plusTwoDate = null;
    String plusThreeDate = null;
    String plusFourDate = null;
    /**
     * Wraps the formatted number in the amountWithCurrency string resource. Every amount on the
     * cards goes through this except the ones formatted inline.
     */
    private String formatAmount(long amount) {
        return this.getString(ResourceIds2.amountWithCurrency, new Object[]{NumberFormatUtils.formatAmountArabic(amount)});
    }

    /**
     * Opens the requests screen with only the funds that have an open request. It returns when no
     * deposits are cached.
     */
    private void openWithdrawRequests() {
        if(deposits == null) {
            return;
        }

        Analytics.capture("withdrawal_request_opened", Analytics.newProperties().put("source", "home").put("blocked", deposits.requestable().isEmpty()).put("open_requests_count", deposits.getSummary().getOpenRequestsCount()));
        IntentNavigator.openWithdrawalRequestsForFunds(this.requireActivity(), deposits.withOpenRequests());
    }

	public HomeFragment() {
		super();
		this.uiHandler = new Handler(Looper.getMainLooper());
	}

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // mainActivity is cached before setupViews, because the dialog flows started from the
        // settings callback call mainActivity.handlePushOpen.
        mainActivity = (MainActivity)this.getActivity();
        binding = (InvoiceBinding)DataBindingUtil.inflate(layoutInflater, LayoutIds.fragmentHome, viewGroup, false);
        this.setupViews();
        // Insets are applied to the root after the views are set up, using the contentPadding
        // dimension.
        ViewInsets.applyInsets(binding.getRoot(), DimenIds.contentPadding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // All three pulses are cancelled so none keeps running against the view being destroyed.
        this.hidePayablesLoading();
        this.hideDepositsLoading();
        this.hideGuaranteesLoading();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The card reloads run only once a binding exists, while the calendar fetch runs on every
        // resume regardless.
        if(binding != null) {
            loadPayables();
            loadDeposits();
            loadGuarantees();
            this.loadManagedFunds();
        }

        loadCalendarEvents();
    }
}
