/*
 * Shows the detail rows for one membership record (ZenmetecShip) of a Zenmetec looked up by
 * memberId. onCreate reads the member id and a JSON-encoded membership record from the intent, and
 * finishes at once if either model is missing. It then builds the two-count tab pager and calls
 * loadMemberShip, whose response fills the detail rows through bindMemberDetails. OK results for
 * four request codes call reloadZenmetec, which updates the Zenmetec model, rebinds and may open a
 * loan screen once. Both models are changed in place with update() and read again on every bind
 * pass.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;
import adapter.MemberDetailPagerAdapter;
import analytics.Analytics;
import api2.ApiClient;
import api2.ZenmetecApi;
import app.network2.ModelManager;
import app.databinding.DetailScreenBinding;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;
import app.network.JsonHelper;
import res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import res.ViewIds;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils2;
import app.util.PersianTextHelper;
import app.util.TextStyler;
import app.util.ViewDimens;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.skydoves.balloon.Balloon;

import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ZenmetecMemberDetailActivity extends BaseActivity
{
    /**
     * Assigned in onCreate before initViews. Every view access goes through it, so none of the
     * view methods may run earlier.
     */
    private DetailScreenBinding binding;

    /**
     * Comes from the "EMPID" extra, or -1 if that extra is absent. It is the key for the
     * ModelManager lookup, for both API calls and for the analytics fund_id.
     */
    public int memberId;
    /**
     * Looked up in ModelManager rather than read from the intent. applyUpdatedZenmetec changes it
     * in place, so the object reference never changes after onCreate.
     */
    public Zenmetec zenmetec;
    /**
     * Parsed from the "EMPS" JSON extra. loadMemberShip's response then overwrites its fields
     * through update(). Its id picks which record getPoolshipForMember returns.
     */
    public ZenmetecShip zenmetecShip;

    /**
     * Set in onCreate and again in onResume, and cleared in onDestroy. Other code can reach the
     * running screen through it and must handle null.
     */
    public static ZenmetecMemberDetailActivity instance;

    private MemberDetailPagerAdapter pagerAdapter;

    private RelativeLayout container;
    /**
     * Used only by reloadZenmetec. loadMemberShip shows its own separate LoadingDialog.
     */
    private LoadingDialog progressDialog;
    /**
     * -1 means no loan screen is pending. Any other value is opened once after the next
     * reloadZenmetec and then reset to -1. A negative value also asks for the current pager
     * fragment to be refreshed first.
     */
    private int installmentIndex;

    /**
     * Builds the dialog, the expand-all control and the pager. Because it reads binding, it must
     * run after the layout is set.
     */
    private void initViews()
    {
        container = findViewById(ViewIds.rootLayout);

        progressDialog = new LoadingDialog(getActivityContext());

        binding.expandAllIcon.setImageResource(DrawableIds.expandIcon);
        binding.expandAllText.setText(getString(StringIds.showMoreLabel));

        binding.expandAllButton.setOnClickListener(new View.OnClickListener()
        {
            // Each listener instance keeps its own flag. It counts button presses only and does
            // not read the layouts' real state.
            private boolean expanded = false;
            @Override
            public void onClick(View view)
            {
                // toggle(true) animates each section from its own current state. A section already
                // opened some other way therefore ends up closed.
                expandLayouts(
                    binding.membershipSection,
                    binding.shareValueRow,
                    binding.unpaidAmountRow,
                    binding.commitmentsRow,
                    binding.balanceSection,
                    binding.assetRow,
                    binding.debtRow,
                    binding.loansSection,
                    binding.loansCountRow,
                    binding.loansAmountRow,
                    binding.unpaidCountRow,
                    binding.delayedCountRow
                );

                // The icon and label show the action the next press performs: "show less" after
                // expanding and "show more" after collapsing.
                if(expanded == false)
                {
                    binding.expandAllIcon.setImageResource(DrawableIds.collapseIcon);
                    binding.expandAllText.setText(getString(StringIds.showLessLabel));
                }
                else
                {
                    binding.expandAllIcon.setImageResource(DrawableIds.expandIcon);
                    binding.expandAllText.setText(getString(StringIds.showMoreLabel));
                }
                expanded = !expanded;
            }
        });

        setupViewPager();
    }

    /**
     * The varargs let one call flip any number of sections. With no arguments nothing happens.
     */
    private void expandLayouts(ExpandableLayout... layouts)
    {
        for (ExpandableLayout layout : layouts)
        {
            layout.toggle(true);
        }
    }

    /**
     * One throwaway tooltip per tap, drawn below the anchor with its arrow on top. The text size
     * resource is in pixels and is converted to sp because the builder takes sp.
     */
    private void showInfoBalloon(View anchorView, String message)
    {
        Balloon balloon = new Balloon.Builder(getActivityContext())
                .setArrowOrientation(com.skydoves.balloon.ArrowOrientation.TOP)
                .setBackgroundColorResource(ColorIds.balloonBackground)
                .setText(message)
                .setTextSize(ViewDimens.pxToSp(getResources().getDimension(DimenIds.balloonTextSize)))
                .setPadding(6)
                .setDismissWhenClicked(true)
                .setDismissWhenTouchOutside(true)
                .build();
        balloon.showAlignBottom(anchorView);
    }

    private void applyTitle()
    {
        binding.toolbar.setTitle(getString(StringIds.memberDetailTitle));
    }

    /**
     * Merges the fresh model into the existing Zenmetec object, rebinds every row from it, and
     * then handles a pending loan request.
     */
    private void applyUpdatedZenmetec(Zenmetec updatedZenmetec)
    {
        zenmetec.update(updatedZenmetec);

        bindMemberDetails();

        if(installmentIndex != -1)
        {
            // Trace for -5 when a fragment is showing: the fragment refreshes and the value
            // becomes 5. If no fragment exists yet, the next check still turns -5 into 5, just
            // without the refresh.
            if((installmentIndex < 0) && (pagerAdapter.getCurrentFragment() != null))
            {
                pagerAdapter.getCurrentFragment().refresh();

                installmentIndex = installmentIndex * -1;
            }

            if(installmentIndex < 0)
            {
                installmentIndex = installmentIndex * -1;
            }

            // Switches to the first tab and opens the loan screen with the absolute value.
            // Resetting to -1 afterwards keeps later reloads from opening it again.
            selectTab(0);
            IntentNavigator.openLoanDetailForLoan(getActivityContext(), memberId, new Loan(installmentIndex));
            installmentIndex = -1;
        }

        // Dismisses the shared dialog once more. reloadZenmetec's success path has already
        // dismissed it.
        hideProgress();
    }

    private void showProgress()
    {
        progressDialog.show();
    }

    private void hideProgress()
    {
        progressDialog.dismiss();
    }

    /**
     * Creates the adapter, links the tabs and selects the last tab as the starting page. The tabs
     * exist only after setupWithViewPager, so setupTabViews has to follow it.
     */
    private void setupViewPager()
    {
        pagerAdapter = new MemberDetailPagerAdapter(getSupportFragmentManager());

        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side alive, so both fragments keep their state when the
        // user swipes.
        binding.viewPager.setOffscreenPageLimit(2);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() // ** viewPager listener
        {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The adapter counts are re-read on every scroll step and page change so the tab
                // titles stay current. Any exception, such as a missing text view, is swallowed
                // here.
                try
                {
                    setSecondTabCount(pagerAdapter.getSecondTabCount());
                    setFirstTabCount(pagerAdapter.getFirstTabCount());
                } catch (Exception e)
                {

                }

                super.onPageSelected(i);
            }

            @Override
            public void onPageSelected(int i)
            {
                try
                {
                    setSecondTabCount(pagerAdapter.getSecondTabCount());
                    setFirstTabCount(pagerAdapter.getFirstTabCount());
                } catch (Exception e)
                {

                }

                super.onPageSelected(i);
            }
        });

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        setupTabViews();

        // With two pages this is index 1, the second tab. onCreate may move to page 0 afterwards
        // when show_loans is set.
        selectTab(pagerAdapter.getCount() - 1);
    }

    /**
     * An index outside the tabs gives null, and the call then does nothing.
     */
    private void selectTab(int position)
    {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);

        if(tab == null)
        {
            return;
        }

        tab.select();
    }

    /**
     * Gives each tab a black TextView inflated from the tab title layout. container is passed only
     * to supply layout params; attachToRoot is false, so the tab owns the view.
     */
    private void setupTabViews()
    {
        for(int i=0; i < binding.tabLayout.getTabCount(); i++)
        {
            TextView tv = (TextView) LayoutInflater.from(getActivityContext()).inflate(LayoutIds.tabTitle, container, false);
            TextStyler.getInstance().setTextColor(tv, Color.BLACK);

            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if(tab != null)
            {
                tab.setCustomView(tv);
            }
        }
    }

    /**
     * Writes theCount into the first tab's format string. It looks up android.R.id.text1 inside
     * the custom view from setupTabViews, so that id must be on the inflated TextView; without it
     * the lookup returns null and setText throws.
     */
    public void setFirstTabCount(int theCount)
    {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);

        if(tab != null)
        {
            TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
            tv.setText(String.format(getString(StringIds.firstTabTitleFormat), theCount));
        }
    }

    /**
     * Same lookup as setFirstTabCount, applied to the second tab with its own format string.
     */
    public void setSecondTabCount(int theCount)
    {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(1);

        if(tab != null)
        {
            TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
            tv.setText(String.format(getString(StringIds.secondTabTitleFormat), theCount));
        }
    }

    /**
     * Only successful results count. Three of the codes are also forwarded to the adapter so its
     * fragments can react. All four reload the Zenmetec.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the screen unchanged.
        if(resultCode != RESULT_OK)
        {
            return;
        }

        if(requestCode == 10030)
        {
            // The null check covers a result arriving before setupViewPager has run.
            if(pagerAdapter != null)
                pagerAdapter.onActivityResult(requestCode, resultCode, data);

            reloadZenmetec();
        }
        else if(requestCode == 10037)
        {
            if(pagerAdapter != null)
                pagerAdapter.onActivityResult(requestCode, resultCode, data);

            reloadZenmetec();
        }
        else if(requestCode == 10031)
        {
            if(pagerAdapter != null)
                pagerAdapter.onActivityResult(requestCode, resultCode, data);

            reloadZenmetec();
        }
        else if(requestCode == 10039)
        {
            // This code reloads without notifying the adapter. Any unlisted request code is
            // ignored.
            reloadZenmetec();
        }
    }

    /**
     * Refills every detail row from zenmetec and zenmetecShip and re-attaches a tooltip listener
     * to each row. It runs after each membership load or Zenmetec reload, never directly in
     * onCreate, so the rows stay unfilled until the first response arrives.
     */
    private void bindMemberDetails()
    {
        binding.nameText.setText(zenmetecShip.getName());

        // The null check is on the Jalali field, but the date converted is getJoinDate. When the
        // check fails, the join date text keeps whatever it showed before.
        if(zenmetecShip.getJalaliJoinDate() != null)
        {
            String joinDateString = PersianDateUtils2.toJalaliString(zenmetecShip.getJoinDate());
            // The converted string must have three slash-separated numeric parts. They are passed
            // in order to formatDate, and a non-numeric part throws NumberFormatException.
            String[] parts = joinDateString.split("/");

            String formattedDate = PersianTextHelper.formatDate(getActivityContext(), Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            String sinceText = String.format(getString(StringIds.joinDateFormat), formattedDate);

            binding.joinDateText.setText(sinceText);
        }

        binding.joinDateInfo.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.joinDateHint)));

        // The edit button needs both models and a membership. It then shows for owners and
        // managers, or when the viewer's membership id equals this record's id, so members can
        // edit their own entry.
        boolean showAddButton = zenmetec != null && zenmetec.getMembership() != null && zenmetecShip != null;
        if(showAddButton)
        {
            showAddButton = zenmetec.getMembership().isRoleOwnerOrManager() || (zenmetec.getMembership().getId() == zenmetecShip.getId());
        }

        binding.editButton.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
        binding.editButton.setOnClickListener(view -> IntentNavigator.openMemberRecord(ZenmetecMemberDetailActivity.this, memberId, zenmetecShip.getId()));

        String text = String.format(getString(StringIds.capitalFormat), NumberFormatUtils.formatWithCommas(zenmetecShip.getCapital()));
        binding.capitalText.setText(text);

        binding.capitalRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.capitalHint)));

        // A share value of 0 hides the shares row, which also prevents a division by zero in the
        // next branch.
        if(zenmetec.getShareValueAmount() == 0)
        {
            binding.sharesRow.setVisibility(View.GONE);
        }
        else
        {
            // Integer division drops any remainder. For example, capital 1,050,000 with a share
            // value of 100,000 shows 10 shares.
            long shares = zenmetecShip.getCapital()/zenmetec.getShareValueAmount();
            text = String.format(getString(StringIds.sharesFormat), NumberFormatUtils.formatWithCommas(shares));
            binding.sharesText.setText(text);

            binding.sharesRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.sharesHint)));
        }

        text = String.format(getString(StringIds.debitFormat), NumberFormatUtils.formatWithCommas(zenmetecShip.getDebitAmount()));
        binding.debitText.setText(text);

        binding.debitRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.debitHint)));

        // Rows are hidden or shown on each pass, so a recommender removed by a reload also
        // disappears from the screen.
        if(zenmetecShip.getRecommender() == null)
        {
            binding.recommenderRow.setVisibility(View.GONE);
        }
        else
        {
            binding.recommenderRow.setVisibility(View.VISIBLE);
            binding.recommenderRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.recommenderHint)));

            text = getString(StringIds.recommenderFormat, zenmetecShip.getRecommenderFullName());
            binding.recommenderText.setText(text);
        }

        text = String.format(getString(StringIds.capitalWithIncomeFormat), NumberFormatUtils.formatWithCommas(zenmetecShip.getCapitalWithBoxIncome()));
        binding.capitalWithIncomeText.setText(text);

        binding.capitalWithIncomeRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.capitalWithIncomeHint)));


        // Same hide/show rule as the recommender row, applied to the guarantor.
        if(zenmetecShip.getGuarantor() == null)
        {
            binding.guarantorRow.setVisibility(View.GONE);
        }
        else
        {
            binding.guarantorRow.setVisibility(View.VISIBLE);
            binding.guarantorRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.guarantorHint)));

            String name = zenmetecShip.getGuarantorFullName();
            text = getString(StringIds.guarantorFormat, name);
            binding.guarantorText.setText(text);
        }

        // Share count times share value. For example, 4 shares at 250,000 shows 1,000,000. When
        // the share value is 0 this row stays visible and shows 0.
        long dealingAmount = zenmetecShip.getNumberOfShares() * zenmetec.getShareValueAmount();
        text = String.format(getString(StringIds.shareValueFormat), NumberFormatUtils.formatWithCommas(dealingAmount), NumberFormatUtils.formatWithCommas(zenmetecShip.getNumberOfShares()));
        binding.shareValueText.setText(text);

        binding.shareValueRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.shareValueHint)));

        long value = zenmetecShip.getIntervalUnpaidInstallmentsAmount();
        text = String.format(getString(StringIds.unpaidAmountFormat), NumberFormatUtils.formatWithCommas(value));
        binding.unpaidAmountText.setText(text);

        binding.unpaidAmountRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.unpaidAmountHint)));

        int numberOfCommitments = zenmetecShip.getIntervalCommitments();
        text = String.format(getString(StringIds.commitmentsFormat), NumberFormatUtils.formatWithCommas(numberOfCommitments));

        SpannableString styledText = new SpannableString(text);

        // The colour is applied only when there is at least one commitment; otherwise the text
        // stays in its default colour.
        if(numberOfCommitments > 0)
        {
            // Colour only the value part after the ": " label
            int color = ContextCompat.getColor(getActivityContext(), ColorIds.commitmentsHighlight);
            // The span starts one character after the colon, at the space, and runs to the end.
            // For "X: 3" it colours " 3". If ": " is missing, indexOf returns -1 and the whole
            // text is coloured.
            styledText.setSpan(new ForegroundColorSpan(color), styledText.toString().indexOf(": ") + 1, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.commitmentsText.setText(styledText);

        binding.commitmentsRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.commitmentsHint)));

        value = zenmetecShip.getAssetValue();
        text = String.format(getString(StringIds.assetFormat), NumberFormatUtils.formatWithCommas(value));
        binding.assetText.setText(text);

        binding.assetRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.assetHint)));

        value = zenmetecShip.getDebtValue();
        text = String.format(getString(StringIds.debtFormat), NumberFormatUtils.formatWithCommas(value));

        binding.debtText.setText(text);
        binding.debtRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.debtHint)));


        long numberOfLoans =  zenmetecShip.getNumberOfLoans();
        text = String.format(getString(StringIds.loansCountFormat), NumberFormatUtils.formatWithCommas(numberOfLoans));
        binding.loansCountText.setText(text);

        binding.loansCountRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.loansCountHint)));

        long loansAmount =  zenmetecShip.getLoansAmount();
        text = String.format(getString(StringIds.loansAmountFormat), NumberFormatUtils.formatWithCommas(loansAmount));
        binding.loansAmountText.setText(text);

        binding.loansAmountRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.loansAmountHint)));

        int countOfUnpaidInstallments =  zenmetecShip.getNumberOfUnPaidInstallments();
        text = String.format(getString(StringIds.unpaidCountFormat), NumberFormatUtils.formatWithCommas(countOfUnpaidInstallments));
        binding.unpaidCountText.setText(text);

        binding.unpaidCountRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.unpaidCountHint)));

        int countOfDelayedInstallments =  zenmetecShip.getNumberOfDelayedInstallment();
        text = String.format(getString(StringIds.delayedCountFormat), NumberFormatUtils.formatWithCommas(countOfDelayedInstallments));
        binding.delayedCountText.setText(text);

        binding.delayedCountRow.setOnClickListener(view -> showInfoBalloon(view, getString(StringIds.delayedCountHint)));
    }

    /**
     * Public, so other code can ask for a refresh; onActivityResult calls it too. It shows the
     * shared dialog, fetches the Zenmetec for memberId, and on success hands it to
     * applyUpdatedZenmetec.
     */
    public void reloadZenmetec()
    {
        showProgress();

        ZenmetecApi.getZenmetec(memberId, new ApiClient.BaseCallback()
        {
            @Override
            public void onSuccess(Object model)
            {
                // The callback receives an untyped model, so it is cast here to the type this
                // request returns.
                applyZenmetec((Zenmetec)model);
            }

            public void applyZenmetec(Zenmetec pool)
            {
                hideProgress();
                applyUpdatedZenmetec(pool);
            }

            @Override
            public void onFailure(Throwable exception, int errorStatus)
            {
                // The base class handling runs first; after that the dialog is closed and an HTTP
                // error toast is shown.
                super.onFailure(exception, errorStatus);

                hideProgress();

                AppUtils.showHttpErrorToast(getActivityContext(), exception, errorStatus);
            }
        });
    }

    /**
     * Fetches the latest copy of this membership record, merges it into zenmetecShip and rebinds.
     * Each call creates its own loading dialog, held only inside the callback.
     */
    private void loadMemberShip()
    {
        LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();

        ZenmetecApi.getPoolshipForMember(memberId, zenmetecShip.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object model) {
                applyZenmetecShip((ZenmetecShip) model);
            }

            public void applyZenmetecShip(ZenmetecShip savedPoolShip) {
                loadingDialog.dismiss();

                zenmetecShip.update(savedPoolShip);
                bindMemberDetails();
            }

            @Override
            public void onFailure(Throwable exception, int errorStatus) {
                super.onFailure(exception, errorStatus);

                loadingDialog.dismiss();

                // Failures are split by message text. Only a message containing "Not found." shows
                // the dialog that closes the screen; any other failure, including a null message,
                // gives a generic toast.
                if (exception.getMessage() != null && exception.getMessage().contains("Not found.")) {
                    MessageDialog2 messageDialog = new MessageDialog2(getActivityContext());
                    messageDialog.show();
                    // The text is set after show(), on the dialog that is already visible.
                    messageDialog.setMessageText(getString(StringIds.memberNotFoundMessage));
                    messageDialog.setActionText(getString(StringIds.dialogActionLabel));

                    messageDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Back is handled only on key release, so the press does not also
                            // reach the screen. Returning true consumes every key, which leaves
                            // the back key or the action button as the only ways to close the
                            // dialog.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                ZenmetecMemberDetailActivity.this.finish();
                                dialog.dismiss();
                            }
                            return true;
                        }
                    });

                    messageDialog.setActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing the dialog also finishes the activity, so the user cannot
                            // stay on a record that no longer exists.
                            messageDialog.dismiss();
                            ZenmetecMemberDetailActivity.this.finish();
                        }
                    });
                } else {
                    AppUtils.showErrorToast(getActivityContext(), getString(StringIds.loadFailedMessage));
                }
            }
        });
    }

    /**
     * Public alias for loadMemberShip, for callers outside this class.
     */
    public void refreshMemberShip()
    {
        loadMemberShip();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activityZenmetecMemberDetail);

        // The view from DataBindingUtil is set as the content a second time. Either way, binding's
        // views are the ones shown.
        setContentView(binding.getRoot());

        applyLightStatusBar(this);

        // Set before the early returns, so instance can point at an activity that finishes right
        // away.
        instance = this;

        Intent prevIntent = getIntent();

        memberId = prevIntent.getIntExtra("EMPID", -1);
        zenmetec = ModelManager.getInstance().getZenmetecById(memberId);

        // Without the cached Zenmetec or its membership, the rows and the edit permission can't be
        // worked out, so the screen closes before any view is set up.
        if((zenmetec == null) || (zenmetec.getMembership() == null))
        {
            finish();
            return;
        }

        // Invalid or missing JSON yields null and also closes the screen.
        zenmetecShip = JsonHelper.getInstance().fromJson(prevIntent.getStringExtra("EMPS"), ZenmetecShip.class);

        if(zenmetecShip == null)
        {
            finish();
            return;
        }

        // Stored for applyUpdatedZenmetec, which opens the loan screen only after a later
        // reloadZenmetec.
        installmentIndex = getIntent().getIntExtra("is_installment", -1);

        Analytics.logEvent("member_detail_viewed",
                Analytics.params()
                        .put("fund_id", memberId)
                        .put("poolship_id", zenmetecShip.getId())
                        .put("role", zenmetecShip.getRole())
        );

        // initViews must run first so the pager exists before the show_loans check moves it.
        initViews();
        applyTitle();

        // Overrides the last-tab default from setupViewPager and starts on the first page instead.
        if(prevIntent.getBooleanExtra("show_loans", false) == true)
        {
            binding.viewPager.setCurrentItem(0);
        }

        // Fetches a fresh record for the rows instead of binding the intent copy directly.
        loadMemberShip();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cleared so the static field does not point at a destroyed activity.
        instance = null;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reassigned because the field may have been cleared or changed while this activity was in
        // the background.
        instance = ZenmetecMemberDetailActivity.this;
    }
}
