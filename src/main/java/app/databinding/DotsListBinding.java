/*
 * Concrete binding for a list screen with a toolbar, swipe-to-refresh, RecyclerView, DotsLoader
 * and footer. The public constructor collects views by ID into an eleven-slot array, passes ten of
 * them to ListScreenBinding and keeps slot 0 as its own root layout. The dirty flag starts fully
 * set; invalidateAll sets it to 1 and requests a rebind. executeBindings only clears it, as
 * nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import databinding.R.vids;

import ir.brireto.cashbox.customViews.DotsLoader;
import ir.brireto.cashbox.customViews.MyToolbar;

public class DotsListBinding extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdToIndex.put(vids.listToolbar, 1);
        viewIdToIndex.put(vids.swipeRefresh, 2);
        viewIdToIndex.put(vids.listRecycler, 3);
        viewIdToIndex.put(vids.listDotsLoader, 4);
        viewIdToIndex.put(vids.listFooterLayout, 5);
        viewIdToIndex.put(vids.listMenuIcon, 6);
        viewIdToIndex.put(vids.listSubtitle, 7);
        viewIdToIndex.put(vids.listContentLayout, 8);
        viewIdToIndex.put(vids.listBackIcon, 9);
        viewIdToIndex.put(vids.listTitle, 10);


    }

    /**
     * Holds slot 0 of the array, kept here because ListScreenBinding takes no argument for it.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    /*State Operation Section*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    /*Constructors and Root UI*/
    public DotsListBinding(DataBindingComponent bindingComponent, View view){
        // Size 11 holds the ten ID slots 1 to 10 plus slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                11, includes, viewIdToIndex));
    }
    private DotsListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings){
        // Cast order follows ListScreenBinding's parameters, not slot numbers. For example, slot 8
        // (listContentLayout) becomes contentLayout and slot 9 (listBackIcon) becomes backIcon.
        super(bindingComponent
                , view
                ,0
                ,(ConstraintLayout) bindings[8]
                ,(ConstraintLayout) bindings[5]
                ,(ImageView) bindings[9]
                ,(ImageView) bindings[6]
                ,(DotsLoader) bindings[4]
                ,(RecyclerView) bindings[3]
                ,(SwipeRefreshLayout) bindings[2]
                ,(MyToolbar) bindings[1]
                ,(TextView) bindings[10]
                ,(TextView) bindings[7]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets a later lookup of the binding
        // for this view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
