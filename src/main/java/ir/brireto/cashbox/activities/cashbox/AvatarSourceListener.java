/*
 * Passes choices from the avatar picker dialog into the activity's shared imageId and avatarFile
 * fields, then calls updateImage to save them. A reset marks a custom avatar and waits for the
 * image picker's file first.
 */
package ir.brireto.cashbox.activities.cashbox;

import java.io.File;

import app.cashbox.dialogs2.AvatarPickerDialog;

class AvatarSourceListener implements AvatarPickerDialog.AvatarListener {

	final EditCashboxInfoActivity activity;

	AvatarSourceListener(EditCashboxInfoActivity act) {
		this.activity = act;
	}

	@Override
	public void onAvatarSelected(int avatarIndex, File file) {
		activity.imageId = avatarIndex;
		activity.avatarFile = file;
		activity.updateImage();
	}

	@Override
	public void onAvatarReset() {
		// image id 4 marks a custom avatar
		activity.imageId = 4;
		activity.imagePicker.showDefaultSourceDialog(true, true, obj -> {
			activity.avatarFile = (File) obj;
			activity.updateImage();
		});
	}

}
