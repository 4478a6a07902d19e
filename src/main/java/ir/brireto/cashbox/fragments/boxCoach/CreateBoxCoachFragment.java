/*
 * Coach screen that lists boxes and offers two actions. onCreateView inflates the layout, sets the
 * toolbar and wires the click handlers. onViewCreated gets the activity-scoped BoxCoachViewModel,
 * starts loadBoxItems, and observes boxItems so that each emission binds a new CoachItemAdapter.
 * One button opens the create_box description, and the other logs an event and calls
 * IntentNavigator.openAddZenmetec. onResume hides the activity overlay.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.adapters.CoachItemAdapter;
import app.databinding.ListToolbarBinding2;
import app.res.LayoutIds;
import res.StringIds;
import app.util.IntentNavigator;

import analytics.Analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.NavController;
import ir.brireto.cashbox.activities.coach.BoxCoachActivity;

import verification.BaseVerificationFragment;

import viewmodel.BoxCoachViewModel;

public class CreateBoxCoachFragment extends BaseVerificationFragment {
    private ListToolbarBinding2 binding;
    private BoxCoachViewModel viewModel;
    private CoachItemAdapter adapter;
    private BoxCoachActivity activity;
    private NavController navController;

    private void setupClickListeners() {

        // Despite its name, this backButton view navigates forward to the description screen with
        // the coach_create_box key, after logging an event.
        binding.backButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("creation_process_coach");
            navController.navigate(CoachDescriptionDirections.toCoachDescription("coach_create_box"));
        });

        binding.actionButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("create_box_coach");
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            IntentNavigator.openAddZenmetec(requireActivity(), true, false);
        });
    }

    private void setupToolbar() {
        binding.toolbar.showBackButton();
        binding.toolbar.setTitle(getString(StringIds.coach_title));
    }

    private void observeBoxes() {

        // Each emission builds a new adapter. Nested scrolling is turned off so the list scrolls
        // along with its parent instead of on its own.
        viewModel.boxItems.observe(getViewLifecycleOwner(), boxes -> {
            adapter = new CoachItemAdapter(getContext());
            adapter.setItems(boxes);

            binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.itemList.setNestedScrollingEnabled(false);
            binding.itemList.setAdapter(adapter);
        });

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Loading is started before the observer is registered. LiveData hands its latest value to
        // a new active observer, so an emission set earlier is still delivered.
        viewModel = new ViewModelProvider(activity).get(BoxCoachViewModel.class);
        viewModel.loadBoxItems();

        observeBoxes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_create_box_coach, container, false);
        // Cast to the host type, which onResume and the ViewModel scoping need.
        activity = (BoxCoachActivity) getActivity();
        navController = NavHostFragment.findNavController(this);

        setupToolbar();
        setupClickListeners();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the overlay hidden while this screen is in front.
        activity.hideOverlay();
    }
}
