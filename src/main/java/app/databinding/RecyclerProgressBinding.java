/*
 * Abstract holder for a list screen's views: two buttons, a progress bar, a RecyclerView, an
 * empty-state text, a title and a divider. It also provides static inflate overloads for the
 * matching layout. Subclasses pass the views through the protected constructor, and inflate
 * returns the runtime's binding for the layout cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerProgressBinding extends ViewDataBinding{

    @NonNull
    public final Button button1, button2;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText, titleText;

    @NonNull
    public final View divider;

    /**
     * Stores the arguments as given. The two Button and two TextView parameters sit next to each
     * other, so their order must match the subclass's casts.
     */
    protected RecyclerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button1, Button button2, ProgressBar progressBar,
            RecyclerView recyclerView, TextView emptyText, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.divider = divider;
    }

    /**
     * Delegates to the four-argument overload with a null component.
     */
    public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecyclerProgressBinding)inflateInternal(inflater, AppResources.LayoutIds.recyclerProgress, root, attachToRoot, component);
    }
}
