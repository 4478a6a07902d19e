/*
 * Base for the app's dialogs. It keeps the context it was built with, forces left-to-right layout
 * on the content frame whenever content is set, and in show() makes the window background
 * transparent before displaying. When bottomPadding is true, show() also applies the bottom-sheet
 * window animation. In that case it clears background dimming if focusable is false, and pads the
 * decor view by 30dp at the bottom when the window gravity is BOTTOM.
 */
package app.dialog;

import app.res.StyleRes;

import app.util.ViewDimens;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class BaseDialog extends Dialog {
    private Context context;
    private boolean focusable = true;
    private boolean bottomPadding = false;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Computes the screen width minus 16dp on each side, capped at 480dp, with a height that wraps
     * content. For example, if dpToPx(16) is 48 and dpToPx(480) is 1440 on a 1080px-wide screen,
     * the width is min(1080 − 96, 1440) = 984. Does nothing when there is no window.
     */
    protected void setDialogWidth() {
        Window window = getWindow();
        if (window == null) return;

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        int dialogWidth = dm.widthPixels - (ViewDimens.dpToPx(16.0f) * 2);
        int dialogMaxWidth = ViewDimens.dpToPx(480.0f);

        window.setLayout(Math.min(dialogWidth, dialogMaxWidth), WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Returns the constructor's context, which subclasses test with instanceof Activity to choose
     * a navigation path.
     */
    public Context getHostContext() {
        return context;
    }

    @Override
    public void setContentView(int layoutId) {
        // The direction is set on the content frame before the layout goes into it, so the new
        // views inherit LTR.
        ViewCompat.setLayoutDirection(findViewById(android.R.id.content), ViewCompat.LAYOUT_DIRECTION_LTR);
        super.setContentView(layoutId);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            if (bottomPadding) {
                WindowManager.LayoutParams params = window.getAttributes();

                params.windowAnimations = StyleRes.BottomSheetDialogTheme;

                if (!focusable) params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

                window.setAttributes(params);
                if (params.gravity == Gravity.BOTTOM) {
                    int bottomPadding = ViewDimens.dpToPx(30.0f);

                    // بدون پشتیبانی از safe-insets
                    window.getDecorView().setPadding(0, 0, 0, bottomPadding);
                }
            }
        }

        super.show();
    }

    @Override
    public void setContentView(@NonNull View view) {
        ViewCompat.setLayoutDirection(findViewById(android.R.id.content), ViewCompat.LAYOUT_DIRECTION_LTR);
        super.setContentView(view);

    }
}
