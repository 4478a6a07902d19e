/*
 * Holds a title text and two plain views, an accent bar and a divider line, from the title_row
 * layout, and builds instances through two inflate overloads. The three-argument overload forwards
 * to the four-argument one with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View accentBar;
    @NonNull
    public final View dividerLine;

    protected TitleRowBinding(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull TextView titleText, @NonNull View accentBar, @NonNull View dividerLine) {
        super(component, rootView, flag);
        this.titleText = titleText;
        this.accentBar = accentBar;
        this.dividerLine = dividerLine;
    }

    @NonNull
    public static TitleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static TitleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast succeeds only when the binding created for R.layout.title_row is a
        // TitleRowBinding. Parent may be null, and attachToParent decides whether the inflated
        // root is added to it.
        return (TitleRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title_row, parent, attachToParent, component);
    }
}
