/*
 * Shows a short-lived rounded message banner at the top of an activity's content frame, in one of
 * three background colours. The banner is a text view added to the android.R.id.content
 * FrameLayout with a tag, so a new notice first removes any banner carrying that tag. It fades in,
 * is pushed below the status bar where the frame sits under it, and fades out and removes itself
 * after five seconds or on a tap. dismissNotice checks the banner's parent, so a trigger that
 * fires after the banner was removed, or after a newer notice replaced it, does nothing.
 */
package app.ui;

import app.res.AppResources.DimenIds;
import app.res.AppResources.StringIds;

import app.util.DisplayUtils;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class TopNoticeHelper {

    public static void showNotice(Activity activity, CharSequence message) {
        showNoticeWithColor(activity, message, StringIds.noticeError);
    }

    public static void showAccentNotice(Activity activity, CharSequence message) {
        showNoticeWithColor(activity, message, StringIds.accent);
    }

    public static void showSecondaryNotice(Activity activity, CharSequence message) {
        showNoticeWithColor(activity, message, StringIds.noticeSecondary);
    }

    private static void showNoticeWithColor(Activity activity, CharSequence message, int colorId) {
        // A null activity, a finishing activity or a null message is ignored silently.
        if (activity == null || activity.isFinishing() || message == null) {
            return;
        }
        // The content root must be a FrameLayout, or this cast throws ClassCastException.
        final FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        // Only one notice is shown at a time
        View old = root.findViewWithTag("top_notice");
        if (old != null) {
            root.removeView(old);
        }
        final TextView tv = new AppCompatTextView(activity);
        tv.setTag("top_notice");
        tv.setText(message);
        tv.setTextColor(ContextCompat.getColor(activity, StringIds.contrastText));
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(DimenIds.noticeTextSize));
        tv.setGravity(Gravity.CENTER);
        tv.setLineSpacing(DisplayUtils.dpToPx(2f), 1f);
        tv.setPadding(DisplayUtils.dpToPx(16f), DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(16f), DisplayUtils.dpToPx(12f));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ContextCompat.getColor(activity, colorId));
        bg.setCornerRadius(DisplayUtils.dpToPx(12f));
        tv.setBackground(bg);
        ViewCompat.setElevation(tv, DisplayUtils.dpToPx(6f));
        ViewCompat.setAccessibilityLiveRegion(tv, 1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL
        );
        int horizontal = DisplayUtils.dpToPx(16f);
        // The top margin is the status bar overlap from getTopInset plus 12dp.
        params.setMargins(horizontal, getTopInset(root) + DisplayUtils.dpToPx(12f), horizontal, 0);
        root.addView(tv, params);
        tv.setAlpha(0f);
        tv.animate().alpha(1f).setDuration(150).start();
        Runnable dismiss = () -> dismissNotice(root, tv);
        tv.setOnClickListener(v -> dismiss.run());
        // The same Runnable serves both the tap and the five-second timeout.
        tv.postDelayed(dismiss, 5000);
    }

    private static int getTopInset(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // Insets are unavailable before the view is attached, in which case no extra offset is
        // added.
        if (insets == null) {
            return 0;
        }
        int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Only the part of the status bar that overlaps the view counts. Example: a 72px status
        // bar with the content top at 0 gives 72, and the content top at 72 gives 0. The result is
        // never negative.
        return Math.max(0, topInset - location[1]);
    }

    private static void dismissNotice(final FrameLayout root, final View view) {
        // Already removed or replaced by a newer notice
        if (view.getParent() != root) {
            return;
        }
        // Clearing the click listener stops a second tap from restarting the fade.
        view.setOnClickListener(null);
        view.animate().alpha(0f).setDuration(150).withEndAction(() -> root.removeView(view)).start();
    }
}
