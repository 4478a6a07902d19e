/*
 * Bridges the debounced search box to the loans fragment by forwarding each settled query,
 * together with the held fragment, to its static search handler.
 */
package app.zenmetec.ledger;

import app.util.DebouncedSearchBox;

public final class LedgerSearchListener implements DebouncedSearchBox.SearchCallback {
	public final ZenmetecLoansFragment ledger;

	public LedgerSearchListener(ZenmetecLoansFragment ledger) {
		this.ledger = ledger;
	}

	@Override
	public final void onSearch(String query) {
		// Hands every debounced search to ZenmetecLoansFragment.applySearch with the held ledger.
		ZenmetecLoansFragment.applySearch(ledger, query);
	}

	@Override
	public void onTextChanged(String text) {
		// Defers to the interface's default handling of per-keystroke text changes.
		DebouncedSearchBox.SearchCallback.super.onTextChanged(text);
	}
}
