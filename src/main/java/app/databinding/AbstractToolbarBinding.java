/*
 * Stores the back button, logo, custom toolbar and title text of a toolbar layout as final fields.
 * They are filled once when a subclass passes the resolved views to the constructor in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnBack;
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final ir.brireto.cashbox.customViews.MyToolbar tlbToolbar;

    @NonNull
    public final android.widget.TextView txtTitle;

    /**
     * Each argument is stored unchanged after the base binding setup. Order matters, because the
     * fields are matched to arguments by position.
     */
    protected AbstractToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnBack
            , android.widget.ImageView ivLogo
            , ir.brireto.cashbox.customViews.MyToolbar tlbToolbar
            , android.widget.TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.ivLogo = ivLogo;
        this.tlbToolbar = tlbToolbar;
        this.txtTitle = txtTitle;
    }
}
