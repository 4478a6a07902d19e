package app.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets and status bar style for screens and their views.
 */
public abstract class ViewInsets {

    /**
     * Applies a status bar style: the style's android:statusBarColor, android:navigationBarColor
     * and android:windowLightStatusBar go to the activity's window.
     */
    public static void applyStatusBarStyle(Activity activity, int styleRes) {
        Window window = activity.getWindow();
        TypedArray a = activity.obtainStyledAttributes(styleRes, new int[] {
                android.R.attr.statusBarColor, android.R.attr.navigationBarColor, android.R.attr.windowLightStatusBar});
        try {
            if (a.hasValue(0)) window.setStatusBarColor(a.getColor(0, 0));
            if (a.hasValue(1)) window.setNavigationBarColor(a.getColor(1, 0));
            if (a.hasValue(2)) {
                WindowCompat.getInsetsController(window, window.getDecorView())
                        .setAppearanceLightStatusBars(a.getBoolean(2, false));
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Pads the view by the system bar insets plus the given dimension on every side, on top of the
     * padding the layout gave it.
     */
    public static void applyInsets(View view, int dimenRes) {
        int extra = view.getResources().getDimensionPixelSize(dimenRes);
        pad(view, extra, true);
    }

    /**
     * Pads the bottom of the view by the bottom system bar inset plus the given dimension.
     */
    public static void applyBottomPadding(View view, int dimenRes) {
        int extra = view.getResources().getDimensionPixelSize(dimenRes);
        pad(view, extra, false);
    }

    /**
     * Pads the view by the system bar insets plus the given number of pixels on every side.
     */
    public static void applyInset(View view, int px) {
        pad(view, px, true);
    }

    private static void pad(View view, int extra, boolean allSides) {
        final int left = view.getPaddingLeft(), top = view.getPaddingTop();
        final int right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        if (allSides) {
            view.setPadding(left + extra, top + extra, right + extra, bottom + extra);
        } else {
            view.setPadding(left, top, right, bottom + extra);
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (allSides) {
                v.setPadding(left + extra + bars.left, top + extra + bars.top,
                        right + extra + bars.right, bottom + extra + bars.bottom);
            } else {
                v.setPadding(left, top, right, bottom + extra + bars.bottom);
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
