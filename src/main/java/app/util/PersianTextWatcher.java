/*
 * Filters an EditText as the user types, removing each newly inserted character that is not in a
 * fixed allowed set. When something is removed, it writes the text back, moves the cursor back by
 * the number removed and shows an error toast.
 */
package app.util;

import app.res.ResourceIds2;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;

public class PersianTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean filterEnabled = true;

    public PersianTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setFilterEnabled(boolean enabled) {
        this.filterEnabled = enabled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!filterEnabled) return;

        int cursorPos = editText.getSelectionStart();
        SpannableStringBuilder sb = (SpannableStringBuilder) s.subSequence(0, s.length());
        SpannableStringBuilder addedText = (SpannableStringBuilder) sb.subSequence(start, start + count);
        for (int i = 0; i < addedText.length(); i++) {
            // Only the inserted range start..start+count is checked, so earlier text is left
            // alone.
            if (!"\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f91234567890 \u200c\u0627\u0622\u0628\u067e\u062a\u062b\u062c\u0686\u062d\u062e\u062f\u0630\u0631\u0632\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u06a9\u06af\u0644\u0645\u0646\u0648\u0647\u06cc\u0626".contains(String.valueOf(addedText.charAt(i)))) {
                addedText.delete(i, i + 1);
                // Each removal shifts the later characters left. The index steps back to recheck
                // the same slot, and the cursor moves back one.
                sb.delete(i + start, i + start + 1);
                cursorPos = Math.max(--cursorPos, 0);
                i--;
            }
        }
        if (!s.toString().equals(sb.toString())) {
            // setText runs this watcher again, and that pass normally finds nothing to remove.
            editText.setText(sb);
            editText.setSelection(cursorPos);
            Context context = editText.getContext();
            AppUtils.showErrorToast(editText.getContext(), context.getString(ResourceIds2.invalidCharacters));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {}

}
