/*
 * Slides a header view up and out of sight as a RecyclerView scrolls down, and back as it scrolls
 * up, keeping its translationY between minus its height and 0. A scroll listener shifts the header
 * by each dy. When scrolling stops, it animates a partly hidden header to fully shown or fully
 * hidden. A layout listener clamps the offset again when the header's height changes, then posts
 * the caller's runnable.
 */
package app.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollHideHelper {

    public interface ScrollCondition {
        boolean canHide();
    }

    public static void hideOnScroll(RecyclerView recyclerView, final View headerView, final ScrollCondition allowHide, final Runnable runnable) {
        headerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int priorHeight = oldBottom - oldTop;
            int currentHeight = bottom - top;
            if (currentHeight == priorHeight) return;

            // Keep the header's offset within its new height
            headerView.setTranslationY(Math.max(-currentHeight, headerView.getTranslationY()));

            // Run the callback after the translation change
            view.post(runnable);
        });

        // اضافه کردن listener برای حرکت در RecyclerView
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView_y, int dx, int dy) {
                if (headerView.getHeight() == 0) return;

                if (allowHide.canHide() || !recyclerView_y.canScrollVertically(-1)) {
                    headerView.setTranslationY(0);
                    return;
                }

                // Example: with height 100, translation -30 and dy 50, the result is max(-100,
                // min(0, -80)) = -80.
                headerView.setTranslationY(Math.max(-headerView.getHeight(), Math.min(0, headerView.getTranslationY() - dy)));
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                if (headerView.getHeight() == 0) return;
                if (headerView.getTranslationY() == 0 || headerView.getTranslationY() == -headerView.getHeight()) return;
                // Past halfway, for example -60 of 100, the header hides fully, while -40 snaps
                // back to shown. A list already at its top always shows the header.
                boolean toHide = headerView.getTranslationY() < -headerView.getHeight() / 2f && recyclerView.canScrollVertically(-1);
                headerView.animate().translationY(toHide ? -headerView.getHeight() : 0)
                        .setDuration(150).start();
            }
        });
    }

    public static void showView(View view) {
        view.animate().translationY(0)
                .setDuration(150).start();
    }

}
