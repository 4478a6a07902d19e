/*
 * Draws a pinned header over the top of a RecyclerView. On every draw it asks the callbacks
 * whether the first visible position is sticky. If so, it binds one reused header view for that
 * position, measures and lays it out to the list's inner width, and draws it at the top. When a
 * later visible row is a header that has moved into the pinned header's space, the pinned header
 * shifts up by the overlap, so the new header appears to push it away.
 */
package app.ui;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderCallbacks adapter;
    private final int layoutRes;
    /**
     * The header view is inflated once on first use and reused for every position, so bindHeader
     * must set all of its content each time.
     */
    private View headerView;

    public interface StickyHeaderCallbacks {
        boolean isSticky(int position);
        boolean isHeader(int position);
        void bindHeader(View headerView, int position);
    }

    public StickyHeaderDecoration(StickyHeaderCallbacks adapter, int layoutRes) {
        this.adapter = adapter;
        this.layoutRes = layoutRes;
    }

    private View getHeaderView(RecyclerView parent) {
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext())
                    .inflate(layoutRes, parent, false);
        }
        return headerView;
    }

    private static void measureHeader(RecyclerView parent, View header) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = 0;
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Only a fixed positive height is used. wrap_content and match_parent are negative
        // constants, so they fall through to an unspecified measure and the header takes its
        // natural height.
        if (params != null && params.height > 0) {
            height = params.height;
        }
        header.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Layout at the origin is required before drawing. The on-screen position comes from the
        // canvas translation in onDrawOver.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;

        View firstChild = parent.getChildAt(0);
        int firstChildPosition = parent.getChildAdapterPosition(firstChild);
        // No header is drawn when the top row has no adapter position, for example during removal,
        // or when that row is not in a sticky section.
        if (firstChildPosition == RecyclerView.NO_POSITION || !adapter.isSticky(firstChildPosition)) {
            return;
        }

        View header = getHeaderView(parent);
        adapter.bindHeader(header, firstChildPosition);
        measureHeader(parent, header);

        // Push the sticky header up while the next header scrolls into its place
        int translateY = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;

            if (adapter.isHeader(position)) {
                int top = child.getTop();
                // Example: the header is 48px tall and the next header's top is at 30px, so
                // translateY is -18 and the pinned header's bottom meets the next header. A top at
                // 0 or above, at or past the height, leaves the shift at 0.
                if (top < header.getHeight() && top > 0) {
                    translateY = top - header.getHeight();
                }
                // Only the first header below the top row matters.
                break;
            }
        }

        c.save();
        // The x offset matches the left padding that measureHeader subtracts from the width.
        c.translate(parent.getPaddingLeft(), translateY);
        header.draw(c);
        c.restore();
    }
}
