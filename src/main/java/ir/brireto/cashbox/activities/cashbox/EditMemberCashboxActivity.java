package ir.brireto.cashbox.activities.cashbox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bf.MemberListAdapter;

import dh.ApiCallbacks;
import dh.MemberApi;

import eh.FormatHelper;
import app.util.KeyboardUtils;
import eh.Navigation;
import eh.ThemeHelper;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.cashbox.CashboxMemberListView;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.ArrayList;
import java.util.Map;

import app.activity.BaseActivity;

import wf.CashboxManager;

import xf.ActivityEditMemberCashboxBinding;

import tj.ErrorLogger;

/**
 * Shows the member list of a cashbox for editing
 */
public class EditMemberCashboxActivity extends BaseActivity {
	private ActivityEditMemberCashboxBinding binding;
	private Cashbox cashbox;
	private CashboxMemberListView memberListView;
	private MemberListAdapter adapter;
	private int page = 1;
	private boolean hasMore = false;
	private int cashboxId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_member_cashbox);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// A missing "ECBID" extra yields -1. The activity closes before any lookup or request is
		// made with that id.
		cashboxId = getIntent().getIntExtra("ECBID", -1);
		if (cashboxId == -1) {
			finish();
			return;
		}

		cashbox = CashboxManager.getInstance().getCashbox(cashboxId);

		bindListeners();
		setupToolbar();

		ThemeHelper.getInstance().applyTint(binding.emptyView, getResources().getColor(R.color.hamyan_gray));
		loadMembers(1, false);
		binding.searchButton.setOnClickListener(this::onSearchClick);
		binding.searchEditText.setOnEditorActionListener(this::onSearchAction);
	}

	/**
	 * Shows the refresh animation
	 */
	private void showRefreshing() {
		binding.refreshLayout.setRefreshing(true);
	}

	/**
	 * Hides the refresh animation
	 */
	private void hideRefreshing() {
		binding.refreshLayout.setRefreshing(false);
	}

	/**
	 * Requests a page of the member list of the current cashbox and applies the result
	 */
	public void loadMembers(int pageNum, final boolean isLoadMore) {
		showRefreshing();
		// Every page request reads the current search text, so load-more pages follow whatever the
		// field holds at that moment.
		String query = FormatHelper.normalize(binding.searchEditText.getText().toString());
		MemberApi.getMembers(cashboxId, query, pageNum, new ApiCallbacks.ResponseCallback<Map<String, Object>>() {
			@Override
			public void onSuccess(Map<String, Object> result) {
				hideRefreshing();
				applyResult(result, isLoadMore);
			}

			@Override
			public void onFailure(Throwable throwable, int code) {
				super.onFailure(throwable, code);
				// The refresh indicator is cleared on failure as well, so it never stays spinning
				// after an error.
				hideRefreshing();
			}
		});
	}

	/**
	 * Applies the member list in the result parameter and updates the UI
	 */
	@SuppressWarnings("unchecked")
	private void applyResult(Map<String, Object> result, Boolean isLoadMore) {
		// A fresh load restarts page counting, so the load-more threshold is measured from the
		// first page again.
		if (!isLoadMore) {
			page = 1;
		}

		ArrayList memberships = (ArrayList) result.get("memberships");
		CashboxManager.getInstance().updateMemberships(cashboxId, memberships, isLoadMore);

		ArrayList shareGroups = (ArrayList) result.get("share_groups");
		cashbox.setShareGroups(shareGroups, isLoadMore);

		// If the key is missing (unboxing null) or not a Boolean, the exception is logged and
		// hasMore keeps its previous value.
		try {
			hasMore = (Boolean) result.get("has_pagination_next");
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

		setupAdapter(isLoadMore);
		binding.emptyView.setVisibility((cashbox.getMembers().size() == 0) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets up the recycler view adapter
	 */
	private void setupAdapter(boolean isLoadMore) {
		// handle the case when it must be paginated
		if (adapter != null && isLoadMore) {
			// On load-more the existing adapter is kept. A fresh load or the first load builds a
			// new adapter and layout manager instead.
			cashbox.reset();
			adapter.prefetch(50);
		} else {
			adapter = new MemberListAdapter(getActivityContext(), cashboxId, " ", memberListView);

			CustomLayoutManager layoutManager = new CustomLayoutManager(getActivityContext());
			// This callback only clears the adapter's loading flag. Next-page requests go through
			// loadMoreIfNeeded.
			layoutManager.setOnLoadMoreListener(obj -> onAdapterReady(obj));
			layoutManager.setAutoLoad(true);

			binding.recyclerView.setHasFixedSize(true);
			binding.recyclerView.setLayoutManager(layoutManager);
			binding.recyclerView.setAdapter(adapter);
		}

	}

	/**
	 * Clears the loading state of the adapter
	 */
	private void onAdapterReady(Object obj) {
		adapter.setLoading(false);
	}

	/**
	 * Loads the next page if the given position is close to the end of the loaded items
	 * @param startIndex list position
	 */
	public void loadMoreIfNeeded(int startIndex) {
		// Assumes 50 members per page and triggers 15 items early. For example, on page 1 an index
		// of 35 or more requests page 2. The page is incremented before the call.
		if ((startIndex >= page * 50 -15) && hasMore) {
			loadMembers(++page, true);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving explicitly opens the cashbox screen for the same id.
		returnToCashbox();
	}

	/**
	 * Navigates back to the cashbox activity
	 */
	private void returnToCashbox() {
		Navigation.openCashbox(getActivityContext(), cashboxId);
		finish();
	}

	/**
	 * Binds the required listeners to the binding
	 */
	private void bindListeners() {
		binding.backButton.setOnClickListener(this::onBackClick);
		binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
	}

	/**
	 * Sets up the toolbar
	 */
	private void setupToolbar() {
		binding.toolbar.setTitle(getString(R.string.mp_edit_detail_title));
	}

	/**
	 * Handles the on back click
	 */
	private void onBackClick(View v) {
		returnToCashbox();
	}

	/**
	 * Handles the on refresh requested
	 */
	private void onRefreshRequested() {
		loadMembers(1, false);
	}

	/**
	 * Handles the on search click
	 */
	private void onSearchClick(View view) {
		searchMembers();
	}

	/**
	 * Handles the editor action for the search edit text
	 * @param v the edit text
	 * @param actionId the editor action
	 * @param event the event
	 * @return consumed
	 */
	private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			searchMembers();
			// Only the search action is consumed. Other actions return false and keep their
			// default handling.
			return true;
		}
		return false;
	}

	/**
	 * Refreshes the member list according to the search term
	 */
	private void searchMembers() {
		binding.searchEditText.clearFocus();
		loadMembers(1,false);
		KeyboardUtils.hideKeyboard(binding.searchEditText);
	}
}
