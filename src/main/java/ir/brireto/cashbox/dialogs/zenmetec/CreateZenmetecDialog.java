/*
 * Shows two options labelled with a zenmetec's name and reacts to the shared view model while the
 * zenmetec is created. onCreateView inflates the binding and reads the transfer flag and the
 * zenmetec, which is decoded from JSON in the arguments. setupViews then labels both radio buttons
 * and ties each one to its own group. onViewCreated gets the activity-scoped view model and starts
 * observing it. While loading is true, group2 shows and the checked option's group hides. A
 * non-null created fund id queues a message, closes the host activity and any active
 * AddBoxActivity, and opens the new zenmetec's details; a null id shows an error toast.
 */
package ir.brireto.cashbox.dialogs.zenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.IntentNavigator;

import app.ralratra.ZenmetecViewModel;

import app.network2.NotifiableCache;

import app.databinding.RadioGroupBinding2;

import analytics.Analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;

import ir.brireto.cashbox.activities.AddBoxActivity;
import ir.brireto.cashbox.activities.zenmetec.addZenmetec.view.AddZenmetecActivity;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

/**
 * Dialog hosted by AddZenmetecActivity that shares the activity-scoped ZenmetecViewModel. It
 * needs the "zenmetec_json" argument because every label is built from the zenmetec's name.
 */
public class CreateZenmetecDialog extends DialogFragment {

    /**
     * Assigned in onCreateView before setupViews and the observers use it, so it is non-null
     * whenever a listener or observer runs.
     */
    private RadioGroupBinding2 binding;
    /**
     * The host activity, used as the context for the error toast and for opening the detail screen
     * after creation.
     */
    private AddZenmetecActivity activity;
    private Zenmetec zenmetec;
    private ZenmetecViewModel viewModel;
    private NavController navController;
    private boolean isTransferBox;


    /**
     * Runs when loading turns false. It hides group2 and reveals the group of the checked option.
     * If radioButton1 is not checked, group3 is shown, even when neither button is checked.
     */
    private void showOwnershipOptions() {
        binding.group2.setVisibility(View.GONE);
        if (binding.radioButton1.isChecked())
            binding.group1.setVisibility(View.VISIBLE);
        else
            binding.group3.setVisibility(View.VISIBLE);
    }

    private void setupViews() {

        // zenmetec is null here when no arguments were passed, so getName() would fail.
        binding.text.setText(getString(ResourceIds2.createZenmetecTitle, zenmetec.getName()));
        // Both radio labels format the same zenmetec name into different string resources.
        binding.radioButton2.setText(getString(ResourceIds2.secondChoiceLabel, zenmetec.getName()));
        binding.radioButton1.setText(getString(ResourceIds2.firstChoiceLabel, zenmetec.getName()));

        // Each listener toggles only its own group: group3 follows radioButton2 and group1 follows
        // radioButton1.
        binding.radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.group3.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        binding.radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.group1.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // These two buttons only record an analytics event here; nothing else is attached to them
        // in this class.
        binding.button1.setOnClickListener(view -> {
            Analytics.getInstance().track("modal_create_cashbox");
        });
        binding.button2.setOnClickListener(view -> {
            Analytics.getInstance().track("modal_record_create_cashbox");
        });
    }

    /**
     * Both observers are bound to the view's lifecycle, so they detach when the dialog's view is
     * destroyed and attach again if it is recreated.
     */
    private void observeViewModel() {
        viewModel.loading.observe(getViewLifecycleOwner(), loading -> {

            if (loading) {
                hideOwnershipOptions();
            } else
                showOwnershipOptions();
        });


        // A non-null id means creation succeeded; null is treated as failure.
        viewModel.createdFundId.observe(getViewLifecycleOwner(), createdFundId -> {
            if (createdFundId != null) {
                   // The message is added to the shared cache's cashbox list, so it outlives this
                   // dialog and the activity finished below.
                   NotifiableCache.getInstance()
                        .getCashboxList()
                        .add(new LightboxMessage(
                                getString(ResourceIds2.zenmetecCreated)
                        ));

                requireActivity().finish();
                if (AddBoxActivity.activeInstance != null)
                    AddBoxActivity.activeInstance.finish();
                // The id is cast to Integer, so the LiveData must carry an Integer or this throws
                // ClassCastException.
                IntentNavigator.openZenmetecDetailNewTask(activity, (Integer) createdFundId);
            } else {
                AppUtils.showErrorToast(activity, getString(ResourceIds2.zenmetecCreateFailed));
            }
        });
    }

    /**
     * Mirror of showOwnershipOptions. group2 becomes visible and the checked option's group is
     * hidden; group3 is hidden whenever radioButton1 is not checked.
     */
    private void hideOwnershipOptions() {
        binding.group2.setVisibility(View.VISIBLE);
        if (binding.radioButton1.isChecked())
            binding.group1.setVisibility(View.GONE);
        else
            binding.group3.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to the activity returns the same ZenmetecViewModel instance the host activity
        // holds, so its loading and createdFundId changes reach this dialog. This must run before
        // observeViewModel, which reads viewModel.
        viewModel = new ViewModelProvider(activity).get(ZenmetecViewModel.class);
        observeViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = (RadioGroupBinding2) DataBindingUtil.inflate(inflater, LayoutIds.dialogCreateZenmetec, container, false);
        // The host must be an AddZenmetecActivity, or this cast throws.
        activity = (AddZenmetecActivity) getActivity();
        // DialogFragment builds its dialog before onCreateView, so requireDialog() already has a
        // window to style here.
        requireDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.dialogBackground));
        navController = NavHostFragment.findNavController(this);
        // Without arguments, isTransferBox stays false and zenmetec stays null.
        if (getArguments() != null) {
            isTransferBox = getArguments().getBoolean("is_transfer_box");
            zenmetec = new Gson().fromJson(getArguments().getString("zenmetec_json"), Zenmetec.class);
        }


        // Must follow the argument parsing because the labels are built from zenmetec.
        setupViews();


        return binding.getRoot();
    }
}
