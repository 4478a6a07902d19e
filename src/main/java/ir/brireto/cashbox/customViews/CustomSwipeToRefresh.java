package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout for screens whose scrolling list is not its direct child: the pull
 * starts only when its child and every view given to setAllowedViews are scrolled to their top.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private View[] allowedViews;

    public CustomSwipeToRefresh(Context context) {
        super(context);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedViews(View... views) {
        this.allowedViews = views;
    }

    @Override
    public boolean canChildScrollUp() {
        if (super.canChildScrollUp()) return true;
        if (allowedViews == null) return false;
        for (View view : allowedViews) {
            if (view != null && view.isShown() && view.canScrollVertically(-1)) return true;
        }
        return false;
    }
}
