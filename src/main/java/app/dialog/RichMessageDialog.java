/*
 * Single-button message dialog whose text can carry spans. Setters return the dialog for chaining
 * but use the binding inflated in onCreate, so they work only once the dialog has been created.
 * The button closes the dialog until setButtonClickListener replaces that action, after which the
 * new listener has to close it itself if needed.
 */
package app.dialog;

import app.res.LayoutIds;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonBarBinding;

public class RichMessageDialog extends BaseDialog {

    private ButtonBarBinding binding;

    public RichMessageDialog(Context context) {
        super(context);
    }

    private void bindViews() {
        binding.actionButton.setOnClickListener(view -> dismiss());
    }

    public RichMessageDialog setSpannableMessage(Spannable message) {
        // BufferType.SPANNABLE stores the text as a Spannable, so its spans are kept and can still
        // be changed.
        binding.titleText.setText(message, TextView.BufferType.SPANNABLE);
        return this;
    }

    public RichMessageDialog setPlainMessage(String message) {
        binding.titleText.setText(message);
        return this;
    }

    public RichMessageDialog setMessageGravity(int gravity) {
        binding.titleText.setGravity(gravity);
        return this;
    }

    public RichMessageDialog setButtonText(String buttonText) {
        binding.actionButton.setText(buttonText);
        return this;
    }

    /**
     * Replaces the default dismiss action.
     */
    public RichMessageDialog setButtonClickListener(View.OnClickListener clickListener) {
        binding.actionButton.setOnClickListener(clickListener);
        return this;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                LayoutIds.dialog_rich_message, null, false);
        setContentView(binding.getRoot());
        bindViews();
    }
}
