/*
 * Shows three preset avatar icons in a dialog, keeps the chosen one in selectedAvatar, and reports
 * the result to an AvatarSelectionListener when a button is pressed. onCreate inflates the layout
 * before setupAvatars runs, because setupAvatars reads the binding. setupAvatars highlights the
 * current choice from the Zenmetec and wires the icon and button clicks. Values 1 to 3 stand for
 * the center, right and left icon, and 4 stands for a custom avatar or a removal.
 */
package app.zenmetec.dialogs;

import app.res.DrawableIds;
import app.res.LayoutIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.io.File;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageButtonsBinding;

import app.dialog.BaseDialog;

public class AvatarPickerDialog extends BaseDialog {

    private Zenmetec zenmetec;
    private ImageButtonsBinding binding;
    private AvatarSelectionListener listener;
    /**
     * Starts at 1 and is overwritten in setupAvatars. The right button reports whatever value it
     * holds at click time.
     */
    private int selectedAvatar = 1;

    public AvatarPickerDialog(Activity context, Zenmetec zenmetec) {
        super(context);
        this.zenmetec = zenmetec;
    }

    /**
     * Only one icon carries the highlight drawable at a time, because the other two have their
     * background cleared.
     */
    private void highlightAvatar(ImageView selected, ImageView unselected1, ImageView unselected2) {
        selected.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.selectedAvatarBackground));
        unselected1.setBackground(null);
        unselected2.setBackground(null);
    }

    private void setupAvatars() {
        if (zenmetec.getCustomAvatar() == null) {
            // Values above 3 are reset to 1 on the passed zenmetec object itself. Values below 1
            // match no case, so no icon is highlighted.
            if (zenmetec.getImageId() > 3) {
                zenmetec.setImageId(1);
            }
            selectedAvatar = zenmetec.getImageId();
            switch (selectedAvatar) {
                case 1:
                    highlightAvatar(binding.centerIcon, binding.rightIcon, binding.leftIcon);
                    break;
                case 2:
                    highlightAvatar(binding.rightIcon, binding.centerIcon, binding.leftIcon);
                    break;
                case 3:
                    highlightAvatar(binding.leftIcon, binding.centerIcon, binding.rightIcon);
                    break;
            }
        } else {
            // With a custom avatar, all highlights are cleared and the value is set to 4. Pressing
            // the right button without tapping an icon then reports 4 with a null file.
            selectedAvatar = 4;
            binding.centerIcon.setBackground(null);
            binding.rightIcon.setBackground(null);
            binding.leftIcon.setBackground(null);
        }
        binding.centerIcon.setOnClickListener(view -> {
            selectedAvatar = 1;
            highlightAvatar(binding.centerIcon, binding.rightIcon, binding.leftIcon);
        });
        binding.rightIcon.setOnClickListener(view -> {
            selectedAvatar = 2;
            highlightAvatar(binding.rightIcon, binding.centerIcon, binding.leftIcon);
        });
        binding.leftIcon.setOnClickListener(view -> {
            selectedAvatar = 3;
            highlightAvatar(binding.leftIcon, binding.centerIcon, binding.rightIcon);
        });
        // Sets 4 and reports a removal instead of a selection. The listener is called after the
        // dialog is dismissed, so with a null listener the click only closes the dialog.
        binding.leftButton.setOnClickListener(view -> {
            selectedAvatar = 4;
            AvatarPickerDialog.this.dismiss();
            if (listener != null) {
                listener.onAvatarRemoved();
            }
        });
        // The file argument is always null here, so only the index tells the listener which icon
        // was picked.
        binding.rightButton.setOnClickListener(view -> {
            AvatarPickerDialog.this.dismiss();
            if (listener != null) {
                listener.onAvatarSelected(selectedAvatar, null);
            }
        });
    }

    public void setAvatarListener(AvatarSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = (ImageButtonsBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.imageButtons, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setupAvatars();
    }

    public interface AvatarSelectionListener {
        void onAvatarSelected(int index, File image);

        void onAvatarRemoved();
    }
}
