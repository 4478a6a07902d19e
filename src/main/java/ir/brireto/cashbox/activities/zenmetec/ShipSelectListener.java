/*
 * Opens ZenmetecMemberDialog for a tapped member, using the screen's zenmetec. After the dialog's
 * action, the screen reloads from the first page, replacing its list.
 */
package ir.brireto.cashbox.activities.zenmetec;

import ui.zenmetec.ZenmetecMembersAdapter;

import app.zenmetec.dialogs.ZenmetecMemberDialog;

import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

class ShipSelectListener implements ZenmetecMembersAdapter.OnShipClickListener {
    final EditZenmetecMembersActivity activity;

    ShipSelectListener(EditZenmetecMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShipClick(ZenmetecShip poolship) {
        var dialog = new ZenmetecMemberDialog(activity, activity.zenmetec, poolship);
        var listener = this;

        dialog.setAfterAction(() -> {
            // A null cursor starts a new load generation, so any page still in flight is
            // discarded.
            listener.activity.loadMembers(null);
        });

        dialog.show();
    }
}
