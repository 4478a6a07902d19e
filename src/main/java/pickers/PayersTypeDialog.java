package pickers;

import android.content.Context;

import ir.brireto.cashbox.R;

/**
 * Who pays a cost: every unit of the fund, or units chosen one by one.
 */
public class PayersTypeDialog extends OptionPickerDialog<PayersTypeDialog.PayersType> {

    public enum PayersType {
        ALL,
        SELECTED
    }

    public PayersTypeDialog(Context context) {
        super(context, context.getString(R.string.aptbox_cost_payers_type_title),
                new String[]{context.getString(R.string.aptbox_cost_payers_type_picker_type1),
                        context.getString(R.string.aptbox_cost_payers_type_picker_type2)},
                new PayersType[]{PayersType.ALL, PayersType.SELECTED});
    }
}
