/*
 * Holds the typed views of a list screen: two Buttons, two ConstraintLayouts, a CardView, a
 * ProgressBar, a RecyclerView, a MyToolbar, four TextViews and a divider View. A subclass supplies
 * them through the protected constructor, which passes the first three arguments to
 * ViewDataBinding and stores the rest in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ListScreenBinding4 extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final CardView summaryCard;
    public final ProgressBar loadingProgress;
    public final RecyclerView itemList;
    public final MyToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView footerText;
    public final View divider;


    /**
     * flag goes to ViewDataBinding as its local field count, which sizes the binding's table of
     * observed local fields. The views follow in field order.
     */
    protected ListScreenBinding4(Object component, View view, int flag,
                                 Button primaryButton,
                                 Button secondaryButton,
                                 ConstraintLayout headerLayout,
                                 ConstraintLayout bodyLayout,
                                 CardView summaryCard,
                                 ProgressBar loadingProgress,
                                 RecyclerView itemList,
                                 MyToolbar toolbar,
                                 TextView titleText,
                                 TextView subtitleText,
                                 TextView valueText,
                                 TextView footerText,
                                 View divider) {

        super(component, view, flag);

        // The four TextViews and two Buttons are matched by position only. A subclass must keep
        // this exact order, or fields will point at the wrong views with no compile error.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.summaryCard = summaryCard;
        this.loadingProgress = loadingProgress;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.divider = divider;
    }
    
}
