package cj;

import android.content.Context;

import ir.brireto.cashbox.R;

import pickers.OptionPickerDialog;

/**
 * How a building fund charges its units: "act_mnl" by hand, "act_dmc" by residents and area,
 * "act_fxd" a fixed amount.
 */
public class ChargeTypePickerDialog extends OptionPickerDialog<String> {

    public ChargeTypePickerDialog(Context context) {
        super(context, context.getString(R.string.aptbox_charge_type_title),
                new String[]{context.getString(R.string.aptbox_charge_type_picker_type1),
                        context.getString(R.string.aptbox_charge_type_picker_type2),
                        context.getString(R.string.aptbox_charge_type_picker_type3)},
                new String[]{"act_mnl", "act_dmc", "act_fxd"});
    }
}
