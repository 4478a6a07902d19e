package popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.dialog.BaseDialog;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

/**
 * The fund's other actions in the settings screen: open its statute, or delete the fund. Each
 * action only calls the listener the screen sets; the screen dismisses the dialog.
 */
public class MoneypoolActionsDialog extends BaseDialog {
    private final Zenmetec zenmetec;
    private View.OnClickListener statuteClickListener;
    private View.OnClickListener deleteClickListener;

    public MoneypoolActionsDialog(Context context, Zenmetec zenmetec) {
        super(context);
        this.zenmetec = zenmetec;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_moneypool_actions);
        findViewById(R.id.moneypoolStatuteAction).setOnClickListener(v -> {
            if (statuteClickListener != null) statuteClickListener.onClick(v);
        });
        // Only the owner may delete the fund.
        View delete = findViewById(R.id.moneypoolDeleteAction);
        delete.setVisibility(zenmetec.getMembership() != null && zenmetec.getMembership().isRoleOwner() ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (deleteClickListener != null) deleteClickListener.onClick(v);
        });
    }

    public void setStatuteClickListener(View.OnClickListener listener) {
        this.statuteClickListener = listener;
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }
}
