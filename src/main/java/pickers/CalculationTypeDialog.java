/*
 * A picker over AptboxCostCalculationType with three options. Labels and values pair by index, so
 * the label at position i selects the value at position i.
 */
package pickers;

import android.content.Context;

import ir.brireto.cashbox.R;

import zj.AptboxCost;

/**
 * How a cost is split among the units: by residents, by area or equally.
 */
public class CalculationTypeDialog extends OptionPickerDialog<AptboxCost.AptboxCostCalculationType> {

    /**
     * Label order must match value order: the second label picks AREA, the third ALL_EQUAL.
     */
    public CalculationTypeDialog(Context context) {
        super(context, context.getString(R.string.aptbox_cost_calculation_type_title),
                new String[]{context.getString(R.string.aptbox_cost_calculation_type_picker_type1),
                        context.getString(R.string.aptbox_cost_calculation_type_picker_type2),
                        context.getString(R.string.aptbox_cost_calculation_type_picker_type3)},
                new AptboxCost.AptboxCostCalculationType[]{AptboxCost.AptboxCostCalculationType.RESIDENT_COUNT,
                        AptboxCost.AptboxCostCalculationType.AREA, AptboxCost.AptboxCostCalculationType.ALL_EQUAL});
    }
}
