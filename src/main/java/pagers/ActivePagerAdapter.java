/*
 * Supplies the three tabs of the active cashbox screen and keeps references to the fragments
 * actually attached. The activity uses these references to forward reloads, back presses, results
 * and configuration changes. Fragments are built for the cashbox id of
 * CashboxDetailActivity.instance, which must be set before the adapter is made. instantiateItem
 * then swaps in whichever fragment the manager really uses.
 */
package pagers;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.res.ResourceIds2;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.activities.cashbox.CashboxDetailActivity;

/**
 * Tabs of an active cashbox's detail screen: winners (0), transactions (1) and members (2), for
 * the cashbox that CashboxDetailActivity shows. The members tab also serves as the bulletin
 * fragment, whose header holds the add-member and pay-for-another entries.
 */
public class ActivePagerAdapter extends FragmentPagerAdapter {
    private CashboxWinnerListFragment winnersFragment;
    private CashboxTransactionsFragment transactionsFragment;
    private CashboxMembersFragment membersFragment;

    public ActivePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Requires the static activity instance to be set already.
        CashboxDetailActivity activity = CashboxDetailActivity.instance;
        winnersFragment = CashboxWinnerListFragment.newInstance(activity.cashboxId);
        transactionsFragment = CashboxTransactionsFragment.newInstance(activity.cashboxId);
        membersFragment = CashboxMembersFragment.newInstance(activity.cashboxId, false);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return winnersFragment;
            case 1:
                return transactionsFragment;
            // Any position other than 0 or 1 gets the members tab.
            default:
                return membersFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a recreation the manager reattaches the fragment it kept and getItem is not
        // called, so the fields are overwritten here. Without this, the forwarding methods would
        // reach the unattached fragments made in the constructor.
        Object item = super.instantiateItem(container, position);
        if (item instanceof CashboxWinnerListFragment) {
            winnersFragment = (CashboxWinnerListFragment) item;
        } else if (item instanceof CashboxTransactionsFragment) {
            transactionsFragment = (CashboxTransactionsFragment) item;
        } else if (item instanceof CashboxMembersFragment) {
            membersFragment = (CashboxMembersFragment) item;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return MyApp.getAppContext().getString(ResourceIds2.winnersTabTitle);
            case 1:
                return MyApp.getAppContext().getString(ir.brireto.cashbox.R.string.transactions_tab_title);
            default:
                return MyApp.getAppContext().getString(ir.brireto.cashbox.R.string.members_tab_title);
        }
    }

    public CashboxMembersFragment getBulletinFragment() {
        return membersFragment;
    }

    public CashboxTransactionsFragment getTransactionsFragment() {
        return transactionsFragment;
    }

    public CashboxMembersFragment getMembersFragment() {
        return membersFragment;
    }

    public void reload() {
        // Empty query and condition on the first two tabs; the members tab reloads its first page
        // instead.
        winnersFragment.applyFilter("", "");
        transactionsFragment.applyFilter("", "");
        membersFragment.refreshHeader();
    }

    /**
     * True when the screen may close: no tab used the back press itself.
     */
    public boolean handleBackPress() {
        // Only the members tab is asked; it returns true when its view is not created or its list
        // did not use the press.
        return membersFragment.handleBackPress();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The members fragment reloads only on RESULT_OK; the other tabs never receive results.
        membersFragment.handleActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // newConfig is not used; the change only reloads the members' first page, which does
        // nothing until that view exists.
        membersFragment.refreshHeader();
    }
}
