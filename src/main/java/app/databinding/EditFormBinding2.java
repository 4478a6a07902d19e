/*
 * Binds a form screen with a toolbar, banner image, card, title and subtitle, four text inputs
 * each preceded by a divider, a primary button and a progress bar. One mapBindings pass fills a
 * 16-slot array, the private constructor casts those views into the parent's fields, and the root
 * constraint layout is kept here. The three methods that follow share dirtyFlags under the
 * binding's own lock: invalidateAll marks it, requestRebind schedules a pass, and executeBindings
 * clears it.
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

public class EditFormBinding2 extends FormBinding {

  private static final ViewDataBinding.IncludedLayouts includesStub = null;
  /**
   * Slots 6, 8, 10 and 12 hold the dividers that come before inputs 7, 9, 11 and 13.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(app.res.ResourceIds.toolbar, 1);
    viewIdMap.put(app.res.ResourceIds.bannerImage, 2);
    viewIdMap.put(app.res.ResourceIds.formCard, 3);
    viewIdMap.put(app.res.ResourceIds.formTitle, 4);
    viewIdMap.put(app.res.ResourceIds.formSubtitle, 5);
    viewIdMap.put(app.res.ResourceIds.leadingDivider, 6);
    viewIdMap.put(app.res.ResourceIds.firstInput, 7);
    viewIdMap.put(app.res.ResourceIds.secondDivider, 8);
    viewIdMap.put(app.res.ResourceIds.secondInput, 9);
    viewIdMap.put(app.res.ResourceIds.thirdDivider, 10);
    viewIdMap.put(app.res.ResourceIds.thirdInput, 11);
    viewIdMap.put(app.res.ResourceIds.fourthDivider, 12);
    viewIdMap.put(app.res.ResourceIds.fourthInput, 13);
    viewIdMap.put(app.res.ResourceIds.primaryButton, 14);
    viewIdMap.put(app.res.ResourceIds.formProgress, 15);
  }

  private final ConstraintLayout rootLayout;

  /**
   * -1 marks the binding as pending from construction; the lock on this guards it, because a
   * rebind request and the bind pass may run on different threads.
   */
  private long dirtyFlags = -1L;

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
    synchronized (this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  public EditFormBinding2(DataBindingComponent bindingComponent,
      View root) {
    // 16 slots: fifteen mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includesStub, viewIdMap));
  }

  private EditFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // The parent's parameter order is grouped by view type, so slots are read out of order: for
    // example the button in slot 14 is the first argument and the toolbar in slot 1 the ninth.
    super(bindingComponent, root, 0, (Button) bindings[14],
         (CardView) bindings[3], (EditText) bindings[11], (EditText) bindings[7], (EditText) bindings[13],
         (EditText) bindings[9], (ImageView) bindings[2], (ProgressBar) bindings[15],
         (ir.brireto.cashbox.customViews.MyToolbar) bindings[1], (TextView) bindings[5],
         (TextView) bindings[4], (View) bindings[6], (View) bindings[8],
         (View) bindings[10], (View) bindings[12]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    // Tag clearing and setRootTag must follow the field assignment, and invalidateAll comes last
    // so the scheduled pass sees a fully built binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

}
