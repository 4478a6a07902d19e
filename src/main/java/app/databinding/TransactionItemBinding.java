/*
 * Inflates the item_fund_cashbox layout and keeps 28 of its views in public final fields: 17
 * TextViews, four ImageViews, four LinearLayouts and three plain Views. Unlike the abstract
 * holders beside it, this class builds itself. inflate creates the view tree, optionally adds it
 * to the parent, and passes the root to the constructor, which runs one findViewById per field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a cashbox card in the funds list (layout item_fund_cashbox): it looks its views up by
 * id (holder field X = view id X).
 */
public class TransactionItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView timeText;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView balanceText;
    public final TextView countText;
    public final TextView descriptionText;
    public final TextView feeText;
    public final TextView noteText;
    public final TextView noticeText;
    public final TextView referenceText;
    public final TextView typeText;
    public final TextView valueText;
    public final TextView extraText;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView arrowImage;
    public final ImageView iconImage;
    public final LinearLayout topLayout;
    public final LinearLayout middleLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout contentLayout;
    public final View dividerView;
    public final View footerView;
    public final View spacerView;

    protected TransactionItemBinding(View root) {
        // Passes no binding component and zero local fields to ViewDataBinding, so the binding
        // tracks no observable variables and every view is read by id instead.
        super(null, root, 0);
        // Each lookup searches root and its descendants. A missing id leaves null in that field. A
        // view of another type under the id throws ClassCastException at the assignment, because
        // findViewById's generic result is cast to the field type there.
        this.titleText = root.findViewById(ir.brireto.cashbox.R.id.titleText);
        this.subtitleText = root.findViewById(ir.brireto.cashbox.R.id.subtitleText);
        this.labelText = root.findViewById(ir.brireto.cashbox.R.id.labelText);
        this.timeText = root.findViewById(ir.brireto.cashbox.R.id.timeText);
        this.statusText = root.findViewById(ir.brireto.cashbox.R.id.statusText);
        this.dateText = root.findViewById(ir.brireto.cashbox.R.id.dateText);
        this.amountText = root.findViewById(ir.brireto.cashbox.R.id.amountText);
        this.balanceText = root.findViewById(ir.brireto.cashbox.R.id.balanceText);
        this.countText = root.findViewById(ir.brireto.cashbox.R.id.countText);
        this.descriptionText = root.findViewById(ir.brireto.cashbox.R.id.descriptionText);
        this.feeText = root.findViewById(ir.brireto.cashbox.R.id.feeText);
        this.noteText = root.findViewById(ir.brireto.cashbox.R.id.noteText);
        this.noticeText = root.findViewById(ir.brireto.cashbox.R.id.noticeText);
        this.referenceText = root.findViewById(ir.brireto.cashbox.R.id.referenceText);
        this.typeText = root.findViewById(ir.brireto.cashbox.R.id.typeText);
        this.valueText = root.findViewById(ir.brireto.cashbox.R.id.valueText);
        this.extraText = root.findViewById(ir.brireto.cashbox.R.id.extraText);
        this.avatarImage = root.findViewById(ir.brireto.cashbox.R.id.avatarImage);
        this.badgeImage = root.findViewById(ir.brireto.cashbox.R.id.badgeImage);
        this.arrowImage = root.findViewById(ir.brireto.cashbox.R.id.arrowImage);
        this.iconImage = root.findViewById(ir.brireto.cashbox.R.id.iconImage);
        this.topLayout = root.findViewById(ir.brireto.cashbox.R.id.topLayout);
        this.middleLayout = root.findViewById(ir.brireto.cashbox.R.id.middleLayout);
        this.bottomLayout = root.findViewById(ir.brireto.cashbox.R.id.bottomLayout);
        this.contentLayout = root.findViewById(ir.brireto.cashbox.R.id.contentLayout);
        this.dividerView = root.findViewById(ir.brireto.cashbox.R.id.dividerView);
        this.footerView = root.findViewById(ir.brireto.cashbox.R.id.footerView);
        this.spacerView = root.findViewById(ir.brireto.cashbox.R.id.spacerView);
    }

    public static TransactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates with attachToRoot false, so that parent, when given, supplies layout params
        // while inflate returns the new row itself. With true, inflate would return the parent,
        // and the constructor's id lookups would then search the whole parent.
        View root = inflater.inflate(ir.brireto.cashbox.R.layout.item_fund_cashbox, parent, false);
        // Adds the row at the end of parent only when attachToRoot is true and parent exists. A
        // null parent with true just yields a detached row.
        if (attachToRoot && parent != null) {
            parent.addView(root);
        }
        // The constructor receives the inflated row, never the parent, whichever way attachToRoot
        // was set.
        return new TransactionItemBinding(root);
    }
}
