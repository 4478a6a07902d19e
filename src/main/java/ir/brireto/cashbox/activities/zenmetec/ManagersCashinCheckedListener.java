/*
 * Guards the nightSwitch toggle on the announcement settings screen. Turning it on is undone at
 * once when the service package lacks SMS announcement permission. It is held behind an
 * acknowledgement dialog when it would be the first of the four SMS switches to be on. Turning it
 * off passes through untouched.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.ResourceIds2;

import android.widget.CompoundButton;

import analytics.Analytics;

import app.dialog.BoxOptionsDialog;
import app.dialog.MessageDialog2;

/**
 * Holds the activity to reach its zenmetec and its binding; one instance is attached to
 * nightSwitch by applySettings.
 */
class ManagersCashinCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ZenmetecAnnouncementActivity activity;

    ManagersCashinCheckedListener(ZenmetecAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The permission check comes first, so an unpermitted package sees only the options
        // dialog. Reading getServicePackage needs activity.zenmetec to be set.
        if (isChecked && !activity.zenmetec.getServicePackage().hasPermissionSmsAnnouncement()) {
            BoxOptionsDialog dialog = new BoxOptionsDialog(activity.getActivityContext(), activity.zenmetec);
            dialog.show();
            dialog.setMessageText(activity.getString(ResourceIds2.smsAnnouncementLimited));
            // Confirming only records a "LimSMS" analytics event; the switch is reset to off below
            // regardless of the user's choice.
            dialog.setConfirmAction(arg -> Analytics.getInstance().getEvents().add("LimSMS"));
            // Detach the listener so the programmatic change does not trigger it again
            activity.binding.nightSwitch.setOnCheckedChangeListener(null);
            activity.binding.nightSwitch.setChecked(false);
            activity.binding.nightSwitch.setOnCheckedChangeListener(this);
        } else {
            // The acknowledgement is needed only when the box does not announce all by SMS and
            // autoSwitch, syncSwitch and vibrateSwitch are all off.
            if (isChecked && !activity.zenmetec.isSmsAnnounceAll() && !activity.binding.autoSwitch.isChecked() && !activity.binding.syncSwitch.isChecked() && !activity.binding.vibrateSwitch.isChecked()) {
                activity.binding.nightSwitch.setOnCheckedChangeListener(null);
                activity.binding.nightSwitch.setChecked(false);
                activity.binding.nightSwitch.setOnCheckedChangeListener(this);
                MessageDialog2 dialog = new MessageDialog2(activity.getActivityContext());
                dialog.show();
                dialog.setMessageText(activity.getString(ResourceIds2.smsNotificationActiveMessage))
                        .hideFirstLabel()
                        .setActionText(activity.getString(ResourceIds2.understandIt))
                        .setActionClickListener(arg -> {
                            // Only this action turns the switch on; without the tap it remains
                            // off.
                            dialog.dismiss();
                            activity.binding.nightSwitch.setOnCheckedChangeListener(null);
                            activity.binding.nightSwitch.setChecked(true);
                            activity.binding.nightSwitch.setOnCheckedChangeListener(ManagersCashinCheckedListener.this);
                        });
            }

        }
    }
}
