/*
 * Keeps 14 views of the item_installment_index layout in public final fields of an abstract
 * ViewDataBinding. It also offers a static inflate that builds the binding through the data
 * binding library. The constructor hands bindingComponent, root and localFieldCount to
 * ViewDataBinding and stores each view in the field of the same name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of SummaryRowBinding.
 */
public abstract class SummaryRowBase extends ViewDataBinding {
    public final TextView amountText;
    public final FrameLayout infoButton;
    public final ImageView dot;
    public final ImageView selectArea;
    public final LinearLayout tagContainer;
    public final LinearLayout topConnector;
    public final TextView badgeText;
    public final TextView daysText;
    public final TextView dueDateText;
    public final TextView expandToggle;
    public final TextView indexText;
    public final TextView tagText;
    public final View bottomConnector;
    public final View checkMark;

    /**
     * Assignments follow declaration order and carry no null checks, so a null view argument stays
     * null in its field.
     */
    protected SummaryRowBase(Object bindingComponent, View root, int localFieldCount, TextView amountText, FrameLayout infoButton, ImageView dot, ImageView selectArea, LinearLayout tagContainer, LinearLayout topConnector, TextView badgeText, TextView daysText, TextView dueDateText, TextView expandToggle, TextView indexText, TextView tagText, View bottomConnector, View checkMark) {
        super(bindingComponent, root, localFieldCount);
        this.amountText = amountText;
        this.infoButton = infoButton;
        this.dot = dot;
        this.selectArea = selectArea;
        this.tagContainer = tagContainer;
        this.topConnector = topConnector;
        this.badgeText = badgeText;
        this.daysText = daysText;
        this.dueDateText = dueDateText;
        this.expandToggle = expandToggle;
        this.indexText = indexText;
        this.tagText = tagText;
        this.bottomConnector = bottomConnector;
        this.checkMark = checkMark;
    }

    /**
     * Delegates to ViewDataBinding.inflateInternal with the item_installment_index layout, the
     * given parent and attach flag, and a null binding component, then casts the result. The cast
     * throws ClassCastException if the binding produced for that layout is not a SummaryRowBase.
     */
    public static SummaryRowBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SummaryRowBase) inflateInternal(inflater, ir.brireto.cashbox.R.layout.item_installment_index, root, attachToRoot, null);
    }
}
