/*
 * Shows a confirmation bottom sheet whose cancel button closes it and whose confirm button runs a
 * click listener supplied by the caller.
 */
package app.cashbox.dialogs;

import app.databinding.ConfirmDialogBinding2;
import app.res.StyleRes;
import ids.ViewIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public class SimpleSheetDialog extends BottomSheetDialog {

    private ConfirmDialogBinding2 binding;

    public SimpleSheetDialog(Activity activity) {
        super(activity, StyleRes.theme);

        binding = ConfirmDialogBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    private void bindClicks() {
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Works before show because the binding is created in the constructor, and it returns this for
     * chaining. The confirm button does not dismiss on its own, so the given listener must call
     * dismiss if the sheet should close.
     */
    public SimpleSheetDialog setPrimaryListener(View.OnClickListener listener) {
        binding.confirmButton.setOnClickListener(listener);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClicks();
    }

    @Override
    public void show() {
        super.show();
        View bottomSheet = findViewById(ViewIds.bottomSheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
