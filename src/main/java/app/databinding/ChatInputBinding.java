/*
 * Binds a chat input layout whose root is a LinearLayout. The constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a ten-slot array using sViewsWithIds,
 * passes slots 1 to 9 (each once) to ChatBinding, and keeps slot 0 as the root. dirtyFlags drives
 * the rebind cycle: invalidateAll marks it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import ir.brireto.cashbox.customViews.TypingDots;

public class ChatInputBinding extends ChatBinding {

  /**
   * Null because the layout has no included layouts, so mapBindings maps only the root and the
   * ID'd views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view ID to its array slot; for example the view with ViewIds.GC lands in slot 1 and
   * becomes the first TextView handed to ChatBinding.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.GC, 1);
    sViewsWithIds.put(ViewIds.T1, 2);
    sViewsWithIds.put(ViewIds.wb, 3);
    sViewsWithIds.put(ViewIds.U1, 4);
    sViewsWithIds.put(ViewIds.jr, 5);
    sViewsWithIds.put(ViewIds.Fa, 6);
    sViewsWithIds.put(ViewIds.MC, 7);
    sViewsWithIds.put(ViewIds.W1, 8);
    sViewsWithIds.put(ViewIds.V1, 9);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and only
   * executeBindings brings it to 0.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public ChatInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 10 is the highest slot in sViewsWithIds (9) plus slot 0 for the root; it must grow if a
    // higher slot is added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ChatInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[4],
        (Button) bindings[9], (Button) bindings[8], (TypingDots) bindings[6],
        (EditText) bindings[3], (RecyclerView) bindings[5], (TextView) bindings[1],
        (TextView) bindings[7]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
