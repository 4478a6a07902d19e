package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Blocks the screen with a spinner while a request runs. Back presses and outside taps do not
 * close it; the caller dismisses it when the answer comes.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ir.brireto.cashbox.R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
