package app.dialog;

import app.res.LayoutIds;
import app.res.ResourceIds;

import app.util.KeyboardUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A dialog with a single text input field and customizable buttons.
 * <p>
 * Supports custom input types, title text, and button listeners.
 * The keyboard automatically appears for input.
 */
public class InputDialog extends BaseDialog {

    // Views
    private TextView titleView;
    /**
     * Views are bound in onCreate(), so the getters and setters below need the dialog to be
     * created first.
     */
    private EditText inputField;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * Creates a new input dialog.
     *
     * @param context the context used to create the dialog
     */
    public InputDialog(Context context) {
        super(context);
    }

    /**
     * Returns the layout resource ID for this dialog.
     *
     * @return layout resource ID
     */
    protected int getLayoutId() {
        // Subclasses may return another layout, which must still contain tv_title, et_input,
        // btn_confirm and btn_cancel.
        return LayoutIds.dialog_input;
    }

    // -----------------------------------------------------------------------
    // Configuration Methods
    // -----------------------------------------------------------------------

    /**
     * Returns the current text entered in the input field.
     *
     * @return the input text
     */
    public String getInputText() {
        // Never null once created, since EditText text is always at least empty.
        return inputField.getText().toString();
    }

    /**
     * Sets the click listener for the confirm button.
     *
     * @param listener the click handler
     */
    public void setConfirmListener(View.OnClickListener listener) {
        // The confirm button has no default action and does not dismiss; the listener must call
        // dismiss() if needed.
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Sets the input type for the text field (e.g., number, text, password).
     *
     * @param inputType InputType flags
     */
    public void setInputType(int inputType) {
        inputField.setInputType(inputType);
    }

    /**
     * Sets the title text for the dialog.
     *
     * @param title the title text
     */
    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must follow requestWindowFeature(), which Android rejects once content is set.
        setContentView(getLayoutId());

        // Initialize views
        titleView = findViewById(ResourceIds.tv_title);
        inputField = findViewById(ResourceIds.et_input);
        confirmButton = findViewById(ResourceIds.btn_confirm);
        cancelButton = findViewById(ResourceIds.btn_cancel);

        // Default cancel behavior
        cancelButton.setOnClickListener(v -> cancel());

        // Configure input field
        inputField.requestFocus();
        // Places the cursor after any text the layout prefilled.
        inputField.setSelection(inputField.getText().length());

        // Show keyboard after layout
        inputField.post(() -> KeyboardUtils.showKeyboard(inputField));
    }
}
