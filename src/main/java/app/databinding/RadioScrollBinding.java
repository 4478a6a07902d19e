/*
 * Abstract binding holder for a layout with a radio group inside a scroll view. The constructor
 * stores a divider view, a RadioGroup and a NestedScrollView, passed in that order, and looks up
 * three more views by ID under the root. The inflate pair inflates the radioScroll layout through
 * ViewDataBinding.inflateInternal, detached and with a null parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;

public abstract class RadioScrollBinding extends ViewDataBinding {

    public final View radioDivider;
    public final RadioGroup radioGroup;
    public final NestedScrollView scrollView;
    public final LinearLayout separator;
    public final LinearLayout optionGroup;
    public final NestedScrollView scrollContainer;

    /**
     * separator, optionGroup and scrollContainer are null if their IDs are absent below the root
     * view.
     */
    protected RadioScrollBinding(Object obj, View view, int i, View view2, RadioGroup radioGroup, NestedScrollView nestedScrollView) {
        super(obj, view, i);
        this.separator = view.findViewById(ir.brireto.cashbox.R.id.separator);
        this.optionGroup = view.findViewById(ir.brireto.cashbox.R.id.optionGroup);
        this.scrollContainer = view.findViewById(ir.brireto.cashbox.R.id.scrollContainer);
        this.radioDivider = view2;
        this.radioGroup = radioGroup;
        this.scrollView = nestedScrollView;
    }

    public static RadioScrollBinding inflate(LayoutInflater layoutInflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, (Object) null);
    }

    public static RadioScrollBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (RadioScrollBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.radioScroll, null, false, obj);
    }
}
