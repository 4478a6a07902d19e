/*
 * Holds a list screen's views: five passed in by a subclass constructor and two found by id under
 * the root. The inflate overloads create the binding through ViewDataBinding.inflateInternal with
 * the list screen layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding3 extends ViewDataBinding {
    public final ImageView imgBrand;

    public final ProgressBar loading;

    public final RecyclerView recyclerView;

    public final TextView txtEmpty;

    public final View viewOverlay;
    public final ProgressBar progressBar;
    public final ImageView iconImage;

    /**
     * progressBar and iconImage come from findViewById after super, so each stays null when the
     * layout lacks that id. loading and progressBar are separate fields, filled by separate
     * lookups.
     */
    protected ListScreenBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView imgBrand, ProgressBar loading,
                                 RecyclerView recyclerView, TextView txtEmpty, View viewOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = _root.findViewById(ir.brireto.cashbox.R.id.progressBar);
        this.iconImage = _root.findViewById(ir.brireto.cashbox.R.id.iconImage);
        this.imgBrand = imgBrand;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.txtEmpty = txtEmpty;
        this.viewOverlay = viewOverlay;
    }

    /**
     * Passes a null binding component to the four-argument overload.
     */
    public static ListScreenBinding3 inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast throws a ClassCastException if the binding class for that layout is not a
     * ListScreenBinding3.
     */
    public static ListScreenBinding3 inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, Object component) {
        return (ListScreenBinding3) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.listScreen,
                root, attachToRoot, component);
    }

}
