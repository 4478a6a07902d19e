/*
 * Holds a ConstraintLayout container and one label for the single text layout. It inflates that
 * layout through the data binding runtime and casts the resulting binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding{

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label;

    /**
     * Stores the two views a subclass resolved. It does not check them for null.
     */
    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

    /**
     * Delegates to the four-argument overload with a null component.
     */
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (SingleTextBinding)inflateInternal(inflater, AppResources.LayoutIds.singleText, root, attachToRoot, component);
    }
}
