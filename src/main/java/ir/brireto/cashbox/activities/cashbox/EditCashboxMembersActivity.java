package ir.brireto.cashbox.activities.cashbox;

import app.activity.BaseActivity;

import app.res.LayoutIds;
import res.StringIds;

import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;

import app.norderia.CashboxMemberAdapter;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.cashbox.CashboxMemberListView;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.ArrayList;
import java.util.Map;

import api2.ApiClient;
import api2.CashboxApi;

import app.databinding.ListScreenBinding7;

import app.network2.ModelManager;

import logging.Logger2;

public class EditCashboxMembersActivity extends BaseActivity {

	private ListScreenBinding7 binding;
	private int cashboxId;
	private CashboxMemberListView memberListView;
	private Cashbox cashbox;
	private CashboxMemberAdapter memberAdapter;
	private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() {
			leaveActivity();
		}
	};
	/**
	 * page is 1-based. Pages are taken to hold 50 members each, both here and in setPageSize.
	 */
	private int page = 1;
	private boolean hasNextPage = false;

	/**
	 * Create and bind the {@link CashboxMemberAdapter} to the RecyclerView.
	 * With {@code clear == true} and an existing adapter, the cashbox members
	 * are refreshed and the adapter is updated via
	 * {@link CashboxMemberAdapter#setPageSize(int)}; otherwise a fresh adapter
	 * is built with a {@link CustomLayoutManager}.
	 *
	 * @param clear {@code true} to refresh an existing adapter's data
	 */
	private void bindAdapter(boolean clear){
		// An existing adapter is refreshed in place only when appending. Otherwise a new adapter
		// and layout manager replace it.
		if(memberAdapter!=null && clear) {
			cashbox.updateNonZeroShareMembersExceptOwner();
			memberAdapter.notifyDataSetChanged();

			return;
		}

		memberAdapter = new CashboxMemberAdapter(getActivityContext(),
				cashboxId,
				" ",memberListView);
		CustomLayoutManager manager = new CustomLayoutManager(getActivityContext());
		// Item animations are switched off once scrolling reaches the end.
		manager.setOnScrollEndListener(event -> memberAdapter.setAnimateEnabled(false));
		manager.setScrollEnabled(true);
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(manager);
		binding.recyclerView.setAdapter(memberAdapter);
	}
	/**
	 * Signal the swipe-to-refresh widget to stop its loading indicator.
	 */
	private void hideRefreshing(){
		binding.refreshLayout.setRefreshing(false);
	}

	/**
	 * Set the action-bar title to the localized "cashbox settings" label.
	 */
	private void applyTitle(){


		binding.toolbar.setTitle(getString(StringIds.stringCashboxSettings));
	}

	/**
	 * Handle the members-and-groups API response.
	 * Resets the page counter when {@code clear} is false.
	 * Merges incoming members into {@link ModelManager} and updates
	 * share-group metadata on the cashbox. Reads the
	 * {@code has_pagination_next} flag to enable or disable
	 * further pagination.
	 *
	 * @param response API response map with {@code memberships} and {@code share_groups}
	 * @param clear    {@code true} to append to existing data, {@code false} to replace it
	 */
	private void onMembersLoaded(Map response, Boolean clear){
		// With clear false, this is a fresh load, so paging restarts from page 1.
		if(!clear)
			page = 1;

		ModelManager.getInstance().updateMembers(cashboxId,
				(ArrayList) response.get("memberships"), clear);
		cashbox.updateShareGroups(
				(ArrayList) response.get("share_groups"), clear);
		// If the flag is missing or not a Boolean, the error is logged and hasNextPage keeps its
		// previous value.
		try{
			hasNextPage = (Boolean) response.get("has_pagination_next");
		}catch (Exception e){
			Logger2.error(e);
		}

		bindAdapter(clear);
	}

	/**
	 * Handle search-button press: clear focus, fetch filtered results starting
	 * from page 1, and hide the keyboard.
	 */
	private void onSearchSubmit() {
		binding.searchInput.clearFocus();
		loadMembers(1, false);
		KeyboardUtils.hideKeyboard(binding.searchInput);
	}

	/** Return to the detail page of this cashbox. */
	private void leaveActivity() {
		IntentNavigator.openCashboxDetailNewTask(getActivityContext(), cashboxId);
		finish();
	}

	/**
	 * Start the swipe-to-refresh loading indicator.
	 */
	private void showRefreshing(){
		binding.refreshLayout.setRefreshing(true);
	}

	/** Set listeners for pull-to-refresh, the search button and keyboard action. */
	private void setupListeners() {
		// Pull-to-refresh reloads from page 1, replacing the current list.
		binding.refreshLayout.setOnRefreshListener(() -> loadMembers(1, false));
		binding.searchIcon.setOnClickListener(view -> onSearchSubmit());
		binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				onSearchSubmit();
				return true;
			}
			return false;
		});
	}

	/**
	 * Trigger pagination load when the user scrolls near the bottom of the list.
	 * Only fires when {@code hasNextPage} is true and the position
	 * is within 15 items of the current page's end.
	 *
	 * @param position the adapter position that was just bound
	 */
	public void loadMoreIfNeeded(int position) {
		// For example, with page 1 and position 35, 35+15 reaches 50, so page 2 is requested if
		// the server reported more.
		if(position+15>=page*50){
			if(hasNextPage) {
				page +=1;
				loadMembers(page, true);
			}
		}
	}
	/**
	 * Fetch members and share groups from the API for the given page.
	 * Shows a refreshing indicator, normalizes the search text,
	 * then delegates to {@link CashboxApi#getMembersAndShareGroups}.
	 *
	 * @param page  1-based page number
	 * @param clear {@code true} to append results to an existing dataset
	 */
	public void loadMembers(int page, boolean clear) {
		showRefreshing();
		// The search text is sent as the public id after its phone prefix is stripped.
		String publicId = PersianTextHelper.stripPhonePrefix(
				binding.searchInput.getText().toString());
		CashboxApi.getMembersAndShareGroups(cashboxId, publicId, page, new ApiClient.BaseCallback() {
			@Override
			public void onSuccess(Object response) {
				handleResponse(((Map) response));
			}


			@Override
			public void onFailure(Throwable t, int code) {
				super.onFailure(t, code);
				hideRefreshing();
				// A failed next-page request gives the page back so it can be requested again.
				if (clear && EditCashboxMembersActivity.this.page == page)
					EditCashboxMembersActivity.this.page = page - 1;
			}

			public void handleResponse(Map response) {
				hideRefreshing();
				onMembersLoaded(response, clear);

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (ListScreenBinding7) DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_EDIT_BOX_MEMBERS);
		// The keyboard stays hidden when the screen opens, even though there is a search field.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		applyLightStatusBar(this);
		getOnBackPressedDispatcher().addCallback(this, backCallback);
		// The cashbox id comes from the "ECBID" extra. When it is missing, the screen closes
		// before any load starts.
		cashboxId = getIntent().getIntExtra("ECBID",-1);
		if(cashboxId == -1){
			finish();
			return;
		}
		cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
		setupListeners();
		applyTitle();
		loadMembers(1,false);
	}
}
