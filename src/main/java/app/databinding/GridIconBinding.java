/*
 * Abstract binding holder for a grid of icon items. A subclass hands it thirteen ConstraintLayout
 * items, thirteen icons and fourteen text views. The constructor itself looks up thirteen
 * LinearLayout items and five more views by resource ID under the root view. The inflate pair
 * builds an instance from the gridIcon layout with no parent, casting what
 * ViewDataBinding.inflateInternal returns. So two kinds of field coexist: positional ones set from
 * arguments, and ID-based ones that depend on those IDs existing in the tree passed as the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;

public abstract class GridIconBinding extends ViewDataBinding {

    /**
     * Positional item containers: itemLayout1 to itemLayout13 take the thirteen ConstraintLayout
     * constructor arguments in order.
     */
    public final ConstraintLayout itemLayout1;
    public final ConstraintLayout itemLayout2;
    public final ConstraintLayout itemLayout3;
    public final ConstraintLayout itemLayout4;
    public final ConstraintLayout itemLayout5;
    public final ConstraintLayout itemLayout6;
    public final ConstraintLayout itemLayout7;
    public final ConstraintLayout itemLayout8;
    public final ConstraintLayout itemLayout9;
    public final ConstraintLayout itemLayout10;
    public final ConstraintLayout itemLayout11;
    public final ConstraintLayout itemLayout12;
    public final ConstraintLayout itemLayout13;
    /**
     * Icons in the same positional order, from the thirteen ImageView arguments.
     */
    public final ImageView itemIcon1;
    public final ImageView itemIcon2;
    public final ImageView itemIcon3;
    public final ImageView itemIcon4;
    public final ImageView itemIcon5;
    public final ImageView itemIcon6;
    public final ImageView itemIcon7;
    public final ImageView itemIcon8;
    public final ImageView itemIcon9;
    public final ImageView itemIcon10;
    public final ImageView itemIcon11;
    public final ImageView itemIcon12;
    public final ImageView itemIcon13;
    /**
     * Fourteen labels, one more than the containers and icons, so the argument list carries
     * fourteen TextViews.
     */
    public final TextView itemText1;
    public final TextView itemText2;
    public final TextView itemText3;
    public final TextView itemText4;
    public final TextView itemText5;
    public final TextView itemText6;
    public final TextView itemText7;
    public final TextView itemText8;
    public final TextView itemText9;
    public final TextView itemText10;
    public final TextView itemText11;
    public final TextView itemText12;
    public final TextView itemText13;
    public final TextView itemText14;
    /**
     * These items are found by ID in the constructor rather than passed in. Each is null when the
     * root view has no view with that ID, since findViewById returns null for a missing ID.
     */
    public final LinearLayout fundReportItem;
    public final LinearLayout zenmetecReportItem;
    public final LinearLayout financialDashboardItem;
    public final LinearLayout shareItem;
    public final LinearLayout groupPaymentItem;
    public final LinearLayout settingsItem;
    public final LinearLayout announceHistoryItem;
    public final LinearLayout exitRequestsItem;
    public final LinearLayout withdrawalRequestsItem;
    public final LinearLayout statuteItem;
    public final LinearLayout leaveRequestItem;
    public final LinearLayout myWithdrawalRequestsItem;
    public final LinearLayout extendItem;
    /**
     * Views inside some of those items, also resolved by ID from the root in the constructor.
     */
    public final TextView extendText;
    public final ImageView statuteIcon;
    public final TextView statuteText;
    public final ImageView shareIcon;
    public final TextView shareText;

    /**
     * The root view must be the inflated grid layout, because the ID lookups search only it and
     * its descendants. The generic findViewById result is cast to each field's type, so a view
     * with a matching ID but another widget type throws ClassCastException.
     */
    protected GridIconBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        super(obj, view, i);
        // The lookups run after super returns and do not depend on the positional arguments, so
        // their order relative to the assignments below does not change any result.
        this.fundReportItem = view.findViewById(ir.brireto.cashbox.R.id.fundReportItem);
        this.zenmetecReportItem = view.findViewById(ir.brireto.cashbox.R.id.zenmetecReportItem);
        this.financialDashboardItem = view.findViewById(ir.brireto.cashbox.R.id.financialDashboardItem);
        this.shareItem = view.findViewById(ir.brireto.cashbox.R.id.shareItem);
        this.groupPaymentItem = view.findViewById(ir.brireto.cashbox.R.id.groupPaymentItem);
        this.settingsItem = view.findViewById(ir.brireto.cashbox.R.id.settingsItem);
        this.announceHistoryItem = view.findViewById(ir.brireto.cashbox.R.id.announceHistoryItem);
        this.exitRequestsItem = view.findViewById(ir.brireto.cashbox.R.id.exitRequestsItem);
        this.withdrawalRequestsItem = view.findViewById(ir.brireto.cashbox.R.id.withdrawalRequestsItem);
        this.statuteItem = view.findViewById(ir.brireto.cashbox.R.id.statuteItem);
        this.leaveRequestItem = view.findViewById(ir.brireto.cashbox.R.id.leaveRequestItem);
        this.myWithdrawalRequestsItem = view.findViewById(ir.brireto.cashbox.R.id.myWithdrawalRequestsItem);
        this.extendItem = view.findViewById(ir.brireto.cashbox.R.id.extendItem);
        this.extendText = view.findViewById(ir.brireto.cashbox.R.id.extendText);
        this.statuteIcon = view.findViewById(ir.brireto.cashbox.R.id.statuteIcon);
        this.statuteText = view.findViewById(ir.brireto.cashbox.R.id.statuteText);
        this.shareIcon = view.findViewById(ir.brireto.cashbox.R.id.shareIcon);
        this.shareText = view.findViewById(ir.brireto.cashbox.R.id.shareText);
        // Argument order decides the mapping: the n-th ConstraintLayout argument becomes
        // itemLayoutN, and the icons and texts below follow the same rule.
        this.itemLayout1 = constraintLayout;
        this.itemLayout2 = constraintLayout2;
        this.itemLayout3 = constraintLayout3;
        this.itemLayout4 = constraintLayout4;
        this.itemLayout5 = constraintLayout5;
        this.itemLayout6 = constraintLayout6;
        this.itemLayout7 = constraintLayout7;
        this.itemLayout8 = constraintLayout8;
        this.itemLayout9 = constraintLayout9;
        this.itemLayout10 = constraintLayout10;
        this.itemLayout11 = constraintLayout11;
        this.itemLayout12 = constraintLayout12;
        this.itemLayout13 = constraintLayout13;
        this.itemIcon1 = imageView;
        this.itemIcon2 = imageView2;
        this.itemIcon3 = imageView3;
        this.itemIcon4 = imageView4;
        this.itemIcon5 = imageView5;
        this.itemIcon6 = imageView6;
        this.itemIcon7 = imageView7;
        this.itemIcon8 = imageView8;
        this.itemIcon9 = imageView9;
        this.itemIcon10 = imageView10;
        this.itemIcon11 = imageView11;
        this.itemIcon12 = imageView12;
        this.itemIcon13 = imageView13;
        this.itemText1 = textView;
        this.itemText2 = textView2;
        this.itemText3 = textView3;
        this.itemText4 = textView4;
        this.itemText5 = textView5;
        this.itemText6 = textView6;
        this.itemText7 = textView7;
        this.itemText8 = textView8;
        this.itemText9 = textView9;
        this.itemText10 = textView10;
        this.itemText11 = textView11;
        this.itemText12 = textView12;
        this.itemText13 = textView13;
        this.itemText14 = textView14;
    }

    /**
     * Passes a null binding component to the two-argument overload.
     */
    public static GridIconBinding inflate(LayoutInflater layoutInflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, (Object) null);
    }

    public static GridIconBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // A null parent with attachToParent false leaves the root detached. Layout parameters
        // declared on the layout's root element are then not applied against any parent, and the
        // caller must add the root view to a container itself.
        return (GridIconBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.gridIcon, null, false, obj);
    }
}
