/*
 * Binds a settings form: a toolbar, image and title, a range section (title, summary, min and max
 * texts, a range bar and a group), six options that each have a title, switch and summary,
 * dividers, two guidelines and a button. The public constructor maps 37 child ids into a 38-slot
 * array, the private constructor casts them, grouped by type, into the parent's long parameter
 * list, and the root constraint layout is kept here. The dirty-flag methods track only whether a
 * bind pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class SettingsFormBinding extends SettingsBinding2 {

  private static final ViewDataBinding.IncludedLayouts includesStub = null;
  /**
   * Slot layout: 1 to 3 header, 4 divider, 5 to 10 range section, then one four-slot block per
   * option from 11 to 34 (divider, title, switch, summary, for example 11, 12, 13, 14), then
   * guidelines 35 and 36 and the button at 37.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.toolbar, 1);
    viewIdMap.put(ResourceIds.settingsImage, 2);
    viewIdMap.put(ResourceIds.settingsTitle, 3);
    viewIdMap.put(ResourceIds.firstDivider, 4);
    viewIdMap.put(ResourceIds.rangeTitle, 5);
    viewIdMap.put(ResourceIds.rangeSummary, 6);
    viewIdMap.put(ResourceIds.rangeMaxText, 7);
    viewIdMap.put(ResourceIds.rangeMinText, 8);
    viewIdMap.put(ResourceIds.rangeBar, 9);
    viewIdMap.put(ResourceIds.rangeGroup, 10);
    viewIdMap.put(ResourceIds.secondDivider, 11);
    viewIdMap.put(ResourceIds.firstOptionTitle, 12);
    viewIdMap.put(ResourceIds.firstOptionSwitch, 13);
    viewIdMap.put(ResourceIds.firstOptionSummary, 14);
    viewIdMap.put(ResourceIds.thirdDivider, 15);
    viewIdMap.put(ResourceIds.secondOptionTitle, 16);
    viewIdMap.put(ResourceIds.secondOptionSwitch, 17);
    viewIdMap.put(ResourceIds.secondOptionSummary, 18);
    viewIdMap.put(ResourceIds.fourthDivider, 19);
    viewIdMap.put(ResourceIds.thirdOptionTitle, 20);
    viewIdMap.put(ResourceIds.thirdOptionSwitch, 21);
    viewIdMap.put(ResourceIds.thirdOptionSummary, 22);
    viewIdMap.put(ResourceIds.fifthDivider, 23);
    viewIdMap.put(ResourceIds.fourthOptionTitle, 24);
    viewIdMap.put(ResourceIds.fourthOptionSwitch, 25);
    viewIdMap.put(ResourceIds.fourthOptionSummary, 26);
    viewIdMap.put(ResourceIds.sixthDivider, 27);
    viewIdMap.put(ResourceIds.fifthOptionTitle, 28);
    viewIdMap.put(ResourceIds.fifthOptionSwitch, 29);
    viewIdMap.put(ResourceIds.fifthOptionSummary, 30);
    viewIdMap.put(ResourceIds.seventhDivider, 31);
    viewIdMap.put(ResourceIds.sixthOptionTitle, 32);
    viewIdMap.put(ResourceIds.sixthOptionSwitch, 33);
    viewIdMap.put(ResourceIds.sixthOptionSummary, 34);
    viewIdMap.put(ResourceIds.endGuideline, 35);
    viewIdMap.put(ResourceIds.startGuideline, 36);
    viewIdMap.put(ResourceIds.settingsButton, 37);
  }

  private final ConstraintLayout rootLayout;

  /**
   * -1 means pending from construction until executeBindings stores 0.
   */
  private long dirtyFlags = -1L;

  /**
   * With no variables there is nothing to write into views; the pass only clears dirtyFlags.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Any value other than 0 marks a pass as pending, so 1 is enough.
    synchronized (this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  public SettingsFormBinding(DataBindingComponent bindingComponent,
      View root) {
    // 38 slots: 37 mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, includesStub, viewIdMap));
  }

  private SettingsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // The arguments are grouped by view type, not slot order: the button (37), the group (10), the
    // guidelines (36 then 35), the image (2), the range bar (9), then the six switches in slot
    // order 33, 29, 21, 13, 25, 17. The text views follow, with the toolbar (1) placed among them,
    // and the seven dividers (4, 11, 15, 19, 23, 27, 31) come last. Reordering here silently swaps
    // which view fills which parent field, as long as the types still match.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[37],
         (androidx.constraintlayout.widget.Group) bindings[10], (androidx.constraintlayout.widget.Guideline) bindings[36],
         (androidx.constraintlayout.widget.Guideline) bindings[35], (android.widget.ImageView) bindings[2],
         (com.appyvet.materialrangebar.RangeBar) bindings[9], (androidx.appcompat.widget.SwitchCompat) bindings[33],
         (androidx.appcompat.widget.SwitchCompat) bindings[29], (androidx.appcompat.widget.SwitchCompat) bindings[21],
         (androidx.appcompat.widget.SwitchCompat) bindings[13], (androidx.appcompat.widget.SwitchCompat) bindings[25],
         (androidx.appcompat.widget.SwitchCompat) bindings[17], (android.widget.TextView) bindings[5],
         (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[26],
         (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[30],
         (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[34],
         (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[6],
         (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[14],
         (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[18],
         (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[22],
         (ir.brireto.cashbox.customViews.MyToolbar) bindings[1], (android.widget.TextView) bindings[8],
         (android.widget.TextView) bindings[7], (android.view.View) bindings[4],
         (android.view.View) bindings[11], (android.view.View) bindings[15],
         (android.view.View) bindings[19], (android.view.View) bindings[23],
         (android.view.View) bindings[27], (android.view.View) bindings[31]
     );

    // Slot 0 is never passed to the parent, so the root is held only in rootLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the scheduled pass sees a complete binding.
    invalidateAll();

  }

}
