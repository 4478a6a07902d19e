/*
 * The MessageDialog message is filled with the fund's name when the dialog is created. The confirm
 * listener is attached to its button whether it arrives before or after the dialog is shown.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.dialog.MessageDialog;

import ir.brireto.cashbox.R;

import zj.Aptbox;

/**
 * Shown before a member's first unit is added to a building fund: what adding a unit does.
 */
public class ChangeLogDialog extends MessageDialog {

    private final Aptbox aptbox;
    private View.OnClickListener onConfirmListener;

    public ChangeLogDialog(Context context, Aptbox aptbox) {
        super(context);
        this.aptbox = aptbox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMessage(getContext().getString(R.string.aptbox_add_unit_guide, aptbox.getName()));
        // This applies a listener that was set before creation; without one, the button is left as
        // MessageDialog sets it up.
        if (onConfirmListener != null)
            setButtonClickListener(onConfirmListener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
        // Once the dialog is showing, onCreate has already run and will not pick the listener up,
        // so it is set on the button directly; before that, it waits for onCreate.
        if (isShowing())
            setButtonClickListener(listener);
    }
}
