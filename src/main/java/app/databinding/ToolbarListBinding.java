/*
 * Holds the views of a list screen with a toolbar: a submit button, a content ConstraintLayout,
 * two progress bars, a search EditText, an avatar image, a RecyclerView and a MyToolbar. The
 * protected constructor gives the root to ViewDataBinding and then stores each view in a public
 * final field that is never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final Button submitButton;
    public final ConstraintLayout contentLayout;
    public final ProgressBar loadingBar;
    public final EditText searchInput;
    public final ImageView avatarImage;
    public final ProgressBar pagingBar;
    public final RecyclerView itemList;
    public final MyToolbar toolbar;

    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, ConstraintLayout contentLayout, ProgressBar loadingBar, EditText searchInput,
            ImageView avatarImage, ProgressBar pagingBar, RecyclerView itemList, MyToolbar toolbar) {
        // loadingBar and pagingBar share the ProgressBar type, so passing them in swapped order
        // compiles but binds each field to the other view.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.searchInput = searchInput;
        this.avatarImage = avatarImage;
        this.pagingBar = pagingBar;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }
}
