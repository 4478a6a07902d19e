/*
 * Shows a confirmation dialog, built from dialog_aptbox_confirm, whose text lines are filled from
 * formatted string resources and whose confirm action comes from the caller. onCreate looks up the
 * views, hides the description and account lines and makes cancel dismiss the dialog. Each setter
 * then writes one line, and the two optional ones also make their line visible. The setters work
 * on fields assigned in onCreate, so they need the dialog to have been created first.
 */
package bj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.BaseDialog;

import ir.brireto.cashbox.R;

/**
 * Asks the user to confirm a payment into or out of a building fund: who, how much, when and
 * what, with an optional line of description and the receiving account. The texts may be set
 * right after show().
 */
public class ConfirmDialog extends BaseDialog {

    private TextView descriptionText, detailsText, accountText;
    private Button confirmButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aptbox_confirm);
        descriptionText = findViewById(R.id.tv_confirm_description);
        detailsText = findViewById(R.id.tv_confirm_details);
        accountText = findViewById(R.id.tv_confirm_account);
        confirmButton = findViewById(R.id.btn_confirm);
        findViewById(R.id.btn_confirm_cancel).setOnClickListener(v -> dismiss());
        // These lines start hidden so a dialog with no description or account shows no empty
        // lines; setDescription and setAccount reveal them.
        descriptionText.setVisibility(View.GONE);
        accountText.setVisibility(View.GONE);
    }

    public void setDetails(String name, String amount, String date) {
        detailsText.setText(getContext().getString(R.string.aptbox_confirm_details, name, amount, date));
    }

    /**
     * The four-argument form uses a separate resource with a slot for the type, while the
     * three-argument form leaves the type out.
     */
    public void setDetails(String name, String amount, String date, String type) {
        detailsText.setText(getContext().getString(R.string.aptbox_confirm_details_type, name, amount, date, type));
    }

    public void setDescription(String description) {
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(description);
    }

    public void setAccount(String owner, String iban) {
        accountText.setVisibility(View.VISIBLE);
        accountText.setText(getContext().getString(R.string.aptbox_confirm_account, owner, iban));
    }

    /**
     * onCreate gives confirm no dismiss, unlike cancel, so everything that should follow a tap,
     * including closing the dialog, is up to this listener.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
