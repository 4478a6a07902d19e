package bj;

import android.content.Context;
import android.os.Bundle;

import app.dialog.MessageDialog;

import ir.brireto.cashbox.R;

/**
 * Introduces a rotating box to a member who opens it for the first time: how its rounds and
 * options work.
 */
public class TutorialDialog extends MessageDialog {

    public TutorialDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMessage(getContext().getString(R.string.roscabox_tutorial));
    }
}
