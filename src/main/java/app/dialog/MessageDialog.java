/*
 * One-button message dialog whose setters chain by returning the dialog. The views are bound in
 * onCreate, so the setters work only once the dialog has been created, for example after show().
 * The button closes the dialog unless setButtonClickListener replaces that action.
 */
package app.dialog;

import app.res.LayoutIds;
import app.res.ResourceIds;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessageDialog extends BaseDialog {

    private LinearLayout contentLayout;
    private TextView messageView;
    private Button actionButton;

    public MessageDialog(Context context) {
        super(context);
    }

    private void bindViews() {
        messageView = findViewById(ResourceIds.message_text);
        contentLayout = findViewById(ResourceIds.content_layout);
        actionButton = findViewById(ResourceIds.action_button);
        actionButton.setOnClickListener(view -> dismiss());
    }

    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setButtonText(CharSequence buttonText) {
        actionButton.setText(buttonText);
        return this;
    }

    public MessageDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    /**
     * Replaces the button's default action, closing the dialog; the listener closes it if needed.
     */
    public MessageDialog setButtonClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
        return this;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_message);
        // Binding has to follow setContentView, since findViewById searches the layout it sets.
        bindViews();
    }
}
