package app.dialog;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import app.util.TextStyler;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * A dialog displaying a message and two action buttons.
 * <p>
 * Supports two layout variants, each with its own row of buttons.
 * The variant is chosen at construction time.
 */
public class ButtonDialog extends BaseDialog {

    // Message display
    private TextView messageView;

    // Button containers (for layout switching)
    private View primaryContainer;
    /**
     * Only one of the two containers is visible at a time; initViews() shows one and sets the
     * other to GONE according to alternateLayout.
     */
    private View secondaryContainer;

    // Action buttons
    private Button primaryButton;
    /**
     * Both buttons are looked up in onCreate(), so they stay null until the dialog has been
     * created by show() or create().
     */
    private Button secondaryButton;

    // Configuration
    private boolean alternateLayout;

    /**
     * Creates a dialog with the default button layout.
     *
     * @param context the context used to create the dialog
     */
    public ButtonDialog(Context context) {
        // false selects the default button row.
        this(context, false);
    }

    /**
     * Creates a dialog with the specified layout configuration.
     *
     * @param context         the context used to create the dialog
     * @param alternateLayout if {@code true}, the alternate button row is used;
     *                        if {@code false}, the default button row is used
     */
    public ButtonDialog(Context context, boolean alternateLayout) {
        super(context);
        // Read only in initViews(), so it has to be fixed before onCreate() runs. No setter exists
        // to change it afterwards.
        this.alternateLayout = alternateLayout;
    }

    // -----------------------------------------------------------------------
    // Configuration Methods
    // -----------------------------------------------------------------------

    /**
     * Sets the message displayed in the dialog.
     *
     * @param message the message text to display
     * @return this dialog instance for method chaining
     */
    public ButtonDialog setMessage(String message) {
        // Like every setter here, this must be called after onCreate(), because messageView is
        // bound there.
        messageView.setText(message);
        return this;
    }

    public ButtonDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    /**
     * Sets the listener for the primary button.
     *
     * @param listener the click listener to attach
     * @return this dialog instance for method chaining
     */
    public ButtonDialog setPrimaryClickListener(View.OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the listener for the secondary button, replacing the default
     * dismiss action.
     *
     * @param listener the click listener to attach
     * @return this dialog instance for method chaining
     */
    public ButtonDialog setSecondaryClickListener(View.OnClickListener listener) {
        // initViews() installs a dismiss listener on this button. Calling this replaces it, so the
        // new listener has to dismiss the dialog itself if that is wanted.
        secondaryButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Applies the default secondary button style (background, text color).
     *
     * @return this dialog instance for method chaining
     */
    public ButtonDialog styleDefaultSecondaryButton() {
      // Black text on bg_btn_normal. This is the light variant, unlike styleSecondaryButton(),
      // which applies white text on bg_btn.
      TextStyler.getInstance().setButtonColor(secondaryButton, Color.BLACK);
        secondaryButton.setBackgroundResource(DrawableIds.bg_btn_normal);
        return this;
    }

    /**
     * Sets the text of the primary button.
     *
     * @param text the button text
     * @return this dialog instance for method chaining
     */
    public ButtonDialog setPrimaryText(String text) {
        primaryButton.setText(text);
        return this;
    }

    /**
     * Applies the default primary button style (background, text color).
     *
     * @return this dialog instance for method chaining
     */
    public ButtonDialog stylePrimaryButton() {
        TextStyler.getInstance().setButtonColor(primaryButton, Color.BLACK);
        primaryButton.setBackgroundResource(DrawableIds.bg_btn_normal);
        return this;
    }

    /**
     * Always switches the text to white, whatever drawable is passed in. A light background will
     * need its text color reset afterwards.
     */
    public ButtonDialog setPrimaryBackground(int id) {
        TextStyler.getInstance().setButtonColor(primaryButton, Color.WHITE);
        primaryButton.setBackgroundResource(id);
        return this;
    }

    /**
     * Sets the text of the secondary button.
     *
     * @param text the button text
     * @return this dialog instance for method chaining
     */
    public ButtonDialog setSecondaryText(String text) {
        secondaryButton.setText(text);
        return this;
    }

    /**
     * Applies generic secondary button style (white text, button background).
     *
     * @return this dialog instance for method chaining
     */
    public ButtonDialog styleSecondaryButton() {
      TextStyler.getInstance().setButtonColor(secondaryButton, Color.WHITE);
        secondaryButton.setBackgroundResource(DrawableIds.bg_btn);
        return this;
    }

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView(). Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_buttons);
        initViews();
    }

    /**
     * Initializes view references and sets up default button styling.
     */
    private void initViews() {
        // Find views
        messageView = findViewById(ResourceIds.tv_message);
        primaryContainer = findViewById(ResourceIds.layout_default_buttons);
        secondaryContainer = findViewById(ResourceIds.layout_alternate_buttons);

        // Configure buttons based on layout variant
        if (!alternateLayout) {
            // The button ids differ per row, so the fields point at the visible row. Setters
            // therefore only ever touch the buttons the user can see.
            primaryButton = findViewById(ResourceIds.btn_primary);
            secondaryButton = findViewById(ResourceIds.btn_secondary);
            primaryContainer.setVisibility(View.VISIBLE);
            secondaryContainer.setVisibility(View.GONE);
        } else {
            primaryButton = findViewById(ResourceIds.btn_primary_alt);
            secondaryButton = findViewById(ResourceIds.btn_secondary_alt);
            primaryContainer.setVisibility(View.GONE);
            secondaryContainer.setVisibility(View.VISIBLE);
        }

        // Runs inside onCreate(), so these defaults are applied before any caller styling. Style
        // calls made after show() override them.
        stylePrimaryButton();
        styleSecondaryButton();

        // Default behavior: dismiss on secondary button click
        setSecondaryClickListener(v -> dismiss());
    }
}
