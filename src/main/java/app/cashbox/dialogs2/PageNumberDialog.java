/*
 * A number picker of page labels for one cashbox, which converts between the picker's 0-based
 * index and 1-based page numbers. onCreate builds the message and then fills in the labels.
 */
package app.cashbox.dialogs2;

import app.dialog.NumberPickerDialog;
import app.res.ResourceIds2;
import app.util.PersianTextHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import ir.brireto.cashbox.models.cashbox.Cashbox;

public class PageNumberDialog extends NumberPickerDialog {
    private Cashbox cashbox;
    /**
     * Only set here, so the picker always holds 10 labels.
     */
    private int pageCount = 10;

    public PageNumberDialog(Context context, Cashbox cashbox) {
        super(context);
        this.cashbox = cashbox;
    }

    private void populatePages() {
        String[] pages = new String[pageCount];
        for (int i = 1; i <= pageCount; i++) {
            // Label i goes at index i-1, so index 0 shows page 1 and index 9 shows page 10.
            pages[i - 1] = String.format(getContext().getString(ResourceIds2.pageNumberFormat), i);
        }
        setValues(pages);

        // With pageCount fixed at 10, this branch always hides the extra view.
        if (pageCount <= 10) {
            hideExtraView();
        }
    }

    public int getSelectedPage() {
        // A picker value of 3 gives page 4.
        return getValue() + 1;
    }

    public void setSelectedPage(int page) {
        setValue(page - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getContext().getString(ResourceIds2.selectPageTitle));

        // A null cashbox leaves only the title line; otherwise its name is added in bold on a
        // second line.
        if (cashbox != null) {
            spannableStringBuilder.append("\n").append(
                    PersianTextHelper.createBoldSpan(
                            String.format(
                                    getContext().getString(ResourceIds2.cashboxNameHint),
                                    cashbox.getName()
                            )
                    )
            );
        }

        setSpannableMessage(spannableStringBuilder);
        populatePages();
    }
}
