/*
 * Declares typed references for a search screen layout: a toolbar, an input field, a result list,
 * a loading bar, three ConstraintLayout sections, text views, a button and a divider. A concrete
 * subclass gathers the fourteen views and passes them to the protected constructor. That
 * constructor first hands root and localFieldCount to ViewDataBinding and then fills each final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class SearchBinding extends ViewDataBinding {
    // fields
    @NonNull public final Button submitButton;
    /**
     * Three ConstraintLayout fields share one type, so only argument position decides which
     * section each one refers to.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ConstraintLayout footerLayout;
    @NonNull public final EditText inputText;
    @NonNull public final ConstraintLayout emptyLayout;
    @NonNull public final ProgressBar loadingBar;
    @NonNull public final RecyclerView listView;
    @NonNull public final MyToolbar toolbar;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView countText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView statusText;
    @NonNull public final View divider;

    /**
     * Parameter order matches field order. The five TextView parameters in particular can be
     * swapped without a compile error.
     */
    protected SearchBinding(@Nullable Object bindingComponent, @NonNull View root,
                            int localFieldCount,
                            @NonNull Button submitButton,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull ConstraintLayout footerLayout,
                            @NonNull EditText inputText,
                            @NonNull ConstraintLayout emptyLayout,
                            @NonNull ProgressBar loadingBar,
                            @NonNull RecyclerView listView,
                            @NonNull MyToolbar toolbar,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText,
                            @NonNull TextView countText,
                            @NonNull TextView priceText,
                            @NonNull TextView statusText,
                            @NonNull View divider) {
        // Must come before the assignments, because the base class needs root before the binding
        // is used.
        super(bindingComponent, root, localFieldCount);
        // fields
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.inputText = inputText;
        this.emptyLayout = emptyLayout;
        this.loadingBar = loadingBar;
        this.listView = listView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.divider = divider;
    }
}
