/*
 * Second step of creating a zenmetec, in which the user enters a share value and picks a monthly
 * or weekly interval with a due day before moving on to the management info step. The interval
 * choice and due values live in the activity-scoped ZenmetecViewModel, and observers mirror them
 * into the option colors, the selection indicator and the due-day label, clearing the due value of
 * the other interval. The continue button is enabled once the amount field has text and a due day
 * or weekday is set. On continue the values are validated, coaching funds may get a confirmation
 * dialog, and the updated zenmetec is passed on as JSON.
 */
package ir.brireto.cashbox.fragments.createZenmetec;

import res.Colors;
import res.Drawables;
import res.Layouts;
import res.Strings;

import app.util.AmountFormatWatcher;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.LongFormBinding;

import app.dialog.IconDialog;
import app.dialog.PeriodDialog;
import app.dialog.SupportDialog;

import app.data.constants.CategoryIdTables;

import app.ralratra.ZenmetecViewModel;

import analytics.Analytics;

import com.google.gson.Gson;

import ir.brireto.cashbox.activities.zenmetec.addZenmetec.view.AddZenmetecActivity;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;


import verification.BaseVerificationFragment;

public class AddMpShareValueAndIntervalFragment extends BaseVerificationFragment {
    private LongFormBinding binding;
    private AddZenmetecActivity activity;
    /**
     * Configured in onCreateView and reused by every alignToView call, so all indicator moves
     * share one duration and interpolator.
     */
    private AutoTransition transition = new AutoTransition();
    private NavController navController;

    private Zenmetec zenmetec;
    private boolean isTransferBox;
    private boolean isCoaching;

    private ZenmetecViewModel viewModel;

    /**
     * from_color and to_color are color resource ids, resolved to ARGB values before animating.
     */
    private void animateTextColor(TextView textView, int from_color, int to_color){
        ObjectAnimator colorFade = ObjectAnimator.ofInt(textView, "textColor", new int[] {
                ContextCompat.getColor(requireContext(), from_color),
                ContextCompat.getColor(requireContext(), to_color)});
        // Without ArgbEvaluator, ofInt would interpolate the packed integers and pass through
        // unrelated colors.
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setDuration(400);
        colorFade.start();
    }

    /**
     * Returns true when any check failed. A nonzero amount below 5000 fails, as does one above
     * 50000000, while 0 passes these bounds; for example, 4000 gets the minimum message and
     * 60000000 the maximum one.
     */
    private boolean validateShareValue() {
        boolean failed = false;

        if(getShareValueAmount() > 0 && getShareValueAmount() < 5000) {
            failed = true;
            TextStyler.getInstance().setErrorText(binding.inputField,getString(Strings.error_min_share_value));
        }

        // An empty due label means no due day or weekday has been chosen yet.
        if(binding.dueDayText.getText().toString().equals("")) {
            binding.dueDayText.setError("ERROR");
            if(!failed)
                binding.inputField.requestFocus();
            failed = true;
        }

        if(getShareValueAmount() > 50000000) {
            TextStyler.getInstance().setErrorText(binding.inputField,getString(Strings.error_max_share_value));
            if(!failed)
                binding.inputField.requestFocus();
            failed = true;
        }

        return failed;
    }

    /**
     * Parses the formatted field text into a plain number for validation and saving.
     */
    private long getShareValueAmount() {
        return PersianTextHelper.toDigitsLong(binding.inputField.getText().toString());
    }

