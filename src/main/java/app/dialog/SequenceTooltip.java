/*
 * Builds a Balloon tooltip from a custom layout and lets the user step through an array of texts
 * with next and previous buttons. The previous button is hidden on the first item and the next
 * button on the last. currentIndex is the state both handlers share; each clamps it to the array
 * bounds before showing that entry. The constructor only builds and wires the balloon:
 * showAboveAnchor displays it, and the close button or dismiss hides it, because overlay clicks
 * and outside touches are set not to dismiss.
 */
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
     * Position in the sequence, kept between 0 and sequence.length - 1 by the click handlers.
     */
    private int currentIndex;

    public SequenceTooltip(View anchorView, final CharSequence[] sequence) {
        this.anchorView = anchorView;
        Drawable overlayDrawable = ContextCompat.getDrawable(anchorView.getContext(), DrawableIds.P3);
        // Tints the arrow drawable with a color resource before it is given to the builder.
        overlayDrawable.setColorFilter(ContextCompat.getColor(anchorView.getContext(), ColorIds.O), PorterDuff.Mode.SRC_ATOP);
        balloon = new Balloon.Builder(anchorView.getContext())
                .setLayout(LayoutIds.b6)
                .setArrowSize(10)
                .setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowOrientation(com.skydoves.balloon.ArrowOrientation.BOTTOM)
                .setArrowDrawable(overlayDrawable)
                .setIsVisibleOverlay(true)
                .setArrowPosition(0.1f)
                .setWidthRatio(1f)
                .setHeight(180)
                .setCornerRadius(16.0f)
                .setOverlayColorResource(ColorIds.Q0)
                .setBackgroundColorResource(android.R.color.transparent)
                .setDismissWhenOverlayClicked(false)
                .setDismissWhenTouchOutside(false)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .build();

        View root = balloon.getContentView();

        View closeButton = root.findViewById(ResourceIds.yh);
        final TextView textView = root.findViewById(ResourceIds.Vv);
        final View nextButton = root.findViewById(ResourceIds.M4);
        final View prevButton = root.findViewById(ResourceIds.Q4);

        closeButton.setOnClickListener(view -> balloon.dismiss());
        nextButton.setOnClickListener(view -> {
            currentIndex++;
            // Clamping keeps repeated taps on the last item there; for example, with 3 texts the
            // index stays at 2.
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
        // Simulates a previous tap at index 0: the decrement is clamped back to 0, so the first
        // text shows with previous hidden, and next is hidden too for a one-item array. The array
        // needs at least one entry, since this call reads sequence[0].
        prevButton.callOnClick();
    }

    public void dismiss() {
        balloon.dismiss();
    }

    public void showAboveAnchor() {
        try {
            // Shifts the balloon left by the anchor's measured width and up by 8; any exception
            // from showing is logged and swallowed, so the tooltip just does not appear.
            balloon.showAlignTop(anchorView, -anchorView.getMeasuredWidth(), -8);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }
}
