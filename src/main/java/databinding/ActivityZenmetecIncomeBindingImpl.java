/*
 * Builds the binding for one inflated layout by handing 22 id-tagged views to the ChatRoomBinding
 * superclass, including two SwitchCompat toggles, a NestedScrollView and four plain View slots.
 * mapBindings and the static id table fill a 23-slot array. The private constructor casts and
 * forwards the slots in order, while slot 0 becomes the root field. The only state that changes
 * afterwards is a dirty flag read and written under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ChatRoomBinding;

/**
 * Binds layout activity_zenmetec_income: its views by id into the fields of ChatRoomBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecIncomeBindingImpl extends ChatRoomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // R.id.toolbar maps to 15, so that view lands in bindings[15] and is cast to MyToolbar as
        // the fifteenth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.startGuideline, 2);
        sViewsWithIds.put(R.id.endGuideline, 3);
        sViewsWithIds.put(R.id.iconImage, 4);
        sViewsWithIds.put(R.id.avatarImage, 5);
        sViewsWithIds.put(R.id.badgeImage, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.enableSwitch, 9);
        sViewsWithIds.put(R.id.notifySwitch, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.subtitleText, 12);
        sViewsWithIds.put(R.id.amountText, 13);
        sViewsWithIds.put(R.id.dateText, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.labelText, 16);
        sViewsWithIds.put(R.id.valueText, 17);
        sViewsWithIds.put(R.id.footerText, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.overlayView, 20);
        sViewsWithIds.put(R.id.spacerView, 21);
        sViewsWithIds.put(R.id.bottomSpacerView, 22);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Any listed id that the inflated tree lacks leaves its slot null, and the superclass field
     * for that view ends up null.
     */
    public ActivityZenmetecIncomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 22 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityZenmetecIncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 19 to 22 are cast to View and take any view class. The rest throw
        // ClassCastException if the inflated view is of an unrelated class.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.Guideline) bindings[2],
                (androidx.constraintlayout.widget.Guideline) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (androidx.core.widget.NestedScrollView) bindings[7],
                (android.widget.ProgressBar) bindings[8],
                (androidx.appcompat.widget.SwitchCompat) bindings[9],
                (androidx.appcompat.widget.SwitchCompat) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.view.View) bindings[19],
                (android.view.View) bindings[20],
                (android.view.View) bindings[21],
                (android.view.View) bindings[22]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag moves from -1 to 1 and a rebind is requested, so a freshly built binding
        // reports a pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means no pass has run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Afterwards hasPendingBindings returns false until invalidateAll sets the flag again.
            // An invalidation after this write is not lost, since it sets the flag under the same
            // lock.
            mDirtyFlags = 0;
        }
    }
}
