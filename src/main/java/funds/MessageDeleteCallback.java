package funds;

import api2.ApiClient;

import app.res.R;

import analytics.Analytics;
import app.util.AppUtils;

import ir.brireto.cashbox.models.InboxPage;
import ir.brireto.cashbox.models.Message;
import ir.brireto.cashbox.models.MessageCategory;

import java.util.Collections;

// Result of deleting a single message from its menu sheet.
class MessageDeleteCallback extends ApiClient.BaseCallback<InboxPage.Change> {
    private final Message message;
    private final InboxFragment.ActionSheet sheet;
    private final InboxFragment fragment;

    MessageDeleteCallback(InboxFragment fragment, Message message, InboxFragment.ActionSheet sheet) {
        this.fragment = fragment;
        this.message = message;
        this.sheet = sheet;
    }

    @Override
    public void onFailure(Throwable t, int errorCode) {
        // The sheet closes even when isAdded() is false; only the list and badge work waits on it.
        if (errorCode == 404) {
            // Already gone on the server: drop it locally as well.
            sheet.dialog.dismiss();
            if (fragment.isAdded()) {
                fragment.removeMessages(Collections.singletonList(message.getId()));
                fragment.updateMainBadge();
            }
        } else {
            // Leave the sheet open so the delete can be retried.
            sheet.setBusy(false);
            if (fragment.isAdded()) AppUtils.showErrorToast(fragment.requireContext(), fragment.getString(R.string.delete_error));
        }
    }

    public void onSuccess(InboxPage.Change change) {
        MessageCategory category = MessageCategory.of(message.getCategory());
        // Sent before the isAdded() check, so it is recorded even when the fragment is gone; an empty
        // category key is reported as "other".
        Analytics.capture("message_deleted", Analytics.newProperties()
                .put("action", message.getAction())
                .put("category", message.getCategory())
                .put("kind", category.key.isEmpty() ? "other" : category.key));

        // Dismissed first so the sheet closes whether or not the list is still there.
        sheet.dialog.dismiss();
        if (!fragment.isAdded()) return;

        fragment.removeMessages(Collections.singletonList(message.getId()));
        fragment.applyUnseenCount(change.unseenCount);
    }
}
