/*
 * Concrete binding for a drawer screen. The public constructor has mapBindings collect seven views
 * into an array, and the private one casts them into the parent type's fields. The included view
 * stub is wrapped in a ViewStubProxy. A single dirtyFlags value, guarded by the instance lock,
 * records whether a rebind is pending. executeBindings clears it and, once the stub has been
 * inflated, also runs the stub's own binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arefbhrn.usefulcustomviews.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.MainToolbar;

import app.databinding.ViewIds;

public class DrawerMainBindingImpl extends DrawerMainBinding {
    /**
     * Null because the layout registers no included layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the static block fills it
     * once when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending: -1 during construction, 1 after invalidateAll, 0 once
     * executeBindings has run.
     */
    private long dirtyFlags;

    public DrawerMainBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Seven slots: index 0 is the root DrawerLayout, and indices 1 to 6 come from the ids
        // listed in the static block.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Reads dirtyFlags under the same lock that invalidateAll and executeBindings use to write it,
     * so the answer reflects the latest call on any thread.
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

    /**
     * Marks the binding dirty first, then schedules the rebind, so a hasPendingBindings check made
     * before the frame runs already returns true.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Clears the flag first, so any invalidateAll that lands while the stub binding runs sets it
     * again and is not lost.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated, so the nested binding only runs
        // after that.
        if (this.contentBinding.getBinding() != null) {
            executeBindingsOn(this.contentBinding.getBinding());
        }
    }

    private DrawerMainBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are cast by position, not id. For example, drawerFrame maps to 5, so objArr[5]
        // becomes the FrameLayout, the second argument. The ViewStub in slot 6 is wrapped in a
        // ViewStubProxy so that its later inflation can be tracked.
        super(dataBindingComponent, view, 0,  (DrawerLayout) objArr[0],  (FrameLayout) objArr[5],  (MainToolbar) objArr[2],  (RelativeLayout) objArr[1],  new ViewStubProxy((ViewStub) objArr[6]),  (TabLayout) objArr[4],  (CustomViewPager) objArr[3]);
        this.dirtyFlags = -1;
        this.drawerLayout.setTag(null);
        // Links the proxy to this binding, so the stub's binding, once inflated, belongs to this
        // one.
        this.contentBinding.setContainingBinding(this);
        // setRootTag stores this binding on the root view, so the binding can later be recovered
        // from that view.
        setRootTag(view);
        // Sets the flag from -1 to 1 and schedules the first bind.
        invalidateAll();
    }

    // view id -> index in the bound views array
    static {
        // Index 0 is left out because it is the root view itself. Each id here must match the slot
        // that the private constructor casts.
        sViewsWithIds.put(ViewIds.mainContent, 1);
        sViewsWithIds.put(ViewIds.mainToolbar, 2);
        sViewsWithIds.put(ViewIds.mainViewPager, 3);
        sViewsWithIds.put(ViewIds.mainTabLayout, 4);
        sViewsWithIds.put(ViewIds.drawerFrame, 5);
        sViewsWithIds.put(ViewIds.drawerStub, 6);
    }
}
