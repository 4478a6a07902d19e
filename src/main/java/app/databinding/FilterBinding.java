/*
 * Holds direct references to the seventeen views of the filter layout, so callers can reach them
 * without findViewById. The constructor only stores the views it is handed. The static inflate
 * methods build an instance by passing the filter layout id to ViewDataBinding.inflateInternal and
 * casting the result. The three-argument inflate forwards to the four-argument one with a null
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.chip.ChipGroup;

public abstract class FilterBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ChipGroup chipGroup;
    public final FrameLayout fragmentContainer;
    public final LinearLayout chipsLayout;
    public final LinearLayout sectionA;
    public final LinearLayout sectionB;
    public final LinearLayout sectionC;
    public final LinearLayout sectionD;
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final TextView valueText4;
    public final TextView valueText5;
    public final TextView valueText6;
    public final TextView valueText7;
    public final TextView valueText8;
    public final TextView valueText9;

    /**
     * Parameters map to fields purely by position. The first TextView becomes titleText, and
     * textView2 through textView10 become valueText1 through valueText9. The five LinearLayouts
     * fill chipsLayout, then sectionA to sectionD. A subclass that passes same-typed views in
     * another order still compiles, but the fields then point at the wrong views.
     */
    protected FilterBinding(
            Object obj,
            View view,
            int localFieldCount,
            TextView textView,
            ChipGroup chipGroup,
            FrameLayout frameLayout,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4,
            LinearLayout linearLayout5,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10
    ) {
        // localFieldCount goes to ViewDataBinding unchanged. The fields below are final, so this
        // constructor is the only place they can be assigned.
        super(obj, view, localFieldCount);
        this.titleText = textView;
        this.chipGroup = chipGroup;
        this.fragmentContainer = frameLayout;
        this.chipsLayout = linearLayout;
        this.sectionA = linearLayout2;
        this.sectionB = linearLayout3;
        this.sectionC = linearLayout4;
        this.sectionD = linearLayout5;
        this.valueText1 = textView2;
        this.valueText2 = textView3;
        this.valueText3 = textView4;
        this.valueText4 = textView5;
        this.valueText5 = textView6;
        this.valueText6 = textView7;
        this.valueText7 = textView8;
        this.valueText8 = textView9;
        this.valueText9 = textView10;
    }

    /**
     * With attachToParent true the inflated root is added to viewGroup. With false, viewGroup is
     * only used for layout parameters, as with LayoutInflater.inflate.
     */
    public static FilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Only the three-argument overload calls DataBindingUtil.getDefaultComponent().
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public static FilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast throws ClassCastException if the binding produced for this layout id is not a
        // FilterBinding. obj is forwarded as the binding component, and it is null when reached
        // through the three-argument overload.
        return (FilterBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.filter, viewGroup, attachToParent, obj);
    }
}
