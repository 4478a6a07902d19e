/*
 * Intro screen of the road map. onCreateView inflates the layout, sets the toolbar with a close
 * button and wires the btnBack view. A tap on it sets step 1 on the host activity, logs an event
 * and navigates with RoadMapDirections for month 1. onResume hides the activity overlay.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.databinding.AbstractToolbarBinding;
import app.res.LayoutIds;
import res.StringIds;

import analytics.Analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavController;
import ir.brireto.cashbox.activities.coach.BoxCoachActivity;

import verification.BaseVerificationFragment;

public class StartRoadMapFragment extends BaseVerificationFragment {
    private AbstractToolbarBinding binding;
    private BoxCoachActivity activity;
    private NavController navController;

    private void setupClickListener() {

        // The activity step is set before navigating, so the next screen finds it in place.
        // requireActivity throws IllegalStateException if the fragment has been detached.
        binding.btnBack.setOnClickListener(v -> {
            ((BoxCoachActivity) requireActivity()).setStep(1);
            Analytics.getInstance().logEvent("proceed_coach");
            // The month is fixed at 1 here rather than read from arguments.
            navController.navigate(RoadMapDirections.toRoadMap(1));
        });

    }

    private void setupToolbar() {
        binding.tlbToolbar.setTitle(getString(StringIds.coach_title));
        binding.tlbToolbar.showCloseButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_start_road_map, container, false);
        activity = (BoxCoachActivity) getActivity();
        navController = NavHostFragment.findNavController(this);

        setupToolbar();
        setupClickListener();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the host activity's overlay whenever this screen comes to the front.
        activity.hideOverlay();
    }
}
