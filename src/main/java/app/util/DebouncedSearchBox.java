/*
 * Each edit reports the trimmed text at once and schedules onSearch 450 ms later, replacing any
 * search still pending. Empty text searches immediately, and the keyboard's search action searches
 * at once and hides the keyboard. The pending search is one Runnable posted on the EditText, so
 * removeCallbacks cancels it. setQueryText changes the text without firing either callback.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Debounced search helper for edit texts with a clear button.
 */
public final class DebouncedSearchBox {

    public interface SearchCallback {
        /**
         * Optional; it gets the trimmed text on every edit, before any debounce.
         */
        default void onTextChanged(String query) {}

        void onSearch(String query);
    }

    private final EditText editText;
    private final Runnable searchRunnable;
    /**
     * Set only during setQueryText, so the watcher skips both callbacks for a change made in code.
     */
    private boolean ignoreChanges;

    public DebouncedSearchBox(EditText editText, View clearButton, SearchCallback callback) {
        this.editText = editText;
        searchRunnable = () -> callback.onSearch(getTrimmedText());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility follows the untrimmed length, even while changes are ignored.
                clearButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                if (ignoreChanges) {
                    return;
                }
                String query = editable.toString().trim();
                callback.onTextChanged(query);
                // Removing before posting is what debounces: only the last edit in a 450 ms window
                // searches.
                editText.removeCallbacks(searchRunnable);
                // Clearing the field fires the search at once with an empty query.
                if (query.isEmpty()) {
                    searchRunnable.run();
                } else {
                    editText.postDelayed(searchRunnable, 450);
                }
            }
        });
        editText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            editText.removeCallbacks(searchRunnable);
            searchRunnable.run();
            app.util.KeyboardUtils.hideKeyboard(editText);
            return true;
        });
        // Setting null empties the field, which runs the watcher and so the immediate empty
        // search.
        clearButton.setOnClickListener(v -> editText.setText(null));
    }

    public void cancelPendingSearch() {
        editText.removeCallbacks(searchRunnable);
    }

    public void setQueryText(String query) {
        cancelPendingSearch();
        ignoreChanges = true;
        editText.setText(query);
        editText.setSelection(editText.length());
        ignoreChanges = false;
    }

    public String getTrimmedText() {
        if (editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }
}
