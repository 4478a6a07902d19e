/*
 * Shows three built-in avatars for a cashbox and reports the user's choice through AvatarListener.
 * onCreate inflates the layout and then calls setupAvatars, which marks the current image and
 * wires the taps. Icon taps only change selectedAvatar and the highlight. The two buttons close
 * the dialog and notify the listener, either with the chosen index or as a reset.
 */
package app.cashbox.dialogs2;

import res.R;

import app.databinding.DialogButtonsBinding;

import app.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.io.File;

public class AvatarPickerDialog extends BaseDialog {

    private DialogButtonsBinding binding;
    /**
     * 1 to 3 are the centre, left and right icons; 4 means a custom avatar or a reset, with no
     * icon highlighted.
     */
    private int selectedAvatar = 1;
    private AvatarListener listener;
    private Cashbox cashbox;

    public AvatarPickerDialog(Activity activity, Cashbox cashbox) {
        super(activity);
        this.cashbox = cashbox;
    }

    private void setupAvatars() {
        // This writes back to the cashbox itself: an image id above 3 becomes 1. An id of 0 or
        // below matches no case, so no icon is highlighted.
        if (cashbox.getCustomAvatar() == null) {
            if (cashbox.getImageId() > 3)
                cashbox.setImageId(1);

            selectedAvatar = cashbox.getImageId();

            switch (selectedAvatar) {
                case 1: highlightSelected(binding.centerIcon, binding.rightIcon, binding.leftIcon); break;
                case 2: highlightSelected(binding.leftIcon, binding.centerIcon, binding.rightIcon); break;
                case 3: highlightSelected(binding.rightIcon, binding.centerIcon, binding.leftIcon); break;
            }

        } else {
            // A custom avatar is set; none of the built-in ones is selected
            selectedAvatar = 4;
            binding.centerIcon.setBackground(null);
            binding.rightIcon.setBackground(null);
            binding.leftIcon.setBackground(null);
        }

        binding.centerIcon.setOnClickListener(v -> {
            selectedAvatar = 1;
            highlightSelected(binding.centerIcon, binding.rightIcon, binding.leftIcon);
        });

        binding.leftIcon.setOnClickListener(v -> {
            selectedAvatar = 2;highlightSelected(binding.leftIcon, binding.centerIcon, binding.rightIcon);
        });

        binding.rightIcon.setOnClickListener(v -> {
            selectedAvatar = 3;highlightSelected(binding.rightIcon, binding.centerIcon, binding.leftIcon);
        });

        binding.firstButton.setOnClickListener(v -> {
            selectedAvatar = 4;
            dismiss();
            if (listener != null) listener.onAvatarReset();
        });
        binding.secondButton.setOnClickListener(v -> {
            dismiss();
            // The file argument is always null here. selectedAvatar is still 4 when the cashbox
            // had a custom avatar and no icon was tapped.
            if (listener != null) listener.onAvatarSelected(selectedAvatar, null);
        });
    }

    /**
     * The first argument gets the grey circle and the other two are cleared, so the argument order
     * decides which icon is marked.
     */
    private void highlightSelected(ImageView image, ImageView tint1, ImageView tint2) {
        image.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_light_gray));
        tint1.setBackground(null);
        tint2.setBackground(null);
    }

    public void setListener(AvatarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_buttons, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);

        // This must run after binding is assigned, since setupAvatars reads every view from it.
        setupAvatars();
    }

    public interface AvatarListener {
        void onAvatarSelected(int index, File customAvatar);
        void onAvatarReset();
    }
}
