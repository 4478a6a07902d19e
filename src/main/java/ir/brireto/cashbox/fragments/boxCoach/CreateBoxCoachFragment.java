package ir.brireto.cashbox.fragments.boxCoach;

import app.adapters.CoachItemAdapter;
import databinding.CreateBoxCoachBinding;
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
    private CreateBoxCoachBinding binding;
    private BoxCoachViewModel viewModel;
    private CoachItemAdapter adapter;
    private BoxCoachActivity activity;
    private NavController navController;

    private void setupClickListeners() {

        // backButton here opens the creation-process description rather than going back. The event
        // is logged before navigating.
        binding.backButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("creation_process_coach");
            navController.O(CoachDescriptionDirections.toCoachDescription("coach_create_box"));
        });

        binding.actionButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("create_box_coach");
            IntentNavigator.openCreateBox(e2(), true, false);
        });
    }

    private void setupToolbar() {
        binding.toolbar.showBackButton();
        binding.toolbar.setTitle(B0(StringIds.coach_title));
    }

    private void observeBoxes() {

        // Each emission replaces the adapter. Nested scrolling is turned off so the list moves
        // with its scrolling parent instead of scrolling on its own.
        viewModel.boxItems.f(H0(), boxes -> {
            adapter = new CoachItemAdapter(b0());
            adapter.setItems(boxes);

            binding.itemList.setLayoutManager(new LinearLayoutManager(b0(), RecyclerView.VERTICAL, false));
            binding.itemList.setNestedScrollingEnabled(false);
            binding.itemList.setAdapter(adapter);
        });

    }

    @Override
    public void B1(View view, Bundle bundle) {
        super.B1(view, bundle);
        // The ViewModel is activity-scoped and shared with BoxCoachFragment. loadBoxItems is
        // requested again on every call of this method, before observing starts.
        viewModel = new ViewModelProvider(activity).get(BoxCoachViewModel.class);
        viewModel.loadBoxItems();

        observeBoxes();
    }

    @Override
    public View g1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_create_box_coach, container, false);
        activity = (BoxCoachActivity) V();
        navController = NavHostFragment.findNavController(this);

        setupToolbar();
        setupClickListeners();

        return binding.p();
    }

    @Override
    public void x1() {
        super.x1();
        activity.hideOverlay();
    }
}
