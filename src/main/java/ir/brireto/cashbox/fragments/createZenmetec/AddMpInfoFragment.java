/*
 * Runs the first step of creating a pool. The user types a name, picks one of three preset avatars
 * or an image file, and picks a goal with an optional description. Click handlers write
 * selectedIndex and avatarFile into the activity-scoped ZenmetecViewModel, and the observers in
 * observeViewModel redraw the avatar, the preset highlights and the continue button from those
 * values. Views and listeners are wired in onCreateView, and the view model is fetched afterwards
 * in onViewCreated. On continue, isInputValid is checked first; if it passes, a Zenmetec is built,
 * serialized with Gson and sent to the share-value step with both flags.
 */
package ir.brireto.cashbox.fragments.createZenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.GoalChipHelper;
import app.util.TextStyler;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import ir.brireto.cashbox.activities.zenmetec.addZenmetec.view.AddZenmetecActivity;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;

import app.databinding.ProfileScreenBinding;

import app.dialog.SupportDialog;

import app.ralratra.ZenmetecViewModel;

import app.data.constants.CategoryIdTables;

import verification.BaseVerificationFragment;

import analytics.Analytics;


/**
 * Step 1 of money pool creation. It collects the name, an avatar (preset 1–3 or a picked file) and
 * a goal, then hands them on as Zenmetec JSON together with the coaching and transfer-box flags.
 */
public class AddMpInfoFragment extends BaseVerificationFragment {

    private ProfileScreenBinding binding;
    private AddZenmetecActivity activity;
    /**
     * Read from the "is_coaching" argument and passed unchanged to the next step; it stays false
     * when there are no arguments.
     */
    private boolean isCoaching;
    /**
     * Read from the "is_transfer_box" argument and forwarded as the second navigation flag; it
     * defaults to false.
     */
    private boolean isTransferBox;
    private NavController navController;
    /**
     * Obtained with ViewModelProvider(activity), so every fragment of the same activity that asks
     * for it gets this same instance and its avatar, goal and note.
     */
    private ZenmetecViewModel viewModel;
    private MyImagePicker imagePicker;

    /**
     * selectedIndex is 0 for no avatar, 1–3 for a preset, and 4 for a picked file (set in
     * pickImage). Index 4 takes the else branch, which resets to the placeholder and dims all
     * presets; the picked file itself is drawn by the avatarFile observer.
     */
    private void observeViewModel() {
        viewModel.selectedIndex.observe(getViewLifecycleOwner(), index -> {
            int i = viewModel.getSelectedIndex();
            
            if (i == 1) {
                highlightImage(binding.presetImage1);
                dimImage(binding.presetImage2);
                dimImage(binding.presetImage3);
                // The preset number is used directly as the PRIORITY_IDS index, so entries 1–3 are
                // read here and entry 0 is not.
                showSelectedImage(null, CategoryIdTables.PRIORITY_IDS[1]);
            } else if (i == 2) {
                highlightImage(binding.presetImage2);
                dimImage(binding.presetImage1);
                dimImage(binding.presetImage3);
                showSelectedImage(null, CategoryIdTables.PRIORITY_IDS[2]);
            } else if (i == 3) {
                highlightImage(binding.presetImage3);
                dimImage(binding.presetImage1);
                dimImage(binding.presetImage2);
                showSelectedImage(null, CategoryIdTables.PRIORITY_IDS[3]);
            } else {
                showDefaultImage();
                dimImage(binding.presetImage1);
                dimImage(binding.presetImage2);
                dimImage(binding.presetImage3);
            }
        });

        viewModel.avatarFile.observe(getViewLifecycleOwner(), file -> {
            // A null file comes from the remove button or from highlightImage; it is ignored
            // because the selectedIndex observer already redraws for those cases.
            if (file != null) {
                showSelectedImage(file.getPath(), null);
            }
        });
    }

    /**
     * Index 4 is set so that the selection counts as non-zero for the submit check in
     * onTextChanged and for the imageId stored on continue.
     */
    private void pickImage() {
        imagePicker.showDefaultSourceDialog(true, true, file -> {
            viewModel.setSelectedIndex(4);
            viewModel.setAvatarFile((File) file);
        });
    }

