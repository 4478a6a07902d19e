/*
 * Converts dp to pixels with the system density, truncating: 3 dp at density 1.5 gives 4.
 */
package app.util;

import android.content.res.Resources;

public abstract class DisplayUtils {
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
