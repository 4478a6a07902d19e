/*
 * A dialog that shows a message built from a Zenmetec's name and wires two buttons. The click
 * handlers read the listener fields when a button is tapped, not when the dialog is created. The
 * setters may therefore be called before or after the dialog is shown. While a listener is unset,
 * its button does nothing.
 */
package app.events;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.dialog.BaseDialog;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

/**
 * Shown once a fund's statute has been saved: it can be opened in the fund, or its document
 * downloaded. Both actions only call the listeners the screen sets.
 */
public class SystemEventType extends BaseDialog {
    private final Zenmetec zenmetec;
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener downloadClickListener;

    /**
     * zenmetec is read only in onCreate, for its name, so it must be non-null by the time the
     * dialog is first shown.
     */
    public SystemEventType(Activity activity, Zenmetec zenmetec) {
        super(activity);
        this.zenmetec = zenmetec;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the platform throws if a feature
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_statute_ready);
        ((TextView) findViewById(R.id.statuteReadyText)).setText(
                getContext().getString(R.string.statute_ready_message, zenmetec.getName()));
        // The null check lets the dialog be shown without this listener; in that case a tap is
        // ignored.
        findViewById(R.id.statuteReadyConfirm).setOnClickListener(v -> {
            if (confirmClickListener != null) confirmClickListener.onClick(v);
        });
        findViewById(R.id.statuteReadyDownload).setOnClickListener(v -> {
            if (downloadClickListener != null) downloadClickListener.onClick(v);
        });
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    public void setDownloadClickListener(View.OnClickListener listener) {
        this.downloadClickListener = listener;
    }
}
