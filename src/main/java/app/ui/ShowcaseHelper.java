/*
 * Shows a spotlight prompt over a target view, using MaterialTapTargetPrompt with a rectangular
 * focal and a full-window overlay. A positive showcaseId is the key of a boolean flag in the
 * "showcase" shared preferences. Once that flag is set the prompt is skipped, and the flag is
 * written from the prompt's state listener. An id of zero or less turns off both the check and the
 * write, so such a prompt can appear every time. The optional Runnable runs from the same
 * listener.
 */
package app.ui;

import app.res.AppResources.DimenIds;
import app.res.AppResources.StringIds;

import app.util.TextStyler;
import app.util.ViewDimens;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;
public abstract class ShowcaseHelper {
    
    public static void showShowcase(Activity activity, View targetView, String title, String description, int showcaseId) {
        showShowcaseWithListener(activity, targetView, title, description, showcaseId, null);
    }
    
    public static void showShowcaseWithListener(Activity activity, View targetView, String title, String description, int showcaseId,
                                                Runnable onDismiss) {
        // check is showcase shown before
        SharedPreferences prefs = activity.getSharedPreferences("showcase", Context.MODE_PRIVATE);
        // An id of zero or less always counts as not shown.
        boolean shownBefore = showcaseId > 0 && prefs.getBoolean(String.valueOf(showcaseId), false);
        
        // Nothing is shown for a null target, a target that is not VISIBLE, or one already seen.
        // In those cases onDismiss is not called either.
        if (targetView == null || targetView.getVisibility() != View.VISIBLE || shownBefore) {
            return;
        }
        
        RectanglePromptFocal baseTarget = new RectanglePromptFocal();
        // The focal hugs the target with no padding and 4dp rounded corners.
        baseTarget.setTargetPadding(0.0f);
        baseTarget.setCornerRadius(ViewDimens.dpToPx(4.0f), ViewDimens.dpToPx(4.0f));

        final String finalShownMessageKey = showcaseId > 0 ? String.valueOf(showcaseId) : null;

        new MaterialTapTargetPrompt.Builder(activity)
                .setTarget(targetView)
                .setPrimaryText(title)
                .setPrimaryTextSize(DimenIds.showcaseTitleSize)
                .setPrimaryTextTypeface(TextStyler.getInstance().getBoldTypeface())
                .setPrimaryTextColour(ContextCompat.getColor(activity, StringIds.accent))
                .setSecondaryText(description)
                .setSecondaryTextSize(DimenIds.showcaseDescriptionSize)
                .setSecondaryTextTypeface(TextStyler.getInstance().getRegularTypeface())
                .setSecondaryTextColour(ContextCompat.getColor(activity, StringIds.contrastText))
                .setPromptBackground(new RectOverlay(activity.getWindowManager()))
                .setBackgroundColour(Color.parseColor("#EF212121"))
                .setPromptFocal(baseTarget)
                .setIgnoreStatusBar(true)
                .setFocalColour(ContextCompat.getColor(activity, android.R.color.transparent))
                .setPromptStateChangeListener((showcaseView, action) -> {
                    // The seen flag is written on state 1 and the caller's callback runs on state
                    // 5; all other states are ignored. apply() saves the flag asynchronously.
                    if (action == 1) {
                        if (finalShownMessageKey != null) {
                            prefs.edit().putBoolean(finalShownMessageKey, true).apply();
                        }
                    } else if (action == 5) {
                        if (onDismiss != null) {
                            onDismiss.run();
                        }
                    }
                })
                .show();
    }
}
