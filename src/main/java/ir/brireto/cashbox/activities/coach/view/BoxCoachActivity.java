/*
 * Hosts a twelve-step coach walkthrough inside a navigation host, moved with next and previous
 * buttons. onCreate inflates the navigation graph, picks its start destination from the
 * "box_detail" extra, loads the view model state and then wires the listeners, which need
 * navController to be set first. currentStep is the shared counter. goNext and goPrevious change
 * it and navigate to that step, and the destination listener reads it to decide which buttons
 * show. A successful result for request code 10026 closes the activity with RESULT_OK.
 */
package ir.brireto.cashbox.activities.coach.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import app.activity.BaseActivity;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.fragments.boxCoach.BoxCoachFragmentDirections;

import analytics.Analytics;

import viewmodels.CoachViewModel;

import bindings.BoxCoachBinding;

public class BoxCoachActivity extends BaseActivity {

    private BoxCoachBinding binding;
    private CoachViewModel viewModel;
    private NavController navController;

    private boolean isBoxDetail;

    /**
     * Kept between 1 and 12 by goNext and goPrevious; setCurrentStep writes it with no bounds
     * check.
     */
    private int currentStep = 1;

    private void initListeners() {
        // Runs after each navigation, so it sees currentStep already changed by goNext or
        // goPrevious. INVISIBLE rather than GONE keeps the hidden button's space, so the other
        // button does not shift.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                if (currentStep == 1) {
                    binding.btnPrevious.setVisibility(View.INVISIBLE);
                    binding.btnNext.setVisibility(View.VISIBLE);
                } else if (currentStep == 12) {
                    binding.btnNext.setVisibility(View.INVISIBLE);
                    binding.btnPrevious.setVisibility(View.VISIBLE);
                } else {
                    binding.btnPrevious.setVisibility(View.VISIBLE);
                    binding.btnNext.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.btnNext.setOnClickListener(this::goNext);
        binding.btnPrevious.setOnClickListener(this::goPrevious);
    }

    private void goNext(View view) {

        // Logs the step being left, before the counter moves: on step 3 it logs "next_3_coach" and
        // then goes to step 4. Step 12 has no case, so pressing next there logs nothing.
        switch (currentStep) {
            case 1:
                Analytics.getInstance().logEvent("next_1_coach");
                break;
            case 2:
                Analytics.getInstance().logEvent("next_2_coach");
                break;
            case 3:
                Analytics.getInstance().logEvent("next_3_coach");
                break;
            case 4:
                Analytics.getInstance().logEvent("next_4_coach");
                break;
            case 5:
                Analytics.getInstance().logEvent("next_5_coach");
                break;
            case 6:
                Analytics.getInstance().logEvent("next_6_coach");
                break;
            case 7:
                Analytics.getInstance().logEvent("next_7_coach");
                break;
            case 8:
                Analytics.getInstance().logEvent("next_8_coach");
                break;
            case 9:
                Analytics.getInstance().logEvent("next_9_coach");
                break;
            case 10:
                Analytics.getInstance().logEvent("next_10_coach");
                break;
            case 11:
                Analytics.getInstance().logEvent("next_11_coach");
                break;
        }

        // The increment comes before navigate so the directions get the new step, for example 11
        // becomes 12. At 12 nothing happens.
        if (currentStep < 12) {
            currentStep++;
            navController.navigate(BoxCoachFragmentDirections.toStep(currentStep));
        }
    }

    private void goPrevious(View view) {
        // Mirrors goNext: stops at step 1, and the counter changes before navigating.
        if (currentStep > 1) {
            currentStep--;
            navController.navigate(BoxCoachFragmentDirections.toStep(currentStep));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Close the coach once the screen opened with request code 10026 reports success
        if (resultCode == RESULT_OK && requestCode == 10026) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (BoxCoachBinding) DataBindingUtil.setContentView(this, R.layout.activity_box_coach);
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(getHostActivity()).get(CoachViewModel.class);

        isBoxDetail = getIntent().getBooleanExtra("box_detail", false);

        Fragment navHostFragment = getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        navController = NavHostFragment.findNavController(navHostFragment);
        NavInflater navInflater = navController.getNavInflater();
        NavGraph graph = navInflater.inflate(R.navigation.main_nav_graph);
        // Set before setGraph, because setGraph navigates to the graph's start destination at that
        // moment.
        graph.setStartDestination(isBoxDetail ? R.id.startRoadMap : R.id.startCoach);
        navController.setGraph(graph);

        viewModel.loadState();
        // Attached after setGraph; NavController calls a newly added listener at once for the
        // current destination, so the buttons get their step-1 state right away.
        initListeners();
    }

    /**
     * Changes the counter without navigating; button visibility follows only on the next
     * destination change.
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Uses GONE, so the progress view takes no layout space while hidden.
     */
    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
    }

    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
    }
}
