/*
 * Abstract base holding a toolbar and a fragment container as public final fields, each set once
 * by the constructor from views a subclass maps.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class FragmentToolbarBinding2 extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;
    public final MyToolbar toolbar;

    /**
     * The container argument comes before the toolbar; a subclass must pass them in that order.
     */
    protected FragmentToolbarBinding2(
            Object obj,
            View view,
            int i,
            FragmentContainerView fragmentContainerView,
            MyToolbar myToolbar
    ) {
        super(obj, view, i);
        this.fragmentContainer = fragmentContainerView;
        this.toolbar = myToolbar;
    }
}
