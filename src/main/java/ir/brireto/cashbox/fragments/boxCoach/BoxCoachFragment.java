package ir.brireto.cashbox.fragments.boxCoach;

import app.adapters.CoachAdapter;
import app.databinding.ListToolbarBinding;
import app.res.LayoutIds;
import res.StringIds;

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
import ir.brireto.cashbox.models.BoxCoach;

import verification.BaseVerificationFragment;

import viewmodel.BoxCoachViewModel;

public class BoxCoachFragment extends BaseVerificationFragment {

    private BoxCoachViewModel viewModel;
    private ListToolbarBinding binding;
    private BoxCoachActivity activity;
    /**
     * This stays 1 only when no arguments are supplied. If arguments exist without month_id,
     * getInt returns 0 instead.
     */
    private int monthId = 1;
    private BoxCoach coach;
    NavController navController;
    private CoachAdapter adapter;

    private void setupToolbar() {
        binding.toolbar.showBackButton();
        binding.toolbar.setTitle(B0(StringIds.coach_title));
    }


    private void observeCoach() {

        // Each emission builds a new adapter and layout manager and replaces the old ones, so
        // nothing from the previous adapter is kept.
        viewModel.coaches.f(H0(), coaches -> {
            coach = viewModel.findCoach(monthId, coaches);

            adapter = new CoachAdapter(f2());
            adapter.setListener(new CoachHelpListener(this));
            adapter.setCoach(coach);
            binding.itemList.setLayoutManager(new LinearLayoutManager(f2(), RecyclerView.VERTICAL, false));
            binding.itemList.setAdapter(adapter);
        });
    }

    @Override
    public void B1(View view, Bundle bundle) {
        super.B1(view, bundle);
        // The ViewModel is scoped to the activity, so this instance is shared with the other
        // fragments of BoxCoachActivity that ask the same provider.
        viewModel = new ViewModelProvider(activity).get(BoxCoachViewModel.class);
        observeCoach();
    }

    @Override
    public View g1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_box_coach, container, false);
        activity = (BoxCoachActivity) V();
        navController = NavHostFragment.findNavController(this);

        if (Z() != null) {
            monthId = Z().getInt("month_id");
        }

        setupToolbar();

        return binding.p();
    }

    @Override
    public void x1() {
        super.x1();
        // The other coach fragments call hideOverlay here; this one shows the overlay instead.
        activity.showOverlay();
    }
}
