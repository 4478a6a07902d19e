/*
 * Shows a message that names a unit and gives its remaining amount and its two paid-in totals,
 * share and custom, each formatted with commas.
 */
package cj;

import android.content.Context;
import android.os.Bundle;

import app.dialog.MessageDialog;
import app.util.NumberFormatUtils;

import ir.brireto.cashbox.R;

import zj.Aptship;

/**
 * A unit's money at a glance: what it still owes and what it has paid in.
 */
public class MemberFinancialDialog extends MessageDialog {

    private final Aptship member;

    public MemberFinancialDialog(Context context, Aptship member) {
        super(context);
        this.member = member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four arguments fill the message string's placeholders in this order: name, remaining
        // amount, share cash-in, custom cash-in.
        setMessage(getContext().getString(R.string.aptbox_member_financial, member.getName(),
                NumberFormatUtils.formatWithCommas(member.getRemainingAmount()),
                NumberFormatUtils.formatWithCommas(member.getShareCashin()),
                NumberFormatUtils.formatWithCommas(member.getCustomCashin())));
    }
}
