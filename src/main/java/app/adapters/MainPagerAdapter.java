/*
 * Supplies four tab pages to a FragmentPagerAdapter, with titles taken from string resources. The
 * constructor reuses fragments the FragmentManager already holds and creates only the ones it
 * lacks. getItem and the getters then hand out those same instances. The owning activity forwards
 * results and configuration changes here. handleActivityResult reloads the funds page for certain
 * request codes, and dispatchConfigurationChanged passes the new configuration to each page.
 */
package app.adapters;

import funds.FundsListFragment;
import funds.HomeFragment;
import funds.InboxFragment;
import funds.TransactionsFragment;

import app.res.ResourceIds2;

import app.util.IntentNavigator;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used to read page titles and to show the rate dialog.
     */
    private Activity activity;

    /**
     * Positions in getItem and getPageTitle: homeFragment is 0, menuFragment 1, inboxFragment 2
     * and settingsFragment 3.
     */
    private InboxFragment homeFragment;
    private TransactionsFragment menuFragment;
    private FundsListFragment inboxFragment;
    private HomeFragment settingsFragment;

    public MainPagerAdapter(FragmentManager fm, Activity activity) {
        super(fm, 1);

        this.activity = activity;

        // Reuse the fragments the manager restored, otherwise create new ones
        if (fm.getFragments().size() > 0) {
            // Only fragments already in the manager are assigned; a type missing from that list
            // is created further below.
            for (int i = 0; i < fm.getFragments().size(); i++) {
                // If the manager holds two fragments of one type, the later one in the list is
                // kept.
                if (fm.getFragments().get(i) instanceof InboxFragment) {
                    homeFragment = (InboxFragment) fm.getFragments().get(i);
                } else if (fm.getFragments().get(i) instanceof TransactionsFragment) {
                    menuFragment = (TransactionsFragment) fm.getFragments().get(i);
                } else if (fm.getFragments().get(i) instanceof FundsListFragment) {
                    inboxFragment = (FundsListFragment) fm.getFragments().get(i);
                } else if (fm.getFragments().get(i) instanceof HomeFragment) {
                    settingsFragment = (HomeFragment) fm.getFragments().get(i);
                }
            }
        } else {
            homeFragment = new InboxFragment();
            menuFragment = new TransactionsFragment();
            inboxFragment = new FundsListFragment();
            settingsFragment = new HomeFragment();
        }

        // These checks also cover the restore path, where a page type absent from the manager
        // would otherwise leave its field null.
        if (homeFragment == null) {
            homeFragment = new InboxFragment();
        }
        if (menuFragment == null) {
            menuFragment = new TransactionsFragment();
        }
        if (inboxFragment == null) {
            inboxFragment = new FundsListFragment();
        }
        if (settingsFragment == null) {
            settingsFragment = new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        // Fixed page count; getItem and getPageTitle handle exactly positions 0 to 3.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(ResourceIds2.tabTitleInbox);
            case 1:
                return activity.getString(ResourceIds2.tabTitleTransactions);
            case 2:
                return activity.getString(ResourceIds2.tabTitleFunds);
            case 3:
                return activity.getString(ResourceIds2.tabTitleHome);
        }

        // Positions outside 0 to 3 get an empty title.
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return homeFragment;
            case 1:
                return menuFragment;
            case 2:
                return inboxFragment;
            case 3:
                return settingsFragment;
        }
        // Reached only for positions outside 0 to 3.
        return null;
    }

    public FundsListFragment getInboxFragment() {
        return inboxFragment;
    }

    public InboxFragment getHomeFragment() {
        return homeFragment;
    }

    public TransactionsFragment getMenuFragment() {
        return menuFragment;
    }

    public void handleActivityResult(int requestCode, int resultCode) {

        // Results other than RESULT_OK are ignored, as are request codes not listed below.
        if (resultCode == Activity.RESULT_OK && inboxFragment != null) {


            // Each listed code triggers one reloadFunds on the FundsListFragment page; the checks
            // are independent and at most one matches a given call.
            if (requestCode == 10040) {
                inboxFragment.reloadFunds();
            }

            if (requestCode == 10002) {
                inboxFragment.reloadFunds();
            }

            if (requestCode == 10026) {
                inboxFragment.reloadFunds();
            }

            if (requestCode == 10028) {
                inboxFragment.reloadFunds();
            }

            if (requestCode == 10016) {
                inboxFragment.reloadFunds();
            }

            if (requestCode == 10015) {
                inboxFragment.reloadFunds();
            }

            if (requestCode == 10006) {
                inboxFragment.reloadFunds();
            }

            if (requestCode == 10039) {
                inboxFragment.reloadFunds();
            }

            if (requestCode == 10011) {
                inboxFragment.reloadFunds();
                // Only this code also opens the rate dialog, right after asking for the reload.
                IntentNavigator.showRateDialog(activity, true);
            }
        }

    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        // Each fragment is skipped when it is null.
        if (homeFragment != null) {
            // The configuration is passed on in page order, positions 0 to 3.
            homeFragment.onConfigurationChanged(newConfig);
        }
        if (menuFragment != null) {
            menuFragment.onConfigurationChanged(newConfig);
        }
        if (inboxFragment != null) {
            inboxFragment.onConfigurationChanged(newConfig);
        }
        if (settingsFragment != null) {
            settingsFragment.onConfigurationChanged(newConfig);
        }
    }
}
