/*
 * Stand-in for com.azoft.carousellayoutmanager.CenterScrollListener, which no registry serves: when
 * a scroll of a carousel comes to rest, scrolls on until the item nearest the centre is centred.
 */
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    private boolean autoSet = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof CarouselLayoutManager)) return;
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) lm;
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            autoSet = true;
            return;
        }
        if (!autoSet) return;
        View nearest = null;
        int nearestOffset = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int offset = layoutManager.offsetToCenter(child);
            if (Math.abs(offset) < Math.abs(nearestOffset)) {
                nearest = child;
                nearestOffset = offset;
            }
        }
        if (nearest == null || nearestOffset == 0) return;
        autoSet = false;
        if (layoutManager.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
            recyclerView.smoothScrollBy(nearestOffset, 0);
        } else {
            recyclerView.smoothScrollBy(0, nearestOffset);
        }
    }
}
