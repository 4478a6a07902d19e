/*
 * Captures 22 id-bearing views into FormBinding2 through a single mapBindings walk. They include
 * two EditTexts, three SwitchCompats, a ProgressBar and a JustifiedTextView. The private
 * constructor receives the filled 23-slot array, casts slots 1 to 22 in order into the superclass
 * and keeps slot 0 as the LinearLayout root. After that the only state is one dirty bit under the
 * object lock. invalidateAll sets it and requests a pass, and executeBindings clears it without
 * writing any view value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FormBinding2;

/**
 * Binds layout activity_edit_cashbox: its views by id into the fields of FormBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityEditCashboxBindingImpl extends FormBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * There is one entry per id, from slot 1 upward. The highest slot, 22, fixes the 23-entry
     * array asked of mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.editText1, 2);
        sViewsWithIds.put(R.id.editText2, 3);
        sViewsWithIds.put(R.id.imageView1, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.relativeLayout1, 8);
        sViewsWithIds.put(R.id.relativeLayout2, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        // switchCompat1 to switchCompat3 sit in slots 11 to 13, which the constructor casts to
        // SwitchCompat.
        sViewsWithIds.put(R.id.switchCompat1, 11);
        sViewsWithIds.put(R.id.switchCompat2, 12);
        sViewsWithIds.put(R.id.switchCompat3, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.textView1, 15);
        sViewsWithIds.put(R.id.textView2, 16);
        sViewsWithIds.put(R.id.textView3, 17);
        sViewsWithIds.put(R.id.textView4, 18);
        sViewsWithIds.put(R.id.textView5, 19);
        sViewsWithIds.put(R.id.justifiedTextView, 20);
        sViewsWithIds.put(R.id.dividerView1, 21);
        sViewsWithIds.put(R.id.dividerView2, 22);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root once and returns the slot array; the private constructor then
     * does the casting.
     */
    public ActivityEditCashboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 22 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityEditCashboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class no observable fields are tracked. A slot left empty passes
        // through as null, while a view of the wrong class throws ClassCastException here.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.ProgressBar) bindings[10],
                (androidx.appcompat.widget.SwitchCompat) bindings[11],
                (androidx.appcompat.widget.SwitchCompat) bindings[12],
                (androidx.appcompat.widget.SwitchCompat) bindings[13],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (com.arefbhrn.usefulcustomviews.JustifiedTextView) bindings[20],
                (android.view.View) bindings[21],
                (android.view.View) bindings[22]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit to 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only flag bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false only after executeBindings has run and no invalidateAll has followed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
