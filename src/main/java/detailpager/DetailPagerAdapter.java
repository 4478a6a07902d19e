/*
 * Supplies the three tabs of a building fund's detail screen and keeps a reference to each tab
 * fragment so the screen can reach them. All three are created in the constructor with the same
 * aptbox id. instantiateItem replaces them with the instances the FragmentManager actually shows.
 * refreshPages, handleActivityResult and onBackPressed then call through those references.
 */
package detailpager;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.R;

/**
 * Tabs of a building fund's detail screen: costs (0), transactions (1) and units (2).
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {

    private AptboxCostsFragment costsFragment;
    private AptboxTransactionsFragment transactionsFragment;
    private AptboxMembersFragment membersFragment;

    public DetailPagerAdapter(FragmentManager fm, int aptboxId) {
        // Only the tab on screen is resumed; the other tabs go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        costsFragment = AptboxCostsFragment.newInstance(aptboxId);
        transactionsFragment = AptboxTransactionsFragment.newInstance(aptboxId);
        membersFragment = AptboxMembersFragment.newInstance(aptboxId);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return costsFragment;
            case 1:
                return transactionsFragment;
            default:
                // Any position other than 0 and 1 gives the units tab; getCount keeps positions
                // within 0 to 2.
                return membersFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After recreation the superclass may return a fragment the FragmentManager restored,
        // without calling getItem. Storing it here keeps the fields on the attached instances,
        // whose views exist, so their refresh calls act instead of returning early.
        Object item = super.instantiateItem(container, position);
        if (item instanceof AptboxCostsFragment) {
            costsFragment = (AptboxCostsFragment) item;
        } else if (item instanceof AptboxTransactionsFragment) {
            transactionsFragment = (AptboxTransactionsFragment) item;
        } else if (item instanceof AptboxMembersFragment) {
            membersFragment = (AptboxMembersFragment) item;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return MyApp.getAppContext().getString(R.string.aptbox_costs_tab_title);
            case 1:
                return MyApp.getAppContext().getString(R.string.transactions_tab_title);
            default:
                return MyApp.getAppContext().getString(R.string.aptbox_detail_tab_member);
        }
    }

    /** Reloads what each tab shows, for the tabs whose views exist. */
    public void refreshPages() {
        // Each refresh returns early for a tab whose view does not exist yet, so only tabs already
        // shown reload.
        costsFragment.refresh();
        transactionsFragment.refresh();
        membersFragment.refresh();
    }

    public AptboxMembersFragment getMembersFragment() {
        return membersFragment;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the units tab receives results, and data is not passed on.
        membersFragment.handleActivityResult(requestCode, resultCode);
    }

    /** True when the screen may close: no tab used the back press itself. */
    public boolean onBackPressed() {
        return membersFragment.handleBack();
    }
}
