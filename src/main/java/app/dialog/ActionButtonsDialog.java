/*
 * Builds a three-button dialog from a data-bound layout: onCreate inflates the binding, then the
 * chainable setters put text, colors and click listeners on the upper, center and lower buttons.
 * Every setter goes through binding, which is only assigned in onCreate, so the setters work only
 * after the dialog has been created, usually by show().
 */
package app.dialog;

import app.res.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.TwoButtonDialogBinding;

public class ActionButtonsDialog extends BaseDialog {
    /**
     * Null until onCreate inflates two_button_dialog.
     */
    private TwoButtonDialogBinding binding;

    public ActionButtonsDialog(Context context) {super(context);}

    public ActionButtonsDialog setMessage(String text) {
        binding.dialogText.setText(text);
        return this;
    }

    /**
     * Colors the lower button's text with negativeButtonText, not the upper or center button.
     */
    public ActionButtonsDialog applyPrimaryColor() {
        binding.lowerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.negativeButtonText));
        return this;
    }

    public ActionButtonsDialog setNegativeText(String text) {
        binding.lowerButton.setText(text);
        return this;
    }

    public ActionButtonsDialog setPositiveListener(View.OnClickListener listener) {
        binding.upperButton.setOnClickListener(listener);
        return this;
    }

    public ActionButtonsDialog setNegativeListener(View.OnClickListener listener) {
        binding.lowerButton.setOnClickListener(listener);
        return this;
    }

    public ActionButtonsDialog setThirdListener(View.OnClickListener listener) {
        binding.centerButton.setOnClickListener(listener);
        return this;
    }

    public ActionButtonsDialog setThirdColor() {
        binding.centerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        return this;
    }

    public ActionButtonsDialog setThirdText(String text) {
        binding.centerButton.setText(text);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.two_button_dialog, null, false);

        setContentView(binding.getRoot());

        // Must follow setContentView because the defaults act on the bound buttons; the upper
        // button dismisses until a later setPositiveListener call replaces that listener.
        setupDefaults();
    }

    private void setupDefaults() {
        setThirdColor();
        applyPrimaryColor();

        ActionButtonsDialog that = this;

        setPositiveListener(v -> that.dismiss());
    }
}
