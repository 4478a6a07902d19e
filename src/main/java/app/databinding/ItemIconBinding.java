/*
 * Typed holder for an icon-and-label item layout, with factories to inflate it. inflate passes a
 * null component to inflateWithComponent, which inflates AppResources.LayoutIds.itemIcon through
 * inflateInternal and casts the binding that comes back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBinding extends ViewDataBinding {
  // fields
  @NonNull public final ImageView iconImage;
  @NonNull public final TextView labelText;

  /**
   * Protected, so only the concrete binding created during inflation supplies the two views.
   */
  protected ItemIconBinding(@Nullable Object bindingComponent, @NonNull View root,
                            int localFieldCount,
                            @NonNull ImageView iconImage,
                            @NonNull TextView labelText) {
    super(bindingComponent, root, localFieldCount);
    // fields
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemIconBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same cast rule applies as in ItemEditBinding's factory: the itemIcon layout must produce
    // an ItemIconBinding.
    return (ItemIconBinding)
        inflateInternal(inflater, AppResources.LayoutIds.itemIcon, root, attachToRoot,component);
  }
}
