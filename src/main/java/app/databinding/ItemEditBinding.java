/*
 * Typed view holder for an item layout with an edit text and a title, plus static factories that
 * inflate that layout and return its binding. inflate delegates to inflateWithComponent with a
 * null component. inflateWithComponent asks ViewDataBinding.inflateInternal to inflate the layout
 * id from AppResources and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEditBinding extends ViewDataBinding {
  // fields
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final EditText editText;
  @NonNull public final TextView titleText;

  protected ItemEditBinding(@Nullable Object bindingComponent, @NonNull View root,
                            int localFieldCount,
                            @NonNull ConstraintLayout rootLayout,
                            @NonNull EditText editText,
                            @NonNull TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    // fields
    this.rootLayout = rootLayout;
    this.editText = editText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemEditBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout id resolves to a binding of this type. Any other binding type
    // throws ClassCastException.
    return (ItemEditBinding)
        inflateInternal(inflater, AppResources.LayoutIds.itemEdit, root, attachToRoot,component);
  }
}
