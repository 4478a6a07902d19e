/*
 * Runs a twelve-step coach walkthrough on a navigation graph whose start destination depends on
 * the "box_detail" extra. The step counter drives both navigation and the controls. A tap on the
 * middle container logs a next event and moves to step + 1, and a tap on the bottom container
 * moves to step − 1. A destination-change listener shows or hides the two containers based on the
 * current step. setStep can overwrite the counter, and a RESULT_OK from request code 10026 is
 * passed back to the caller before the activity closes.
 */
package ir.brireto.cashbox.activities.coach;

import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.AppNavigation;

import app.activity.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.ProgressFragmentBinding;

import analytics.Analytics;

import ir.brireto.cashbox.fragments.boxCoach.CoachDirections;

import viewmodel.BoxCoachViewModel;

/**
 * Hosts the step-by-step coach walkthrough; {@link #step} decides which of the
 * next/previous controls are visible.
 */
public class BoxCoachActivity extends BaseActivity {

    private BoxCoachViewModel viewModel;
    private ProgressFragmentBinding binding;

    private NavController navController;
    /**
     * The click handlers keep it between 1 and 12, but setStep accepts any value.
     */
    private int step = 1;
    private boolean boxDetail;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10026 closes the coach, and it passes RESULT_OK on
        // to the activity's own caller.
        if (resultCode == RESULT_OK && requestCode == 10026) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityBoxCoach);
        setContentView(binding.getRoot());
        applyDarkStatusBar(this);

        //init view model
        viewModel = new ViewModelProvider(getActivityContext()).get(BoxCoachViewModel.class);

        //get intent params if their exist
        boxDetail = getIntent().getBooleanExtra("box_detail", false);

        //set navigation graph dynamically
        navController = NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(ResourceIds.navHostFragment));
        NavGraph navGraph = navController.getNavInflater().inflate(AppNavigation.coachGraph);
        // With "box_detail" true the graph starts at the box-detail start screen, otherwise at the
        // plain start screen. The graph is set before the view model is initialized and the
        // navigation listeners are added.
        navGraph.setStartDestination(boxDetail ? ResourceIds.coachStartBoxDetail : ResourceIds.coachStart);
        navController.setGraph(navGraph);

        viewModel.initialize();
        setupNavigation();
    }

    private void setupNavigation() {
        // The click handlers change step before calling navigate, so this listener already sees
        // the new step. Step 1 hides the bottom (back) container, step 12 hides the middle (next)
        // container, and any other step shows both.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                if (step == 1) {
                    binding.containerBottom.setVisibility(View.INVISIBLE);
                    binding.containerMiddle.setVisibility(View.VISIBLE);
                } else if (step == 12) {
                    binding.containerMiddle.setVisibility(View.INVISIBLE);
                    binding.containerBottom.setVisibility(View.VISIBLE);
                } else {
                    binding.containerBottom.setVisibility(View.VISIBLE);
                    binding.containerMiddle.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each step from 1 to 11 logs its own next event. At step 11 the counter becomes 12 and
        // the last destination opens; a tap at step 12 logs nothing and does not navigate.
        binding.containerMiddle.setOnClickListener(v -> {
            switch (step) {
                case 1: {
                    Analytics.getInstance().logEvent("next_1_coach");
                    break;
                }
                case 2: {
                    Analytics.getInstance().logEvent("next_2_coach");
                    break;
                }
                case 3: {
                    Analytics.getInstance().logEvent("next_3_coach");
                    break;
                }
                case 4: {
                    Analytics.getInstance().logEvent("next_4_coach");
                    break;
                }
                case 5: {
                    Analytics.getInstance().logEvent("next_5_coach");
                    break;
                }
                case 6: {
                    Analytics.getInstance().logEvent("next_6_coach");
                    break;
                }
                case 7: {
                    Analytics.getInstance().logEvent("next_7_coach");
                    break;
                }
                case 8: {
                    Analytics.getInstance().logEvent("next_8_coach");
                    break;
                }
                case 9: {
                    Analytics.getInstance().logEvent("next_9_coach");
                    break;
                }
                case 10: {
                    Analytics.getInstance().logEvent("next_10_coach");
                    break;
                }
                case 11: {
                    Analytics.getInstance().logEvent("next_11_coach");
                    break;
                }
            }
            if (step < 12) {
                NavDirections navDirections = CoachDirections.toCoach(++step);
                navController.navigate(navDirections);
            }
        });
        // Going back stops at step 1; a tap there does nothing.
        binding.containerBottom.setOnClickListener(v -> {
            if (step > 1) {
                NavDirections navDirections = CoachDirections.toCoach(--step);
                navController.navigate(navDirections);
            }
        });
    }

    /**
     * showOverlay and hideOverlay only switch the end icon between VISIBLE and GONE.
     */
    public void hideOverlay() {
        binding.iconEnd.setVisibility(View.GONE);
    }

    /**
     * Overwrites the counter with no range check. The next destination change and the next click
     * read the new value.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public void showOverlay() {
        binding.iconEnd.setVisibility(View.VISIBLE);
    }
}
