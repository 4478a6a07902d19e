/*
 * Builds the form binding from a root view that is already inflated. A static table maps each view
 * id to a slot in the array that ViewDataBinding.mapBindings fills. The private constructor reads
 * those slots, casts them and hands them to the parent in its argument order. dirtyFlags tracks
 * pending rebinds: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each only under the binding's own monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView;
import ir.brireto.cashbox.customViews.TypingDots;
import ir.brireto.cashbox.customViews.WizardHeader;

public class FormScreenBindingImpl extends FormScreenBinding {

    /**
     * Null means there are no included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once when the class loads and only read afterwards, by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 37 with no gaps or repeats; slot 0 is reserved for the root, which
        // is why the array size passed below is 38. Moving an id to another slot also means
        // changing the matching bindings index in the private constructor.
        sViewsWithIds.put(AppResources.ViewIds.wizardHeader, 1);
        sViewsWithIds.put(AppResources.ViewIds.layoutSectionOne, 2);
        sViewsWithIds.put(AppResources.ViewIds.listItems, 3);
        sViewsWithIds.put(AppResources.ViewIds.nestedScroll, 4);
        sViewsWithIds.put(AppResources.ViewIds.editFirst, 5);
        sViewsWithIds.put(AppResources.ViewIds.txtCardTwoLabel, 6);
        sViewsWithIds.put(AppResources.ViewIds.txtCardThreeLabel, 7);
        sViewsWithIds.put(AppResources.ViewIds.nestedScrollSix, 8);
        sViewsWithIds.put(AppResources.ViewIds.editThird, 9);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelFive, 10);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelSeven, 11);
        sViewsWithIds.put(AppResources.ViewIds.layoutSectionFour, 12);
        sViewsWithIds.put(AppResources.ViewIds.nestedScrollFive, 13);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelSix, 14);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelTen, 15);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelThree, 16);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelNine, 17);
        sViewsWithIds.put(AppResources.ViewIds.editSecond, 18);
        sViewsWithIds.put(AppResources.ViewIds.layoutSectionFive, 19);
        sViewsWithIds.put(AppResources.ViewIds.captionTextThree, 20);
        sViewsWithIds.put(AppResources.ViewIds.optionChips, 21);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelFour, 22);
        sViewsWithIds.put(AppResources.ViewIds.dotsPrimary, 23);
        sViewsWithIds.put(AppResources.ViewIds.layoutCardThree, 24);
        sViewsWithIds.put(AppResources.ViewIds.captionText, 25);
        sViewsWithIds.put(AppResources.ViewIds.layoutCardOne, 26);
        sViewsWithIds.put(AppResources.ViewIds.txtCardOneLabel, 27);
        sViewsWithIds.put(AppResources.ViewIds.captionTextTwo, 28);
        sViewsWithIds.put(AppResources.ViewIds.layoutSectionSix, 29);
        sViewsWithIds.put(AppResources.ViewIds.checkTerms, 30);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelTwelve, 31);
        sViewsWithIds.put(AppResources.ViewIds.brandImage, 32);
        sViewsWithIds.put(AppResources.ViewIds.layoutCardTwo, 33);
        sViewsWithIds.put(AppResources.ViewIds.txtLabelEight, 34);
        sViewsWithIds.put(AppResources.ViewIds.flButton, 35);
        sViewsWithIds.put(AppResources.ViewIds.actionButton, 36);
        sViewsWithIds.put(AppResources.ViewIds.dotsSecondary, 37);
    }

    /**
     * The layout's root, taken from slot 0 and used here only to clear its tag.
     */
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() is true before the first invalidateAll() call.
     */
    private long dirtyFlags = -1L;

    public FormScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and returns an array of 38 entries, the 37
        // mapped ids plus the root. An id missing from the layout leaves its slot null.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        38, sIncludes, sViewsWithIds));
    }

    private FormScreenBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The 0 tells the parent there are no observed fields to track. Views are picked by the
        // slot table, not by position: actionButton's id maps to 36, so bindings[36] is cast to
        // Button, passed as the fourth view and stored in actionButton. A view of the wrong class
        // in any slot throws a ClassCastException here.
        super(bindingComponent, root, 0,
                (TextView) bindings[25],
                (TextView) bindings[28],
                (TextView) bindings[20],
                (Button) bindings[36],
                (CheckBox) bindings[30],
                (TypingDots) bindings[23],
                (TypingDots) bindings[37],
                (EditText) bindings[5],
                (EditText) bindings[18],
                (EditText) bindings[9],
                (FrameLayout) bindings[35],
                (ChipGroup) bindings[21],
                (ImageView) bindings[32],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[24],
                (LinearLayout) bindings[33],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[29],
                (NonFadableScrollbarsRecyclerView) bindings[3],
                (NestedScrollView) bindings[4],
                (NestedScrollView) bindings[13],
                (NestedScrollView) bindings[8],
                (TextView) bindings[27],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[34],
                (TextView) bindings[10],
                (TextView) bindings[22],
                (TextView) bindings[17],
                (TextView) bindings[11],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[31],
                (WizardHeader) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain view tag on the root, which data binding's layout processing uses to
        // mark it.
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can later be fetched from the view.
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first rebind, which only clears them again.
        invalidateAll();
    }

    /**
     * Resets the flags to zero, so hasPendingBindings() returns false until invalidateAll() is called again.
     */
    @Override
    protected void executeBindings() {
        // dirtyFlags is a long, and Java does not guarantee that writes to a plain long are
        // atomic, so every access goes through the same monitor.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * True while any flag bit is set: right after construction, after each invalidateAll, and
     * until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x1 instead of OR-ing it in. Only one flag bit is in use and the check is
        // against zero, so the result is the same.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called after the monitor is released, so the lock covers only the flag write and not the
        // scheduling.
        requestRebind();
    }

}
