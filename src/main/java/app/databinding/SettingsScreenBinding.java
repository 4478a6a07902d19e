/*
 * Concrete binding for the settings screen: a toolbar, an icon, seven SwitchCompat rows with their
 * labels, seven dividers, two guidelines and a submit button. mapBindings fills 36 slots through
 * viewsWithIds. The private constructor keeps slot 0 as the ConstraintLayout root and passes slots
 * 1 to 35, each exactly once, to SwitchSettingsBinding, whose constructor also looks up further
 * views by id. The layout has no binding expressions, so the only state here is dirtyFlags, which
 * invalidateAll sets and executeBindings clears under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public class SettingsScreenBinding extends SwitchSettingsBinding {

    /**
     * There are no included layouts, so only the table ids and the root are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public SettingsScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 36 slots: the root at 0 and the 35 table slots. The size must stay one above the highest
        // slot in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, includes, viewsWithIds));
    }

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings is true until executeBindings runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only resets the flag to clean.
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
            // The flag is set under the lock, but requestRebind is called outside it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each switchN and textN receives the slot whose table id carries the same number. For
        // example, switch1 gets slot 27 (settingsSwitch1), switch2 gets slot 7 (settingsSwitch2)
        // and text9 gets slot 3 (settingsText9). guidelineTop is slot 34 and guidelineBottom slot
        // 33. The separators skip one divider name: separator1 is divider1 (slot 5), separator2 is
        // divider3 (slot 9), and so on up to separator7 as divider8 (slot 29).
        super(bindingComponent, root, 0, (Button)objects[35], (Guideline)objects[34],
                (Guideline)objects[33], (ImageView)objects[2], (SwitchCompat)objects[27],
                (SwitchCompat)objects[7], (SwitchCompat)objects[23], (SwitchCompat)objects[19],
                (SwitchCompat)objects[11], (SwitchCompat)objects[31], (SwitchCompat)objects[15],
                (TextView)objects[6], (TextView)objects[20], (TextView)objects[22],
                (TextView)objects[24], (TextView)objects[26], (TextView)objects[28],
                (TextView)objects[30], (TextView)objects[32], (TextView)objects[3],
                (TextView)objects[4], (TextView)objects[8], (TextView)objects[10],
                (TextView)objects[12], (TextView)objects[14], (TextView)objects[16],
                (TextView)objects[18], (MyToolbar)objects[1], (View)objects[5],
                (View)objects[9], (View)objects[13], (View)objects[17], (View)objects[21],
                (View)objects[25], (View)objects[29]);

        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's tag, attaches this binding to root, then invalidates.
        this.rootLayout.setTag(null);
        setRootTag(root);invalidateAll();
    }

    static {
        // Rows follow slot order from 1 to 35, not the numbers in the id names. For example,
        // settingsSwitch2 at slot 7 comes before settingsSwitch5 at slot 11, which comes before
        // settingsSwitch1 at slot 27.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        viewsWithIds.put(AppResources.ViewIds.settingsIcon, 2);
        viewsWithIds.put(AppResources.ViewIds.settingsText9, 3);
        viewsWithIds.put(AppResources.ViewIds.settingsText10, 4);
        viewsWithIds.put(AppResources.ViewIds.divider1, 5);
        viewsWithIds.put(AppResources.ViewIds.settingsText1, 6);
        viewsWithIds.put(AppResources.ViewIds.settingsSwitch2, 7);
        viewsWithIds.put(AppResources.ViewIds.settingsText11, 8);
        viewsWithIds.put(AppResources.ViewIds.divider3, 9);
        viewsWithIds.put(AppResources.ViewIds.settingsText12, 10);
        viewsWithIds.put(AppResources.ViewIds.settingsSwitch5, 11);
        viewsWithIds.put(AppResources.ViewIds.settingsText13, 12);
        viewsWithIds.put(AppResources.ViewIds.divider4, 13);
        viewsWithIds.put(AppResources.ViewIds.settingsText14, 14);
        viewsWithIds.put(AppResources.ViewIds.settingsSwitch7, 15);
        viewsWithIds.put(AppResources.ViewIds.settingsText15, 16);
        viewsWithIds.put(AppResources.ViewIds.divider5, 17);
        viewsWithIds.put(AppResources.ViewIds.settingsText16, 18);
        viewsWithIds.put(AppResources.ViewIds.settingsSwitch4, 19);
        viewsWithIds.put(AppResources.ViewIds.settingsText2, 20);
        viewsWithIds.put(AppResources.ViewIds.divider6, 21);
        viewsWithIds.put(AppResources.ViewIds.settingsText3, 22);
        viewsWithIds.put(AppResources.ViewIds.settingsSwitch3, 23);
        viewsWithIds.put(AppResources.ViewIds.settingsText4, 24);
        viewsWithIds.put(AppResources.ViewIds.divider7, 25);
        viewsWithIds.put(AppResources.ViewIds.settingsText5, 26);
        viewsWithIds.put(AppResources.ViewIds.settingsSwitch1, 27);
        viewsWithIds.put(AppResources.ViewIds.settingsText6, 28);
        viewsWithIds.put(AppResources.ViewIds.divider8, 29);
        viewsWithIds.put(AppResources.ViewIds.settingsText7, 30);
        viewsWithIds.put(AppResources.ViewIds.settingsSwitch6, 31);
        viewsWithIds.put(AppResources.ViewIds.settingsText8, 32);
        viewsWithIds.put(AppResources.ViewIds.settingsGuidelineBottom, 33);
        viewsWithIds.put(AppResources.ViewIds.settingsGuidelineTop, 34);
        viewsWithIds.put(AppResources.ViewIds.submitButton, 35);
    }
}
