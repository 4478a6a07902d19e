/*
 * Binds a layout of seven switches, sixteen text views, an icon, a button, two guidelines, a
 * custom toolbar and seven separators. The static table gives each id a slot from 1 to 35.
 * mapBindings returns those views in a 36-slot array, which the private constructor casts in that
 * order into the superclass fields. No variables are declared, so the only state here is a dirty
 * flag. invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it, each
 * under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SwitchSettingsBinding;

/**
 * Binds layout activity_zenmetec_transparency: its views by id into the fields of SwitchSettingsBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecTransparencyBindingImpl extends SwitchSettingsBinding {

    /**
     * Null, so mapBindings has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared id-to-slot table, built once in the static block and only read afterwards.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must be unique and match its cast in the private constructor. For example,
        // R.id.switch1 maps to 5, so bindings[5] is cast to SwitchCompat and passed as the fifth
        // view argument.
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.guidelineTop, 2);
        sViewsWithIds.put(R.id.guidelineBottom, 3);
        sViewsWithIds.put(R.id.icon, 4);
        // Slots 5 to 11 are all SwitchCompat. A layout that uses another widget type under these
        // ids fails with ClassCastException.
        sViewsWithIds.put(R.id.switch1, 5);
        sViewsWithIds.put(R.id.switch2, 6);
        sViewsWithIds.put(R.id.switch3, 7);
        sViewsWithIds.put(R.id.switch4, 8);
        sViewsWithIds.put(R.id.switch5, 9);
        sViewsWithIds.put(R.id.switch6, 10);
        sViewsWithIds.put(R.id.switch7, 11);
        sViewsWithIds.put(R.id.text1, 12);
        sViewsWithIds.put(R.id.text2, 13);
        sViewsWithIds.put(R.id.text3, 14);
        sViewsWithIds.put(R.id.text4, 15);
        sViewsWithIds.put(R.id.text5, 16);
        sViewsWithIds.put(R.id.text6, 17);
        sViewsWithIds.put(R.id.text7, 18);
        sViewsWithIds.put(R.id.text8, 19);
        sViewsWithIds.put(R.id.text9, 20);
        sViewsWithIds.put(R.id.text10, 21);
        sViewsWithIds.put(R.id.text11, 22);
        sViewsWithIds.put(R.id.text12, 23);
        sViewsWithIds.put(R.id.text13, 24);
        sViewsWithIds.put(R.id.text14, 25);
        sViewsWithIds.put(R.id.text15, 26);
        sViewsWithIds.put(R.id.text16, 27);
        // Slot 28 is cast to the app's own toolbar class.
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.separator1, 29);
        sViewsWithIds.put(R.id.separator2, 30);
        sViewsWithIds.put(R.id.separator3, 31);
        sViewsWithIds.put(R.id.separator4, 32);
        sViewsWithIds.put(R.id.separator5, 33);
        sViewsWithIds.put(R.id.separator6, 34);
        sViewsWithIds.put(R.id.separator7, 35);
    }

    /**
     * Root view from slot 0, kept to clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The size 36 is the top slot, 35, plus one for the root. A larger slot added to the table
     * needs a larger size here.
     */
    public ActivityZenmetecTransparencyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 35 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Views not found in the tree leave null slots, which are passed on unchanged.
     */
    private ActivityZenmetecTransparencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields this binding watches.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.Guideline) bindings[2],
                (androidx.constraintlayout.widget.Guideline) bindings[3],
                (android.widget.ImageView) bindings[4],
                (androidx.appcompat.widget.SwitchCompat) bindings[5],
                (androidx.appcompat.widget.SwitchCompat) bindings[6],
                (androidx.appcompat.widget.SwitchCompat) bindings[7],
                (androidx.appcompat.widget.SwitchCompat) bindings[8],
                (androidx.appcompat.widget.SwitchCompat) bindings[9],
                (androidx.appcompat.widget.SwitchCompat) bindings[10],
                (androidx.appcompat.widget.SwitchCompat) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[28],
                (android.view.View) bindings[29],
                (android.view.View) bindings[30],
                (android.view.View) bindings[31],
                (android.view.View) bindings[32],
                (android.view.View) bindings[33],
                (android.view.View) bindings[34],
                (android.view.View) bindings[35]);
        // Requires a LinearLayout root, otherwise construction throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step read. Its work is done by now.
        this.mboundView0.setTag(null);
        // Stores the binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // Last step, so any scheduled pass sees a fully built object. It replaces -1 with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole layout because no variable has its own flag.
            mDirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts. After executeBindings this returns false until the next
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to write, so it only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
