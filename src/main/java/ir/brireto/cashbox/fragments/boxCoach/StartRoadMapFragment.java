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

        // The month is fixed to 1 here, both for the activity step and for the toRoadMap argument,
        // whatever arguments arrived. setStep runs before navigating.
        binding.backButton.setOnClickListener(v -> {
            ((BoxCoachActivity) e2()).setStep(1);
            Analytics.getInstance().logEvent("proceed_coach");
            navController.O(RoadMapDirections.toRoadMap(1));
        });

    }

    private void setupToolbar() {
        binding.toolbar.setTitle(B0(StringIds.coach_title));
        binding.toolbar.showCloseButton();
    }

    @Override
    public View g1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_start_road_map, container, false);
        activity = (BoxCoachActivity) V();
        navController = NavHostFragment.findNavController(this);

        setupToolbar();
        setupClickListener();

        return binding.p();
    }

    @Override
    public void x1() {
        super.x1();
        activity.hideOverlay();
    }
}
