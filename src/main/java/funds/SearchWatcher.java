/*
 * Feeds text typed into the managed-funds search box to the fragment's adapter and reports search
 * analytics, delaying the result event on the fragment's main-thread handler.
 */
package funds;

import android.text.Editable;
import android.text.TextWatcher;

import analytics.Analytics;

/* HomeFragment search input watcher */
class SearchWatcher implements TextWatcher {
    final HomeFragment fragment;

    SearchWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(final Editable query) {
        String text = query.toString();
        // The search-used event fires only on the first non-blank query for this fragment.
        if (!fragment.searchUsed && !text.trim().isEmpty()) {
            fragment.searchUsed = true;
            Analytics.capture("managed_funds_search_used", Analytics.newProperties().put("funds_count", fragment.managedFundsAdapter.getAllCount()));
        }
        fragment.managedFundsAdapter.setSearchQuery(text);
        // Cancelling pending callbacks means only the last change within 400 ms logs a result. For
        // example, typing "ab" quickly logs one event with query_length 2.
        fragment.uiHandler.removeCallbacksAndMessages(null);
        if (!text.trim().isEmpty()) {
            fragment.uiHandler.postDelayed(() -> {
                // The visible count is read when the delayed task runs, 400 ms later.
                Analytics.capture("managed_funds_search_result", Analytics.newProperties().put("query_length", text.trim().length()).put("result_count", fragment.managedFundsAdapter.getVisibleCount()));
            }, 400);
        }
    }
}
