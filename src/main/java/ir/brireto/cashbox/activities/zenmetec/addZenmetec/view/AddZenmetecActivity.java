/*
 * Shows the add-zenmetec screen with a toolbar and starts its navigation flow. It reads the
 * coaching and transfer flags from the launching intent and logs the start event. It then builds
 * the graph, passes both flags to the first step, and from then on keeps the toolbar title in step
 * with the current destination.
 */
package ir.brireto.cashbox.activities.zenmetec.addZenmetec.view;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.AppNavigation;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.FragmentToolbarBinding;

import analytics.Analytics;

/**
 * Hosts the add-zenmetec navigation flow. The graph is inflated here rather than in the layout so
 * that its start destination and arguments are set in code.
 */
public class AddZenmetecActivity extends BaseActivity {

    private FragmentToolbarBinding binding;
    private NavController navController;
    private boolean isTransferBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the nav host lookup below, because that lookup finds the
        // host fragment inside this layout.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityAddZenmetec);
        applyLightStatusBar(this);

        // If the extra is absent, this defaults to false. The same value goes into the analytics
        // event and into the graph arguments, so the two always agree.
        this.isTransferBox = this.getIntent().getBooleanExtra("is_transfer_box", false);

        Analytics.capture("fund_create_started", Analytics.newProperties()
                .put("is_transitional", isTransferBox));

        navController = NavHostFragment.findNavController(
                getSupportFragmentManager().findFragmentById(ResourceIds.navHostFragment));

        Bundle bundle = new Bundle();

        NavGraph navGraph = navController.getNavInflater().inflate(AppNavigation.addZenmetecNavigation);
        // The start destination must be set before setGraph. The arguments given to setGraph go to
        // whichever destination is the start.
        navGraph.setStartDestination(ResourceIds.addZenmetecFragment);

        bundle.putBoolean("is_coaching", getIntent().getBooleanExtra("is_coaching", false));
        bundle.putBoolean("is_transfer_box", isTransferBox);

        // The bundle becomes the start destination's arguments, which carry is_coaching and
        // is_transfer_box; either one is false when its intent extra is missing.
        navController.setGraph(navGraph, bundle);

        // Toolbar title follows the current step of the flow
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
                // A destination not matched by any branch keeps the previous title.
                if (navDestination.getId() == ResourceIds.addZenmetecFragment) {
                    binding.toolbar.setTitle(getString(ResourceIds2.titleAddZenmetec));
                } else if (navDestination.getId() == ResourceIds.transferInfoFragment || navDestination.getId() == ResourceIds.zenmetecInfoFragment) {
                    binding.toolbar.setTitle(getString(ResourceIds2.titleZenmetecInfo));
                } else if (navDestination.getId() == ResourceIds.zenmetecSettingsFragment) {
                    binding.toolbar.setTitle(getString(ResourceIds2.titleZenmetecSettings));
                }
            }
        });
    }
}
