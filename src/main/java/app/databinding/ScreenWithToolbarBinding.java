/*
 * Binds a screen to the fields of ToolbarAnimationBinding: a toolbar, an animated header, a
 * details card, an input card, a list, a button bar and a progress bar. mapBindings fills 25
 * slots, the root at 0 and the 24 ids below at 1 to 24. The private constructor casts each slot
 * into the superclass's parameter order and keeps the root ConstraintLayout itself. Only a dirty
 * flag is kept: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.res.ResourceIds;

public class ScreenWithToolbarBinding extends ToolbarAnimationBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids follow the layout from top to bottom: toolbar 1, header 2 to 5, details card 6 to 13,
     * input card 14 to 18, list and empty text 19 and 20, buttons 21 to 23, progress bar 24.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(ResourceIds.toolbar, 1);
        viewIdIndex.put(ResourceIds.headerLayout, 2);
        viewIdIndex.put(ResourceIds.headerImage, 3);
        viewIdIndex.put(ResourceIds.animationView, 4);
        viewIdIndex.put(ResourceIds.headerList, 5);
        viewIdIndex.put(ResourceIds.detailsCard, 6);
        viewIdIndex.put(ResourceIds.detailsLayout, 7);
        viewIdIndex.put(ResourceIds.detailsTitle, 8);
        viewIdIndex.put(ResourceIds.detailsSubtitle, 9);
        viewIdIndex.put(ResourceIds.captionText, 10);
        viewIdIndex.put(ResourceIds.detailsDivider, 11);
        viewIdIndex.put(ResourceIds.detailsValue, 12);
        viewIdIndex.put(ResourceIds.detailsNote, 13);
        viewIdIndex.put(ResourceIds.inputCard, 14);
        viewIdIndex.put(ResourceIds.labelText, 15);
        viewIdIndex.put(ResourceIds.inputLayout, 16);
        viewIdIndex.put(ResourceIds.inputField, 17);
        viewIdIndex.put(ResourceIds.inputIcon, 18);
        viewIdIndex.put(ResourceIds.itemList, 19);
        viewIdIndex.put(ResourceIds.emptyText, 20);
        viewIdIndex.put(ResourceIds.buttonBar, 21);
        viewIdIndex.put(ResourceIds.primaryButton, 22);
        viewIdIndex.put(ResourceIds.secondaryButton, 23);
        viewIdIndex.put(ResourceIds.progressBar, 24);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ScreenWithToolbarBinding(DataBindingComponent bindingComponent, View view) {
        // 25 is the 24 id slots plus the root slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, includedLayouts, viewIdIndex));
    }

    private ScreenWithToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments go by type, not by slot: the two buttons first (slots 22 and 23), then the
        // layouts, cards, input, images, animation view, progress bar and the two lists. The
        // toolbar from slot 1 sits among the texts, and the divider from slot 11 comes last.
        super(bindingComponent, view, 0,
            (Button) bindings[22], (Button) bindings[23],
            (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[2],
            (ConstraintLayout) bindings[16], (CardView) bindings[6], (CardView) bindings[14],
            (EditText) bindings[17], (ImageView) bindings[3], (ImageView) bindings[18],
            (LottieAnimationView) bindings[4], (ProgressBar) bindings[24],
            (RecyclerView) bindings[19], (RecyclerView) bindings[5], (TextView) bindings[15],
            (MyToolbar) bindings[1], (TextView) bindings[10], (TextView) bindings[9],
            (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[8],
            (TextView) bindings[20], (View) bindings[11]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used to find the root, then links this binding to the inflated view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
