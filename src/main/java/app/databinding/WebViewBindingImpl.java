/*
 * Creates a WebViewBinding from an inflated root. mapBindings fills a four-slot array using the id
 * table. The private constructor casts slots 1 to 3 into the superclass fields and keeps slot 0 as
 * the root ConstraintLayout. The synchronized dirty-flag methods track pending rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View id -> index in the bindings array; index 0 is the root view
    static {
        sViewsWithIds.put(ViewIds.webDivider, 1);
        sViewsWithIds.put(ViewIds.webView, 2);
        sViewsWithIds.put(ViewIds.webActionButton, 3);
    }

    /**
     * Starting at -1 means hasPendingBindings() returns true until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public WebViewBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 4 covers the root at slot 0 and the three ids at slots 1 to 3.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        4,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private WebViewBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // webActionButton was put at 3, so bindings[3] becomes actionButton. webDivider at 1
        // becomes divider, and webView at 2 becomes the WebView.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[3],
                (View) bindings[1],
                (WebView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag on the next line then
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so requestRebind() never runs before the fields are assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The lock is shared with hasPendingBindings() and invalidateAll(), so the flag reset cannot interleave with them.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means pending, whether -1 from the initializer or 1 from
            // invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
