/*
 * Sets per-item offsets for a RecyclerView grid, spreading one spacing value across the columns so
 * the gaps come out even. Items before startPosition get zero offsets.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spanCount;
	private int spacing;
	private boolean includeEdge;
	private int startPosition;

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int startPosition) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
		this.startPosition = startPosition;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

		int position = parent.getChildAdapterPosition(view) - startPosition; // item position
		if (position >= 0) {
			int column = position % spanCount; // item column

			if (includeEdge) {
				// With spanCount 3, spacing 30 and edges on, column 0 gets right 30 and left 10,
				// column 1 gets 20 and 20, and column 2 gets right 10 and left 30.
				outRect.right = spacing - (column * spacing) / spanCount;
				outRect.left = ((column + 1) * spacing) / spanCount;

				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				// With edges off and the same numbers, column 0 gets right 0 and left 20, column 1
				// gets 10 and 10, and column 2 gets right 20 and left 0.
				outRect.right = (column * spacing) / spanCount;
				outRect.left = spacing - ((column + 1) * spacing) / spanCount;
				if (position >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
		} else {
			outRect.left = 0;
			outRect.right = 0;
			outRect.top = 0;
			outRect.bottom = 0;
		}
	}

}
