/*
 * Member list whose add-member tap skips the base class's intro dialog and analytics action and
 * goes straight to the member-limit check. If the limit allows, it opens the add screen with an
 * extra EAMT of 1 alongside the cashbox id.
 */
package ir.brireto.cashbox.customViews.cashbox;

import app.res.ResourceIds2;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import analytics.Analytics;

import ir.brireto.cashbox.activities.cashbox.AddMemberActivity;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import app.network2.ModelManager;

import app.dialog.BoxOptionsDialog;

public class DraftMemberListView extends CashboxMemberListView {
    public DraftMemberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAddMemberClicked() {
        addMemberParent.setClickable(false);
        addMemberParent.postDelayed(() -> addMemberParent.setClickable(true), 700);

        // Looks the cashbox up again, because the base class keeps its own copy in a private
        // field.
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(cashboxId);

        // Same rule as the base launchAddMember: without unlimited permission, a missing limit or
        // a member count at or over it shows the upgrade dialog.
        String maxCount = (String) ModelManager.getInstance().getExtras().get("limit_add_member");
        if (!cashbox.getServicePackage().hasPermissionUnlimitedAddMember() &&
                (maxCount == null || cashbox.getMembers().size() >= Integer.parseInt(maxCount))) {

            BoxOptionsDialog dialog = new BoxOptionsDialog(activity, cashbox);
            dialog.show();
            dialog.setMessageText(getContext().getString(ResourceIds2.memberLimitMessage, maxCount));
            dialog.setConfirmAction(v -> {
                Analytics.getInstance().getPendingEvents().add("LimAddMember");
                Analytics.getInstance().logEvent("memlim_cashbox_buy", "cashbox");
            });
            dialog.setCancelAction(v -> {
                Analytics.getInstance().logEvent("memlim_cashbox_cancel", "cashbox");
            });
        } else {
            Intent intent = new Intent(activity, AddMemberActivity.class);
            intent.putExtra("ECBID", cashboxId);
            // Besides the cashbox id, this passes EAMT as 1, which the base add path does not
            // send.
            intent.putExtra("EAMT", 1);
            activity.startActivityForResult(intent, 10005);
        }
    }
}
