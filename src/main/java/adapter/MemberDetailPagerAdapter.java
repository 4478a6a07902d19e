package adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.zenmetec.LoanListFragment;
import app.zenmetec.ShipListFragment;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.R;

/**
 * The two pages of a member's detail screen: the member's loans at 0 and their transactions at 1.
 */
public class MemberDetailPagerAdapter extends FragmentPagerAdapter {
    private LoanListFragment loansFragment;
    private ShipListFragment transactionsFragment;

    public MemberDetailPagerAdapter(FragmentManager fm) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);
        // Fragments the manager still holds (after a recreation) are reused instead of duplicated.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof LoanListFragment) loansFragment = (LoanListFragment) fragment;
            else if (fragment instanceof ShipListFragment) transactionsFragment = (ShipListFragment) fragment;
        }
        if (loansFragment == null) loansFragment = new LoanListFragment();
        if (transactionsFragment == null) transactionsFragment = new ShipListFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) return MyApp.getAppContext().getString(R.string.zenmetec_tab_loans);
        if (position == 1) return MyApp.getAppContext().getString(R.string.zenmetec_tab_transactions);
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return loansFragment;
        if (position == 1) return transactionsFragment;
        return null;
    }

    /** The loans page, the one that refreshes after an installment is paid; null before its view exists. */
    public LoanListFragment getCurrentFragment() {
        return loansFragment.getView() == null ? null : loansFragment;
    }

    public int getFirstTabCount() {
        return loansFragment.getView() == null ? 0 : loansFragment.getLoanCount();
    }

    public int getSecondTabCount() {
        return transactionsFragment.getView() == null ? 0 : transactionsFragment.getItemCount();
    }

    /** Hands a result on to both pages whose views exist. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loansFragment.getView() != null) loansFragment.onActivityResult(requestCode, resultCode, data);
        if (transactionsFragment.getView() != null) transactionsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
