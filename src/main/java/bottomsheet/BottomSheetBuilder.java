package bottomsheet;

import android.view.View;

/**
 * Collects the settings of a BottomSheetBehavior2 for one sheet view. Defaults: hidden, from the bottom
 * edge, no peek, 250 ms animations, no callback.
 */
public class BottomSheetBuilder {
    private final View sheet;
    private BottomSheetBehavior2.BottomSheetState initialState = BottomSheetBehavior2.BottomSheetState.HIDDEN;
    private int peekHeight;
    private long animationDuration = 250;
    private Object callback;
    private int gravity = android.view.Gravity.BOTTOM;

    public BottomSheetBuilder(View sheet) {
        this.sheet = sheet;
    }

    public BottomSheetBuilder setStartState(BottomSheetBehavior2.BottomSheetState state) {
        this.initialState = state;
        return this;
    }

    /**
     * The edge the sheet slides in from, as a Gravity value: Gravity.TOP (48) or Gravity.BOTTOM (80,
     * the default).
     */
    public BottomSheetBuilder setStartGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BottomSheetBuilder setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        return this;
    }

    public BottomSheetBuilder setAnimationDuration(long duration) {
        this.animationDuration = duration;
        return this;
    }

    /**
     * The callback may implement BottomSheetCallback.StateListener, SlideListener or both.
     */
    public BottomSheetBuilder setCallback(Object callback) {
        this.callback = callback;
        return this;
    }

    public BottomSheetBehavior2 build() {
        return new BottomSheetBehavior2(sheet, initialState, peekHeight, animationDuration, callback, gravity);
    }
}
