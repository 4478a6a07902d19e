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
    private BoxCoachActivity activity;

    /**
     * Only the four listed types set a title and text. Any other value keeps the inflated content,
     * and only the close button changes.
     */
    private void updateDescription() {
        binding.toolbar.showCloseButton();
        // These case strings must match the values passed to toCoachDescription by
        // CoachHelpListener and CreateBoxCoachFragment.
        switch (descriptionType) {
            case "coach_create_box":
                binding.toolbar.setTitle(B0(StringIds.coach_create_box_title));
                binding.titleText.setText(B0(StringIds.coach_create_box_text));
                break;
            case "coach_add_member":
                binding.toolbar.setTitle(B0(StringIds.coach_add_member_title));
                binding.titleText.setText(B0(StringIds.coach_add_member_text));
                break;
            case "coach_loan":
                binding.toolbar.setTitle(B0(StringIds.coach_loan_title));
                binding.titleText.setText(B0(StringIds.coach_loan_text));
                break;
            case "coach_statute":
                binding.toolbar.setTitle(B0(StringIds.coach_statute_title));
                binding.titleText.setText(B0(StringIds.coach_statute_text));
                break;
        }
    }

    @Override
    public View g1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_coach_description, container, false);
        activity = (BoxCoachActivity) V();

        if (Z() != null) {
            descriptionType = Z().getString("description_type", null);
        }

        // Must run after binding is inflated and descriptionType is read, because it uses both.
        updateDescription();

        return binding.p();
    }

    @Override
    public void x1() {
        super.x1();
        activity.hideOverlay();
    }
}
