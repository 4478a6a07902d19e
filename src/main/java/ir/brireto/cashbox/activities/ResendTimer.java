/*
 * Counts down the resend lock on OtpCheckActivity's timer text, ticking once per second. When the
 * countdown ends, the text becomes a resend control that calls requestOtp.
 */
package ir.brireto.cashbox.activities;

import app.res.StringIds;
import app.res.ResourceIds2;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import analytics.Analytics;

class ResendTimer extends CountDownTimer {

    final OtpCheckActivity activity;

    ResendTimer(OtpCheckActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The click listener is attached only when the countdown ends, so taps during the
        // countdown do nothing.
        activity.binding.timerText.setTextColor(ContextCompat.getColor(activity.getActivityContext(), ResourceIds2.resend_active));
        activity.binding.timerText.setText(activity.getString(StringIds.resend_code));
        activity.binding.timerText.setOnClickListener((v) -> {
            Analytics.getInstance().logEvent("OTP_SEND_AGAIN");
            activity.requestOtp();
        });
    }

    @Override
    public void onTick(long millis) {
        // Integer division: 95999 ms gives 95 seconds and 1 minute, shown as "01" and "35".
        long seconds = millis / 1000;
        long minute = seconds / 60;
        activity.binding.timerText.setTextColor(ContextCompat.getColor(activity.getActivityContext(), ResourceIds2.resend_inactive));
        activity.binding.timerText.setText(String.format(activity.getString(StringIds.resend_countdown), activity.padTime(minute), activity.padTime(seconds - minute * 60)));
    }

}
