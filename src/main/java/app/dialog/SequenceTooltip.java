package app.dialog;

import app.res.ResourceIds;

import app.res.LayoutIds;

import app.res.ColorIds;

import app.res.DrawableIds;

import com.skydoves.balloon.BalloonAnimation;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.skydoves.balloon.Balloon;

import logging.Logger2;

/**
 * Balloon tooltip that pages through a sequence of texts.
 */
public class SequenceTooltip {

    private Balloon balloon;
    private View anchorView;
    /**
     * Starts at 0. The buttons clamp it to the range 0 to sequence.length - 1.
     */
    private int currentIndex;

    public SequenceTooltip(View anchorView, final CharSequence[] sequence) {
        this.anchorView = anchorView;
        Drawable overlayDrawable = ContextCompat.getDrawable(anchorView.getContext(), DrawableIds.P3);
        overlayDrawable.setColorFilter(ContextCompat.getColor(anchorView.getContext(), ColorIds.O), PorterDuff.Mode.SRC_ATOP);
        balloon = new Balloon.Builder(anchorView.getContext())
                .r1(LayoutIds.b6)
                .a1(10)
                .Y0(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
                .U0(com.skydoves.balloon.ArrowOrientation.BOTTOM)
                .S0(overlayDrawable)
                .q1(true)
                .W0(0.1f)
                .T1(1f)
                .o1(180)
                .g1(16.0f)
                .N1(ColorIds.Q0)
                .d1(android.R.color.transparent)
                .i1(false)
                .k1(false)
                .e1(BalloonAnimation.FADE)
                .a();

        // The buttons are looked up in the balloon's content view, so they belong to the inflated
        // tooltip layout.
        View root = balloon.U();

        View closeButton = root.findViewById(ResourceIds.yh);
        final TextView textView = root.findViewById(ResourceIds.Vv);
        final View nextButton = root.findViewById(ResourceIds.M4);
        final View prevButton = root.findViewById(ResourceIds.Q4);

        closeButton.setOnClickListener(view -> balloon.K());
        nextButton.setOnClickListener(view -> {
            currentIndex++;
            // Clamped so a stale click on the last page cannot step past the end.
            if (currentIndex >= sequence.length) currentIndex = sequence.length - 1;
            if (currentIndex == 0)
                prevButton.setVisibility(View.INVISIBLE);
            else
                prevButton.setVisibility(View.VISIBLE);
            if (currentIndex == sequence.length - 1)
                nextButton.setVisibility(View.INVISIBLE);
            else
                nextButton.setVisibility(View.VISIBLE);
            textView.setText(sequence[currentIndex]);
        });

        prevButton.setOnClickListener(view -> {
            currentIndex--;
            // Clamped so a click on the first page stays at index 0.
            if (currentIndex < 0) currentIndex = 0;
            if (currentIndex == 0)
                prevButton.setVisibility(View.INVISIBLE);
            else
                prevButton.setVisibility(View.VISIBLE);
            if (currentIndex == sequence.length - 1)
                nextButton.setVisibility(View.INVISIBLE);
            else
                nextButton.setVisibility(View.VISIBLE);
            textView.setText(sequence[currentIndex]);
        });
        // Runs the prev handler once at index 0 to show the first text and set both buttons'
        // visibility. With one item both buttons end up hidden. The sequence must hold at least
        // one item, or indexing it fails.
        prevButton.callOnClick();
    }

    public void dismiss() {
        balloon.K();
    }

    public void showAboveAnchor() {
        try {
            // Shifted left by the anchor's measured width and up 8. Any failure to show is logged
            // instead of thrown.
            balloon.K0(anchorView, -anchorView.getMeasuredWidth(), -8);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }
}
