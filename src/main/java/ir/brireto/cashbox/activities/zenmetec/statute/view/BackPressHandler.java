/*
 * Handles back presses for the statute screen. In edit mode it asks for confirmation before
 * closing the activity. In view-only mode it closes at once.
 */
package ir.brireto.cashbox.activities.zenmetec.statute.view;

import app.dialog.MessageDialog2;

import app.res.StringIds;

import androidx.activity.OnBackPressedCallback;

class BackPressHandler extends OnBackPressedCallback {

    final ZenmetecStatuteActivity activity;

    BackPressHandler(ZenmetecStatuteActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // viewOnly is read on every press rather than when the callback is built, so it sees the
        // value that onCreate sets after this handler was constructed.
        if (!activity.viewOnly) {
            MessageDialog2 dialog = new MessageDialog2(activity.getActivityContext());
            // The content is filled in after show(), and only the action button closes the screen,
            // dismissing the dialog first.
            dialog.show();

            dialog.setMessageText(activity.getString(StringIds.are_you_sure_to_cancel_zenmetec))
                    .setTitleText(activity.getString(StringIds.confirmation))
                    .setActionText(activity.getString(StringIds.yes))
                    .setActionClickListener((v1) -> {
                        dialog.dismiss();
                        activity.finish();
                    });

        } else activity.finish();
    }
}
