/*
 * Concrete binding for a scrollable form rooted at a NestedScrollView, with four buttons, an edit
 * text, a radio group, a progress bar, two linear layouts and four texts. The public constructor
 * maps views by ID into a fourteen-slot array. The private one casts slots into
 * PayoutAccountFormBinding's parameter order, keeps slot 0 as the root, retags it and marks the
 * binding dirty. executeBindings binds nothing; it only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.R.vids;

public class ScrollFormBinding2 extends PayoutAccountFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * IDs fill slots 1 to 13. Slot 0 is not listed and is cast to NestedScrollView as the root.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdToIndex.put(vids.formSecondLayout, 1 );
        viewIdToIndex.put(vids.formRadioGroup, 2 );
        viewIdToIndex.put(vids.formFourthText, 3 );
        viewIdToIndex.put(vids.formEditText, 4 );
        viewIdToIndex.put(vids.formFirstText, 5 );
        viewIdToIndex.put(vids.formFourthButton, 6 );
        viewIdToIndex.put(vids.formFirstButton, 7 );
        viewIdToIndex.put(vids.formProgress, 8 );
        viewIdToIndex.put(vids.formFirstLayout, 9 );
        viewIdToIndex.put(vids.formThirdText, 10);
        viewIdToIndex.put(vids.formSecondText, 11);
        viewIdToIndex.put(vids.formSecondButton, 12);
        viewIdToIndex.put(vids.formThirdButton, 13);

    }


    private final NestedScrollView rootLayout;
    /**
     * -1 marks all bits dirty, so a new binding counts as pending until executeBindings resets it.
     */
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
    public ScrollFormBinding2(DataBindingComponent bindingComponent, View view){
        // 14 equals the top slot, 13, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                14, includes, viewIdToIndex));
    }
    private ScrollFormBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings){
        // Order follows the parent's parameters: buttons go in as slots 7, 12, 13, 6 and texts as
        // 5, 11, 10, 3. Changing a slot number here must match the ID table above.
        super(bindingComponent
                , view
                ,0
                ,(Button) bindings[7]
                ,(Button) bindings[12]
                ,(Button) bindings[13]
                ,(Button) bindings[6]
                ,(EditText) bindings[4]
                ,(LinearLayout) bindings[9]
                ,(LinearLayout) bindings[1]
                ,(ProgressBar) bindings[8]
                ,(RadioGroup) bindings[2]
                ,(TextView) bindings[5]
                ,(TextView) bindings[11]
                ,(TextView) bindings[10]
                ,(TextView) bindings[3]);

        this.rootLayout = (NestedScrollView) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }



}
