/*
 * Concrete binding for a scrolling form with a toolbar, a NestedScrollView, image and text rows,
 * two edit fields, a guideline, dividers and a progress bar. The public constructor has
 * mapBindings fill 25 slots from the viewsWithIds table. The private constructor keeps slot 0 as
 * the ConstraintLayout root and passes slots 1 to 24, each exactly once, to BaseScrollFormBinding
 * in that class's parameter order. The layout has no binding expressions, so dirtyFlags only
 * records a pending rebind: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ir.brireto.cashbox.customViews.MyToolbar;

public class ScrollFormBinding4 extends BaseScrollFormBinding {
    /**
     * There are no included layouts, so only the table ids and the root are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public ScrollFormBinding4(DataBindingComponent bindingComponent, View root) {
        // 25 is slot 0 for the root plus the 24 table slots. Adding a view to the table means
        // raising this count and adding a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }

    /**
     * Any nonzero value means pending. The -1 covers the time before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    @Override
    protected void executeBindings() {
        // The read in hasPendingBindings and the writes here and in invalidateAll all use the same
        // monitor, this binding.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ScrollFormBinding4(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Arguments go in the superclass's order, not slot order. The first is slot 3
        // (scrollFormLayout1) and the second slot 18 (scrollFormLayout2). The ShapeableImageView
        // is slot 4 and goes ninth, the toolbar is slot 1 and goes sixteenth, and the progress bar
        // is slot 24. Each cast must match the view's real class; for example, the
        // ShapeableImageView cast throws if the view at shapeableImage is a plain ImageView.
        super(bindingComponent, root, 0, (ConstraintLayout)objects[3],
                (ConstraintLayout)objects[18], (EditText)objects[7],
                (EditText)objects[19], (Guideline)objects[8], (ImageView)objects[5],
                (ImageView)objects[9], (ImageView)objects[14],
                (ShapeableImageView)objects[4], (ImageView)objects[21],
                (NestedScrollView)objects[2], (ProgressBar)objects[24],
                (TextView)objects[6], (TextView)objects[12],
                (TextView)objects[17], (MyToolbar)objects[1],
                (TextView)objects[10], (TextView)objects[20],
                (TextView)objects[13], (TextView)objects[15],
                (TextView)objects[22], (View)objects[11],
                (View)objects[16], (View)objects[23]);

        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's tag, registers this binding on root, then marks it dirty.
        this.rootLayout.setTag(null);
        setRootTag(root);invalidateAll();
    }

    static {
        // Slots 1 to 24 are each used once. A duplicate slot would make two views write the same
        // array entry.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        viewsWithIds.put(AppResources.ViewIds.scrollView, 2);
        viewsWithIds.put(AppResources.ViewIds.scrollFormLayout1, 3);
        viewsWithIds.put(AppResources.ViewIds.shapeableImage, 4);

        viewsWithIds.put(AppResources.ViewIds.scrollFormImage1, 5);
        viewsWithIds.put(AppResources.ViewIds.scrollFormText1, 6);
        viewsWithIds.put(AppResources.ViewIds.scrollFormEdit1, 7);
        viewsWithIds.put(AppResources.ViewIds.scrollFormGuideline, 8);
        viewsWithIds.put(AppResources.ViewIds.scrollFormImage2, 9);
        viewsWithIds.put(AppResources.ViewIds.scrollFormText2, 10);

        viewsWithIds.put(AppResources.ViewIds.divider1, 11);
        viewsWithIds.put(AppResources.ViewIds.scrollFormText3, 12);
        viewsWithIds.put(AppResources.ViewIds.scrollFormText4, 13);
        viewsWithIds.put(AppResources.ViewIds.scrollFormImage3, 14);
        viewsWithIds.put(AppResources.ViewIds.scrollFormText5, 15);

        viewsWithIds.put(AppResources.ViewIds.divider3, 16);
        viewsWithIds.put(AppResources.ViewIds.scrollFormText6, 17);
        viewsWithIds.put(AppResources.ViewIds.scrollFormLayout2, 18);
        viewsWithIds.put(AppResources.ViewIds.scrollFormEdit2, 19);
        viewsWithIds.put(AppResources.ViewIds.scrollFormText7, 20);

        viewsWithIds.put(AppResources.ViewIds.scrollFormImage4, 21);
        viewsWithIds.put(AppResources.ViewIds.scrollFormText8, 22);
        viewsWithIds.put(AppResources.ViewIds.divider4, 23);
        viewsWithIds.put(AppResources.ViewIds.progressBar, 24);
    }
}
