/*
 * Shows a non-cancelable dialog whose title text comes from a string resource, with the footer
 * click, set through setButtonListener, as its only hook here. That setter reads binding, so call
 * it after onCreate, which show() triggers.
 */
package app.dialog;

import app.res.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.databinding.TwoPanelBinding;

public class SimpleMessageDialog extends BaseDialog {
    private TwoPanelBinding binding;

    public SimpleMessageDialog(Context activity) {
        super(activity);
    }

    private void setMessageText() {
        binding.titleText.setText(getContext().getString(R.string.simple_message_text));
    }

    public void setButtonListener(View.OnClickListener listener) {binding.footerLayout.setOnClickListener(listener);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.simple_message, null, false);

        setContentView(binding.getRoot());

        // With this set, a back press does not dismiss the dialog; it stays until dismiss is
        // called.
        setCancelable(false);
        setMessageText();
    }
}
