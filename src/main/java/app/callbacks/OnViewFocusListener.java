/*
 * Declares a callback that receives a View and a boolean focus flag.
 */
package app.callbacks;

import android.view.View;

public interface OnViewFocusListener {
    void onViewFocusChanged(View view, boolean hasFocus);
}
