/*
 * Shows one pool's loan demands as three swipeable pages, each a LoanDemandsFragment keyed by a
 * tab key, with a radio group kept in step with the pager. onCreate resolves the pool from the
 * "EMPID" extra before anything else, and only then sets currentInstance and builds the views.
 * Radio taps move the pager, and pager moves update the radio selection and log a view event.
 * Fragments reload on restart, and also when refreshIfZenmetec is called with this screen's pool
 * id. Back and the toolbar back button both open the pool's detail screen and finish this one.
 */
package ir.brireto.cashbox.activities.zenmetec;

import ui.loandemands.LoanDemandsFragment;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.IntentNavigator;
import app.util.RadioGroupHelper;

import app.adapters.TabFragmentAdapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import ir.brireto.cashbox.models._BaseModel;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import analytics.Analytics;


import app.network2.ModelManager;

import app.databinding.ViewPagerToolbarBinding;

import java.util.Arrays;
import java.util.List;

/**
 * Shows one zenmetec's loan demands in three pager tabs. The pool is looked up from the "EMPID"
 * extra, and the activity finishes at once if it is not in the model cache.
 */
public class MpLoanDemandsActivity extends BaseActivity {

    // Tab keys in pager order
    private static final String[] tabKeys = {
            "rejected",
            "accepted",
            "requested"
    };

    // Display order: requested, accepted, rejected
    private static final String[] tabOrderLabels = {
            "requested",
            "accepted",
            "rejected"
    };

    /**
     * Titles are paired with tabOrderLabels by position, not with tabKeys, so these two arrays
     * must stay in the same order.
     */
    private static final int[] tabTitleResIds = {
            ResourceIds2.loan_demands_tab_requested,
            ResourceIds2.loan_demands_tab_accepted,
            ResourceIds2.loan_demands_tab_rejected
    };

    private ViewPagerToolbarBinding binding;
    private Zenmetec zenmetec;
    /**
     * Starts at -1 so the first onTabSelected call for any real position is never skipped.
     */
    private int selectedTab = -1;
    /**
     * Lets refreshIfZenmetec reach the live screen. It is set only after the zenmetec has
     * resolved.
     */
    private static MpLoanDemandsActivity currentInstance;

    /**
     * Registered with the dispatcher in onCreate and also called directly by the toolbar back
     * button, so both paths run returnToZenmetec.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            returnToZenmetec();
        }
    };

    public static MpLoanDemandsActivity getInstance() {
        return currentInstance;
    }

    /**
     * Does nothing when no screen is live, when it is finishing, or when it shows a different
     * pool. For example, a call with id 7 while pool 5 is shown is ignored.
     */
    public static void refreshIfZenmetec(int zenmetecId) {
        MpLoanDemandsActivity activity = currentInstance;
        if (activity == null || activity.isFinishing()) return;
        _BaseModel current = activity.zenmetec;
        if (current == null || current.getId() != zenmetecId) return;
        activity.refreshFragments();
    }

    /**
     * Both the explicit first call in setupViews and onPageSelected route through here. The
     * equality check means a position reported twice produces only one analytics event.
     */
    private void onTabSelected(int position) {
        if (position == selectedTab) return;
        selectedTab = position;

        Analytics.capture("loan_demands_tab_viewed",
                Analytics.newProperties()
                        .put("fund_id", zenmetec.getId())
                        .put("tab", tabKeys[position])
                        .put("is_manager", zenmetec.getMembership() != null && zenmetec.getMembership().isRoleOwnerOrManager()));
    }


    /**
     * Navigates to the pool detail screen and then finishes, so back never returns to a stale
     * list.
     */
    private void returnToZenmetec() {
        IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());
        finish();
    }

    /**
     * Builds one fragment per entry in tabKeys, in tabKeys order. Pager index therefore equals
     * tabKeys index: 0 is rejected, 1 is accepted and 2 is requested.
     */
    private void setupViews() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(this);
        for (String key : tabKeys) {
            adapter.addFragment(LoanDemandsFragment.newInstance(zenmetec.getId(), key), key);
        }
        binding.viewPager.setAdapter(adapter);

        // Select the tab at the given index (0=rejected, 1=accepted, 2=requested)
        int tabIndex = getIntent().getIntExtra("TAB_INDEX", 2);
        // An index outside 0..2 falls back to 2, the requested page, which is also the value used
        // when the extra is absent.
        if (tabIndex < 0 || tabIndex >= tabKeys.length) {
            tabIndex = 2; // Default to requests
        }
        // Jumps without animation before the page-change callback is registered, so this first
        // selection is logged by the explicit onTabSelected call below instead.
        binding.viewPager.setCurrentItem(tabIndex, false);

        MpLoanDemandsActivity activity = this;
        // The radio group lists tabs in tabOrderLabels order, with the current page's key
        // preselected. A tapped key is mapped back to a pager index through tabKeys, so tapping
        // "accepted" moves the pager to index 1.
        RadioGroupHelper.populate(binding.radioGroup, tabOrderLabels, tabTitleResIds,
                tabKeys[tabIndex],
                tabKey -> activity.binding.viewPager.setCurrentItem(Arrays.asList(tabKeys).indexOf(tabKey)));

        // Sync ViewPager page changes with radio selection
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the radio selection in step when the user swipes rather than taps.
                RadioGroupHelper.selectByTag(binding.radioGroup, tabKeys[position]);
                onTabSelected(position);
            }
        });

        // Fire the initial tab viewed event.
        onTabSelected(binding.viewPager.getCurrentItem());

        // A tap on the root layout logs an event and opens the add-loan-demand screen for this
        // pool.
        binding.rootLayout.setOnClickListener( view -> {
            Analytics.track("jimuq");
            IntentNavigator.openAddLoanDemand(activity.getActivityContext(), activity.zenmetec.getId());
        });
    }

    /**
     * Only LoanDemandsFragment instances currently attached to the fragment manager are asked to
     * reload. reloadIfReady decides whether each one actually reloads.
     */
    public void refreshFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof LoanDemandsFragment) {
                ((LoanDemandsFragment) fragment).reloadIfReady();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 10051 comes back with RESULT_OK, the pager jumps to index 2, the
        // requested page.
        if (requestCode == 10051 && resultCode == RESULT_OK) {
            binding.viewPager.setCurrentItem(2, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.view_pager_toolbar);
        applyLightStatusBar(this);

        getOnBackPressedDispatcher()
                .addCallback(this, backCallback);

        int empId = getIntent().getIntExtra("EMPID", -1);
        // The pool must already be in the ModelManager cache. A missing extra gives id -1, and if
        // the lookup returns null the activity finishes before views or currentInstance are set.
        zenmetec = ModelManager.getInstance().getZenmetecById(empId);
        if (zenmetec == null) {
            finish();
            return;
        }

        // Set only after the pool has resolved, so refreshIfZenmetec never sees an instance whose
        // zenmetec is null.
        currentInstance = this;

        MpLoanDemandsActivity activity = this;
        binding.toolbar.setTitle(getString(ResourceIds2.loan_demands_title));
        binding.toolbar.setBackOnClickListener(view -> activity.backCallback.handleOnBackPressed());

        setupViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshFragments();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance, so a newer
        // screen's reference survives this one's destruction.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }
}