    // Returns true when the input has an error.
    private boolean isInputValid() {
        // The name is checked first and the goal only if the name passed, so at most one error is
        // shown per tap. For example, a 26-character name sets the name error and focus, and the
        // goal is not checked.
        boolean hasError = false;
        
        if (binding.nameInput.getText().toString().length() > 25) {
            String errorMsg = String.format(getString(ResourceIds2.error_name_max_length), 25);
            TextStyler.getInstance().setErrorText(binding.nameInput, errorMsg);
            binding.nameInput.requestFocus();
            hasError = true;
        }
        
        if (!hasError && viewModel.getGoal().isEmpty()) {
            binding.goalError.setVisibility(View.VISIBLE);
            AppUtils.showErrorToast(activity, getString(ResourceIds2.error_select_goal));
            AddMpInfoFragment fragment = this;
            // Posting defers the scroll to a later pass of the UI thread's queue instead of
            // running it in the same click that just made goalError visible.
            binding.scrollView.post(() -> fragment.binding.scrollView.smoothScrollTo(0, fragment.binding.goalSection.getTop()));
            hasError = true;
        }
        
        return hasError;
    }

    private void setupListeners() {
        applyInputFilter(binding.nameInput);
        // Starts the counter at 0; onTextChanged updates it on each edit from then on.
        binding.nameCounter.setText(getString(ResourceIds2.name_length_counter, 0));

        binding.supportLink.setPaintFlags(binding.supportLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        AddMpInfoFragment fragment = this;
        binding.firstInfoButton.setOnClickListener(v -> {
            View panel = binding.firstInfoPanel;
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        binding.secondInfoButton.setOnClickListener(v -> {
            View panel = binding.secondInfoPanel;
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        binding.firstInfoClose.setOnClickListener(v -> binding.firstInfoPanel.setVisibility(View.GONE));

        binding.secondInfoClose.setOnClickListener(v -> binding.secondInfoPanel.setVisibility(View.GONE));

        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit needs a non-empty name and some avatar, either a picked file or a
                // non-zero index. For example, name "A" with preset 2 enables it, and clearing the
                // name disables it again. showSelectedImage and showDefaultImage also change the
                // button, so the last of these calls decides its state.
                binding.nameCounter.setText(getString(ResourceIds2.name_length_counter, binding.nameInput.length()));
                
                if (binding.nameInput.length() > 0 && 
                        (viewModel.getAvatarFile() != null || viewModel.getSelectedIndex() != 0)) {
                    enableSubmit();
                } else {
                    disableSubmit();
                }
            }
        });

        binding.supportLink.setOnClickListener(v -> {
            Analytics.getInstance().track("support_yellow");
            SupportDialog.showDefault(fragment.activity);
        });

        binding.avatarImage.setOnClickListener(v -> pickImage());

        // Index 0 makes the observer show the placeholder and disable submit; the null file is
        // ignored by the avatarFile observer.
        binding.removeImageButton.setOnClickListener(v -> {
            fragment.viewModel.setSelectedIndex(0);
            fragment.viewModel.setAvatarFile(null);
        });

        binding.presetImage1.setOnClickListener(v -> fragment.viewModel.setSelectedIndex(1));

        binding.presetImage2.setOnClickListener(v -> fragment.viewModel.setSelectedIndex(2));

        binding.presetImage3.setOnClickListener(v -> fragment.viewModel.setSelectedIndex(3));

        binding.continueButton.setOnClickListener(v -> {
            Analytics.getInstance().track("first_continue_create_cashbox");
            
            // isInputValid returns true on error, so the negation means "no errors, proceed".
            if (!fragment.isInputValid()) {
                Zenmetec zenmetec = new Zenmetec();
                zenmetec.setName(fragment.binding.nameInput.getText().toString());
                // imageId holds the raw index 0–4. The custom avatar path is set only when a file
                // is held, and a file is held only after a pick, because highlightImage clears it
                // when a preset is chosen.
                zenmetec.setImageId(fragment.viewModel.getSelectedIndex());
                zenmetec.setCustomAvatar(fragment.viewModel.getAvatarFile() != null ? 
                        fragment.viewModel.getAvatarFile().getPath() : null);
                
                Analytics.capture("fund_create_step_completed", Analytics.newProperties()
                        .put("step_name", "detail")
                        .put("step_index", 1)
                        .put("has_custom_image", fragment.viewModel.getAvatarFile() != null)
                        .put("goal", fragment.viewModel.getGoal())
                        .put("has_goal_description", !fragment.viewModel.note.trim().isEmpty()));
                
                // The pool travels to the next step only as this JSON string along with the two
                // flags; no other state is passed in the arguments.
                fragment.navController.navigate(
                        AddMpShareValueAndIntervalDirections.toAddMpShareValueAndInterval(
                                fragment.isCoaching, 
                                fragment.isTransferBox, 
                                new Gson().toJson(zenmetec)
                        )
                );
            }
        });
    }

    /**
     * Sets up the goal chips and the goal description, not the name field. The chips start from
     * the goal already in the view model.
     */
    private void setupNameInput() {
        AddMpInfoFragment fragment = this;
        GoalChipHelper.setupGoalChips(binding.goalChips, viewModel.getGoal(), "zenmetec", goal -> {
            // postValue applies the goal on a later main-thread pass, so the hint is updated from
            // the lambda's goal rather than read back from the view model.
            fragment.viewModel.goal.postValue(goal);
            fragment.binding.goalError.setVisibility(View.GONE);
            fragment.updateGoalHint(goal);
        });
        
        // The stored note is restored before the watcher is added, so restoring it does not run
        // the watcher and write the same text back.
        binding.goalDescriptionInput.setText(viewModel.note);
        binding.goalDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                fragment.viewModel.note = s.toString();
            }
        });
        
