/*
 * Gives direct access to the views of a screen that hosts a fragment container together with
 * confirm and cancel buttons, a content layout, a progress bar and a custom toolbar. A subclass
 * hands each view to the protected constructor, which keeps it in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentHostBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final Button cancelButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    public final android.widget.ProgressBar progressBar;
    public final ir.brireto.cashbox.customViews.MyToolbar toolbar;
    
    /**
     * confirmButton and cancelButton are both Buttons, so only their position in the call decides
     * which field gets which view.
     */
    protected FragmentHostBinding(Object bindingComponent, View root, int index, Button confirmButton, Button cancelButton, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.fragment.app.FragmentContainerView fragmentContainer, android.widget.ProgressBar progressBar, ir.brireto.cashbox.customViews.MyToolbar toolbar)
    {
        super(bindingComponent, root, index);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
