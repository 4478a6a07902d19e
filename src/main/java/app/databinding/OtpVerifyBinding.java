/*
 * Holds the views of a verification layout: two logo images, an OtpView input, a progress bar, and
 * message, timer, hint, resend and title texts. The protected constructor hands the root to
 * ViewDataBinding and stores each view in a public final field, which OtpVerifyBindingImpl fills
 * from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mukesh.OtpView;

public abstract class OtpVerifyBinding extends ViewDataBinding {
    public final ImageView logoStart;
    public final ImageView logoEnd;
    public final OtpView otpInput;
    public final ProgressBar verifyProgress;
    public final TextView messageText;
    public final TextView timerText;
    public final TextView hintText;
    public final TextView resendText;
    public final TextView titleText;

    protected OtpVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView logoStart, ImageView logoEnd, OtpView otpInput, ProgressBar verifyProgress,
            TextView messageText, TextView timerText, TextView hintText, TextView resendText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoStart = logoStart;
        this.logoEnd = logoEnd;
        this.otpInput = otpInput;
        this.verifyProgress = verifyProgress;
        this.messageText = messageText;
        this.timerText = timerText;
        this.hintText = hintText;
        this.resendText = resendText;
        this.titleText = titleText;
    }
}
