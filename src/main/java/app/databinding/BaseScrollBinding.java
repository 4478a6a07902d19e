/*
 * Holds typed references to a scrolling screen's button, root layout, logo image, ScrollView and
 * three text views. The constructor fills them once, after ViewDataBinding receives obj, view and
 * i.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseScrollBinding extends ViewDataBinding {
    public final Button submitButton;
    public final ConstraintLayout rootLayout;
    public final ImageView logoImage;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView footerText;
    /**
     * The three TextView arguments are stored in order as titleText, bodyText and footerText.
     * Swapping them in a subclass compiles but puts the text in the wrong place.
     */
    protected BaseScrollBinding(Object obj, View view, int i, Button submitButton, ConstraintLayout constraintLayout, ImageView imageView, ScrollView scrollView, TextView titleTextView, TextView bodyTextView, TextView footerTextView) {
        super(obj, view, i);
        this.submitButton = submitButton;
        rootLayout = constraintLayout;
        logoImage = imageView;
        this.scrollView = scrollView;
        titleText = titleTextView;
        bodyText = bodyTextView;
        footerText = footerTextView;
    }

}
