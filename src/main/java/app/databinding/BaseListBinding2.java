package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.TypingDots;

/**
 * Holds the list screen's views as public final fields.
 */
public abstract class BaseListBinding2 extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final LinearLayout headerLayout;
    public final TypingDots typingDots;
    public final LinearLayout bottomLayout;
    public final LinearLayout progressLayout;
    public final LinearLayout errorLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MyToolbar toolbar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    /**
     * Views are passed by position. Eight TextViews share a type: titleText and subtitleText come
     * first, and labelOne to labelSix follow the toolbar. Four LinearLayouts also share a type. A
     * reorder within either group compiles but binds fields to the wrong views, so subclasses must
     * keep exactly this order.
     */
    protected BaseListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText,
            TextView subtitleText,
            ConstraintLayout rootLayout,
            LinearLayout headerLayout,
            TypingDots typingDots,
            LinearLayout bottomLayout,
            LinearLayout progressLayout,
            LinearLayout errorLayout,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh,
            MyToolbar toolbar,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive,
            TextView labelSix) {
        // Fields are only stored; the views themselves are not touched.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.typingDots = typingDots;
        this.bottomLayout = bottomLayout;
        this.progressLayout = progressLayout;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

}
