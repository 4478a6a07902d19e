/*
 * Holds final references to the views of one form layout on top of the androidx ViewDataBinding
 * base. The views are a confirm button, two CustomEditText inputs, four CustomTextView labels, a
 * search EditText, several layout containers, a ProgressBar and a MyToolbar. A subclass passes
 * each view in through the protected constructor. That constructor hands the component, root and
 * local field count to ViewDataBinding first, then stores the views once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.CustomEditText;
import ir.brireto.cashbox.customViews.CustomTextView;
import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * The class is abstract, so a concrete binding must supply the views. Callers read them through
 * the public final fields, which cannot be reassigned after construction.
 */
public abstract class BaseFormBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final LinearLayout contentLayout;
    public final CustomEditText primaryInput;
    public final CustomEditText secondaryInput;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final CustomTextView descriptionText;
    public final CustomTextView footerText;
    public final EditText searchInput;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout mainLayout;
    public final ProgressBar loadingBar;
    public final MyToolbar toolbar;

    protected BaseFormBinding(
        Object component,
        View root,
        int localFieldCount,
        Button confirmButton,
        LinearLayout contentLayout,
        CustomEditText primaryInput,
        CustomEditText secondaryInput,
        CustomTextView titleText,
        CustomTextView subtitleText,
        CustomTextView descriptionText,
        CustomTextView footerText,
        EditText searchInput,
        LinearLayout headerLayout,
        LinearLayout footerLayout,
        RelativeLayout mainLayout,
        ProgressBar loadingBar,
        MyToolbar toolbar
    ) {
        // Java requires the base constructor to run first. localFieldCount tells ViewDataBinding
        // how many observable fields it will track for this layout.
        super(component, root, localFieldCount);
        // Each view is stored exactly as passed, so a null argument leaves that field null for the
        // life of the binding.
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.searchInput = searchInput;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.mainLayout = mainLayout;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
    }
}
