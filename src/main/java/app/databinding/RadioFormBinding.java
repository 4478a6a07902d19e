/*
 * Concrete binding for a form with a title, a two-option RadioGroup, two buttons, three
 * ConstraintLayout Groups, a progress bar and five dividers. mapBindings fills sixteen slots using
 * the viewsWithIds table. The private constructor keeps slot 0 as the RelativeLayout root and
 * passes slots 1 to 15, each once, to RadioGroupBinding2. dirtyFlags records only whether a rebind
 * is pending, since the layout has no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioFormBinding extends RadioGroupBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public RadioFormBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: 0 is the root and 1 to 15 come from the table. The size must stay one
        // above the highest table slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    /**
     * Starts at -1, so a freshly built binding reports pending work.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    @Override
    protected void executeBindings() {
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

    private RadioFormBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot pairing: button1 is 8 and button2 is 10 (radioFormButton1 and radioFormButton2).
        // The groups are group1 13, group2 15 and group3 14, so formGroup2 sits at slot 15 but is
        // passed second. radioButton1 is slot 6 (radioOption1) and radioButton2 is slot 4
        // (radioOption2). text is slot 1 (titleText), and divider1 to divider5 are slots 2, 5, 7,
        // 9 and 11.
        super(bindingComponent, root, 0, (Button)objects[8],
                (Button)objects[10], (Group)objects[13], (Group)objects[15],
                (Group)objects[14], (ProgressBar)objects[12], (RadioGroup)objects[3],
                (RadioButton)objects[6], (RadioButton)objects[4], (TextView)objects[1],
                (View)objects[2], (View)objects[5], (View)objects[7], (View)objects[9],
                (View)objects[11]);

        this.rootLayout = (RelativeLayout) objects[0];
        // Clears the root's tag, attaches this binding to root and requests the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);invalidateAll();
    }

    static {
        // Each id gets a distinct slot from 1 to 15. Reusing a slot would make two views write the
        // same array entry.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.titleText, 1);
        viewsWithIds.put(AppResources.ViewIds.divider1, 2);
        viewsWithIds.put(AppResources.ViewIds.radioGroup, 3);
        viewsWithIds.put(AppResources.ViewIds.radioOption2, 4);
        viewsWithIds.put(AppResources.ViewIds.divider2, 5);
        viewsWithIds.put(AppResources.ViewIds.radioOption1, 6);
        viewsWithIds.put(AppResources.ViewIds.divider3, 7);
        viewsWithIds.put(AppResources.ViewIds.radioFormButton1, 8);
        viewsWithIds.put(AppResources.ViewIds.divider4, 9);
        viewsWithIds.put(AppResources.ViewIds.radioFormButton2, 10);
        viewsWithIds.put(AppResources.ViewIds.divider5, 11);
        viewsWithIds.put(AppResources.ViewIds.progressBar, 12);
        viewsWithIds.put(AppResources.ViewIds.formGroup1, 13);
        viewsWithIds.put(AppResources.ViewIds.formGroup3, 14);
        viewsWithIds.put(AppResources.ViewIds.formGroup2, 15);
    }
}
