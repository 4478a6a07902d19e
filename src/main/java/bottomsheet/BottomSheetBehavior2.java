package bottomsheet;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides a sheet view in from the bottom (or top) edge of its parent by animating its translation. The
 * sheet is fully shown when EXPANDED, shows only its top peek height when COLLAPSED, and sits
 * below the edge when HIDDEN. Built by BottomSheetBuilder.
 */
public class BottomSheetBehavior2 {

    /**
     * The ordinal is the state number handed to StateListener: 0 expanded, 1 collapsed, 2 hidden.
     */
    public enum BottomSheetState {
        EXPANDED, COLLAPSED, HIDDEN
    }

    /**
     * A callback object may implement either listener or both.
     */
    public interface BottomSheetCallback {
        interface StateListener {
            void onStateChanged(int newState);
        }

        interface SlideListener {
            /**
             * @param slideOffset how much of the sheet is below the edge, from 0 (expanded) to 100
             *                    (hidden)
             */
            void onSlide(float slideOffset);
        }
    }

    private final View sheet;
    private final int peekHeight;
    private final long animationDuration;
    private final Object callback;
    /** -1 when the sheet slides in from the top edge, 1 from the bottom edge. */
    private final int direction;
    private BottomSheetState state;
    private ValueAnimator animator;

    BottomSheetBehavior2(View sheet, BottomSheetState initialState, int peekHeight, long animationDuration, Object callback, int gravity) {
        this.sheet = sheet;
        this.peekHeight = peekHeight;
        this.animationDuration = animationDuration;
        this.callback = callback;
        this.direction = (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.TOP ? -1 : 1;
        this.state = initialState;
        // The sheet's height is known only after layout, so the start position is applied then.
        sheet.post(() -> {
            float offset = offsetFor(state);
            sheet.setTranslationY(offset);
            notifySlide(offset);
        });
    }

    public boolean isVisible() {
        return state == BottomSheetState.EXPANDED;
    }

    public BottomSheetState getState() {
        return state;
    }

    public void show() {
        moveTo(BottomSheetState.EXPANDED);
    }

    public void hide() {
        moveTo(BottomSheetState.HIDDEN);
    }

    public void collapse() {
        moveTo(BottomSheetState.COLLAPSED);
    }

    private float offsetFor(BottomSheetState target) {
        int height = sheet.getHeight();
        switch (target) {
            case EXPANDED:
                return 0;
            case COLLAPSED:
                return direction * Math.max(0, height - peekHeight);
            default:
                return direction * height;
        }
    }

    private void moveTo(BottomSheetState target) {
        if (animator != null) {
            animator.cancel();
        }
        state = target;
        animator = ValueAnimator.ofFloat(sheet.getTranslationY(), offsetFor(target));
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> {
            float offset = (float) a.getAnimatedValue();
            sheet.setTranslationY(offset);
            notifySlide(offset);
        });
        animator.start();
        if (callback instanceof BottomSheetCallback.StateListener) {
            ((BottomSheetCallback.StateListener) callback).onStateChanged(target.ordinal());
        }
    }

    private void notifySlide(float offset) {
        if (callback instanceof BottomSheetCallback.SlideListener) {
            int height = sheet.getHeight();
            float percent = height == 0 ? (state == BottomSheetState.EXPANDED ? 0 : 100) : Math.abs(offset) * 100f / height;
            ((BottomSheetCallback.SlideListener) callback).onSlide(percent);
        }
    }
}
