package app.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Base of the watchers bound to one EditText: it keeps the field, whose context subclasses read
 * their strings from, and reacts to no change itself.
 */
public class BaseTextWatcher implements TextWatcher {

    protected final EditText editText;

    public BaseTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public Context getContext() {
        return editText.getContext();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
