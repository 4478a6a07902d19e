package app.dialog;

import app.databinding.ConfirmDialogBinding;

import app.res.LayoutIds;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

/**
 * A dialog displaying a message with optional action buttons.
 * <p>
 * Supports flexible configuration including display-only mode,
 * confirmation actions, custom styling, and sub-action labels.
 */
public class MessageDialog2 extends BaseDialog {

    // View binding
    private ConfirmDialogBinding binding;

    /**
     * Creates a new message dialog.
     *
     * @param context the context used to create the dialog
     */
    public MessageDialog2(Context context) {
        // The binding is created in onCreate(), so every builder method below needs the dialog to
        // be created first.
        super(context);
    }

    // -----------------------------------------------------------------------
    // Action Handling
    // -----------------------------------------------------------------------

    /**
     * Binds the default dismiss action to the confirm button.
     */
    private void bindDismissAction() {
        // The confirm button dismisses by default. setTitleClickListener() replaces this, and the
        // cancel button gets no default listener at all.
        setTitleClickListener(v -> dismiss());
    }

    // -----------------------------------------------------------------------
    // Builder Methods
    // -----------------------------------------------------------------------

    /**
     * Hides the first sub-label group.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 hideFirstLabel() {
        binding.firstGroup.setVisibility(View.GONE);
        return this;
    }

    /**
     * Sets the message as styled (spannable) text.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setStyledMessage(Spannable message) {
        // Passing BufferType.SPANNABLE keeps the spans of the message, such as the bold parts that
        // DetailDialog builds.
        binding.titleText.setText(message, TextView.BufferType.SPANNABLE);
        return this;
    }

    /**
     * Sets the message text.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setMessageText(String message) {
        binding.titleText.setText(message);
        return this;
    }

    /**
     * Sets the gravity of the message text.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setMessageGravity(int gravity) {
        binding.titleText.setGravity(gravity);
        return this;
    }

    /**
     * Hides the first sub-label group.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 hideThirdLabel() {
        // Acts on firstGroup, the same group as hideFirstLabel().
        binding.firstGroup.setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides the second sub-label group.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 hideSecondLabel() {
        binding.secondGroup.setVisibility(View.GONE);
        return this;
    }

    /**
     * Sets the text color of the confirm button from a color resource.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setTitleColor(int colorRes) {
        // Expects a color resource id, not a color int; it is resolved through
        // ContextCompat.getColor().
        binding.confirmButton.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /**
     * Sets the text of the confirm button.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setTitleText(String text) {
        // Despite the name, this labels the confirm button, not the message.
        binding.confirmButton.setText(text);
        return this;
    }

    /**
     * Sets the click listener of the confirm button.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setTitleClickListener(View.OnClickListener listener) {
        binding.confirmButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the click listener of the cancel button.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setActionClickListener(View.OnClickListener listener) {
        // The cancel button has no default action, so without this it does nothing when tapped.
        binding.cancelButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the text color of the cancel button from a color resource.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setActionColor(int colorRes) {
        binding.cancelButton.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent and attach=false; the root is then handed to setContentView() as
        // the whole window content.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                LayoutIds.confirm_dialog,
                null,
                false
        );
        setContentView(binding.getRoot());
        // Must follow the inflate, because it writes to binding.
        bindDismissAction();
    }

    /**
     * Sets the text of the cancel button.
     *
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 setActionText(String text) {
        binding.cancelButton.setText(text);
        return this;
    }

    /**
     * Shows a static message and hides both sub-label groups.
     * <p>
     * This mode sets the dialog as non-cancelable and shows
     * the message content area.
     *
     * @param message the message to display
     * @return this dialog instance for method chaining
     */
    public MessageDialog2 showCustomMessage(String message) {
        // Back press and outside touch no longer close the dialog, so the buttons are the only way
        // out.
        setCancelable(false);
        binding.secondGroup.setVisibility(View.GONE);
        binding.firstGroup.setVisibility(View.GONE);
        binding.messageText.setText(message);
        // contentLayout is only made visible here; other modes leave it as the layout defines it.
        binding.contentLayout.setVisibility(View.VISIBLE);
        return this;
    }
}
