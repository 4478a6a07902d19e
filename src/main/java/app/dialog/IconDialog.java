package app.dialog;

import app.databinding.ButtonGroupBinding;

import app.res.LayoutIds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

/**
 * A dialog displaying an icon, message text, and two action buttons.
 *
 * Supports custom icon selection/color, text labels, and click listeners.
 */
public class IconDialog extends BaseDialog {

    // View binding
    private ButtonGroupBinding binding;

    /**
     * Creates an icon-based dialog.
     *
     * @param context the context used to create the dialog
     */
    public IconDialog(Context context) {
        super(context);
    }

    // -----------------------------------------------------------------------
    // Configuration Methods
    // -----------------------------------------------------------------------

    /**
     * Binds default dismiss behavior to the left button.
     */
    private void bindDismissAction() {
        // The left button dismisses by default; setPrimaryClickListener() replaces this.
        setPrimaryClickListener(v -> dismiss());
    }

    /**
     * Sets the message text.
     *
     * @param text the message content
     * @return this dialog instance for method chaining
     */
    public IconDialog setSubtitleText(String text) {
        binding.messageText.setText(text);
        return this;
    }

    /**
     * Sets the drawable resource displayed as the dialog icon.
     *
     * @param drawableResId resource ID of the drawable
     * @return this dialog instance for method chaining
     */
    public IconDialog setIconDrawable(int drawableResId) {
        // Replaces the whole drawable, so any filter from setIconColor() is applied on top of the
        // new image.
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
        return this;
    }

    /**
     * Applies a color filter to the icon image.
     *
     * @param colorResId color resource ID to apply
     * @return this dialog instance for method chaining
     */
    public IconDialog setIconColor(int colorResId) {
        // Takes a color resource id, not a color int. The single-argument setColorFilter() tints
        // using SRC_ATOP mode.
        binding.iconImage.setColorFilter(ContextCompat.getColor(getContext(), colorResId));
        return this;
    }

    /**
     * Sets the label for the left button.
     *
     * @param text button label text
     * @return this dialog instance for method chaining
     */
    public IconDialog setTitleText(String text) {
        // Labels the left button, the one that dismisses by default, not a title view.
        binding.leftButton.setText(text);
        return this;
    }

    /**
     * Sets the click listener for the left button.
     *
     * @param listener the click handler
     * @return this dialog instance for method chaining
     */
    public IconDialog setPrimaryClickListener(View.OnClickListener listener) {
        binding.leftButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the click listener for the right button.
     *
     * @param listener the click handler
     * @return this dialog instance for method chaining
     */
    public IconDialog setSecondaryClickListener(View.OnClickListener listener) {
        // The right button has no default action, so without a listener it does nothing.
        binding.rightButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the label for the right button.
     *
     * @param text button label text
     * @return this dialog instance for method chaining
     */
    public IconDialog setSecondaryText(String  text) {
        binding.rightButton.setText(text);
        return this;
    }

    /**
     * Makes the icon image visible.
     *
     * @return this dialog instance for method chaining
     */
    public IconDialog showIcon() {
        // Only turns the icon on; nothing in this class hides it again.
        binding.iconImage.setVisibility(View.VISIBLE);
        return this;
    }

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The binding exists only from here on, so all setters require the dialog to have been
        // created.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                LayoutIds.button_group,
                null,
                false
        );
        setContentView(binding.getRoot());
        bindDismissAction();
    }
}
