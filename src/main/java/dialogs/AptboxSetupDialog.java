package dialogs;

import android.content.Context;
import android.os.Bundle;

import app.dialog.MessageDialog;

import ir.brireto.cashbox.R;

/**
 * Tells a member that the building fund is deactivated and is being set up again by its manager.
 */
public class AptboxSetupDialog extends MessageDialog {

    public AptboxSetupDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMessage(getContext().getString(R.string.aptbox_setup_dialog_message));
        setButtonClickListener(v -> dismiss());
    }
}
