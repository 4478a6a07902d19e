/*
 * Base for the adapters here: subclasses supply bindItem and their item count, and
 * onBindViewHolder calls bindItem. When load-more is enabled and the last row is bound, it asks
 * loadMoreListener for the next page. It passes either a page number that advances after each
 * request or the current cursor. It also holds the context and provides a translation animation
 * that subclasses can use to slide items in.
 */
package app.adapters;

import app.util.AppUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.Queue;

public abstract class PaginatedAdapter extends RecyclerView.Adapter {
    public enum PagingMode {
        PAGE_NUMBER,
        CURSOR
    }

    /**
     * Starts true. When set to false, animateItemEntry stops sliding new items in.
     */
    private boolean animateEnabled;
    private final Context context;
    private String cursor;
    private int initialPosition;
    /**
     * The highest position already animated. Starting at -1 lets position 0 animate.
     */
    private int lastPosition;
    private boolean loadMoreEnabled;
    private AppUtils.Callback loadMoreListener;
    /**
     * Starts at 2, and resetPageNumber restores it to 2, so the first request after a reset asks
     * for page 2.
     */
    private int pageNumber;
    private PagingMode pagingMode;
    private final Queue pendingViews;

    public abstract void bindItem(RecyclerView.ViewHolder parent, int position);

    public PaginatedAdapter(Context context) {
        this.lastPosition = -1;
        this.initialPosition = -1;
        this.pendingViews = new LinkedList();
        this.loadMoreEnabled = false;
        this.pageNumber = 2;
        this.cursor = null;
        this.loadMoreListener = null;
        this.context = context;
        this.animateEnabled = true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
        // Ask for the next page once the last item gets bound
        if (this.loadMoreEnabled && holder.getAdapterPosition() == getItemCount() - 1) {
            // Each bind of the last row sends the current number and then increments it, e.g. 2
            // then 3. The number does not advance while no listener is set.
            if (this.pagingMode == PagingMode.PAGE_NUMBER) {
                if (this.loadMoreListener != null) {
                    this.loadMoreListener.onResult(this.pageNumber);
                    this.pageNumber++;
                }
            } else if (this.pagingMode == PagingMode.CURSOR && this.loadMoreListener != null && this.cursor != null) {
                this.loadMoreListener.onResult(this.cursor);
            }
        }
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Runs two independent int animators, one for X and one for Y, from the view's current
     * translation to the targets. Values are whole pixels, and both use the same duration and an
     * accelerate-decelerate curve. Each optional listener runs after its axis updates the view.
     */
    public void animateTranslation(View view, int x, int y, int duration, ValueAnimator.AnimatorUpdateListener xListener, ValueAnimator.AnimatorUpdateListener yListener) {
        ValueAnimator xAnimator = ValueAnimator.ofInt(new int[]{(int) view.getTranslationX(), x});
        xAnimator.addUpdateListener(animation -> {
            view.setTranslationX((float) ((Integer) animation.getAnimatedValue()).intValue());
            if (xListener != null) {
                xListener.onAnimationUpdate(animation);
            }
        });
        xAnimator.setDuration((long) duration);
        xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        xAnimator.start();
        ValueAnimator yAnimator = ValueAnimator.ofInt(new int[]{(int) view.getTranslationY(), y});
        yAnimator.addUpdateListener(animation -> {
            view.setTranslationY((float) ((Integer) animation.getAnimatedValue()).intValue());
            if (yListener != null) {
                yListener.onAnimationUpdate(animation);
            }
        });
        yAnimator.setDuration((long) duration);
        yAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        yAnimator.start();
    }

    public void resetPageNumber() {
        this.pageNumber = 2;
    }

    public void setAnimateEnabled(boolean animateEnabled) {
        this.animateEnabled = animateEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setLoadMoreListener(AppUtils.Callback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setPagingMode(PagingMode pagingMode) {
        this.pagingMode = pagingMode;
    }

    // Slides a newly shown item in from the left, once per position
    protected void animateItemEntry(View view, int position) {
        // Only positions above lastPosition animate, so scrolling back to earlier rows does not
        // replay the slide.
        if ((position > this.lastPosition) && animateEnabled) {
            // Views that are not visible skip the animation, but lastPosition still advances past
            // them.
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
                final PaginatedAdapter adapter = this;
                // Posting defers the work until the view has a measured width. A 0 ms jump moves
                // the view one width to the left, the view is made visible, and then it slides
                // back to its original offset over 500 ms.
                view.post(() -> {
                    int iTranslationX = (int) view.getTranslationX();
                    int iTranslationY = (int) view.getTranslationY();
                    adapter.animateTranslation(view, -view.getWidth(), iTranslationY, 0, null, null);
                    view.setVisibility(View.VISIBLE);
                    adapter.animateTranslation(view, iTranslationX, iTranslationY, 500, null, null);
                });
            }
            this.lastPosition = position;
        }
    }
}
