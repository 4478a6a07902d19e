/*
 * Holds references to a selectable list row's views: a root ConstraintLayout, two icons, two
 * texts, two dividers and a selection indicator. It also offers static factories that inflate
 * LayoutIds.selectableItem. inflate forwards to inflateWithComponent, which calls inflateInternal
 * and casts the result. The binding built for that layout passes its views to the protected
 * constructor, which registers root with ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class SelectableItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View selectionIndicator;

    /**
     * Every view is final and set once. Three View parameters (dividerTop, dividerBottom and
     * selectionIndicator) share a type, so their order must match or the wrong view is bound
     * without a compile error.
     */
    protected SelectableItemBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText,
            @NonNull View dividerTop,
            @NonNull View dividerBottom,
            @NonNull View selectionIndicator
    ) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.selectionIndicator = selectionIndicator;
    }

    @NonNull
    public static SelectableItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // DataBindingUtil.getDefaultComponent() is called first, then inflation runs with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, parent, attachToParent, null);
    }

    /**
     * With attachToParent true the new root is added to parent. With false, parent only supplies
     * layout parameters and the root stays detached. The cast succeeds only when the binding for
     * LayoutIds.selectableItem is of this class.
     */
    @NonNull
    public static SelectableItemBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object bindingComponent
    ) {
        return (SelectableItemBinding) inflateInternal(
                inflater,
                LayoutIds.selectableItem,
                parent,
                attachToParent,
                bindingComponent
        );
    }
}
