package cj;

import android.content.Context;

import ir.brireto.cashbox.R;

import pickers.OptionPickerDialog;

import zj.CashinTypes;

/**
 * What a recorded payment into a building fund is: a unit's share, or something else.
 */
public class TypePickerDialog extends OptionPickerDialog<CashinTypes.CashinType> {

    public TypePickerDialog(Context context) {
        super(context, context.getString(R.string.aptbox_cashin_type_title),
                new String[]{context.getString(R.string.aptbox_cashin_type_picker_type1),
                        context.getString(R.string.aptbox_cashin_type_picker_type2)},
                new CashinTypes.CashinType[]{CashinTypes.CashinType.TYPE_SHARE_PAY, CashinTypes.CashinType.TYPE_OTHER});
    }
}
