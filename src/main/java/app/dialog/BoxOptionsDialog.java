/*
 * Fills a MessageDialog2 with create-new-box texts and wires its two actions. The action button
 * runs the optional confirm callback, opens the plans feature for the stored box, then dismisses.
 * The title click runs the optional cancel callback, then dismisses. Both callbacks are read at
 * click time, so they can be set before or after show().
 */
package app.dialog;

import app.res.ResourceIds2;

import app.util.IntentNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.brireto.cashbox.models.Box;

public class BoxOptionsDialog extends MessageDialog2 {
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private Box box;

    public BoxOptionsDialog(@NonNull Context context, Box boxType) {
        super(context);
        box = boxType;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setMessageText(getContext().getString(ResourceIds2.box_options_message));
        setActionText(getContext().getString(ResourceIds2.see_plans));
        setTitleText(getContext().getString(ResourceIds2.create_new_box));

        BoxOptionsDialog boxOptionsDialog = this;

        super.setActionClickListener(view -> {
            if (confirmListener != null)
                confirmListener.onClick(view);
            // An Activity host uses the activity-specific navigator; any other context goes
            // through the context-based one.
            if (boxOptionsDialog.getHostContext() instanceof Activity)
                IntentNavigator.openPlansFeatureFromActivity((Activity) boxOptionsDialog.getHostContext(), box, false);
            else IntentNavigator.openPlansFeature(boxOptionsDialog.getHostContext(), box, false);
            dismiss();
        });

        super.setTitleClickListener(view -> {
            if (cancelListener != null)
                cancelListener.onClick(view);
            dismiss();
        });
    }

    /**
     * Returns this so calls can be chained; the listener is stored and only read when the title is
     * clicked.
     */
    public MessageDialog2 setCancelAction(View.OnClickListener onClickListener) {
        cancelListener = onClickListener;
        return this;
    }

    public MessageDialog2 setConfirmAction(View.OnClickListener onClickListener) {
        confirmListener = onClickListener;
        return this;
    }
}