        // An empty goal hides the description section until a chip is chosen.
        updateGoalHint(viewModel.getGoal());
    }

    /**
     * Makes the avatar clickable again so the picker can reopen, and disables submit whatever the
     * name holds.
     */
    private void showDefaultImage() {
        binding.avatarImage.setImageResource(DrawableIds.avatar_placeholder);
        binding.avatarImage.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.bg_avatar_default));
        binding.removeImageButton.setVisibility(View.GONE);
        binding.avatarImage.setEnabled(true);
        disableSubmit();
    }

    private void dimImage(ImageView imageView) {
        imageView.setAlpha(0.6f);
        imageView.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.bg_preset_dimmed));
    }

    /**
     * A non-null path is loaded with Glide; otherwise imageRes is shown. The avatar click is
     * turned off until the image is removed. Submit is enabled here when a name exists, but it is
     * never disabled here.
     */
    private void showSelectedImage(String imagePath, Integer imageRes) {
        if (imagePath != null) {
            Glide.with(activity).load(imagePath).into(binding.avatarImage);
        } else {
            binding.avatarImage.setImageResource(imageRes);
        }
        
        binding.avatarImage.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.bg_avatar_selected));
        binding.removeImageButton.setVisibility(View.VISIBLE);
        binding.avatarImage.setEnabled(false);
        
        if (binding.nameInput.length() > 0) {
            enableSubmit();
        }
    }

    /**
     * Clearing avatarFile makes a preset replace a previously picked file. The resulting null is
     * ignored by the avatarFile observer.
     */
    private void highlightImage(ImageView imageView) {
        viewModel.setAvatarFile(null);
        imageView.setAlpha(1.0f);
        imageView.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.bg_preset_highlighted));
    }

    private void disableSubmit() {
        binding.continueButton.setEnabled(false);
        binding.continueButton.setAlpha(0.6f);
    }

    /**
     * Alpha mirrors the enabled state: 1.0 when enabled, 0.6 in disableSubmit.
     */
    private void enableSubmit() {
        binding.continueButton.setEnabled(true);
        binding.continueButton.setAlpha(1.0f);
    }

    private void updateGoalHint(String goal) {
        boolean isEmpty = goal.isEmpty();
        binding.goalDescriptionSection.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        
        if (!isEmpty) {
            // The goal "oth" switches to the "other" title and hint. The label is always the
            // title, a space, then the suffix.
            boolean isOther = "oth".equals(goal);
            binding.goalDescriptionLabel.setText(getString(isOther ? ResourceIds2.goal_description_title_other : ResourceIds2.goal_description_title) + 
                    " " + getString(ResourceIds2.goal_description_suffix));
            binding.goalDescriptionInput.setHint(isOther ? ResourceIds2.goal_description_hint_other : ResourceIds2.goal_description_hint);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before the observers are registered and before setupNameInput
        // reads getGoal and note.
        viewModel = new ViewModelProvider(activity).get(ZenmetecViewModel.class);
        observeViewModel();
        setupNameInput();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_add_mp_info, container, false);
        // getActivity must be an AddZenmetecActivity. viewModel is assigned only in
        // onViewCreated, so the listeners wired below read it only when they fire.
        activity = (AddZenmetecActivity) getActivity();
        // Both flags keep their false defaults when no arguments are supplied.
        navController = NavHostFragment.findNavController(this);
        
        if (getArguments() != null) {
            isCoaching = getArguments().getBoolean("is_coaching");
            isTransferBox = getArguments().getBoolean("is_transfer_box");
        }
        
        // Created before setupListeners, since the avatar click handler calls pickImage, which
        // uses it.
        imagePicker = new MyImagePicker(this, true);
        setupListeners();
        
        return binding.getRoot();
    }
}
