/*
 * Holds references to a screen with a toolbar, a title and subtitle, a content layout, a progress
 * bar and a submit button, filled once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarListBinding4 extends ViewDataBinding {
    @NonNull
    public final Button   submitButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MyToolbar            toolbar;
    @NonNull
    public final TextView             titleText;
    @NonNull
    public final TextView             subtitleText;

    /**
     * Subclasses must pass the views in this order; the two TextViews share a type, so swapping
     * title and subtitle would compile but attach each field to the other view.
     */
    protected ToolbarListBinding4(Object bindingComponent, View root, int localFieldCount
            , Button submitButton
            , LinearLayout contentLayout
            , ProgressBar progressBar
            , MyToolbar toolbar
            , TextView titleText
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
