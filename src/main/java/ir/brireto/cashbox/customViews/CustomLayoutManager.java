package ir.brireto.cashbox.customViews;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout that reports each completed layout pass to a listener and can stop the
 * list from scrolling (for a list nested in another scrolling view).
 */
public class CustomLayoutManager extends LinearLayoutManager {

    /**
     * Receives the RecyclerView.State of the layout pass that completed.
     */
    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(Object state);
    }

    private OnLayoutCompletedListener layoutListener;
    private boolean scrollEnabled = true;
    private boolean autoLoad;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public void setOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        this.layoutListener = listener;
    }

    // The screens name the same listener in several ways.
    public void setLayoutListener(OnLayoutCompletedListener listener) { setOnLayoutCompletedListener(listener); }
    public void setLayoutCallback(OnLayoutCompletedListener listener) { setOnLayoutCompletedListener(listener); }
    public void setOnLayoutCompleteListener(OnLayoutCompletedListener listener) { setOnLayoutCompletedListener(listener); }
    public void setOnLayoutChangedListener(OnLayoutCompletedListener listener) { setOnLayoutCompletedListener(listener); }
    public void setOnLoadMoreListener(OnLayoutCompletedListener listener) { setOnLayoutCompletedListener(listener); }
    public void setOnEndReachedListener(OnLayoutCompletedListener listener) { setOnLayoutCompletedListener(listener); }
    public void setOnScrollEndListener(OnLayoutCompletedListener listener) { setOnLayoutCompletedListener(listener); }
    public void setScrollListener(OnLayoutCompletedListener listener) { setOnLayoutCompletedListener(listener); }

    /**
     * With false the list does not scroll by itself; an outer scrolling view moves it.
     */
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    /**
     * With true the listener hears only of layouts that show the last item, that is when the end
     * of the loaded items is reached; with false, of every layout.
     */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setEndlessScrollEnabled(boolean enabled) {
        setAutoLoad(enabled);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (layoutListener == null) return;
        if (autoLoad && findLastVisibleItemPosition() < getItemCount() - 1) return;
        layoutListener.onLayoutCompleted(state);
    }
}
