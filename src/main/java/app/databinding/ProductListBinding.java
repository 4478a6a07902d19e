/*
 * Keeps public final references to eight views of one layout: three buttons, a progress bar, a
 * RecyclerView, a MyToolbar and two text views. A subclass supplies them through the protected
 * constructor, which stores each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ProductListBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MyToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Stored by position. The three Buttons and the two TextViews share types, so a subclass must
     * keep each in its own field's slot.
     */
    protected ProductListBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, Button thirdButton, ProgressBar progressBar, RecyclerView recyclerView, MyToolbar toolbar, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
