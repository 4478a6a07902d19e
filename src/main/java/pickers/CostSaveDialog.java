/*
 * Confirmation dialog for a cost before it is saved: a title line built from the cost's title,
 * formatted amount and the fund's name, then one line per unit share. Confirm runs whatever
 * listener the caller set; cancel only dismisses.
 */
package pickers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.util.NumberFormatUtils;

import ir.brireto.cashbox.R;

import zj.Aptbox;
import zj.AptboxCost;
import zj.AptshipItem;

/**
 * Shows a cost as the server computed it (its title, amount and each unit's share) before it is
 * saved.
 */
public class CostSaveDialog extends BaseDialog {

    private final Aptbox aptbox;
    private final AptboxCost cost;
    private View.OnClickListener onConfirmListener;
    /**
     * Null until onCreate, which is why setOnConfirmListener checks it.
     */
    private Button confirmButton;

    public CostSaveDialog(Context context, Aptbox aptbox, AptboxCost cost) {
        super(context);
        this.aptbox = aptbox;
        this.cost = cost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aptbox_cost_save);
        ((TextView) findViewById(R.id.tv_cost_save_title)).setText(getContext().getString(R.string.aptbox_cost_save_title,
                cost.getTitle(), NumberFormatUtils.formatWithCommas(cost.getAmount()), aptbox.getName()));
        StringBuilder shares = new StringBuilder();
        // Lines join with newlines and none before the first: two shares give "A: <amount>" then
        // "B: <amount>" on the next line.
        for (AptshipItem item : cost.getShares()) {
            if (shares.length() > 0)
                shares.append("\n");
            shares.append(item.getAptship().getName()).append(": ")
                    .append(NumberFormatUtils.formatWithCommas(item.getAmount() == null ? 0 : item.getAmount()));
        }
        ((TextView) findViewById(R.id.tv_cost_save_shares)).setText(shares.toString());
        confirmButton = findViewById(R.id.btn_cost_save_confirm);
        // Attaches a listener set before the dialog was shown; if none was set the button does
        // nothing.
        confirmButton.setOnClickListener(onConfirmListener);
        findViewById(R.id.btn_cost_save_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Usable before or after onCreate: stored for onCreate, and applied at once if the button
     * already exists.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        onConfirmListener = listener;
        if (confirmButton != null)
            confirmButton.setOnClickListener(listener);
    }
}
