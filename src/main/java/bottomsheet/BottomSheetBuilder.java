package bottomsheet;

import android.view.View;

/**
 * Collects the settings of a BottomSheetBehavior2 for one sheet view. Defaults: hidden, no peek,
 * 250 ms animations, no callback.
 */
public class BottomSheetBuilder {
    private final View sheet;
    private BottomSheetBehavior2.BottomSheetState initialState = BottomSheetBehavior2.BottomSheetState.HIDDEN;
    private int peekHeight;
    private long animationDuration = 250;
    private Object callback;

    public BottomSheetBuilder(View sheet) {
        this.sheet = sheet;
    }

    public BottomSheetBuilder setInitialState(BottomSheetBehavior2.BottomSheetState state) {
        this.initialState = state;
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
        return new BottomSheetBehavior2(sheet, initialState, peekHeight, animationDuration, callback);
    }
}
