/*
 * Gives typed access to the views of a guided list layout and provides static factories that
 * inflate that layout and return its binding. Ten views are passed in by a subclass constructor.
 * Six more (captionText, dividerView, the three images and itemList) are looked up by id on the
 * root after the base setup, and each is null if the layout lacks that id. inflate is the plain
 * entry point: it forwards to inflateInternal with no binding component, and inflateInternal has
 * the data binding library inflate layout_guided_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractGuidedListBinding extends ViewDataBinding {
    @NonNull
    public  final Barrier barrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGuided;
    @NonNull
    public final android.widget.ImageView ivCloseItem;
    @NonNull
    public final android.widget.ImageView ivEditItem;
    @NonNull
    public final android.widget.ImageView ivMoveItem;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline layStart;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItemsList;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline spaceEnd;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final View vProfile;
    public final TextView captionText;
    public final LinearLayout dividerView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final RecyclerView itemList;

    /**
     * The subclass must supply these ten views in this order. The three ImageViews and the two
     * Guidelines share types, so swapping any of them is not caught at compile time.
     */
    protected AbstractGuidedListBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,Barrier barrier
            , androidx.constraintlayout.widget.ConstraintLayout clGuided
            , android.widget.ImageView ivCloseItem
            , android.widget.ImageView ivEditItem
            , android.widget.ImageView ivMoveItem
            , androidx.constraintlayout.widget.Guideline layStart
            , androidx.recyclerview.widget.RecyclerView rvItemsList
            , androidx.constraintlayout.widget.Guideline spaceEnd
            , android.widget.TextView txtTitle
            , View vProfile
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Runs after the base constructor, so _root has already been handed to ViewDataBinding. A
        // view of a different class under the same id throws ClassCastException on assignment.
        this.captionText = _root.findViewById(ir.brireto.cashbox.R.id.captionText);
        this.dividerView = _root.findViewById(ir.brireto.cashbox.R.id.dividerView);
        this.imageOne = _root.findViewById(ir.brireto.cashbox.R.id.imageOne);
        this.imageTwo = _root.findViewById(ir.brireto.cashbox.R.id.imageTwo);
        this.imageThree = _root.findViewById(ir.brireto.cashbox.R.id.imageThree);
        this.itemList = _root.findViewById(ir.brireto.cashbox.R.id.itemList);
        this.barrier = barrier;
        this.clGuided = clGuided;
        this.ivCloseItem = ivCloseItem;
        this.ivEditItem = ivEditItem;
        this.ivMoveItem = ivMoveItem;
        this.layStart = layStart;
        this.rvItemsList = rvItemsList;
        this.spaceEnd = spaceEnd;
        this.txtTitle = txtTitle;
        this.vProfile = vProfile;
    }

    /**
     * Follows LayoutInflater rules. With attachToRoot true, the new view is added to root. With
     * attachToRoot false, root only supplies layout parameters. root may be null.
     */
    @NonNull
    public static AbstractGuidedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    /**
     * Variant that lets the caller choose the binding component. Passing null means no component
     * is used.
     */
    @NonNull
    public static AbstractGuidedListBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,boolean attachToRoot, @Nullable Object component) {
        // Whatever binding the library creates for layout_guided_list is returned as this type.
        // That layout must therefore produce a subclass of it, or the cast fails at the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_guided_list, root, attachToRoot, component);
    }
}
