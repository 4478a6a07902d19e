/*
 * Concrete binding for a profile layout built on ButtonPairBinding. The public constructor has
 * mapBindings gather eight views. The private constructor casts seven of them into the parent's
 * fields by position and keeps the root RelativeLayout here. dirtyFlags, guarded by the instance
 * lock, tracks pending rebinds, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class ProfileBindingImpl2 extends ButtonPairBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each profile view id to its slot in the array from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    /**
     * The root from slot 0, kept here because the parent constructor has no argument for it.
     */
    private final RelativeLayout rootLayout;

    public ProfileBindingImpl2(DataBindingComponent dataBindingComponent, View root) {
        // Eight slots: the root at index 0 plus the seven ids in the static block.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Reads dirtyFlags under the lock used by the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No expressions are bound, so running the bindings only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ProfileBindingImpl2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Cast by slot: objArr[6] is profileButton, the Button argument, and objArr[2] is
        // profileTitle, the last TextView argument.
        super(dataBindingComponent, view, 0,  (Button) objArr[6],  (ConstraintLayout) objArr[1],  (ConstraintLayout) objArr[3],  (ImageView) objArr[5],  (ImageView) objArr[7],  (TextView) objArr[4],  (TextView) objArr[2]);
        this.dirtyFlags = -1;
        // Slot 0 is the root view passed to mapBindings.
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Raises dirtyFlags from -1 to 1 and schedules the first bind.
        invalidateAll();
    }

    // view id -> index in the bound views array
    static {
        // Ids take slots 1 to 7 in this order; a change here must be matched by the casts in the
        // private constructor.
        sViewsWithIds.put(ViewIds.profileHeader, 1);
        sViewsWithIds.put(ViewIds.profileTitle, 2);
        sViewsWithIds.put(ViewIds.profileContent, 3);
        sViewsWithIds.put(ViewIds.profileSubtitle, 4);
        sViewsWithIds.put(ViewIds.profileImage, 5);
        sViewsWithIds.put(ViewIds.profileButton, 6);
        sViewsWithIds.put(ViewIds.profileIcon, 7);
    }
}
