/*
 * Shows a title-less dialog with three buttons and lets the caller attach a listener to each
 * button through setters that return the dialog, so calls can be chained. The binding is only
 * created in onCreate, so the setters must be called after the dialog has been created, for
 * example after show().
 */
package app.dialog;

import app.databinding.ThreeButtonDialogBinding;

import app.res.LayoutIds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

/**
 * Dialog with three buttons whose click listeners are set by the caller.
 */
public class ActionSheetDialog extends BaseDialog {

    /**
     * Inflated in onCreate and null before that, so every setter depends on onCreate having run.
     */
    private ThreeButtonDialogBinding binding;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public ActionSheetDialog setFirstClickListener(android.view.View.OnClickListener listener) {
        binding.firstButton.setOnClickListener(listener);
        return this;
    }

    public ActionSheetDialog setSecondClickListener(android.view.View.OnClickListener listener) {
        binding.secondButton.setOnClickListener(listener);
        return this;
    }

    public ActionSheetDialog setThirdClickListener(android.view.View.OnClickListener listener) {
        binding.thirdButton.setOnClickListener(listener);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is set, which is why this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.S1, null, false);
        setContentView(binding.getRoot());
    }
}
