/*
 * Binds a tabbed screen with a ConstraintLayout root. The screen has an app bar with a toolbar, a
 * TabLayout and a ViewPager, and a long column of ExpandableLayout sections with their text views.
 * The public constructor has mapBindings fill a 49-slot array. The private constructor casts all
 * 48 non-root slots into the TabbedExpandableBindingBase fields, keeps slot 0 as rootLayout, then
 * tags the root and requests a rebind. No variables are bound, so the rebind only clears
 * mDirtyFlags, which hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.MyToolbar;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TabbedExpandableBinding extends TabbedExpandableBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4–41 hold 21 ExpandableLayouts and 17 text views. Four places put two expandable
        // slots in a row (4–5, 21–22, 28–29, 37–38), so the layout is not a strict
        // expandable-then-text alternation.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.appBarLayout, 1);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText2, 2);
        sViewsWithIds.put(AppResources.ViewIds.tabbedLayout3, 3);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable4, 4);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable5, 5);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText6, 6);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable7, 7);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText8, 8);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable9, 9);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText10, 10);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable11, 11);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText12, 12);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable13, 13);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText14, 14);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable15, 15);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText16, 16);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable17, 17);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText18, 18);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable19, 19);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText20, 20);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable21, 21);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable22, 22);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText23, 23);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable24, 24);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText25, 25);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable26, 26);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText27, 27);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable28, 28);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable29, 29);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText30, 30);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable31, 31);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText32, 32);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable33, 33);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText34, 34);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable35, 35);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText36, 36);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable37, 37);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable38, 38);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText39, 39);
        sViewsWithIds.put(AppResources.ViewIds.tabbedExpandable40, 40);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText41, 41);
        sViewsWithIds.put(AppResources.ViewIds.tabbedLayout42, 42);
        sViewsWithIds.put(AppResources.ViewIds.tabbedImage, 43);
        sViewsWithIds.put(AppResources.ViewIds.tabbedText44, 44);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 45);
        sViewsWithIds.put(AppResources.ViewIds.tabbedRelativeLayout, 46);
        sViewsWithIds.put(AppResources.ViewIds.tabLayout, 47);
        sViewsWithIds.put(AppResources.ViewIds.viewPager, 48);
    }
    // views
    private final ConstraintLayout rootLayout;

    public TabbedExpandableBinding(DataBindingComponent bindingComponent, View root) {
        // 49 is the root slot plus 48 ids in slots 1–48. A new id must take slot 49 and raise this
        // count to 50.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private TabbedExpandableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views grouped by type, so the indices jump. The 21
        // ExpandableLayouts arrive starting 4, 37, 5, 38, 40, 21, and the 18 text views run from
        // slot 6 to slot 2. Every view in a group shares one type, so a misordered slot compiles
        // and runs but binds the wrong section to a field.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (RelativeLayout) bindings[46]
            , (ExpandableLayout) bindings[4]
            , (ExpandableLayout) bindings[37]
            , (ExpandableLayout) bindings[5]
            , (ExpandableLayout) bindings[38]
            , (ExpandableLayout) bindings[40]
            , (ExpandableLayout) bindings[21]
            , (ExpandableLayout) bindings[9]
            , (ExpandableLayout) bindings[15]
            , (ExpandableLayout) bindings[26]
            , (ExpandableLayout) bindings[22]
            , (ExpandableLayout) bindings[24]
            , (ExpandableLayout) bindings[11]
            , (ExpandableLayout) bindings[28]
            , (ExpandableLayout) bindings[19]
            , (ExpandableLayout) bindings[13]
            , (ExpandableLayout) bindings[35]
            , (ExpandableLayout) bindings[29]
            , (ExpandableLayout) bindings[33]
            , (ExpandableLayout) bindings[17]
            , (ExpandableLayout) bindings[7]
            , (ExpandableLayout) bindings[31]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[42]
            , (ImageView) bindings[43]
            , (TextView) bindings[44]
            , (TabLayout) bindings[47]
            , (MyToolbar) bindings[45]
            , (TextView) bindings[6]
            , (TextView) bindings[39]
            , (TextView) bindings[41]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[27]
            , (TextView) bindings[23]
            , (TextView) bindings[25]
            , (TextView) bindings[12]
            , (TextView) bindings[20]
            , (TextView) bindings[14]
            , (TextView) bindings[36]
            , (TextView) bindings[30]
            , (TextView) bindings[34]
            , (TextView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[32]
            , (TextView) bindings[2]
            , (ViewPager) bindings[48]
        );
        // Slot 0 is the root view itself, a ConstraintLayout, kept privately rather than handed to
        // the base class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's inflation tag once mapBindings has used it. setRootTag then registers
        // the binding on the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
        // that rebind runs executeBindings.
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // The read is under the same lock that invalidateAll and executeBindings use, so a flag
        // set on another thread is seen here.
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
            // requestRebind runs outside the synchronized block, so the lock is released before
            // the rebind is requested.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * The field starts at -1, but field initializers run before the constructor body, so the
     * invalidateAll call there replaces it with 1.
     */
    private long mDirtyFlags = -1L;
}
