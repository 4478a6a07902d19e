/*
 * Filters what the user types or pastes into one EditText, deleting each inserted character
 * outside the allowed set. If anything was removed, the field is rewritten, the cursor moved back
 * and an error toast shown. Filtering can be paused with setEnabled(false); the before and after
 * callbacks do nothing.
 */
package app.util;

import app.res.R;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;

public class PersianTextWatcher2 implements TextWatcher {
    private final EditText editText;
    private boolean enabled = true;

    public PersianTextWatcher2(EditText editText) {
        this.editText = editText;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!enabled) return;
        CharSequence text = s.subSequence(0, s.length());
        int cursorPos = editText.getSelectionStart();
        SpannableStringBuilder fullText = (SpannableStringBuilder) text;
        // inserted holds only the new characters, at positions start to start + count, while
        // fullText stands for the whole text after filtering.
        SpannableStringBuilder inserted = (SpannableStringBuilder) fullText.subSequence(start, start + count);
        // Only space, zero-width non-joiner and Persian letters are allowed in the inserted text
        final String allowed = " \u200c\u0627\u0622\u0628\u067e\u062a\u062b\u062c\u0686\u062d\u062e\u062f\u0630\u0631\u0632\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u06a9\u06af\u0644\u0645\u0646\u0648\u0647\u06cc\u0626";
        for (int i = 0; i < inserted.length(); i++) {
            final String c = String.valueOf(inserted.charAt(i));
            if (!allowed.contains(c)) {
                inserted.delete(i, i + 1);
                // inserted and fullText are kept in step: index i in the inserted part is index start + i
                // in the full text.
                fullText.delete(start + i, start + i + 1);
                // Each removal moves the cursor back one place, never below 0, and i-- then
                // rechecks the character that moved into index i. Example: pasting three
                // characters whose middle one is disallowed deletes index 1, moves the cursor back
                // once, and checks the former third character at index 1.
                cursorPos = Math.max(cursorPos - 1, 0);
                i--;
            }
        }
        // The field is rewritten only when something was removed, so allowed input causes no
        // setText and no toast.
        if (!s.toString().equals(fullText.toString())) {
            editText.setText(fullText);
            editText.setSelection(cursorPos);
            Context context = editText.getContext();
            AppUtils.showErrorToast(editText.getContext(), context.getString(R.string.wrong_character_typed));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
