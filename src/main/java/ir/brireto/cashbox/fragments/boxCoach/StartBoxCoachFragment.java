/*
 * Entry screen of the box coach flow. onCreateView inflates the layout, reads month_id (default
 * 1), sets the toolbar with a close button and wires the action button. A tap logs an event and
 * navigates to the create-box coach screen for that month. onResume hides the activity overlay.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.databinding.ToolbarActionBinding;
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

public class StartBoxCoachFragment extends BaseVerificationFragment {
    private ToolbarActionBinding binding;
    /**
     * Kept when there is no arguments Bundle. A Bundle without month_id yields 0 from getInt
     * instead.
     */
    private int monthId = 1;
    private BoxCoachActivity activity;
    private NavController navController;

    private void setupClickListener() {

        binding.actionButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("start_coach");
            // Reads the field when the click happens, so it passes the value set in onCreateView.
            navController.navigate(CreateBoxCoachDirections.toCreateBoxCoach(monthId));
        });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.coach_title));
        binding.toolbar.showCloseButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_start_box_coach, container, false);
        activity = (BoxCoachActivity) getActivity();
        // Found here, once the fragment is attached to its NavHost, because the click listener
        // needs it.
        navController = NavHostFragment.findNavController(this);

        if (getArguments() != null) {
            monthId = getArguments().getInt("month_id");
        }

        setupToolbar();
        setupClickListener();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ensures the overlay is not shown on this screen.
        activity.hideOverlay();
    }
}
