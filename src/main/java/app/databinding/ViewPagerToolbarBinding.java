/*
 * Holds final references to a screen with a MyToolbar, a ViewPager2, a RadioGroup, an image, a
 * title text and a ConstraintLayout. A subclass constructor stores them, passing in views it has
 * already mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ViewPagerToolbarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final RadioGroup radioGroup;
    public final TextView titleText;
    public final MyToolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Each argument is stored as given, with no null check; the viewPager2 parameter fills the
     * viewPager field.
     */
    protected ViewPagerToolbarBinding(Object obj, View view, int n, ConstraintLayout rootLayout, ImageView imageView, RadioGroup radioGroup, TextView titleText, MyToolbar toolbar, ViewPager2 viewPager2) {
        super(obj, view, n);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager2;
    }
}
