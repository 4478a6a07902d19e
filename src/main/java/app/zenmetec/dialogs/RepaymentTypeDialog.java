/*
 * Number picker dialog offering two repayment types, translating between the picker's index and
 * Loan.RepaymentType.
 */
package app.zenmetec.dialogs;

import app.res.ResourceIds2;

import android.content.Context;
import android.os.Bundle;

import ir.brireto.cashbox.models.zenmetec.Loan;

import app.dialog.NumberPickerDialog;

public class RepaymentTypeDialog extends NumberPickerDialog {

    /**
     * The order of these strings fixes the indexes used below: 0 is LIP_MA and 1 is LIP_PR.
     */
    private void initOptions() {
        String[] values = new String[]{
                getContext().getString(ResourceIds2.repaymentTypeLipMa),
                getContext().getString(ResourceIds2.repaymentTypeLipPr)
        };

        setValues(values);
        hideExtraView();
    }

    public RepaymentTypeDialog(Context context) {
        super(context);
    }

    public Loan.RepaymentType getRepaymentType() {
        // Any index other than 0 or 1 yields TYPE_INVALID.
        switch (getValue()) {
            case 0: {
                return Loan.RepaymentType.TYPE_LIP_MA;
            }
            case 1: {
                return Loan.RepaymentType.TYPE_LIP_PR;
            }
        }
        return Loan.RepaymentType.TYPE_INVALID;
    }

    public void setRepaymentType(Loan.RepaymentType type) {
        // Types other than the two listed leave the picker's value unchanged. A null type throws
        // NullPointerException from the switch.
        switch (type) {
            case TYPE_LIP_MA: {
                super.setValue(0);
                break;
            }
            case TYPE_LIP_PR: {
                super.setValue(1);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMessage(getContext().getString(ResourceIds2.repaymentTypeTitle));

        initOptions();
    }
}
