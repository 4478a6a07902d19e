/*
 * Provides typed handles to the views of an edit form (an input field, texts, an avatar image,
 * guidelines, two view groups and a divider) and inflates that form. Fifteen views arrive through
 * the constructor; one more, the edit button, is looked up by id on the root after the superclass
 * is set up. The inflate methods delegate to the data binding library with R.layout.editForm.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import res.R;
import android.widget.Button;

public abstract class EditFormBinding3 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final EditText      inputField;
    @NonNull
    public final Group optionalGroup;
    @NonNull
    public final Group extraGroup;
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final Guideline  endGuide;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView  titleText;
    @NonNull
    public final TextView  subtitleText;
    @NonNull
    public final TextView  labelText;
    @NonNull
    public final TextView  hintText;
    @NonNull
    public final TextView  errorText;
    @NonNull
    public final TextView     footerText;
    @NonNull
    public final View divider;
    public final Button editButton;

    protected EditFormBinding3(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout contentLayout
            , ConstraintLayout formLayout
            , EditText inputField
            , Group optionalGroup
            , Group extraGroup
            , Guideline startGuide
            , Guideline endGuide
            , ImageView avatarImage
            , TextView titleText
            , TextView subtitleText
            , TextView labelText
            , TextView hintText
            , TextView errorText
            , TextView footerText
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        // Searches root's view tree by id instead of taking the view as a parameter; the result
        // can be null, so callers should check it before use.
        this.editButton = root.findViewById(ir.brireto.cashbox.R.id.editButton);

        this.contentLayout = contentLayout;
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.optionalGroup = optionalGroup;
        this.extraGroup = extraGroup;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerText = footerText;
        this.divider = divider;
    }

    /**
     * Uses a null binding component; the value from getDefaultComponent is discarded.
     */
    @NonNull
    public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Returns the binding for a fresh view tree; with attachToRoot false, root only supplies
     * layout parameters and the new view is not added to it.
     */
    @NonNull
    public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EditFormBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.editForm
                , root, attachToRoot, bindingComponent);
    }
}
