/*
 * Holds final references to a list screen's views: back and action buttons, a root
 * ConstraintLayout, a logo, a RecyclerView and a MyToolbar. A subclass sets them once through the
 * protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ListToolbarBinding2 extends ViewDataBinding {

    public final Button backButton;

    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    public final ImageView logoImage;

    public final RecyclerView itemList;

    public final MyToolbar toolbar;

    /**
     * The parameter root1 becomes the rootLayout field. It is separate from root, which goes to
     * ViewDataBinding.
     */
    protected ListToolbarBinding2(Object object, View root, int viewCount, Button back, Button action, ConstraintLayout root1,
                                  ImageView logo, RecyclerView list, MyToolbar toolbar) {
        super(object, root, viewCount);
        this.backButton = back;
        this.actionButton = action;
        this.rootLayout = root1;
        this.logoImage = logo;
        this.itemList = list;
        this.toolbar = toolbar;
    }
}
