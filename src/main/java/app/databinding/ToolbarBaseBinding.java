/*
 * Holds final references to a layout's views: a button, a ShapeableImageView, nine images, nine
 * texts, four ConstraintLayout containers, a Group, two Guidelines, a MyToolbar and two dividers.
 * A subclass supplies them all through the protected constructor. That constructor forwards the
 * binding component, root and observable-field count to ViewDataBinding and stores each view once.
 * No method here changes a view, so the fields act as fixed handles for screen code.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final Button button;
    /**
     * avatarImage is the only ShapeableImageView; image1 to image9 are plain ImageViews.
     */
    public final ShapeableImageView avatarImage;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final ImageView image7;
    public final ImageView image8;
    public final ImageView image9;
    /**
     * A ConstraintLayout Group applies visibility to all the views it references at once. The two
     * Guidelines only position other views and draw nothing themselves.
     */
    public final Group group;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    /**
     * The four ConstraintLayouts are passed in alphabetical order (bottom, content, middle, top)
     * right after the button.
     */
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout topLayout;
    public final MyToolbar toolbar;
    public final View divider1;
    public final View divider2;

    /**
     * Parameters are positional. toolbar sits between text4 and text5, and avatarImage follows
     * image9, so the nine text slots are split around the toolbar. With nine ImageView and nine
     * TextView slots in long runs, a shifted argument still compiles and silently places views in
     * the wrong fields.
     */
    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button, ConstraintLayout bottomLayout, ConstraintLayout contentLayout,
            ConstraintLayout middleLayout, ConstraintLayout topLayout, Group group,
            Guideline guidelineEnd, Guideline guidelineStart,
            ImageView image1, ImageView image2, ImageView image3, ImageView image4,
            ImageView image5, ImageView image6, ImageView image7, ImageView image8,
            ImageView image9, ShapeableImageView avatarImage,
            TextView text1, TextView text2, TextView text3, TextView text4, MyToolbar toolbar,
            TextView text5, TextView text6, TextView text7, TextView text8, TextView text9,
            View divider1, View divider2) {
        // _localFieldCount goes to ViewDataBinding unchanged, which sizes its table of
        // observable-field listeners before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.avatarImage = avatarImage;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.group = group;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.middleLayout = middleLayout;
        this.topLayout = topLayout;
        // The toolbar field comes from the parameter placed mid-way through the text slots, not at
        // the end of the list.
        this.toolbar = toolbar;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }
}
