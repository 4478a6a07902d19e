/*
 * Keeps a Member's share residue in step with an EditText. After each change the text, minus the
 * currency unit string, is parsed to a long by PersianTextHelper and stored. Empty text stores 0.
 */
package app.util;

import app.res.ResourceIds2;

import android.text.Editable;
import android.widget.EditText;

import ir.brireto.cashbox.models.cashbox.Member;

public class ShareResidueWatcher extends BaseTextWatcher {

    private Member member;

    public ShareResidueWatcher(EditText editText, Member member) {
        super(editText);
        this.member = member;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        member.setShareResidue(parseShareResidue());
    }

    private long parseShareResidue() {
        if (editText.getText().toString().length() == 0) {
            return 0;
        } else {
            // The currency unit is removed before digit parsing.
            String shareResidueStr = editText.getText().toString().replace(getContext().getString(ResourceIds2.currencyUnit), "");
            return PersianTextHelper.toDigitsLong(shareResidueStr);
        }
    }
}
