/*
 * Exposes typed references to a login form's views (buttons, an input field, frames, images,
 * labels and layouts) and inflates that form as a standalone view tree. Nineteen views come in
 * through the constructor, and detailsLayout is looked up afterwards by id on the root. Both
 * inflate methods go through the data binding library with R.layout.loginForm and never attach the
 * result to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import res.R;

public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final Button        cancelButton;
    @NonNull
    public final Button        confirmButton;
    @NonNull
    public final Button        resetButton;
    @NonNull
    public final TextView             titleText;
    @NonNull
    public final Button        backButton;
    @NonNull
    public final Button        nextButton;
    @NonNull
    public final EditText             inputField;
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView  iconImage;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final LinearLayout buttonsLayout;
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView  usernameLabel;
    @NonNull
    public final TextView  passwordLabel;
    @NonNull
    public final TextView  hintText;
    @NonNull
    public final TextView  errorText;
    @NonNull
    public final TextView  footerText;

    /**
     * Fields are filled in parameter order; five Buttons, six TextViews and pairs of FrameLayouts,
     * ImageViews and LinearLayouts share types, so a misordered subclass call would compile but
     * swap views.
     */
    protected LoginFormBinding(Object bindingComponent, View root, int localFieldCount
            , Button cancelButton
            , Button confirmButton
            , Button resetButton
            , TextView titleText
            , Button backButton
            , Button nextButton
            , EditText inputField
            , FrameLayout frameTop
            , FrameLayout frameBottom
            , ImageView logoImage
            , ImageView iconImage
            , View divider
            , LinearLayout formLayout
            , LinearLayout buttonsLayout
            , TextView usernameLabel
            , TextView passwordLabel
            , TextView hintText
            , TextView errorText
            , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        // Searches root's view tree by id rather than taking the view as an argument; callers
        // should handle a null result.
        this.detailsLayout = root.findViewById(ir.brireto.cashbox.R.id.detailsLayout);

        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
        this.titleText = titleText;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.inputField = inputField;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.divider = divider;
        this.formLayout = formLayout;
        this.buttonsLayout = buttonsLayout;
        this.usernameLabel = usernameLabel;
        this.passwordLabel = passwordLabel;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerText = footerText;
    }

    /**
     * Passes a null binding component on; the getDefaultComponent result is not used.
     */
    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root has no parent layout
     * parameters and the caller must add it to a container itself.
     */
    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater
            , Object bindingComponent) {
        return (LoginFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loginForm
                , null, false, bindingComponent);
    }
}
