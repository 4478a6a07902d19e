/*
 * Shows one aptship's figures within an aptbox and hosts a tabbed pager of detail pages. onCreate
 * finds the Aptbox in AppSession by the EABID extra and parses the member from the EABAS JSON
 * extra, closing when either is missing; it then builds the views, tabs and toolbar. bindDetails
 * fills the share and cash-in lines only after loadAptship has fetched the aptbox, and the shown
 * code calls loadAptship after an OK activity result. The static current field, the public
 * tab-count setters and loadAptship are what other code can reach while the screen is alive.
 */
package ir.brireto.cashbox.activities.aptbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bi.DetailPagerAdapter;

import app.dialog.LoadingDialog;
import app.dialog.BoxOptionsDialog;

import cj.MemberFinancialDialog;

import com.google.android.material.tabs.TabLayout;

import ek.ApiCallback;
import ek.AptboxApi;

import app.util.TextStyler;
import app.util.NumberFormatUtils;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;

import app.activity.BaseActivity;

import analytics.Analytics;

import app.network.JsonHelper;

import xi.AppSession;

import zj.Aptbox;
import zj.Aptship;

public class AptshipDetailActivity extends BaseActivity {

    /**
     * The aptbox held by AppSession for the EABID id; loadAptship passes fetched data to this same
     * object.
     */
    public Aptbox aptship;
    /**
     * The member parsed from the EABAS extra; its name and amounts fill the toolbar and the detail
     * lines.
     */
    public Aptship member;
    /**
     * Set to the most recently created instance in onCreate. Cleared in onDestroy when it still
     * refers to the instance being destroyed.
     */
    public static AptshipDetailActivity current;

    /**
     * Value of the EABID extra, used both for the session lookup and for the refetch in
     * loadAptship.
     */
    private int aptshipId;

    // UI
    private RelativeLayout parentView;
    private MyToolbar toolbar;

    private ImageView avatarImage;
    private TextView nameText;
    private TextView sharesToBePaidText;
    private TextView variableSharesText;
    private TextView totalShareText;
    private TextView totalCashinText;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;

