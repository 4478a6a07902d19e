/*
 * Holds the views of an inflated activity_otp_check tree, including an OtpView from the com.mukesh
 * package among nine id-mapped views. The public constructor fills a 10-slot array from the id
 * table. The private one casts slots 1 to 9 into the superclass and keeps slot 0. invalidateAll
 * then schedules a pass that only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.OtpVerifyBinding;

/**
 * Binds layout activity_otp_check: its views by id into the fields of OtpVerifyBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityOtpCheckBindingImpl extends OtpVerifyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Nine ids go to slots 1 to 9; mapBindings is told 10 slots so that index 9 fits.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoStart, 1);
        sViewsWithIds.put(R.id.logoEnd, 2);
        sViewsWithIds.put(R.id.otpInput, 3);
        sViewsWithIds.put(R.id.verifyProgress, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.timerText, 6);
        sViewsWithIds.put(R.id.hintText, 7);
        sViewsWithIds.put(R.id.resendText, 8);
        sViewsWithIds.put(R.id.titleText, 9);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityOtpCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 9 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityOtpCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must be inflated as com.mukesh.OtpView, otherwise its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (com.mukesh.OtpView) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared before setRootTag stores the binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the flag is set and outside the lock, so the pass that follows sees the
        // nonzero value.
        requestRebind();
    }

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
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags to zero; hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
