/*
 * A LinearLayout that picks its orientation on each measure pass. It goes horizontal when the
 * natural widths of its visible children, plus their horizontal margins, fit inside its padded
 * width; otherwise it stacks them vertically with a 10dp gap above every child after the first.
 */
package ir.brireto.cashbox.customViews;

import app.util.DisplayUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class WrappingRow extends LinearLayout {
    private final int rowSpacing = DisplayUtils.dpToPx(10);

    public WrappingRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Lays children out in a row when they fit the available width, otherwise stacks them vertically.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width puts no limit on the row, so it stays horizontal.
        boolean horizontal = true;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        if (widthMode != MeasureSpec.UNSPECIFIED) {
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int totalWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;

                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // Measuring with UNSPECIFIED gives each child's natural width, not a width
                // squeezed to fit the row.
                child.measure(unspecifiedSpec, unspecifiedSpec);
                totalWidth += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            // For example, 300px available and two children of 120px and 100px with 8px left and
            // right margins give 236px, so the row stays horizontal.
            horizontal = totalWidth <= availableWidth;
        }

        int targetOrientation = horizontal ? HORIZONTAL : VERTICAL;
        // The loop starts at 1 so the first child never gets a top gap; gone children get the
        // margin as well.
        for (int i = 1; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            // Margins are set before super.onMeasure so they take effect in this same pass.
            params.topMargin = horizontal ? 0 : rowSpacing;
        }

        if (getOrientation() != targetOrientation) {
            setOrientation(targetOrientation);
        }

        // The parent measures with the orientation and margins set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
