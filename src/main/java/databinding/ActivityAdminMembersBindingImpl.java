/*
 * Builds the binding object for a member-list layout, giving the superclass 27 typed views: app
 * bar, search input, nine radio options in two groups, scroll views, a list, a refresh layout and
 * a toolbar. The class-wide id table tells the library which slot each view fills; the public
 * constructor requests a 28-slot array and the private one casts the slots in order. One
 * lock-guarded dirty-flag field is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, which writes nothing to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.MainScreenBinding3;

/**
 * Binds layout activity_admin_members: its views by id into the fields of MainScreenBinding3. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAdminMembersBindingImpl extends MainScreenBinding3 {

    /**
     * Null, so mapBindings receives no included-layout information.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids, values the slot each view fills; slots must be unique and run 1 to
        // 27, because the constructor reads them by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.constraintContainer, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.searchInput, 5);
        sViewsWithIds.put(R.id.logoImage, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.filterLayout, 8);
        // radioOption1 to radioOption9 hold slots 9 to 17, so radioOptionN sits at 8 + N;
        // radioOption5, for instance, is slot 13.
        sViewsWithIds.put(R.id.radioOption1, 9);
        sViewsWithIds.put(R.id.radioOption2, 10);
        sViewsWithIds.put(R.id.radioOption3, 11);
        sViewsWithIds.put(R.id.radioOption4, 12);
        sViewsWithIds.put(R.id.radioOption5, 13);
        sViewsWithIds.put(R.id.radioOption6, 14);
        sViewsWithIds.put(R.id.radioOption7, 15);
        sViewsWithIds.put(R.id.radioOption8, 16);
        sViewsWithIds.put(R.id.radioOption9, 17);
        sViewsWithIds.put(R.id.resultsList, 18);
        // The two RadioGroups sit at 19 and 20, after the list, matching the superclass parameter
        // order rather than the tree.
        sViewsWithIds.put(R.id.radioGroupA, 19);
        sViewsWithIds.put(R.id.radioGroupB, 20);
        sViewsWithIds.put(R.id.tabScrollView, 21);
        sViewsWithIds.put(R.id.tabScrollViewTwo, 22);
        sViewsWithIds.put(R.id.refreshLayout, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.titleText, 25);
        sViewsWithIds.put(R.id.subtitleText, 26);
        sViewsWithIds.put(R.id.overlay, 27);
    }

    /**
     * Root view from slot 0, distinct from the coordinator layout at slot 2.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityAdminMembersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 27 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityAdminMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no fields are observed; each following cast must match the superclass
        // parameter at the same position, or a ClassCastException is thrown during construction.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.view.View) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.RadioButton) bindings[9],
                (android.widget.RadioButton) bindings[10],
                (android.widget.RadioButton) bindings[11],
                (android.widget.RadioButton) bindings[12],
                (android.widget.RadioButton) bindings[13],
                (android.widget.RadioButton) bindings[14],
                (android.widget.RadioButton) bindings[15],
                (android.widget.RadioButton) bindings[16],
                (android.widget.RadioButton) bindings[17],
                (androidx.recyclerview.widget.RecyclerView) bindings[18],
                (android.widget.RadioGroup) bindings[19],
                (android.widget.RadioGroup) bindings[20],
                (android.widget.HorizontalScrollView) bindings[21],
                (android.widget.HorizontalScrollView) bindings[22],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[23],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.view.View) bindings[27]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, already read during mapping; setRootTag then records this
        // binding on the root under a keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the dirty bit set, so a first pass is pending once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, so it is assigned outright; the rebind request follows
            // outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed; no child bindings exist to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only clears the flags, so hasPendingBindings stays false until the next
            // invalidation.
            mDirtyFlags = 0;
        }
    }
}
