/*
 * Holds final references to a filter panel's views: three ConstraintLayouts, three ImageViews,
 * four TextViews and a divider. It also inflates that layout. inflate goes through
 * inflateWithComponent, which asks ViewDataBinding.inflateInternal for the filterPanel layout and
 * casts the result. So the binding class used for that layout must extend FilterPanelBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FilterPanelBinding extends ViewDataBinding {

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final View dividerView;

    /**
     * Stores each view in its field. Root and the third argument are forwarded to ViewDataBinding
     * unchanged.
     */
    protected FilterPanelBinding(Object object, View root, int viewCount, ConstraintLayout first, ConstraintLayout second,
                                 ConstraintLayout third, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
                                 TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, View divider) {
        super(object, root, viewCount);
        this.firstLayout = first;
        this.secondLayout = second;
        this.thirdLayout = third;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.dividerView = divider;
    }

    /**
     * Inflates with no data binding component. The root is not attached to a parent, so the caller
     * must add getRoot() to a view hierarchy itself.
     */
    public static FilterPanelBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static FilterPanelBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // With a null parent, LayoutInflater does not apply any parent's layout params to the
        // root. A result of another binding type would fail this cast with ClassCastException.
        return (FilterPanelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.filterPanel, null, false, component);
    }

}
