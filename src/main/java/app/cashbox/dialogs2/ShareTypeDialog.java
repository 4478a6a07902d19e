/*
 * Offers two share calculation types, one-time whole or periodic partial, in a number picker, and
 * maps the picked index to ShareType.
 */
package app.cashbox.dialogs2;

import android.content.Context;
import android.os.Bundle;

import res.R;

import app.dialog.NumberPickerDialog;

public class ShareTypeDialog extends NumberPickerDialog {

    public enum ShareType {
        TYPE_COMPLETE, TYPE_PARTIAL, TYPE_INVALID
    }

    public ShareTypeDialog(Context context) {
        super(context);
    }

    private void setupOptions() {
        setValues(new String[] {getContext().getString(R.string.one_time_whole), getContext().getString(R.string.periodic_partial)});
        hideExtraView();
    }

    /**
     * Index 0 maps to complete and 1 to partial; any other index gives TYPE_INVALID.
     */
    public ShareType getShareType() {
        switch (getValue()) {
            case 0: return ShareType.TYPE_COMPLETE;
            case 1: return ShareType.TYPE_PARTIAL;
            default: return ShareType.TYPE_INVALID;
        }
    }

    /**
     * TYPE_INVALID leaves the picker's value unchanged.
     */
    public void setShareType(ShareType type) {
        if (type == ShareType.TYPE_COMPLETE)
            super.setValue(0);
        else if (type == ShareType.TYPE_PARTIAL)
            super.setValue(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMessage(getContext().getString(R.string.select_share_calculation_type));
        // The options are set after the base onCreate, once the picker exists.
        setupOptions();
    }
}
