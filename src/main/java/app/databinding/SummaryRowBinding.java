/*
 * Concrete binding for a summary row rooted at a LinearLayout. The public constructor has
 * mapBindings fill a fifteen-slot array from the ID table. The private constructor casts slots
 * into SummaryRowBase's parameter order and keeps slot 0 as its own root, then retags the root and
 * requests an initial rebind. The dirty-flag methods track one pending state only, and
 * executeBindings sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.R.vids;

public class SummaryRowBinding extends SummaryRowBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 14 map one each to the IDs below; slot 0 is left for the root LinearLayout.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdToIndex.put(vids.summarySecondView, 1 );
        viewIdToIndex.put(vids.summaryFirstView, 2 );
        viewIdToIndex.put(vids.summaryFrame, 3 );
        viewIdToIndex.put(vids.summarySecondImage, 4 );
        viewIdToIndex.put(vids.summaryFirstLayout, 5 );
        viewIdToIndex.put(vids.summaryFourthText, 6 );
        viewIdToIndex.put(vids.summarySecondText, 7 );
        viewIdToIndex.put(vids.summaryThirdText, 8 );
        viewIdToIndex.put(vids.summarySeventhText, 9 );
        viewIdToIndex.put(vids.summaryFirstImage, 10);
        viewIdToIndex.put(vids.summarySixthText, 11);
        viewIdToIndex.put(vids.summarySecondLayout, 12);
        viewIdToIndex.put(vids.summaryFifthText, 13);
        viewIdToIndex.put(vids.summaryFirstText, 14);
    }


    private final LinearLayout root;
    /**
     * Starts as -1, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public SummaryRowBinding(DataBindingComponent component, View view) {
        // 15 is the top slot, 14, plus one.
        this(component, view, mapBindings(component, view,
                15, includes, viewIdToIndex));
    }
    private SummaryRowBinding(DataBindingComponent bindingComponent, View view
            , Object[] bindings) {
        // The first argument is slot 14 (summaryFirstText), and the two plain Views come last as
        // slots 2 and 1. The cast list must therefore keep SummaryRowBase's parameter order, not
        // slot order.
        super(bindingComponent
                , view
                ,0
                ,(TextView) bindings[14]
                ,(FrameLayout) bindings[3]
                ,(ImageView) bindings[10]
                ,(ImageView) bindings[4]
                ,(LinearLayout) bindings[5]
                ,(LinearLayout) bindings[12]
                ,(TextView) bindings[7]
                ,(TextView) bindings[8]
                ,(TextView) bindings[6]
                ,(TextView) bindings[13]
                ,(TextView) bindings[11]
                ,(TextView) bindings[9]
                ,(View) bindings[2]
                ,(View) bindings[1]);

        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the view.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
