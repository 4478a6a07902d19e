/*
 * Draws a horizontal line in one colour under rows of a RecyclerView. The stroke is 1dp converted
 * to pixels and never less than 1 pixel, so the line stays visible on low-density screens.
 */
package app.ui;

import app.util.DisplayUtils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public ColorDividerDecoration(int color) {
        paint.setColor(color);
        paint.setStrokeWidth(Math.max(1, DisplayUtils.dpToPx(1.0f)));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A line under every child except the last one
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps the line attached to its row while item animations move
            // the row.
            float y = child.getBottom() + child.getTranslationY();
            c.drawLine(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y, paint);
        }
    }
}
