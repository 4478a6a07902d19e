/*
 * Connects the confirm dialog to the form: only a non-cancelled result calls submitMember, which
 * validates again and sends the request.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.zenmetec.dialogs.ZenmetecConfirmDialog;

class ConfirmCallback implements ZenmetecConfirmDialog.OnConfirmListener {
    final AddZenmetecMemberActivity activity;

    ConfirmCallback(AddZenmetecMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancelled) {
        if (!cancelled) activity.submitMember();
    }
}
