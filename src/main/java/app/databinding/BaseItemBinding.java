/*
 * Keeps nine view references for an item layout in public final fields. The protected constructor
 * sets them once from views that a subclass resolves and passes in, after ViewDataBinding has
 * received the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ConstraintLayout containerLayout;
    public final View divider;
    public final EditText searchInput;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final View bottomDivider;
    /**
     * divider and bottomDivider are both plain View parameters, so only their position, third and
     * last, decides which field gets which view.
     */
    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton,
            ConstraintLayout containerLayout,
            View divider,
            EditText searchInput,
            ImageView iconView,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            TextView titleText,
            View bottomDivider) {
        // No lookups happen here, so a null argument simply leaves its field null.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.bottomDivider = bottomDivider;
    }

}
