/*
 * Abstract data-binding holder for a calendar range layout. It stores final references to two
 * buttons, several texts, a JalaliRangeCalendar, a ChipGroup, four panels, an icon and a scroll
 * view. Callers use inflate, which delegates to inflateInternal; that method inflates the layout
 * and casts the binding built for it. The binding returned for this layout has to be a
 * CalendarBinding subclass, which fills these fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import databinding.R.LayoutIds;

import ir.brireto.cashbox.customViews.JalaliRangeCalendar;

public abstract class CalendarBinding extends ViewDataBinding {

    public final Button firstButton;
    public final TextView startText;
    public final TextView endText;
    public final Button secondButton;
    public final TextView rangeText;
    public final JalaliRangeCalendar calendar;
    public final ChipGroup chipGroup;
    public final View separator;
    public final ImageView icon;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;
    public final LinearLayout fourthPanel;
    public final NestedScrollView scrollView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * Arguments map by position, so a subclass must pass views in exactly this order. Component,
     * root and the int go straight to ViewDataBinding unchanged.
     */
    protected CalendarBinding(Object component
            , View root
            , int immediate
            , Button button1
            , TextView start
            , TextView end
            , Button button2
            , TextView range
            , JalaliRangeCalendar calendar
            , ChipGroup group
            , View separator
            , ImageView icon
            , LinearLayout layout1
            , LinearLayout layout2
            , LinearLayout layout3
            , LinearLayout layout4
            , NestedScrollView scroll
            , TextView label1
            , TextView label2
            , TextView label3){
        super(component, root, immediate);
        this.firstButton = button1;
        this.startText = start;
        this.endText = end;
        this.secondButton = button2;
        this.rangeText = range;
        this.calendar = calendar;
        this.chipGroup = group;
        this.separator = separator;
        this.icon = icon;
        this.firstPanel = layout1;
        this.secondPanel = layout2;
        this.thirdPanel = layout3;
        this.fourthPanel = layout4;
        this.scrollView = scroll;
        this.firstLabel = label1;
        this.secondLabel = label2;
        this.thirdLabel = label3;
    }


    public static CalendarBinding inflate(LayoutInflater inflater) {
        // The default component is read here, but the next call passes null, so inflation runs
        // without a binding component.
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, null);
    }


    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself. The cast throws ClassCastException if the binding created for this
     * layout is not a CalendarBinding.
     */
    public static CalendarBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        return (CalendarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.calendarLayout, null, false, bindingComponent);
    }
}
