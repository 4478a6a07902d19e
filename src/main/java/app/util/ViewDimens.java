/*
 * Converts between dp, sp and pixels using the system display metrics. It also reports screen and
 * view sizes, either at once, after the next layout pass, or from an unconstrained measure.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class ViewDimens {

	public static int dpToPx(float dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// The cast truncates: 1.5 dp at density 2.75 gives 4.125, so 4 px.
		return (int) (dp * (displayMetrics.density));
	}

	public static float pxToDp(float px) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return px / displayMetrics.density;
	}

	public static float pxToSp(float px) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return px / displayMetrics.scaledDensity;
	}

	public static Point getScreenSize() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		Point point = new Point();
		point.set(dm.widthPixels, dm.heightPixels);
		return point;
	}

	public static int getScreenWidth() {
		return getScreenSize().x;
	}

	public static Point getViewSize(View view) {
		Point point = new Point();
		// Before the first layout the point stays at (0, 0).
		if (androidx.core.view.ViewCompat.isLaidOut(view)) {
			point.set(view.getWidth(), view.getHeight());
		}
		return point;
	}

	public static void waitForLayout(View view, AppUtils.Callback callback) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so the callback runs once, on the first
				// global layout after registration.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				Point point = new Point();
				point.set(view.getWidth(), view.getHeight());
				callback.onResult(point);
			}
		});
	}

	public static Point measureView(View view) {
		Point point = new Point();
		// UNSPECIFIED in both directions lets the view report its natural size. This call replaces
		// the view's measured dimensions until the next measure pass.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		point.set(view.getMeasuredWidth(), view.getMeasuredHeight());
		return point;
	}

}
