/*
 * Holds direct references to a button, an icon and the relative-layout root of one inflated layout
 * as final fields, so callers skip repeated lookups; a concrete subclass supplies these three
 * views through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRelativeBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout rootLayout;

    protected ButtonRelativeBinding(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull Button actionButton, @NonNull ImageView iconImage, @NonNull RelativeLayout rootLayout) {
        super(component, rootView, flag);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }
}
