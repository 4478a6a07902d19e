/*
 * Concrete binding for a detail screen with swipe-to-refresh, a RecyclerView, three floating
 * action buttons, an edit text, three images, ten texts and several nested layouts. The public
 * constructor has ViewDataBinding walk the view tree into a 32-slot array keyed by the ID table.
 * The private constructor then casts slots into FormDetailBase's parameter order, keeps slot 0 as
 * the root, retags it and marks everything dirty. The dirty-flag methods track a single pending
 * state, since executeBindings binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import databinding.R.vids;

public class FormDetailBinding extends FormDetailBase{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 through 31 are each set once here, with no index reused. Slot 0 stays out of the
     * table and is cast and stored as root below.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    // view id -> index in the bindings array
    static {

        viewIdToIndex.put(vids.swipeRefresh, 1);
        viewIdToIndex.put(vids.detailEighthLayout, 2);
        viewIdToIndex.put(vids.detailSeventhLayout, 3);
        viewIdToIndex.put(vids.detailBarrier, 4);
        viewIdToIndex.put(vids.detailFifthLayout, 5);
        viewIdToIndex.put(vids.detailFirstImage, 6);
        viewIdToIndex.put(vids.detailFirstText, 7);
        viewIdToIndex.put(vids.detailSecondLayout, 8);
        viewIdToIndex.put(vids.detailSecondText, 9);
        viewIdToIndex.put(vids.detailThirdText, 10);
        viewIdToIndex.put(vids.detailButton, 11);
        viewIdToIndex.put(vids.detailSixthText, 12);
        viewIdToIndex.put(vids.detailRecycler, 13);
        viewIdToIndex.put(vids.detailLinearLayout, 14);
        viewIdToIndex.put(vids.detailFourthLayout, 15);
        viewIdToIndex.put(vids.detailTenthText, 16);
        viewIdToIndex.put(vids.detailEighthText, 17);
        viewIdToIndex.put(vids.detailNinthText, 18);
        viewIdToIndex.put(vids.detailSeventhText, 19);
        viewIdToIndex.put(vids.detailFrameLayout, 20);
        viewIdToIndex.put(vids.detailThirdLayout, 21);
        viewIdToIndex.put(vids.detailSecondImage, 22);
        viewIdToIndex.put(vids.detailEditText, 23);
        viewIdToIndex.put(vids.detailThirdImage, 24);
        viewIdToIndex.put(vids.detailSixthLayout, 25);
        viewIdToIndex.put(vids.detailFirstLayout, 26);
        viewIdToIndex.put(vids.detailFirstFab, 27);
        viewIdToIndex.put(vids.detailThirdFab, 28);
        viewIdToIndex.put(vids.detailFifthText, 29);
        viewIdToIndex.put(vids.detailSecondFab, 30);
        viewIdToIndex.put(vids.detailFourthText, 31);

    }



    /**
     * Private because FormDetailBase takes no root argument; in this class it is used only to
     * clear the tag.
     */
    private final ConstraintLayout root;
    /**
     * -1 sets every bit, so a newly built binding reports pending bindings even before the
     * constructor's invalidateAll sets the flag to 1.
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
        // requestRebind schedules executeBindings, which here only resets the flag to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public FormDetailBinding(DataBindingComponent bindingComponent, View view){
        // 32 is the highest slot, 31, plus one. Adding an ID at slot 32 requires raising this
        // size.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                32, includes, viewIdToIndex));
    }
    private FormDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings){
        // Casts follow FormDetailBase's parameters, not slot order. Slot 4 (detailBarrier) comes
        // first and slot 11 (detailButton) second, and the three FloatingActionButtons go in as
        // 27, 30, 28. A mismatched type throws ClassCastException at construction.
        super(bindingComponent, view,0
                , (Barrier) bindings[4]
                ,(Button) bindings[11]
                ,(ConstraintLayout) bindings[26]
                ,(ConstraintLayout) bindings[8]
                ,(ConstraintLayout) bindings[21]
                ,(ConstraintLayout) bindings[15]
                ,(ConstraintLayout) bindings[5]
                ,(ConstraintLayout) bindings[25]
                ,(ConstraintLayout) bindings[3]
                ,(ConstraintLayout) bindings[2]
                ,(EditText) bindings[23]
                ,(FloatingActionButton) bindings[27]
                ,(FloatingActionButton) bindings[30]
                ,(FloatingActionButton) bindings[28]
                ,(ImageView) bindings[6]
                ,(ImageView) bindings[22]
                ,(ImageView) bindings[24]
                ,(LinearLayout) bindings[14]
                ,(FrameLayout) bindings[20]
                ,(RecyclerView) bindings[13]
                ,(SwipeRefreshLayout) bindings[1]
                ,(TextView) bindings[7]
                ,(TextView) bindings[9]
                ,(TextView) bindings[10]
                ,(TextView) bindings[31]
                ,(TextView) bindings[29]
                ,(TextView) bindings[12]
                ,(TextView) bindings[19]
                ,(TextView) bindings[17]
                ,(TextView) bindings[18]
                ,(TextView) bindings[16]);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag that marks the root for data binding, then setRootTag maps the view back
        // to this instance.
        this.root.setTag(null);
        setRootTag(view);
        // Forces an initial rebind pass, so the flag reaches 0 once executeBindings runs.
        invalidateAll();
    }

}
