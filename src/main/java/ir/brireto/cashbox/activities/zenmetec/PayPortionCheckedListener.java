/*
 * Guards the syncSwitch toggle on the announcement settings screen. Turning it on is reversed at
 * once when the service package lacks SMS announcement permission. It is held behind an
 * acknowledgement dialog when it would be the first of the four SMS switches to be on. Turning it
 * off is not intercepted.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.ResourceIds2;

import android.widget.CompoundButton;

import analytics.Analytics;

import app.dialog.BoxOptionsDialog;
import app.dialog.MessageDialog2;

/**
 * Holds the activity to reach its zenmetec and its binding; one instance is attached to syncSwitch
 * by applySettings.
 */
class PayPortionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ZenmetecAnnouncementActivity activity;

    PayPortionCheckedListener(ZenmetecAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The permission branch wins, so an unpermitted package never reaches the acknowledgement
        // dialog. Reading getServicePackage needs activity.zenmetec to be set.
        if (isChecked && !activity.zenmetec.getServicePackage().hasPermissionSmsAnnouncement()) {
            BoxOptionsDialog dialog = new BoxOptionsDialog(activity.getActivityContext(), activity.zenmetec);
            dialog.show();
            dialog.setMessageText(activity.getString(ResourceIds2.smsAnnouncementLimited));
            // Confirming only records a "LimSMS" analytics event; the switch is reverted below
            // regardless of the answer.
            dialog.setConfirmAction(arg -> Analytics.getInstance().getEvents().add("LimSMS"));
            // Detach the listener so the programmatic change does not trigger it again
            activity.binding.syncSwitch.setOnCheckedChangeListener(null);
            activity.binding.syncSwitch.setChecked(false);
            activity.binding.syncSwitch.setOnCheckedChangeListener(this);
        } else {
            // Acknowledgement is required only when the box does not announce all by SMS and
            // autoSwitch, vibrateSwitch and nightSwitch are all off.
            if (isChecked && !activity.zenmetec.isSmsAnnounceAll() && !activity.binding.autoSwitch.isChecked() && !activity.binding.vibrateSwitch.isChecked() && !activity.binding.nightSwitch.isChecked()) {
                activity.binding.syncSwitch.setOnCheckedChangeListener(null);
                activity.binding.syncSwitch.setChecked(false);
                activity.binding.syncSwitch.setOnCheckedChangeListener(this);
                MessageDialog2 dialog = new MessageDialog2(activity.getActivityContext());
                dialog.show();
                dialog.setMessageText(activity.getString(ResourceIds2.smsNotificationActiveMessage))
                        .hideFirstLabel()
                        .setActionText(activity.getString(ResourceIds2.understandIt))
                        .setActionClickListener(arg -> {
                            // The switch turns on only through this tap; without it the switch
                            // stays off.
                            dialog.dismiss();
                            activity.binding.syncSwitch.setOnCheckedChangeListener(null);
                            activity.binding.syncSwitch.setChecked(true);
                            activity.binding.syncSwitch.setOnCheckedChangeListener(PayPortionCheckedListener.this);
                        });
            }

        }
    }
}
