/*
 * Gives typed access to the forty-nine id-tagged views of the activity_loan_demand_detail layout.
 * mapBindings collects them, with the root at slot 0, into a 50-slot array. The private
 * constructor casts slots 1 to 49 in order into the BaseDetailBinding2 constructor and keeps the
 * root in mboundView0. mDirtyFlags is the only state: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings resets it, and hasPendingBindings reads it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseDetailBinding2;

/**
 * Binds layout activity_loan_demand_detail: its views by id into the fields of BaseDetailBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityLoanDemandDetailBindingImpl extends BaseDetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers run 1 to 49 without gaps; each must line up with the cast at that index
        // below.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 14 are cast to TextView.
        sViewsWithIds.put(R.id.text1, 1);
        sViewsWithIds.put(R.id.text2, 2);
        sViewsWithIds.put(R.id.text3, 3);
        sViewsWithIds.put(R.id.text4, 4);
        sViewsWithIds.put(R.id.text5, 5);
        sViewsWithIds.put(R.id.text6, 6);
        sViewsWithIds.put(R.id.text7, 7);
        sViewsWithIds.put(R.id.text8, 8);
        sViewsWithIds.put(R.id.text9, 9);
        sViewsWithIds.put(R.id.text10, 10);
        sViewsWithIds.put(R.id.text11, 11);
        sViewsWithIds.put(R.id.text12, 12);
        sViewsWithIds.put(R.id.text13, 13);
        sViewsWithIds.put(R.id.text14, 14);
        // Slots 15 and 16 are cast to EditText.
        sViewsWithIds.put(R.id.input1, 15);
        sViewsWithIds.put(R.id.input2, 16);
        // Slots 17 and 18 are cast to the material ChipGroup.
        sViewsWithIds.put(R.id.chipGroup1, 17);
        sViewsWithIds.put(R.id.chipGroup2, 18);
        // Slot 19 and slot 49 are the two slots cast only to View.
        sViewsWithIds.put(R.id.divider1, 19);
        // Slots 20 to 31, layout1 to layout12, are cast to LinearLayout.
        sViewsWithIds.put(R.id.layout1, 20);
        sViewsWithIds.put(R.id.layout2, 21);
        sViewsWithIds.put(R.id.layout3, 22);
        sViewsWithIds.put(R.id.layout4, 23);
        sViewsWithIds.put(R.id.layout5, 24);
        sViewsWithIds.put(R.id.layout6, 25);
        sViewsWithIds.put(R.id.layout7, 26);
        sViewsWithIds.put(R.id.layout8, 27);
        sViewsWithIds.put(R.id.layout9, 28);
        sViewsWithIds.put(R.id.layout10, 29);
        sViewsWithIds.put(R.id.layout11, 30);
        sViewsWithIds.put(R.id.layout12, 31);
        // Slot 32 is cast to NestedScrollView and slot 33 to SwipeRefreshLayout.
        sViewsWithIds.put(R.id.scrollView, 32);
        sViewsWithIds.put(R.id.swipeRefresh, 33);
        // Slot 34 is cast to a custom toolbar view.
        sViewsWithIds.put(R.id.toolbar, 34);
        // Slots 35 to 48, text15 to text28, are cast to TextView.
        sViewsWithIds.put(R.id.text15, 35);
        sViewsWithIds.put(R.id.text16, 36);
        sViewsWithIds.put(R.id.text17, 37);
        sViewsWithIds.put(R.id.text18, 38);
        sViewsWithIds.put(R.id.text19, 39);
        sViewsWithIds.put(R.id.text20, 40);
        sViewsWithIds.put(R.id.text21, 41);
        sViewsWithIds.put(R.id.text22, 42);
        sViewsWithIds.put(R.id.text23, 43);
        sViewsWithIds.put(R.id.text24, 44);
        sViewsWithIds.put(R.id.text25, 45);
        sViewsWithIds.put(R.id.text26, 46);
        sViewsWithIds.put(R.id.text27, 47);
        sViewsWithIds.put(R.id.text28, 48);
        sViewsWithIds.put(R.id.divider2, 49);
    }

    /**
     * The root view from slot 0, held by this class rather than by BaseDetailBinding2.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 50 slots: the highest slot, 49 for divider2, plus one for the root.
     */
    public ActivityLoanDemandDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 49 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    /**
     * The array comes from the public constructor because Java allows no statements before the
     * super call.
     */
    private ActivityLoanDemandDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Argument order must match the
        // BaseDetailBinding2 constructor, which takes 49 views in slot order.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.EditText) bindings[15],
                (android.widget.EditText) bindings[16],
                (com.google.android.material.chip.ChipGroup) bindings[17],
                (com.google.android.material.chip.ChipGroup) bindings[18],
                (android.view.View) bindings[19],
                (android.widget.LinearLayout) bindings[20],
                (android.widget.LinearLayout) bindings[21],
                (android.widget.LinearLayout) bindings[22],
                (android.widget.LinearLayout) bindings[23],
                (android.widget.LinearLayout) bindings[24],
                (android.widget.LinearLayout) bindings[25],
                (android.widget.LinearLayout) bindings[26],
                (android.widget.LinearLayout) bindings[27],
                (android.widget.LinearLayout) bindings[28],
                (android.widget.LinearLayout) bindings[29],
                (android.widget.LinearLayout) bindings[30],
                (android.widget.LinearLayout) bindings[31],
                (androidx.core.widget.NestedScrollView) bindings[32],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[33],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[40],
                (android.widget.TextView) bindings[41],
                (android.widget.TextView) bindings[42],
                (android.widget.TextView) bindings[43],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[45],
                (android.widget.TextView) bindings[46],
                (android.widget.TextView) bindings[47],
                (android.widget.TextView) bindings[48],
                (android.view.View) bindings[49]);
        // Slot 0 is always the root, so this cast assumes the layout's root element is a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // Last step, so the requested pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass; after this call the value is 1.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the scheduling step does not run while this binding's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the monitor that invalidateAll and executeBindings also hold when they
            // write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no variables, so the pass has nothing to apply and only resets the
            // flags to 0.
            mDirtyFlags = 0;
        }
    }
}
