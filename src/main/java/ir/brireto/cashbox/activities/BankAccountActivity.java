/*
 * Hosts the bank account navigation graph under a toolbar. onCreate inflates the graph, forces the
 * accounts list as the start destination, and passes the "ownership_type" and "create_account"
 * intent extras to it as arguments. A destination listener keeps the toolbar title in step with
 * the current screen. Activity results are forwarded to any AddBankAccountFragment inside the nav
 * host.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;
import app.databinding.FragmentToolbarBinding2;
import app.res.AppNavigation;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import ir.brireto.cashbox.fragments.bankAccount.AddBankAccountFragment;

public class BankAccountActivity extends BaseActivity {

    private NavController navController;
    private FragmentToolbarBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (FragmentToolbarBinding2) DataBindingUtil.setContentView(this, LayoutIds.fragment_toolbar);
        setContentView(binding.getRoot());
        applyDarkStatusBar(this);
        // The nav host fragment must already be in the inflated layout, or there is no controller
        // to find.
        navController = NavHostFragment.findNavController(getSupportFragmentManager()
                .findFragmentById(ResourceIds.navHostFragment));
        final NavInflater inflater = navController.getNavInflater();
        final NavGraph graph = inflater.inflate(AppNavigation.BANK_ACCOUNT_GRAPH);
        final Bundle bundle = new Bundle();
        // The start destination is set before setGraph, because setGraph opens the start
        // destination and hands it the bundle as its arguments.
        graph.setStartDestination(ResourceIds.bankAccountsFragment);
        bundle.putString("ownership_type", getIntent().getStringExtra("ownership_type"));
        // A missing create_account extra defaults to false. A missing ownership_type is stored as
        // null.
        bundle.putBoolean("create_account", getIntent().getBooleanExtra("create_account", false));
        navController.setGraph(graph, bundle);

        updateTitle();
        setupNavigationListener();
    }

    private void updateTitle() {
        binding.toolbar.setTitle(getString(StringIds.bank_accounts));
        binding.toolbar.applyTitle();
    }

    private void setupNavigationListener() {
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination,
                                             Bundle arguments) {
                // Any destination other than the add form shows the list title.
                if (destination.getId() == ResourceIds.addBankAccountFragment){
                    binding.toolbar.setTitle(getString(StringIds.new_bank_account));
                }else
                    binding.toolbar.setTitle(getString(StringIds.bank_accounts));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Walks two levels: the activity's fragments, then the children of each NavHostFragment.
        // Each AddBankAccountFragment found receives the result; other fragments get nothing from
        // here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                final NavHostFragment navHostFragment = (NavHostFragment) fragment;
                for (Fragment fragment1 : navHostFragment.getChildFragmentManager().getFragments()) {
                    if (fragment1 instanceof AddBankAccountFragment) {
                        fragment1.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

}
