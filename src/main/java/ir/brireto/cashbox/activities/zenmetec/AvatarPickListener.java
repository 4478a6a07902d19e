/*
 * Passes avatar picker choices back to the edit screen. Picking an avatar stores its index and
 * file on the activity and saves at once. Removing one sets the custom slot and opens the image
 * source picker, and the save waits until that picker returns a file.
 */
package ir.brireto.cashbox.activities.zenmetec;

import java.io.File;

import app.zenmetec.dialogs.AvatarPickerDialog;

class AvatarPickListener implements AvatarPickerDialog.AvatarSelectionListener {

    final EditZenmetecInfoActivity activity;

    AvatarPickListener(EditZenmetecInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarSelected(int index, File file) {
        activity.avatarIndex = index;
        activity.avatarFile = file;
        activity.saveAvatar();
    }

    @Override
    public void onAvatarRemoved() {
        // Nothing is saved at this point; saveAvatar runs only from the picker callback below,
        // with the file it returns.
        activity.avatarIndex = 4;
        activity.imagePicker.showDefaultSourceDialog(
                true, true,
                selectedFile -> {
                    activity.avatarFile = (File) selectedFile;
                    activity.saveAvatar();
                });
    }
}
