/*
 * Abstract holder for a layout with a calendar, a toolbar, a list, a progress bar, a title and
 * four constraint layouts. It exposes nine views as public final fields, which the constructor
 * assigns once from what a subclass passes in. It has no inflate method of its own, so a concrete
 * subclass must supply every view.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class CalendarToolbarBinding extends ViewDataBinding {
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout calendarLayout;
    public final PersianCalendarView calendarView;
    public final ConstraintLayout middleLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ConstraintLayout topLayout;
    public final MyToolbar toolbar;
    public final TextView titleText;

    /**
     * The four ConstraintLayout parameters come first, and they can be told apart only by their
     * position. A subclass that passes them in a different order compiles but ends up with the
     * wrong layouts in topLayout, middleLayout, bottomLayout and calendarLayout.
     */
    protected CalendarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout, ConstraintLayout calendarLayout, PersianCalendarView calendarView, ProgressBar progressBar, RecyclerView recyclerView, MyToolbar toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
