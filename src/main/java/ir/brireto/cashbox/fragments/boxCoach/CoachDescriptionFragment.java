/*
 * Shows a titled help text chosen by the description_type argument. onCreateView inflates the
 * layout, reads the argument and calls updateDescription, which sets the toolbar title and body
 * text from string resources. onResume asks the host activity to hide its overlay.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.databinding.ToolbarBinding;
import app.res.LayoutIds;
import res.StringIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.activities.coach.BoxCoachActivity;

import verification.BaseVerificationFragment;

public class CoachDescriptionFragment extends BaseVerificationFragment {

    private ToolbarBinding binding;
    private String descriptionType;
    /**
     * Host activity, cast in onCreateView and used in onResume.
     */
    private BoxCoachActivity activity;

    /**
     * Shows the close button first, then maps the description key to a title and body pair. The
     * four keys match the strings passed by CoachHelpListener and CreateBoxCoachFragment. A key
     * outside these four matches no case and leaves the layout's own text.
     */
    private void updateDescription() {
        binding.toolbar.showCloseButton();
        switch (descriptionType) {
            case "coach_create_box":
                binding.toolbar.setTitle(getString(StringIds.coach_create_box_title));
                binding.titleText.setText(getString(StringIds.coach_create_box_text));
                break;
            case "coach_add_member":
                binding.toolbar.setTitle(getString(StringIds.coach_add_member_title));
                binding.titleText.setText(getString(StringIds.coach_add_member_text));
                break;
            case "coach_loan":
                binding.toolbar.setTitle(getString(StringIds.coach_loan_title));
                binding.titleText.setText(getString(StringIds.coach_loan_text));
                break;
            case "coach_statute":
                binding.toolbar.setTitle(getString(StringIds.coach_statute_title));
                binding.titleText.setText(getString(StringIds.coach_statute_text));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_coach_description, container, false);
        activity = (BoxCoachActivity) getActivity();

        if (getArguments() != null) {
            // Defaults to null when the key is missing from a non-null Bundle.
            descriptionType = getArguments().getString("description_type", null);
        }

        // Must run after the inflate above, because it writes into binding.
        updateDescription();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay that BoxCoachFragment shows in its onResume.
        activity.hideOverlay();
    }
}
