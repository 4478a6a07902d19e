/*
 * Abstract binding that exposes the eleven views of an input form as public final fields, filled
 * only through the protected constructor. It keeps no other state and has no behavior of its own.
 * Dirty tracking is left to subclasses such as InputFormBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding2 extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageButton closeButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final EditText inputField;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView errorText;

    /**
     * Binding is positional. Of the three ConstraintLayouts, the first becomes container, the
     * second contentLayout and the third headerLayout. The four TextViews fill titleText,
     * subtitleText, hintText and errorText in that order. A caller that reorders same-typed
     * arguments silently swaps which view each field points to.
     */
    protected InputFormBinding2(
            Object obj,
            View view,
            int localFieldCount,
            ConstraintLayout constraintLayout,
            ImageButton imageButton,
            ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3,
            EditText editText,
            ImageView imageView,
            ProgressBar progressBar,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4
    ) {
        super(obj, view, localFieldCount);
        this.container = constraintLayout;
        this.closeButton = imageButton;
        this.contentLayout = constraintLayout2;
        this.headerLayout = constraintLayout3;
        this.inputField = editText;
        this.iconImage = imageView;
        this.progressBar = progressBar;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.hintText = textView3;
        this.errorText = textView4;
    }
}
