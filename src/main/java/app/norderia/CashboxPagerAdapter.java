/*
 * Two-page pager for one cashbox: page 0 is the winners fragment and page 1 is the draw-result
 * fragment. The constructor reuses fragments of those types that the FragmentManager already
 * holds, and creates only the missing ones. The same instances are returned by getItem and by the
 * two getters, so the host works with the fragments the pager shows.
 */
package app.norderia;

import app.cashbox.fragments.CashboxWinnersFragment;
import app.cashbox.fragments.CashboxDrawResultFragment;

import app.res.ResourceIds2;

import android.app.Activity;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.brireto.cashbox.MyApp;

public class CashboxPagerAdapter extends FragmentPagerAdapter {
    private int cashboxId;

    private CashboxWinnersFragment winnersFragment;
    private CashboxDrawResultFragment accountsFragment;

    public CashboxPagerAdapter(Activity context, FragmentManager fm, int cashboxId) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);
        this.cashboxId = cashboxId;
        // When the manager already holds fragments, matching instances are reused instead of
        // duplicated. A type it does not hold gets a new instance.
        if (fm.getFragments().size() > 0) {
            for (int i = 0; i < fm.getFragments().size(); i++) {
                // If the manager holds several fragments of one type, the last one in the list is
                // kept.
                if (fm.getFragments().get(i) instanceof CashboxWinnersFragment)
                    winnersFragment = (CashboxWinnersFragment) fm.getFragments().get(i);
                else if (fm.getFragments().get(i) instanceof CashboxDrawResultFragment)
                    accountsFragment = (CashboxDrawResultFragment) fm.getFragments().get(i);
            }
            if (winnersFragment == null)
                winnersFragment = CashboxWinnersFragment.newInstance(context, cashboxId);
            if (accountsFragment == null)
                accountsFragment = CashboxDrawResultFragment.newInstance(context, cashboxId);
        } else {
            // Both instances are created new when the manager holds no fragments at all.
            winnersFragment = CashboxWinnersFragment.newInstance(context, cashboxId);
            accountsFragment = CashboxDrawResultFragment.newInstance(context, cashboxId);
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getPageTitle and getItem; any other position gets an empty title
        // and a null fragment.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // Titles are read through the application context, not the Activity passed to the
                // constructor.
                return MyApp.getAppContext().getString(ResourceIds2.winnersTabTitle);
            case 1:
                return MyApp.getAppContext().getString(ResourceIds2.drawResultTabTitle);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return winnersFragment;
            case 1:
                return accountsFragment;
        }
        return null;
    }

    public CashboxDrawResultFragment getAccountsFragment() {
        return accountsFragment;
    }

    public CashboxWinnersFragment getWinnersFragment() {
        return winnersFragment;
    }
}