    private void setupViews() {

        binding.supportLink.setPaintFlags(binding.supportLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.inputField.addTextChangedListener(new AmountFormatWatcher(binding.inputField));
        // Coaching funds start at 200000. The text is set after the formatting watcher so it gets
        // formatted, and before the submit watcher because that watcher reads viewModel, which is
        // only assigned in onViewCreated.
        binding.inputField.setText(isCoaching ? String.valueOf(200000) : null);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Needs an amount plus either kind of due value; the observers below perform the
                // same check when a due value changes.
                if(binding.inputField.length() > 0
                        && (viewModel.getDueWeekday() != null || viewModel.getDueDay() != null))
                    enableSubmit();
                else
                    disableSubmit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.firstHelpToggle.setOnClickListener(view -> binding.firstHelpPanel.setVisibility(binding.firstHelpPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.secondHelpToggle.setOnClickListener(view -> binding.secondHelpPanel.setVisibility(binding.secondHelpPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.firstHelpClose.setOnClickListener(view -> binding.firstHelpPanel.setVisibility(View.GONE));
        binding.secondHelpClose.setOnClickListener(view -> binding.secondHelpPanel.setVisibility(View.GONE));

        // The two interval flags are kept mutually exclusive here, and the observers respond to
        // whichever becomes true.
        binding.monthlyOption.setOnClickListener(view -> {
            viewModel.setMonthlySelected(true);
            viewModel.setWeeklySelected(false);
        });
        binding.weeklyOption.setOnClickListener(view -> {
            viewModel.setWeeklySelected(true);
            viewModel.setMonthlySelected(false);
        });

        binding.dueDayText.setOnClickListener(view -> {
            Analytics.getInstance().logEventWithCategory("due_fild_mp","zenmetec_Account_creation");
            showDuePicker();
        });

        binding.supportLink.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("support_yellow");
            SupportDialog.showDefault(activity);
        });

        binding.actionButton.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("second_continue_create_cashbox");
            if(!validateShareValue()) {
                // Non-coaching funds, and coaching funds at exactly 200000, go straight on; for
                // example, a coaching fund at 150000 first gets the warning dialog.
                if(!isCoaching || getShareValueAmount() == 200000) {
                    saveAndNavigateNext();
                } else {
                    IconDialog warningDialog = new IconDialog(activity);
                    warningDialog.show();
                    warningDialog.showIcon();
                    warningDialog.setIconColor(Colors.warning);
                    warningDialog.setIconDrawable(Drawables.icon_waringv);
                    warningDialog.setSubtitleText(getString(Strings.warn_small_share_value));
                    warningDialog.setSecondaryText(getString(Strings.fix_it));
                    warningDialog.setTitleText(getString(Strings.recive_more_infoo));
                    // The primary button continues with the entered amount anyway.
                    warningDialog.setPrimaryClickListener(view1 -> {
                        warningDialog.dismiss();
                        saveAndNavigateNext();
                    });
                }
            }
        });
    }

    private void saveAndNavigateNext() {
        zenmetec.setShareValueAmount(getShareValueAmount());
        // Anything other than monthly is saved as wkl, with the weekday as the due value.
        zenmetec.setInterval(viewModel.getMonthlySelected() ? "mnt" : "wkl");
        zenmetec.setDayOfDue(viewModel.getMonthlySelected() ? viewModel.getDueDay() : viewModel.getDueWeekday());

        Analytics.track("fund_create_step_completed",
                Analytics.params()
                        .put("step_name","share_value").put("step_index",2).put("interval",zenmetec.getInterval()));

        // The updated zenmetec goes to the next step as JSON.
        navController.navigate(ToAddMpManagementInfoDirections.toAddMpManagementInfo(isCoaching,isTransferBox,new Gson().toJson(zenmetec)));
    }

    private void observeViewModel() {
        // Selecting monthly clears the weekday, and the dueWeekday observer then clears the label
        // and disables continue unless a due day is already set.
        viewModel.monthlySelected.observe(getViewLifecycleOwner(), flag -> {
            if(flag) {
                viewModel.setDueWeekday(null);
                alignToView(binding.monthlyOption.getId());
                animateTextColor(binding.monthlyOption, Colors.option_unselected, Colors.option_selected);
                animateTextColor(binding.weeklyOption, Colors.option_selected, Colors.option_unselected);
            }
        });
        viewModel.weeklySelected.observe(getViewLifecycleOwner(), flag -> {
            if(flag) {
                viewModel.setDueDay(null);
                alignToView(binding.weeklyOption.getId());
                animateTextColor(binding.weeklyOption, Colors.option_unselected, Colors.option_selected);
                animateTextColor(binding.monthlyOption, Colors.option_selected, Colors.option_unselected);
            }
        });

        viewModel.dueDay.observe(getViewLifecycleOwner(), dueDay -> {
            if(dueDay != null) {
                // Enables continue when an amount is present but never disables here; the amount
                // watcher handles that.
                binding.dueDayText.setText(String.format(getString(Strings.day_of_month_format),String.valueOf(viewModel.getDueDay())));
                if(binding.inputField.length() > 0)
                    enableSubmit();
            } else if(viewModel.getDueWeekday() == null) {
                binding.dueDayText.setText(null);
                disableSubmit();
            }
        });

        viewModel.dueWeekday.observe(getViewLifecycleOwner(), dueWeekday -> {
            if(dueWeekday != null) {
                // The weekday value indexes WEEKDAY_IDS to pick the string resource for its name.
                binding.dueDayText.setText(String.format(getString(Strings.day_of_week_format),getString(CategoryIdTables.WEEKDAY_IDS[viewModel.getDueWeekday()])));
                if(binding.inputField.length() > 0)
                    enableSubmit();
            } else if(viewModel.getDueDay() == null) {
                binding.dueDayText.setText(null);
                disableSubmit();
            }
        });
    }

    private void showDuePicker() {
        // Preselects the current due day or weekday, or 1 when none is set; monthly uses mode two
        // and weekly mode one.
        PeriodDialog dialog = new PeriodDialog(activity
        , viewModel.getMonthlySelected() ? 2 : 1
        , viewModel.getMonthlySelected() ? (viewModel.getDueDay() != null ? viewModel.getDueDay() : 1)
                    : (viewModel.getDueWeekday() != null ? viewModel.getDueWeekday() : 1));
        dialog.show();

        if(viewModel.getMonthlySelected())
            dialog.switchToModeTwo();
        else
            dialog.switchToModeOne();

        dialog.showAltPanel();

        dialog.setConfirmListener(view -> {
            // Stores the picked value for the active interval and clears the other; if neither
            // interval is selected, nothing is stored but the dialog still closes.
            if( viewModel.getMonthlySelected()) {
                viewModel.setDueDay(dialog.getSecondValue());
                viewModel.setDueWeekday(null);
            } else if(viewModel.getWeeklySelected()) {
                viewModel.setDueWeekday(dialog.getFirstValue());
                viewModel.setDueDay(null);
            }
            dialog.dismiss();
            Analytics.getInstance().logEventWithCategory("confirm_due_mp", "zenmetec_Account_creation");
        });
    }

    private void disableSubmit() {
        binding.actionButton.setEnabled(false);
        // A dimmed alpha of 0.6 marks the button as disabled.
        binding.actionButton.setAlpha(0.6f);
    }

    private void enableSubmit() {
        binding.actionButton.setEnabled(true);
        binding.actionButton.setAlpha(1.0f);
    }

    // Moves the selection indicator onto the chosen interval option
    private void alignToView(int viewId) {
        // Clones the current constraints so that only the indicator's four edges change.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.intervalLayout);

        constraintSet.connect(binding.selectionIndicator.getId(), ConstraintSet.START, viewId, ConstraintSet.START);
        constraintSet.connect(binding.selectionIndicator.getId(), ConstraintSet.TOP, viewId, ConstraintSet.TOP);
        constraintSet.connect(binding.selectionIndicator.getId(), ConstraintSet.BOTTOM, viewId, ConstraintSet.BOTTOM);
        constraintSet.connect(binding.selectionIndicator.getId(), ConstraintSet.END, viewId, ConstraintSet.END);

        // beginDelayedTransition must come before applyTo so the constraint change is animated.
        TransitionManager.beginDelayedTransition(binding.intervalLayout,transition);
        constraintSet.applyTo(binding.intervalLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity is set in onCreateView, which runs before this.
        viewModel = new ViewModelProvider(activity).get(ZenmetecViewModel.class);
        // Observers registered with the view lifecycle receive the view model's current values
        // once the view is started, restoring the selection and the due label.
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, Layouts.long_form,container,false);
        activity = (AddZenmetecActivity) getActivity();
        // The NavController is looked up from this fragment's nav host and used by
        // saveAndNavigateNext.
        navController = NavHostFragment.findNavController(this);

        if(getArguments() != null) {
            isCoaching = getArguments().getBoolean("is_coaching");
            isTransferBox = getArguments().getBoolean("is_transfer_box");
            zenmetec = new Gson().fromJson(getArguments().getString("zenmetec_json"), Zenmetec.class);
        }

        // The transition is configured before setupViews so it is ready before any interval
        // selection is made.
        transition.setDuration(400);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));

        setupViews();

        return binding.getRoot();
    }
}
