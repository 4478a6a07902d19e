/*
 * Holds typed references to a screen with a button, a logo ImageView, a RecyclerView and
 * MyToolbar. The protected constructor stores each view once after ViewDataBinding is set up, and
 * a subclass finds the views and calls it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView logoImage;

    public final RecyclerView itemList;
    public final MyToolbar toolbar;


    protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView logoImage, RecyclerView itemList, MyToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.logoImage = logoImage;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

}
