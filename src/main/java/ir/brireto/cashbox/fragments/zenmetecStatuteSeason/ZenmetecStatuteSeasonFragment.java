/*
 * Shows one statute season in a RecyclerView, driven by a StatuteViewModel that belongs to the
 * host activity. onCreateView inflates the layout, reads season_id and view_only from the
 * arguments and creates the image picker. onViewCreated then gets the view model and starts
 * observing its statute data. Each emission builds a new SeasonAdapter from either the editable
 * season or the saved one. StatuteListener edits articles through the package-private fields and
 * calls pickImage, which hands the chosen file to both the activity and the adapter.
 */
package ir.brireto.cashbox.fragments.zenmetecStatuteSeason;

import app.res.LayoutIds;

import app.viewmodel.StatuteViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.statute.ui.SeasonAdapter;

import ir.brireto.cashbox.activities.zenmetec.statute.view.ZenmetecStatuteActivity;
import ir.brireto.cashbox.models.zenmetec.statute.Statute;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteListResponse;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;
import java.util.Objects;

import app.databinding.RecyclerListBinding;

import verification.BaseVerificationFragment;

/**
 * Shows one season of a statute as a list. Its host must be a ZenmetecStatuteActivity.
 */
public class ZenmetecStatuteSeasonFragment extends BaseVerificationFragment {
    /**
     * A season number that counts from 1. It stays 1 only when the fragment has no arguments.
     */
    int seasonId = 1;
    private boolean viewOnly;
    private MyImagePicker imagePicker;

    private RecyclerListBinding binding;
    private ZenmetecStatuteActivity activity;
    StatuteViewModel viewModel;
    SeasonAdapter adapter;
    StatuteListResponse statuteListResponse;
    Statute statute;

    private void initImagePicker() {
        imagePicker = new MyImagePicker(this, true);
    }

    private void observeStatute() {
        viewModel.statute.observe(getViewLifecycleOwner(), statuteResponse -> {
            statuteListResponse = statuteResponse.getStatute();
            Objects.requireNonNull(statuteListResponse);
            // seasonId counts from 1: with three statutes, seasons 1 to 3 pass this check, and
            // season 4 makes the emission have no effect.
            if (statuteListResponse.getStatutes().size() >= seasonId) {
                if (!viewOnly)
                    statute = viewModel.getSeason(seasonId, statuteListResponse);
                else
                    statute = viewModel.getSavedSeason(seasonId);
                // The third argument is the number of saved seasons in view-only mode, and 8
                // otherwise.
                adapter = new SeasonAdapter(requireContext(), seasonId, viewOnly ? viewModel.getSavedSeasons().size() : 8, viewOnly);
                adapter.setListener(new StatuteListener(this));
                adapter.setStatute(statute);
                adapter.setImagePath(statuteResponse.getStatuteLogo());
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                binding.recyclerView.setAdapter(adapter);
            }
        });
    }

    final void pickImage() {
        imagePicker.showDefaultSourceDialog(true, true, (file) -> {
            // The chosen file goes to both the activity and the adapter, and the list is redrawn
            // so the image appears.
            activity.setStatuteFile((File) file);
            adapter.imageFile = (File) file;
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every season fragment in that activity shares one view model.
        // activity is set in onCreateView, which runs before this method.
        viewModel = new ViewModelProvider(activity).get(StatuteViewModel.class);
        observeStatute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (RecyclerListBinding) DataBindingUtil.inflate(inflater, LayoutIds.recycler_list, container, false);
        activity = (ZenmetecStatuteActivity) getActivity();
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without season_id give
            // seasonId 0, not the default 1.
            seasonId = getArguments().getInt("season_id");
            viewOnly = getArguments().getBoolean("view_only");
        }
        initImagePicker();

        return binding.getRoot();
    }
}
