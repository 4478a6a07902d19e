/*
 * Abstract binding for the summary layout that keeps its LinearLayout and four TextViews in public
 * final fields. The inflate overloads pass the summary layout id to
 * ViewDataBinding.inflateInternal and cast the result. The three-argument form forwards a null
 * component to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class SummaryBinding extends ViewDataBinding {
    public final LinearLayout summaryLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView totalText;

    /**
     * Assignment is positional: textView to textView4 become firstText, secondText, thirdText and
     * totalText in that order.
     */
    protected SummaryBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, localFieldCount);
        this.summaryLayout = linearLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.totalText = textView4;
    }

    public static SummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Only this overload calls DataBindingUtil.getDefaultComponent(). Callers of the four-argument form skip that step.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public static SummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // Throws ClassCastException if the binding created for this layout is not a
        // SummaryBinding.
        return (SummaryBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.summary, viewGroup, attachToParent, obj);
    }
}
