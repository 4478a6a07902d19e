/*
 * Shows a message dialog about a pending box, with its message, action text and title taken from
 * string resources. Its action runs confirmListener when one is set, opens the plans feature for
 * the box and dismisses. Tapping the title runs cancelListener when one is set and dismisses.
 */
package app.zenmetec.dialogs;

import app.res.R;

import app.util.IntentNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.dialog.MessageDialog2;

import ir.brireto.cashbox.models.Box;

public class BoxConfirmDialog extends MessageDialog2 {
    private Box box;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public BoxConfirmDialog(Context context, Box box) {
        super(context);
        this.box = box;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMessageText(getContext().getString(R.string.zenmetec_pending_message));
        setActionText(getContext().getString(R.string.zenmetec_pending_action));
        setTitleText(getContext().getString(R.string.pool));
        // The listeners are attached in onCreate, after the texts are set, because Dialog.onCreate
        // runs on the first show().
        super.setActionClickListener(
                v -> {
                    if (confirmListener != null) confirmListener.onClick(v);
                    // An Activity host goes through openPlansFeatureFromActivity; any other
                    // context uses openPlansFeature. Both pass the same box and false.
                    if (getHostContext() instanceof Activity) {
                        IntentNavigator.openPlansFeatureFromActivity((Activity) getHostContext(), box, false);
                    } else {
                        IntentNavigator.openPlansFeature(getHostContext(), box, false);
                    }
                    dismiss();
                });
        super.setTitleClickListener(
                v -> {
                    if (cancelListener != null) cancelListener.onClick(v);
                    dismiss();
                });
    }
}
