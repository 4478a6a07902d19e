/*
 * Holds final references to a layout's FragmentContainerView and MyToolbar, filled by a subclass
 * constructor that passes in views it has already mapped from the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class FragmentToolbarBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;
    public final MyToolbar toolbar;

    protected FragmentToolbarBinding(Object obj, View view, int n, FragmentContainerView fragmentContainer, MyToolbar toolbar) {
        super(obj, view, n);
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
