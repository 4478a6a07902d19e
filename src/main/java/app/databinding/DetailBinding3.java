/*
 * Concrete binding for a detail layout that evaluates no expressions. Thirty-eight view ids map to
 * slots 1 to 38, and mapBindings fills a thirty-nine-slot array whose slot 0 is the layout root.
 * The private constructor casts every slot to the type DetailsBinding expects. After construction
 * the only state is dirtyFlags, which invalidateAll() sets, executeBindings() clears and
 * hasPendingBindings() reports.
 */
package app.databinding;

import android.view.View;

public class DetailBinding3 extends DetailsBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and the table below alone
     * decides slots 1 to 38.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        // Each number is the index into the bindings array read in the constructor. detail_button
        // is slot 37 and is passed first, while detail_progress is slot 38 and is passed
        // fifteenth, so the table and the argument list must change together.
        viewIds.put(AppResources.ViewIds.detail_scroll_view, 1);
        viewIds.put(AppResources.ViewIds.detail_layout_1, 2);
        viewIds.put(AppResources.ViewIds.container, 3);
        viewIds.put(AppResources.ViewIds.detail_text_1, 4);
        viewIds.put(AppResources.ViewIds.detail_text_2, 5);
        viewIds.put(AppResources.ViewIds.detail_switch_1, 6);
        viewIds.put(AppResources.ViewIds.detail_text_3, 7);
        viewIds.put(AppResources.ViewIds.detail_layout_2, 8);
        viewIds.put(AppResources.ViewIds.detail_image_1, 9);
        viewIds.put(AppResources.ViewIds.detail_layout_3, 10);
        viewIds.put(AppResources.ViewIds.detail_text_4, 11);
        viewIds.put(AppResources.ViewIds.detail_text_5, 12);
        viewIds.put(AppResources.ViewIds.detail_text_6, 13);
        viewIds.put(AppResources.ViewIds.detail_text_7, 14);
        viewIds.put(AppResources.ViewIds.detail_divider_1, 15);
        viewIds.put(AppResources.ViewIds.detail_text_8, 16);
        viewIds.put(AppResources.ViewIds.detail_switch_2, 17);
        viewIds.put(AppResources.ViewIds.detail_text_9, 18);
        viewIds.put(AppResources.ViewIds.detail_layout_4, 19);
        viewIds.put(AppResources.ViewIds.detail_text_10, 20);
        viewIds.put(AppResources.ViewIds.detail_text_11, 21);
        viewIds.put(AppResources.ViewIds.detail_switch_3, 22);
        viewIds.put(AppResources.ViewIds.detail_text_12, 23);
        viewIds.put(AppResources.ViewIds.detail_divider_2, 24);
        viewIds.put(AppResources.ViewIds.detail_layout_5, 25);
        viewIds.put(AppResources.ViewIds.detail_text_13, 26);
        viewIds.put(AppResources.ViewIds.detail_image_2, 27);
        viewIds.put(AppResources.ViewIds.detail_text_14, 28);
        viewIds.put(AppResources.ViewIds.detail_divider_3, 29);
        viewIds.put(AppResources.ViewIds.detail_layout_6, 30);
        viewIds.put(AppResources.ViewIds.detail_text_15, 31);
        viewIds.put(AppResources.ViewIds.detail_image_3, 32);
        viewIds.put(AppResources.ViewIds.detail_text_16, 33);
        viewIds.put(AppResources.ViewIds.detail_text_17, 34);
        viewIds.put(AppResources.ViewIds.detail_text_18, 35);
        viewIds.put(AppResources.ViewIds.detail_layout_7, 36);
        viewIds.put(AppResources.ViewIds.detail_button, 37);
        viewIds.put(AppResources.ViewIds.detail_progress, 38);
    }

    /**
     * Every bit starts set, so hasPendingBindings() reports pending work from construction until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;
    public DetailBinding3(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 39 is the array length, one more than the highest slot, 38, so adding an id at slot 39
        // means raising it too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, includes, viewIds));
    }
    private DetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // Each cast happens here, so a view of the wrong class at a mapped id throws
        // ClassCastException during construction. The TextView arguments run 4, 34, 20, 31 and so
        // on rather than in slot order because they follow DetailsBinding's parameter order, and
        // swapping two of them still compiles.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ProgressBar) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[29]
            );
        // The field is set by DetailsBinding, so this line can only follow super(). setRootTag
        // then records this binding on the root view, and invalidateAll() replaces the initial -1
        // with 0x1 so that a rebind is requested at once.
        this.sectionFourLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock without setting any view, so a pass only marks the
            // binding clean.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value counts as pending. requestRebind() then asks ViewDataBinding to
        // schedule a pass that ends in executeBindings().
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
