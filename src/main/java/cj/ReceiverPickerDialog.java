package cj;

import android.content.Context;

import ir.brireto.cashbox.R;

import pickers.OptionPickerDialog;

import zj.Aptbox;
import zj.Aptship;

/**
 * Chooses one unit of a building fund, for example the one a payment is for.
 */
public class ReceiverPickerDialog extends OptionPickerDialog<Aptship> {

    /**
     * purpose: what the unit is chosen for ("share" for a share payment); it titles the dialog.
     */
    public ReceiverPickerDialog(Context context, Aptbox aptbox, String purpose) {
        super(context, context.getString("share".equals(purpose) ? R.string.aptbox_receiver_title_share : R.string.aptbox_receiver_title),
                names(aptbox), aptbox.getAptships().toArray(new Aptship[0]));
    }

    private static String[] names(Aptbox aptbox) {
        String[] names = new String[aptbox.getAptships().size()];
        for (int i = 0; i < names.length; i++)
            names[i] = aptbox.getAptships().get(i).getName();
        return names;
    }

    public Aptship getSelectedReceiver() {
        return getSelectedType();
    }
}
