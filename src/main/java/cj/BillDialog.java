/*
 * Shows a bill's id, its payment id and its amount formatted with commas, with confirm and cancel
 * buttons. Cancel dismisses the dialog, while confirm does not dismiss it by itself and only runs
 * the listener given to setOnConfirmListener. That listener may be set before or after the dialog
 * is created.
 */
package cj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.util.NumberFormatUtils;

import ir.brireto.cashbox.R;

import yj.BillResponse;

/**
 * Shows a looked-up bill (its ids and amount) for the user to confirm before it is added to the
 * building fund for payment.
 */
public class BillDialog extends BaseDialog {

    private final BillResponse bill;
    /**
     * Kept so that a listener set before onCreate is attached once the button exists.
     */
    private View.OnClickListener onConfirmListener;
    private Button confirmButton;

    public BillDialog(Context context, BillResponse bill) {
        super(context);
        this.bill = bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aptbox_bill);
        ((TextView) findViewById(R.id.tv_bill_info)).setText(getContext().getString(R.string.aptbox_bill_info,
                bill.getBillId(), bill.getPaymentId(), NumberFormatUtils.formatWithCommas(bill.getAmount())));
        confirmButton = findViewById(R.id.btn_bill_confirm);
        // A null listener here leaves the confirm button without an action until
        // setOnConfirmListener is called.
        confirmButton.setOnClickListener(onConfirmListener);
        findViewById(R.id.btn_bill_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Works at any time: before creation the listener waits in the field, and after creation the
     * live button gets it at once.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        onConfirmListener = listener;
        if (confirmButton != null)
            confirmButton.setOnClickListener(listener);
    }
}
