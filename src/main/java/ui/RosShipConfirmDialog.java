/*
 * Confirmation dialog whose title and confirm listener may be set before or after onCreate. Each
 * setter stores its value and, once the views exist, also applies it. onCreate then applies
 * whatever was stored by that time. The title is formatted into the roscabox_option_confirm
 * string, and the cancel button only dismisses the dialog.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.BaseDialog;

import ir.brireto.cashbox.R;

/**
 * Asks whether to go on and pay a rotating box option, named by its title.
 */
public class RosShipConfirmDialog extends BaseDialog {

    private CharSequence title;
    private View.OnClickListener onConfirmClickListener;
    private Button confirmButton;
    private TextView titleText;

    public RosShipConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_roscabox_option_confirm);
        titleText = findViewById(R.id.tv_option_confirm_title);
        // If setTitle was never called, title is still null when it is formatted here.
        titleText.setText(getContext().getString(R.string.roscabox_option_confirm, title));
        confirmButton = findViewById(R.id.btn_option_confirm);
        // The confirm button doesn't dismiss the dialog by itself; only the given listener runs.
        confirmButton.setOnClickListener(onConfirmClickListener);
        findViewById(R.id.btn_option_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // titleText stays null until onCreate, which applies the stored title itself.
        if (titleText != null)
            titleText.setText(getContext().getString(R.string.roscabox_option_confirm, title));
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        onConfirmClickListener = listener;
        if (confirmButton != null)
            confirmButton.setOnClickListener(listener);
    }
}
