package pager;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.zenmetec.ledger.ZenmetecLedgerFragment;
import app.zenmetec.ledger.ZenmetecLoansFragment;
import app.zenmetec.ledger.ZenmetecMembersFragment;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.R;

/**
 * The three pages of a loan fund's detail screen: loans at 0, transactions (the ledger) at 1 and
 * members at 2.
 */
public class MoneypoolPagerAdapter extends FragmentPagerAdapter {
    private ZenmetecLoansFragment loansFragment;
    private ZenmetecLedgerFragment transactionsFragment;
    private ZenmetecMembersFragment membersFragment;

    public MoneypoolPagerAdapter(FragmentManager fm) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);
        // Fragments the manager still holds (after a recreation) are reused instead of duplicated.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ZenmetecLoansFragment) loansFragment = (ZenmetecLoansFragment) fragment;
            else if (fragment instanceof ZenmetecLedgerFragment) transactionsFragment = (ZenmetecLedgerFragment) fragment;
            else if (fragment instanceof ZenmetecMembersFragment) membersFragment = (ZenmetecMembersFragment) fragment;
        }
        if (loansFragment == null) loansFragment = new ZenmetecLoansFragment();
        if (transactionsFragment == null) transactionsFragment = new ZenmetecLedgerFragment();
        if (membersFragment == null) membersFragment = new ZenmetecMembersFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return MyApp.getAppContext().getString(R.string.zenmetec_tab_loans);
            case 1:
                return MyApp.getAppContext().getString(R.string.zenmetec_tab_transactions);
            case 2:
                return MyApp.getAppContext().getString(R.string.zenmetec_tab_members);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return loansFragment;
            case 1:
                return transactionsFragment;
            case 2:
                return membersFragment;
        }
        return null;
    }

    public ZenmetecLoansFragment getLoansFragment() {
        return loansFragment;
    }

    public ZenmetecLedgerFragment getTransactionsFragment() {
        return transactionsFragment;
    }

    public ZenmetecMembersFragment getMembersFragment() {
        return membersFragment;
    }

    /**
     * Back closes the screen unless the members page has a search open; that search is closed
     * instead.
     */
    public boolean shouldFinish() {
        if (membersFragment.getMemberListView() == null) return true;
        return membersFragment.canScrollUp();
    }

    /** Reloads the chosen pages; a page whose view is not created yet loads on its own later. */
    public void refreshPages(boolean loans, boolean transactions, boolean members) {
        if (loans && loansFragment.getView() != null) loansFragment.refresh();
        if (transactions && transactionsFragment.getView() != null) transactionsFragment.reloadTransactions();
        if (members && membersFragment.getView() != null) membersFragment.reloadMembers();
    }

    /** Hands a result on to every page whose view exists. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loansFragment.getView() != null) loansFragment.onActivityResult(requestCode, resultCode, data);
        if (transactionsFragment.getView() != null) transactionsFragment.onActivityResult(requestCode, resultCode, data);
        if (membersFragment.getView() != null) membersFragment.onActivityResult(requestCode, resultCode, data);
    }
}
