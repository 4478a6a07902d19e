package pickers;

import android.content.Context;

import ir.brireto.cashbox.R;

import zj.AptboxCost;

/**
 * Whether a cost is charged to the units or only recorded as paid from the fund.
 */
public class BalancingTypeDialog extends OptionPickerDialog<AptboxCost.AptboxCostBalancingType> {

    public BalancingTypeDialog(Context context) {
        super(context, context.getString(R.string.aptbox_cost_balancing_type_title),
                new String[]{context.getString(R.string.aptbox_cost_balancing_type_picker_type1),
                        context.getString(R.string.aptbox_cost_balancing_type_picker_type2)},
                new AptboxCost.AptboxCostBalancingType[]{AptboxCost.AptboxCostBalancingType.CHARGING,
                        AptboxCost.AptboxCostBalancingType.RECORD});
    }
}