    /**
     * Shared slot reused by setupTabs and by both tab-count setters; each call overwrites it.
     */
    private TabLayout.Tab tab;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptbox_aptship_detail);

        // Set before the checks below, so current also points at an instance that finishes at
        // once; onDestroy clears it if it still points here.
        current = (AptshipDetailActivity) getActivity();

        aptshipId = getIntent().getIntExtra("EABID", -1);
        aptship = AppSession.getInstance().getAptbox(aptshipId);

        // A missing aptbox, or one without its aptship list, closes the screen before any view is
        // bound.
        if (aptship == null || aptship.getAptships() == null) {
            finish();
            return;
        }

        member = JsonHelper.getInstance().fromJson(
                getIntent().getStringExtra("EABAS"),
                Aptship.class
        );

        // Closes when fromJson gives null for the EABAS extra.
        if (member == null) {
            finish();
            return;
        }

        bindViews();
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /* ================= bind views ================= */

    private void bindViews() {

        parentView = findViewById(R.id.parent_view);
        toolbar = findViewById(R.id.toolbar);

        avatarImage = findViewById(R.id.img_details);

        nameText = findViewById(R.id.tv_user_name);
        sharesToBePaidText =
                findViewById(R.id.shares_to_be_paid_text_view);
        variableSharesText =
                findViewById(R.id.variable_shares_to_be_paid_text_view);
        totalShareText =
                findViewById(R.id.total_custom_share_text_view);
        totalCashinText =
                findViewById(R.id.total_custom_cashin_text_view);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        loadingDialog = new LoadingDialog(getActivity());

        // Tabs are created here, so the pager must be set up before setCostTabCount or
        // setTransactionTabCount can find their tabs.
        setupPager();
    }

    /* ================= bind details ================= */

    private void bindDetails() {

        // Each line below formats one member amount with thousands separators into its string
        // resource and turns any line breaks in the result into spaces.
        nameText.setText(member.getName());

        sharesToBePaidText.setText(
                String.format(
                        getActivity().getString(R.string.aptbox_member_status_detail_dialog_raw_shares_to_be_paid),
                        NumberFormatUtils.formatWithCommas(member.getSharesToBePaid())
                ).replace("\n", " ")
        );

        variableSharesText.setText(
                String.format(
                        getActivity().getString(R.string.aptbox_member_status_detail_dialog_variable_shares_to_be_paid),
                        NumberFormatUtils.formatWithCommas(member.getVariableSharesToBePaid())
                ).replace("\n", " ")
        );

        totalShareText.setText(
                String.format(
                        getActivity().getString(R.string.aptbox_member_status_detail_dialog_share_cashin),
                        NumberFormatUtils.formatWithCommas(member.getShareCashin())
                ).replace("\n", " ")
        );

        totalCashinText.setText(
                String.format(
                        getActivity().getString(R.string.aptbox_member_status_detail_dialog_custom_cashin),
                        NumberFormatUtils.formatWithCommas(member.getCustomCashin())
                ).replace("\n", " ")
        );
    }

    /* ================= pager ================= */

    private void setupPager() {

        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the shown one alive, so their fragments are not rebuilt
        // on every swipe.
        viewPager.setOffscreenPageLimit(2);

        // Creates one tab per adapter page; setupTabs must run after this, since it walks those
        // tabs.
        tabLayout.setupWithViewPager(viewPager);

        setupTabs();

        // Opens on the last page. With no pages the index is -1, getTabAt returns null, and
        // selectTab does nothing.
        selectTab(pagerAdapter.getCount() - 1);
    }

    private void setupTabs() {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            TextView custom = (TextView) LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.custom_tab, parentView, false);

            TextStyler.getInstance().setTextColor(custom, Color.BLACK);

            tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(custom);
            }
        }
    }

    private void selectTab(int index) {
        TabLayout.Tab t = tabLayout.getTabAt(index);
        if (t == null) return;
        t.select();
    }

    /* ================= toolbar ================= */

    private void setupToolbar() {

        toolbar.setTitle(member.getName());

        avatarImage.setOnClickListener(this::onDetailsClick);
        // The avatar is hidden, so its click handler has no effect until the view is made visible.
        avatarImage.setVisibility(View.GONE);
    }

    /* ================= counts ================= */

    public void setCostTabCount(int count) {
        // Labels tab 0 with the count formatted into the cost-tab string, writing into the text1
        // view inside the custom view from setupTabs.
        tab = tabLayout.getTabAt(0);
        if (tab == null) return;

        TextView text =
                tab.getCustomView().findViewById(android.R.id.text1);

        text.setText(
                String.format(
                        getString(R.string.aptbox_detail_tab_cost_with_count),
                        count
                )
        );
    }

    public void setTransactionTabCount(int count) {
        // Same as setCostTabCount, but for the tab at index 1 and its transaction string.
        tab = tabLayout.getTabAt(1);
        if (tab == null) return;

        TextView text =
                tab.getCustomView().findViewById(android.R.id.text1);

        text.setText(
                String.format(
                        getString(R.string.aptbox_detail_tab_transaction_with_count),
                        count
                )
        );
    }

    /* ================= load data ================= */

    private void onAptshipLoaded(Aptbox loadedAptbox) {

        // Passes the fetched aptbox to update on the session object held in aptship, then redraws
        // the detail lines from member.
        aptship.update(loadedAptbox);

        bindDetails();
    }

    public void loadAptship() {

        showProgress();

        AptboxApi.getAptbox(
                aptshipId,
                new ApiCallback.ResponseCallback<Aptbox>() {

                    @Override
                    public void onSuccess(Aptbox aptbox) {
                        // Both callbacks dismiss the loading dialog, so it does not stay open
                        // after a reply or an error.
                        hideProgress();
                        onAptshipLoaded(aptbox);
                    }

                    @Override
                    public void onError(
                            Throwable error,
                            int statusCode
                    ) {
                        super.onError(error, statusCode);
                        hideProgress();
                        AppUtils.showGenericError(getActivity());
                    }
                }
        );
    }

    /* ================= activity results ================= */

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {

            case 10037:
            case 10044:

                // Requests 10037 and 10044 first go to the pager adapter and then the aptbox is
                // refetched; 10039 only refetches.
                if (pagerAdapter != null) {
                    pagerAdapter.onActivityResult(
                            requestCode,
                            resultCode,
                            data
                    );
                }

                loadAptship();
                break;

            case 10039:

                loadAptship();
                break;
        }
    }

    /* ================= loading ================= */

    private void showProgress() {
        loadingDialog.show();
    }

    private void hideProgress() {
        loadingDialog.dismiss();
    }

    /* ================= click handlers ================= */

    private void onDetailsClick(View v) {
        showFinancialRecords();
    }

    /**
     * Static method reference used as the dialog's confirm action; it only logs the
     * LimMemberDetail analytics event.
     */
    private static void onFinancialRecordsClick(View v) {
        Analytics.getInstance()
                .getTracker()
                .logEvent("LimMemberDetail");
    }

    private void showFinancialRecords() {

        // For a non-premium service package, the records are not shown; an options dialog shows
        // the unavailable-feature message instead.
        if (!aptship.getServicePackage().isPremium()) {

            var dialog = new BoxOptionsDialog(getActivity(), aptship);
            dialog.show();

            dialog.setMessageText(
                    getActivity().getString(R.string.unavailable_feature_financial_records)
            );

            dialog.setConfirmAction(AptshipDetailActivity::onFinancialRecordsClick);

            return;
        }

        // A premium package opens the financial records dialog for the member.
        new MemberFinancialDialog(getActivity(), member).show();
    }
}
