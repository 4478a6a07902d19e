/*
 * Builds an OtpVerifyBinding from an inflated layout whose root is a ConstraintLayout. The public
 * constructor maps nine views with ids plus the root into a ten-slot array. The private
 * constructor casts the slots into the order OtpVerifyBinding's constructor expects, keeps the
 * root, and calls invalidateAll() so that a rebind is pending from the start. The layout has no
 * binding expressions, so executeBindings() only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mukesh.OtpView;

public class OtpVerifyBindingImpl extends OtpVerifyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // These slot numbers decide where each view lands in the bindings array; the casts in the
        // private constructor read the same numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.otpLogoEnd, 1);
        sViewsWithIds.put(AppResources.ViewIds.otpResendText, 2);
        sViewsWithIds.put(AppResources.ViewIds.otpHintText, 3);
        sViewsWithIds.put(AppResources.ViewIds.otpInput, 4);
        sViewsWithIds.put(AppResources.ViewIds.otpTitleText, 5);
        sViewsWithIds.put(AppResources.ViewIds.otpMessageText, 6);
        sViewsWithIds.put(AppResources.ViewIds.otpTimerText, 7);
        sViewsWithIds.put(AppResources.ViewIds.otpVerifyProgress, 8);
        sViewsWithIds.put(AppResources.ViewIds.otpLogoStart, 9);
    }

    public OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // For example logoStart comes from slot 9 and logoEnd from slot 1, matching otpLogoStart
        // and otpLogoEnd in the id table.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[1], (OtpView) bindings[4], (ProgressBar) bindings[8], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the root tagged with this
        // binding instead of its layout tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are reset to a single bit even if other bits were set. requestRebind() is called
            // outside the lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
