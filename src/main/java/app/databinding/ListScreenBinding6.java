/*
 * Holds the views of the list_screen layout, a progress bar, a list and four text views, and
 * offers two inflate overloads that build it from a LayoutInflater alone. Neither overload takes a
 * parent, so the layout is always inflated detached, and the caller must add the root view to a
 * hierarchy itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding6 extends ViewDataBinding {
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView errorText;

    protected ListScreenBinding6(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull ProgressBar loadingBar, @NonNull RecyclerView itemsList,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView emptyText,
            @NonNull TextView errorText) {
        super(component, rootView, flag);
        this.loadingBar = loadingBar;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }

    /**
     * Forwards to the second overload with a null component.
     */
    @NonNull
    public static ListScreenBinding6 inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ListScreenBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the root's layout parameters from the XML
        // are not applied to any parent during inflation.
        return (ListScreenBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.list_screen, null, false, component);
    }
}
