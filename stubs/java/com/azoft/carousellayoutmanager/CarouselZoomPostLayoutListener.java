/*
 * Stand-in for com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener, which no registry
 * serves: shrinks the items the farther they are from the centre, so the centred one stands out.
 */
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f / (1f + 0.3f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
