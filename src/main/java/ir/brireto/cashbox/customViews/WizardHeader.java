/*
 * Header for a multi-step flow that inflates its layout into itself with a right-to-left
 * direction. setup sets the title, the close action and one equal-width bar per step;
 * updateProgress then fills in the counter text, the activated bars, the accessibility
 * description, the subtitle and the optional hint. setup has to come first, because updateProgress
 * reads totalSteps and the bars created there.
 */
package ir.brireto.cashbox.customViews;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import app.util.DisplayUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WizardHeader extends LinearLayout {
    private final TextView titleView;
    private final TextView stepCountView;
    private final LinearLayout stepsContainer;
    private final TextView subtitleView;
    private final TextView hintView;
    private int totalSteps;

    public WizardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutDirection(LAYOUT_DIRECTION_RTL);
        // Passing this as the root attaches the inflated layout directly to this view, so the
        // findViewById calls below find its children.
        LayoutInflater.from(context).inflate(LayoutIds.wizard_header, this);

        titleView = findViewById(ResourceIds.wizard_title);
        stepCountView = findViewById(ResourceIds.wizard_step_count);
        stepsContainer = findViewById(ResourceIds.wizard_steps);
        subtitleView = findViewById(ResourceIds.wizard_subtitle);
        hintView = findViewById(ResourceIds.wizard_hint);
    }

    public void setup(int titleResId, int stepCount, OnClickListener closeListener) {
        totalSteps = stepCount;
        titleView.setText(titleResId);
        findViewById(ResourceIds.wizard_close).setOnClickListener(closeListener);

        // Existing bars are cleared first, so calling setup again replaces the bars rather than
        // adding to them.
        stepsContainer.removeAllViews();
        for (int i = 0; i < stepCount; i++) {
            View stepView = new View(getContext());
            stepView.setBackgroundResource(DrawableIds.wizard_step);
            // A zero width with weight 1 gives every bar an equal share of the row.
            LayoutParams params = new LayoutParams(0, DisplayUtils.dpToPx(4), 1f);
            if (i > 0) params.setMarginStart(DisplayUtils.dpToPx(4));
            stepsContainer.addView(stepView, params);
        }
    }

    /**
     * currentStep counts from 1; with 4 steps, currentStep 2 gives the counter text the arguments
     * 2 and 4 and activates bars 0 and 1.
     */
    public void updateProgress(int currentStep, int subtitleResId, int hintResId) {
        stepCountView.setText(getContext().getString(
                StringIds.wizard_step_counter,
                currentStep,
                totalSteps
        ));

        for (int index = 0; index < stepsContainer.getChildCount(); index++) {
            // Bars up to and including the current step are activated, so the drawable can show
            // them as done; the rest are deactivated.
            stepsContainer.getChildAt(index).setActivated(index < currentStep);
        }

        stepsContainer.setContentDescription(getContext().getString(
                StringIds.wizard_step_description,
                currentStep,
                totalSteps
        ));

        subtitleView.setText(subtitleResId);
        // A hint id of 0 hides the hint and leaves its old text in place; any other id shows it
        // and sets the text.
        hintView.setVisibility(hintResId == 0 ? View.GONE : View.VISIBLE);
        if (hintResId != 0) {
            hintView.setText(hintResId);
        }
    }
}
