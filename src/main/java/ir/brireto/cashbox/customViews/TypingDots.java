/*
 * Draws three small dots whose alpha pulses in a staggered loop. The constructor adds the dots and
 * makes one repeating animator for each. Every attach, detach and visibility change rechecks
 * state: the animators run only while the view is attached and shown, and otherwise they are
 * cancelled and every dot is set back to full opacity.
 */
package ir.brireto.cashbox.customViews;

import app.res.DrawableIds;

import app.util.DisplayUtils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TypingDots extends LinearLayout {
    /**
     * Holds one animator per dot, in child order; both are built in the same loop.
     */
    private final List<ObjectAnimator> dots = new ArrayList<>();

    public TypingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int size = DisplayUtils.dpToPx(7);
        for (int i = 0; i < 3; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) params.setMarginStart(DisplayUtils.dpToPx(5));
            dot.setBackgroundResource(DrawableIds.typing_dot);
            addView(dot, params);

            // Each dot fades in and out, staggered so they pulse one after another.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(dot, View.ALPHA, 1f, 0.25f);
            alpha.setDuration(500);
            // The delays are 0, 160 and 320ms, so the dots pulse one after another.
            alpha.setStartDelay(i * 160L);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            // REVERSE fades from 1 to 0.25 over 500ms and then back over 500ms, so each dot
            // completes a full pulse every second.
            alpha.setRepeatMode(ValueAnimator.REVERSE);
            dots.add(alpha);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animators are stopped before detaching so they no longer drive views that are off
        // the window.
        resetDots();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimations();
    }

    private void updateAnimations() {
        // isShown also checks the ancestors' visibility, so a hidden parent stops the animation as
        // well.
        if (isAttachedToWindow() && isShown()) {
            for (ObjectAnimator dot : dots) {
                // Started animators are skipped; starting one again would restart it from its
                // beginning mid-cycle.
                if (!dot.isStarted()) dot.start();
            }
        } else {
            resetDots();
        }
    }

    private void resetDots() {
        for (ObjectAnimator dot : dots) dot.cancel();
        // cancel leaves each dot at whatever alpha it had reached, so every child is set back to
        // fully opaque.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(1f);
    }

    public void setDotColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            // mutate gives this view its own copy of the drawable's state, so the color filter
            // does not tint other views that use the same drawable resource.
            getChildAt(i).getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
