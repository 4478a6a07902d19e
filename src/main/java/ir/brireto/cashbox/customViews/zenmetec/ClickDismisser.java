/*
 * Click listener that only dismisses the MessageDialog2 it was built with; MemberActionListener
 * uses it for the due-date notice's action button.
 */
package ir.brireto.cashbox.customViews.zenmetec;

import android.view.View;

import app.dialog.MessageDialog2;

class ClickDismisser implements View.OnClickListener {
    final MessageDialog2 dialog;
    final MemberActionListener outer;

    ClickDismisser(MemberActionListener outer, MessageDialog2 dialog) {
        this.dialog = dialog;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
