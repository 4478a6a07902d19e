/*
 * Typed view holder for a list-item layout with a ConstraintLayout root, three icons, a title and
 * a body text. Unlike the parentless factories elsewhere, its inflate methods take a parent and an
 * attach flag and pass them to ViewDataBinding.inflateInternal, then cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ListItemBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    /**
     * The title is an AppCompatTextView, so its AppCompat-specific API is reachable without a
     * cast, unlike the plain TextView body.
     */
    public final AppCompatTextView titleText;
    public final TextView bodyText;
    /**
     * Stores the six views in field order, without null checks.
     */
    protected ListItemBinding2(Object dataBindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, AppCompatTextView titleText, TextView bodyText) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * Passing a parent with attachToRoot false resolves the XML root's layout params against that
     * parent without adding the view to it. Passing true adds it right away.
     */
    public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static ListItemBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // The cast holds only if LayoutIds.listItem is bound to this class.
        return (ListItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.listItem, root, attachToRoot, dataBindingComponent);
    }
}
