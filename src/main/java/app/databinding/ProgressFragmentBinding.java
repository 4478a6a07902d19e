/*
 * Holds the views of a layout with three ConstraintLayout containers, start and end icons, a
 * FragmentContainerView, a progress bar, and title and subtitle texts. The protected constructor
 * passes the root to ViewDataBinding first and then stores each view in a public final field;
 * ProgressFragmentBindingImpl supplies the views from its mapped array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ProgressFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout containerTop;
    public final ConstraintLayout containerMiddle;
    public final ConstraintLayout containerBottom;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final FragmentContainerView fragmentContainer;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;

    protected ProgressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout containerTop, ConstraintLayout containerMiddle,
                                      ConstraintLayout containerBottom, ImageView iconStart, ImageView iconEnd,
                                      FragmentContainerView fragmentContainer,
                                      ProgressBar progressBar, TextView titleText, TextView subtitleText) {
        // ViewDataBinding must be constructed first; after that, each of the nine final fields is
        // set exactly once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerTop = containerTop;
        this.containerMiddle = containerMiddle;
        this.containerBottom = containerBottom;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
