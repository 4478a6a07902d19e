/*
 * Replaces the bottom sheet's own drag with a touch listener on a handle view. The sheet content
 * follows the finger downward, and on release the dialog is cancelled or springs back to rest. The
 * listener keeps the drag start and a velocity tracker across events, so it relies on each gesture
 * arriving as DOWN, then MOVEs, then UP or CANCEL.
 */
package app.util;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;


public abstract class BottomSheetSwipeHelper {

    public static void enableSwipeToDismiss(BottomSheetDialog dialog, View handle) {
        BottomSheetBehavior<?> behavior = dialog.getBehavior();
        // Turning off the behavior's dragging leaves this handle listener as the only thing that
        // moves the sheet.
        behavior.setDraggable(false);
        int touchSlop = ViewConfiguration.get(handle.getContext()).getScaledTouchSlop();
        // Fling threshold in pixels per second, matching the 1000 ms unit passed to
        // computeCurrentVelocity below.
        float swipeVelocity = DisplayUtils.dpToPx(1000f);

        handle.setOnTouchListener(new View.OnTouchListener() {
            private float startY;
            private VelocityTracker velocityTracker;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                View content = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (content == null) return false;

                MotionEvent ev = MotionEvent.obtain(event);
                // The copy uses screen coordinates, the same raw Y used for startY and the
                // translation, and it is recycled at the end of every event.
                ev.setLocation(event.getRawX(), event.getRawY());

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(ev);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (velocityTracker != null) velocityTracker.addMovement(ev);
                        // Clamped at 0, so pulling upward never lifts the sheet above its resting
                        // position.
                        content.setTranslationY(Math.max(0, event.getRawY() - startY));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float velocityY = 0f;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                            velocityTracker.computeCurrentVelocity(1000);
                            velocityY = velocityTracker.getYVelocity();
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }

                        float currentTranslation = content.getTranslationY();
                        // Only ACTION_UP can dismiss. With an 800 px sheet, a drag past 200 px
                        // cancels, and so does any drag past the touch slop with downward velocity
                        // above the threshold.
                        if (event.getActionMasked() == MotionEvent.ACTION_UP &&
                                (currentTranslation > content.getHeight() / 4f ||
                                        (currentTranslation > touchSlop && velocityY > swipeVelocity))) {
                            dialog.cancel();
                        }
                        // The spring back runs only while the dialog is still showing.
                        if (dialog.isShowing()) {
                            content.animate().translationY(0).setDuration(150).start();
                        }
                        break;
                }

                ev.recycle();
                // Consuming every event keeps the MOVE and UP events of the gesture coming to this
                // listener.
                return true;
            }
        });
    }
}
