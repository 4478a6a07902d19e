/*
 * Binds a multi-page wizard layout with no data variables. It holds a WizardHeader, four
 * NestedScrollView pages, nine LinearLayout sections, two ProgressBars, two EditText inputs,
 * eighteen TextViews and a button. The constructor maps 37 ids plus the root into a 38-slot array
 * and passes the 37 id views to WizardBinding in its parameter order. It keeps the LinearLayout
 * root in mboundView0, tags the root and requests a first pass. mDirtyFlags, read and written
 * under synchronized(this), tracks whether that pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class WizardFormBinding extends WizardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The four pages sit at slots 7, 14, 25 and 31, the progress bars at 3 and 29, and the
        // inputs at 17 and 34. The button takes slot 37, the highest index.
        sViewsWithIds.put(AppResources.ResourceIds.wizardHeader, 1);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFirstLayout, 2);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFirstProgress, 3);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSecondLayout, 4);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFirstText, 5);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSecondText, 6);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFirstPage, 7);
        sViewsWithIds.put(AppResources.ResourceIds.wizardThirdLayout, 8);
        sViewsWithIds.put(AppResources.ResourceIds.wizardThirdText, 9);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFourthText, 10);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFourthLayout, 11);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFifthText, 12);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSixthText, 13);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSecondPage, 14);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFifthLayout, 15);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSeventhText, 16);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFirstInput, 17);
        sViewsWithIds.put(AppResources.ResourceIds.wizardEighthText, 18);
        sViewsWithIds.put(AppResources.ResourceIds.wizardNinthText, 19);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSixthLayout, 20);
        sViewsWithIds.put(AppResources.ResourceIds.wizardTenthText, 21);
        sViewsWithIds.put(AppResources.ResourceIds.wizardEleventhText, 22);
        sViewsWithIds.put(AppResources.ResourceIds.wizardTwelfthText, 23);
        sViewsWithIds.put(AppResources.ResourceIds.wizardThirteenthText, 24);
        sViewsWithIds.put(AppResources.ResourceIds.wizardThirdPage, 25);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFourteenthText, 26);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFifteenthText, 27);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSeventhLayout, 28);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSecondProgress, 29);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSixteenthText, 30);
        sViewsWithIds.put(AppResources.ResourceIds.wizardFourthPage, 31);
        sViewsWithIds.put(AppResources.ResourceIds.wizardEighthLayout, 32);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSeventeenthText, 33);
        sViewsWithIds.put(AppResources.ResourceIds.wizardSecondInput, 34);
        sViewsWithIds.put(AppResources.ResourceIds.wizardNinthLayout, 35);
        sViewsWithIds.put(AppResources.ResourceIds.wizardEighteenthText, 36);
        sViewsWithIds.put(AppResources.ResourceIds.wizardButton, 37);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WizardFormBinding(DataBindingComponent bindingComponent, View root) {
        // There are 38 slots: the ids fill 1 to 37 and the root takes 0. Every index in
        // sViewsWithIds must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private WizardFormBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow WizardBinding's parameter order, not slot order. The first argument is slot
        // 30, wizardSixteenthText, and the last is slot 1, the WizardHeader. Many neighbouring
        // arguments share the type TextView, LinearLayout or NestedScrollView, so swapping two
        // same-typed slots compiles and runs but puts the wrong view in a field. Swapping slots of
        // different types fails with ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[34]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (ir.brireto.cashbox.customViews.WizardHeader) bindings[1]
        );
        // This can only be assigned after super returns, since Java runs the superclass
        // constructor before any field assignment in this body.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called last, once mboundView0 and the root tag are in place.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only resets the flags under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // The flag is read under the same lock as the writes in invalidateAll and
                // executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 marks pending work. requestRebind is called outside the lock so the lock
            // is not held while the pass is scheduled.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
