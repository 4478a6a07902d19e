package app.dialog;

import app.databinding.DialogButtonsBinding2;

import app.res.LayoutIds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

/**
 * A simple two-button dialog for decision-making scenarios.
 *
 * Displays a title, a message, and positive/negative buttons.
 * Supports text customization for both the title and message, along
 * with independent click listeners for each button.
 */
public class ChoiceDialog extends BaseDialog {

    // View binding
    private DialogButtonsBinding2 binding;

    /**
     * Creates a two-button choice dialog.
     *
     * @param context the context used to create the dialog
     */
    public ChoiceDialog(Context context) {
        super(context);
    }

    // -----------------------------------------------------------------------
    // Configuration Methods
    // -----------------------------------------------------------------------

    /**
     * Sets the click listener for the positive button.
     *
     * @param listener the click handler
     */
    public void setSecondaryClickListener(View.OnClickListener listener) {
        // Wires the positive button. Neither button has a default listener, so the dialog stays
        // open unless the listener dismisses it.
        binding.positiveButton.setOnClickListener(listener);
    }

    /**
     * Sets the click listener for the negative button.
     *
     * @param listener the click handler
     */
    public void setPrimaryClickListener(View.OnClickListener listener) {
        // Wires the negative button.
        binding.negativeButton.setOnClickListener(listener);
    }

    /**
     * Sets the title text of the dialog.
     *
     * @param message the title text
     */
    public void setBodyText(String message) {
        // Writes titleText; setFooterText() writes messageText.
        binding.titleText.setText(message);
    }

    /**
     * Sets the message text of the dialog.
     *
     * @param subtitle the message text
     */
    public void setFooterText(String subtitle) {
        binding.messageText.setText(subtitle);
    }

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                LayoutIds.dialog_buttons2,
                null,
                false
        );
        // No default listeners are bound here, so both buttons stay inactive until the setters are
        // called after show().
        setContentView(binding.getRoot());
    }
}
