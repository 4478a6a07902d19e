/*
 * Abstract search dialog with a text field, a result list, a progress bar and an action button;
 * subclasses decide through shouldShowClearButton whether the icon beside the field is shown. A
 * search is submitted by that icon or by the keyboard's search action, and it reaches onSearch
 * only for non-empty text. onClear fires whenever the field becomes empty. The adapter must be set
 * before creation, because onCreate attaches it to the list once.
 */
package app.dialog;

import app.res.LayoutIds;

import app.util.KeyboardUtils;
import app.util.PersianTextHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseItemBinding;

public abstract class SearchDialog extends BaseDialog {

    private BaseItemBinding binding;
    private SearchListener listener;
    private RecyclerView.Adapter adapter;

    public SearchDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The keyboard is hidden in every case, but focus is cleared and onSearch is called only for
     * non-empty text; a lone space counts as non-empty.
     */
    private void submitSearch() {
        if (!binding.searchInput.getText().toString().equals("")) {
            binding.searchInput.clearFocus();
            if (listener != null) {
                listener.onSearch();
            }
        }
        KeyboardUtils.hideKeyboard(binding.searchInput);
    }

    private void setupRecycler() {

        binding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        // Visibility is decided once, when the listeners are set up in onCreate.
        if (shouldShowClearButton()) {
            binding.iconView.setVisibility(View.VISIBLE);
        } else {
            binding.iconView.setVisibility(View.GONE);
        }

        SearchDialog searchDialog = this;

        binding.iconView.setOnClickListener(view -> searchDialog.submitSearch());

        binding.searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Other editor actions return false and keep their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            searchDialog.submitSearch();
            return true;
        });

        // afterTextChanged runs after every edit, so onClear fires each time the field is emptied,
        // whether by deleting the last character or by clearing it in code.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() == 0) {
                    if (listener != null) {
                        listener.onClear();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Called once during onCreate to decide whether the icon beside the field is shown.
     */
    protected abstract boolean shouldShowClearButton();

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the field text after passing it through PersianTextHelper.stripPhonePrefix.
     */
    public String getQuery() {
        return PersianTextHelper.stripPhonePrefix(binding.searchInput.getText().toString());
    }

    public void hideProgress() {
        // INVISIBLE keeps the progress bar's space in the layout, so the content does not shift.
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Only takes effect if called before onCreate; afterwards it changes what getAdapter returns
     * but not the list.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }


    public void setActionClickListener(View.OnClickListener onClickListener) {
        binding.actionButton.setOnClickListener(onClickListener);
    }

    /**
     * May be set before or after creation; the handlers read this field when an event happens and
     * skip a null listener.
     */
    public void setSearchListener(SearchListener searchListener) {
        listener = searchListener;
    }

    public void setTitleText(String text) {
        binding.titleText.setText(text);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = (BaseItemBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), LayoutIds.base_item, null, false);

        setContentView(binding.getRoot());

        // Both setup steps need the binding inflated above.
        setupListeners();

        setupRecycler();
    }

    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Callback for the dialog's owner: onSearch on a non-empty submit, onClear when the field
     * becomes empty.
     */
    public interface SearchListener {
        void onClear();

        void onSearch();
    }
}
