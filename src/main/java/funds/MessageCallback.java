/*
 * Forwards search text changes through SearchCallbackUtils.dispatchSearch and hands each search to
 * the owning TransactionsFragment through its static applySearch.
 */
package funds;

import app.util.DebouncedSearchBox;
import app.util.SearchCallbackUtils;

public final class MessageCallback
        implements DebouncedSearchBox.SearchCallback {

    public final TransactionsFragment owner;

    public MessageCallback(TransactionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSearch(String query) {
        TransactionsFragment.applySearch(owner, query);
    }

    @Override
    public void onTextChanged(String query) {
        SearchCallbackUtils.dispatchSearch(this, query);
    }
}
