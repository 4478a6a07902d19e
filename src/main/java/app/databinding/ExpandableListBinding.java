/*
 * Binds a detail screen to the WithdrawalRequestDetailBinding fields. The screen has a
 * LinearLayout root, a toolbar, two progress bars, a scroll view, a button and many text views.
 * The public constructor gets a 24-slot array from mapBindings, with the root in slot 0 and 23 ids
 * in slots 1–23. The private constructor casts and forwards them in the base constructor's order,
 * then tags the root and marks it dirty. Only mDirtyFlags is tracked, since no variables are
 * bound; invalidateAll sets it and requests a rebind that ends in executeBindings, which clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public class ExpandableListBinding extends WithdrawalRequestDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ViewIds.detailProgress2, 2);
        sViewsWithIds.put(AppResources.ViewIds.detailLayout3, 3);
        sViewsWithIds.put(AppResources.ViewIds.detailText4, 4);
        sViewsWithIds.put(AppResources.ViewIds.detailText5, 5);
        sViewsWithIds.put(AppResources.ViewIds.detailScrollView, 6);
        sViewsWithIds.put(AppResources.ViewIds.detailText7, 7);
        sViewsWithIds.put(AppResources.ViewIds.detailDivider, 8);
        sViewsWithIds.put(AppResources.ViewIds.detailText9, 9);
        sViewsWithIds.put(AppResources.ViewIds.detailText10, 10);
        sViewsWithIds.put(AppResources.ViewIds.detailLayout11, 11);
        sViewsWithIds.put(AppResources.ViewIds.detailProgress12, 12);
        sViewsWithIds.put(AppResources.ViewIds.detailText13, 13);
        sViewsWithIds.put(AppResources.ViewIds.detailText14, 14);
        sViewsWithIds.put(AppResources.ViewIds.detailText15, 15);
        sViewsWithIds.put(AppResources.ViewIds.detailText16, 16);
        sViewsWithIds.put(AppResources.ViewIds.detailLayout17, 17);
        sViewsWithIds.put(AppResources.ViewIds.detailText18, 18);
        sViewsWithIds.put(AppResources.ViewIds.detailText19, 19);
        sViewsWithIds.put(AppResources.ViewIds.detailButton, 20);
        sViewsWithIds.put(AppResources.ViewIds.detailText21, 21);
        sViewsWithIds.put(AppResources.ViewIds.detailText22, 22);
        sViewsWithIds.put(AppResources.ViewIds.detailText23, 23);
    }
    // views
    private final LinearLayout rootLayout;

    public ExpandableListBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is one more than the largest slot, 23 for detailText23. Adding an id at slot 24 needs
        // this raised to 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ExpandableListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 23 forwarded views follow the base constructor's parameter order, so slot 21 comes
        // first and slot 8, the divider View, comes last. Reordering lines here moves views
        // between fields of the same type without any compile error.
        super(bindingComponent, root, 0
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (TextView) bindings[23]
            , (TextView) bindings[5]
            , (Button) bindings[20]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[2]
            , (ProgressBar) bindings[12]
            , (NestedScrollView) bindings[6]
            , (MyToolbar) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[22]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (View) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested.
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Reports true whenever the flag is nonzero. Right after construction the flag is 1, so this
     * returns true until executeBindings resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    private long mDirtyFlags = -1L;
}
