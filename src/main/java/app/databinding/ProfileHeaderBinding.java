/*
 * Abstract binding exposing fourteen views of a profile screen with a collapsing app bar. These
 * are the coordinator, app bar and collapsing toolbar, a content ConstraintLayout, a back button,
 * header and avatar images, an edit icon, a scroll view and five text fields. It only stores the
 * views handed to its protected constructor, which ProfileHeaderBindingImpl calls with views it
 * found by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final AppCompatImageButton backButton;
    public final ImageView headerImage;
    public final ShapeableImageView avatarImage;
    public final AppCompatImageView editIcon;
    public final NestedScrollView scrollView;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView statusText;

    /**
     * Parameters are assigned strictly by position. textView to textView5 become nameText,
     * emailText, phoneText, addressText and statusText. imageView, shapeableImageView and
     * appCompatImageView become headerImage, avatarImage and editIcon. A caller that swaps two
     * same-typed arguments still compiles but misroutes the fields.
     */
    protected ProfileHeaderBinding(
            Object obj,
            View view,
            int localFieldCount,
            AppBarLayout appBarLayout,
            ConstraintLayout constraintLayout,
            CollapsingToolbarLayout collapsingToolbarLayout,
            CoordinatorLayout coordinatorLayout,
            AppCompatImageButton appCompatImageButton,
            ImageView imageView,
            ShapeableImageView shapeableImageView,
            AppCompatImageView appCompatImageView,
            NestedScrollView nestedScrollView,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5
    ) {
        // All fourteen fields are final, so this constructor is the only place they are set.
        super(obj, view, localFieldCount);
        this.appBar = appBarLayout;
        this.contentLayout = constraintLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.coordinator = coordinatorLayout;
        this.backButton = appCompatImageButton;
        this.headerImage = imageView;
        this.avatarImage = shapeableImageView;
        this.editIcon = appCompatImageView;
        this.scrollView = nestedScrollView;
        this.nameText = textView;
        this.emailText = textView2;
        this.phoneText = textView3;
        this.addressText = textView4;
        this.statusText = textView5;
    }
}
