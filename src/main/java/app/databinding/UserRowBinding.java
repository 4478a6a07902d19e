/*
 * Typed view holder for a user row with an avatar image, a name and a subtitle. The static inflate
 * methods take a parent and an attach flag, pass them to ViewDataBinding.inflateInternal, and cast
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class UserRowBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView subtitleText;
    /**
     * Stores the three views in field order, unchecked.
     */
    protected UserRowBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView avatarImage, TextView nameText, TextView subtitleText) {
        super(dataBindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    /**
     * With a parent and attachToRoot false, the row's XML layout params are resolved against that
     * parent but the row is not added to it. Passing true adds it at once.
     */
    public static UserRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static UserRowBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // The cast holds only if LayoutIds.userRow is bound to this class.
        return (UserRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.userRow, root, attachToRoot, dataBindingComponent);
    }
}
