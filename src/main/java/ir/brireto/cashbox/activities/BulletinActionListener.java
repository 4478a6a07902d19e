/*
 * Routes the bulletin adapter's three callbacks into BulletinsActivity, reading its
 * package-visible cashbox and zenmetec fields and calling its loadBulletins, deleteBulletin and
 * refreshViews methods. The primary action opens an edit dialog for an existing bulletin and
 * reloads the list after an edit. The secondary action asks for confirmation before deleting. The
 * header action opens a dialog for a new bulletin and inserts it at the top without a reload.
 */
package ir.brireto.cashbox.activities;

import app.adapters.BulletinAdapter;

import app.dialog.BulletinEditDialog;
import app.dialog.MessageDialog2;

import app.res.ColorIds;
import app.res.StringIds;

import app.util.PersianTextHelper;

import analytics.Analytics;

import ir.brireto.cashbox.models.Bulletin;

class BulletinActionListener implements BulletinAdapter.BulletinListener {

    final BulletinsActivity activity;

    BulletinActionListener(BulletinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryAction(Bulletin bulletin) {
        // The edit-opened event is logged only for a zenmetec; a cashbox edit opens the dialog
        // with no event.
        if (activity.zenmetec != null)
            Analytics.logEvent("bulletin_edit_opened", Analytics.params()
                    .put("fund_id", activity.zenmetec.getId())
                    .put("bulletin_id", bulletin.getId()));
        // Passing the cashbox when set, else the zenmetec, targets the same box the activity
        // loaded its list from.
        BulletinEditDialog dialog = new BulletinEditDialog(activity, activity.cashbox != null ? activity.cashbox : activity.zenmetec, bulletin);
        dialog.show();
        // After an edit the whole list is fetched again from the server rather than patched
        // locally.
        dialog.setEditListener(bulletin1 -> activity.loadBulletins());
    }

    @Override
    public void onSecondaryAction(Bulletin bulletin) {
        MessageDialog2 dialog = new MessageDialog2(activity.getActivityContext());
        dialog.show();
        dialog.setStyledMessage(PersianTextHelper.createBoldSpan(activity.getString(StringIds.bulletin_delete_message)));
        dialog.setActionColor(ColorIds.dialog_button);
        dialog.setTitleColor(ColorIds.dialog_button);
        dialog.setActionText(activity.getString(StringIds.delete_action));
        // The title slot serves as the cancel button in this dialog.
        dialog.setTitleText(activity.getString(StringIds.dismiss_action));
        // The dialog closes before the request starts; deleteBulletin shows its own progress and
        // errors.
        dialog.setActionClickListener(view -> {
            dialog.dismiss();
            activity.deleteBulletin(bulletin);
        });
        dialog.setTitleClickListener(view -> dialog.dismiss());
    }

    @Override
    public void onHeaderAction() {
        // Same permission rule as the activity's own posting tap: a cashbox owner, or a zenmetec
        // owner or manager.
        if ((activity.cashbox != null && activity.cashbox.getMembership().isRoleOwner())
                || (activity.zenmetec != null && activity.zenmetec.getMembership().isRoleOwnerOrManager())) {
            BulletinEditDialog dialog = new BulletinEditDialog(activity, activity.cashbox != null ? activity.cashbox : activity.zenmetec);
            dialog.show();
            dialog.setSubmitListener(b -> {
                // Index 0 puts the new bulletin first, matching the insert done by the activity's
                // own posting tap.
                activity.bulletins.add(0, b);
                activity.refreshViews();
            });
        }
    }

}
