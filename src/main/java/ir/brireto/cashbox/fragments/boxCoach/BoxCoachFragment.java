/*
 * Shows the coaching list for one month. onCreateView inflates the layout, reads month_id from the
 * arguments (default 1) and sets the toolbar. onViewCreated then takes the BoxCoachViewModel
 * scoped to the host activity and observes its coaches LiveData. On each emission it picks the
 * coach for monthId with findCoach and binds a new CoachAdapter, whose CoachHelpListener navigates
 * through this fragment's navController. onResume asks the activity to show its overlay.
 */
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
     * Month used when the fragment has no arguments Bundle.
     */
    private int monthId = 1;
    private BoxCoach coach;
    /**
     * Package-private so that CoachHelpListener can navigate through it. It is set in
     * onCreateView, before any list item exists.
     */
    NavController navController;
    private CoachAdapter adapter;

    private void setupToolbar() {
        binding.toolbar.showBackButton();
        binding.toolbar.setTitle(getString(StringIds.coach_title));
    }


    private void observeCoach() {

        // The observer is tied to the view lifecycle. Every emission builds a new adapter and
        // layout manager, replacing the previous ones.
        viewModel.coaches.observe(getViewLifecycleOwner(), coaches -> {
            coach = viewModel.findCoach(monthId, coaches);

            adapter = new CoachAdapter(requireContext());
            adapter.setListener(new CoachHelpListener(this));
            adapter.setCoach(coach);
            binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            binding.itemList.setAdapter(adapter);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Uses the activity field set in onCreateView. The fragment lifecycle runs onCreateView
        // before onViewCreated, so the field is filled here. Scoping to the activity lets other
        // fragments of the same activity share this ViewModel.
        viewModel = new ViewModelProvider(activity).get(BoxCoachViewModel.class);
        observeCoach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_box_coach, container, false);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // BoxCoachActivity.
        activity = (BoxCoachActivity) getActivity();
        navController = NavHostFragment.findNavController(this);

        if (getArguments() != null) {
            // Bundle.getInt returns 0 when month_id is absent from a non-null Bundle, so the
            // default of 1 holds only when there are no arguments at all.
            monthId = getArguments().getInt("month_id");
        }

        setupToolbar();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the description screen, which hides the
        // overlay in its own onResume.
        activity.showOverlay();
    }
}
