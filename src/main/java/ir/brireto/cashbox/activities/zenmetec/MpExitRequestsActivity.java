/*
 * Shows the exit requests of one zenmetec and lets the user act on them, with a different screen
 * depending on the membership role. A plain member sees their own requests through
 * fetchZenmetecDetails and refreshList, and can tap a request to cancel it. An owner or manager
 * gets a paged, searchable list. Approving a request runs a chain of calls: onApprove,
 * loadCheckoutStatus, showPlan, settleRequest, an optional cashout, submitSettlement,
 * acceptRequest and finally onSettled, which reloads the list. requestSequence discards stale list
 * responses, settling, planDialog and activeDialog block overlapping actions, and
 * pendingSettlements remembers checkouts that finished before their accept step did.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import ui.zenmetec.ExitRequestAdapter;
import ui.zenmetec.ExitRequestListAdapter;

import com.google.gson.Gson;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.CheckoutStatus;
import ir.brireto.cashbox.models.zenmetec.ExitRequestList;
import ir.brireto.cashbox.models.zenmetec.ExitRequestListAdmin;
import ir.brireto.cashbox.models.zenmetec.ExitSettlement;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.cashbox.dialogs.ChequeEntryDialog;

import app.zenmetec.ui2.ExitSettlementDialog;

import app.databinding.ChatScreenBinding;

import app.dialog.MessageDialog2;
import app.dialog.RichMessageDialog;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.network2.DataManager;
import app.network2.ModelManager;

public class MpExitRequestsActivity extends BaseActivity
		implements ExitRequestAdapter.RequestClickListener, ExitRequestListAdapter.OnRequestActionListener {
	private ChatScreenBinding binding;

	private Zenmetec zenmetec;
	private ZenmetecShip membership;

	/**
	 * Member view only: a raw list of ExitRequestList.RequestModel filled by fetchZenmetecDetails;
	 * it stays null until the first successful fetch.
	 */
	private ArrayList requests;
	private ExitRequestAdapter requestsAdapter;

	/**
	 * Owner view only; it stays null in the member view, and onRestart relies on that to tell the
	 * two views apart.
	 */
	private ExitRequestListAdapter exitAdapter;

	/**
	 * Link to the next page from the latest owner-list response; null means there are no more
	 * pages or nothing has loaded yet.
	 */
	private String nextPageUrl;
	/**
	 * The two list filters are mutually exclusive: each method that sets one clears the other
	 * before reloading.
	 */
	private String searchText;
	private String selectedMember;
	/**
	 * Incremented by every reloadRequests call; callbacks capture it and drop their result if a
	 * newer reload has started, so an old page never overwrites a fresh list.
	 */
	private int requestSequence;
	private boolean loading;
	private boolean loadingMore;
	/**
	 * True from the start of a settlement until onSettled or reportSettleFailure; while true,
	 * settleRequest ignores calls and the adapter is read-only.
	 */
	private boolean settling;
	private MessageDialog2 activeDialog;
	/**
	 * Settlement sheet currently open; while it is non-null, isBusy blocks new approve and reject
	 * actions.
	 */
	private ExitSettlementDialog planDialog;
	/**
	 * Ids of requests whose reject call is in flight; the adapter receives this set to lock those
	 * rows.
	 */
	private final Set rejectingIds = new HashSet<>();
	/**
	 * Keyed by request id; holds the mode and amount of a checkout that succeeded, so a later 404
	 * from the checkout-status call can finish the accept with the same values.
	 */
	private final Map pendingSettlements = new HashMap<>();

	/** A manager action that already completed but whose accept step is awaiting a retry. */
	private static final class PendingSettlement {
		final ExitSettlement.Mode mode;
		final long amount;

		PendingSettlement(ExitSettlement.Mode mode, long amount) {
			this.mode = mode;
			this.amount = amount;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, LayoutIds.activity_mp_exit_requests);
		setContentView(binding.getRoot());

		applyLightStatusBar(this);

		// A missing EMPID extra defaults to -1, and a lookup miss gives null, which the check
		// below handles.
		zenmetec = ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
		membership = new Gson().fromJson(getIntent().getStringExtra("EMPS"), ZenmetecShip.class);

		// If no membership JSON was passed, fall back to the membership stored on the zenmetec
		// itself.
		if (membership == null && zenmetec != null)
			membership = zenmetec.getMembership();
		// Both values are dereferenced throughout the class, so the screen closes instead of
		// running without them.
		if (zenmetec == null || membership == null) {
			finish();
			return;
		}

		binding.toolbar.setTitle(getString(ResourceIds2.exit_requests_title));
		binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

		// The role decides which adapter and which listeners get installed; exitAdapter is created
		// only on this owner branch.
		if (membership.isRoleOwnerOrManager()) {
			setupOwnerView();
		} else {
			setupMemberView();
		}
	}

	private void setupMemberView() {
		binding.overlayLayout.setVisibility(View.GONE);
		binding.refreshLayout.setOnRefreshListener(this::fetchZenmetecDetails);

		// The header opens the submit screen; when the user comes back, onRestart refetches
		// because exitAdapter is null in this view.
		binding.headerLayout.setOnClickListener(v -> {
					IntentNavigator.openMpExitRequestSubmit(this, zenmetec.getId(), membership);
				}
		);

		fetchZenmetecDetails();
	}

	private void setupOwnerView() {
		binding.divider.setVisibility(View.GONE);
		binding.headerLayout.setVisibility(View.GONE);

		exitAdapter = new ExitRequestListAdapter(this, this);

		binding.messagesList.setLayoutManager(new LinearLayoutManager(this));
		binding.messagesList.setAdapter(exitAdapter);
		// Every scroll event calls loadNextPage, which itself checks whether the list is near its
		// end and whether a load may start.
		binding.messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				loadNextPage();
			}
		});
		binding.refreshLayout.setOnRefreshListener(this::reloadRequests);
		// The footer opens a ChequeEntryDialog whose listener passes the chosen mobile and name to
		// applyMemberFilter.
		binding.footerLayout.setOnClickListener(v -> {
					ChequeEntryDialog dialog = new ChequeEntryDialog(this);
					dialog.show();
					dialog.setListener(this::applyMemberFilter);
				}
		);
		// Slides the search field in from the end and enables typing; attachIcon below slides it
		// out and clears all filters.
		binding.sendIcon.setOnClickListener(v -> {
					Slide transition = new Slide(Gravity.END);
					TransitionManager.beginDelayedTransition(binding.inputLayout, transition);
					setSearchEnabled(true);
				}
		);
		// Only the IME search action is consumed; other editor actions fall through to default
		// handling.
		binding.messageInput.setOnEditorActionListener((v, actionId, event) -> {
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						applySearchText();
						return true;
					}
					return false;
				}
		);
		binding.attachIcon.setOnClickListener(v -> {
					Slide transition = new Slide(Gravity.START);
					TransitionManager.beginDelayedTransition(binding.inputLayout, transition);
					resetSearch();
				}
		);
		reloadRequests();
	}

	private void applySearchText() {
		binding.messageInput.clearFocus();
		KeyboardUtils.hideKeyboard(binding.messageInput);
		// The phone prefix is stripped before trimming; a blank result becomes null, meaning no
		// text filter.
		String s = PersianTextHelper.stripPhonePrefix(binding.messageInput.getText().toString()).trim();
		searchText = s.isEmpty() ? null : s;
		selectedMember = null;
		reloadRequests();
	}

	private void applyMemberFilter(String mobile, String name) {
		setSearchEnabled(false);
		// The field shows a label for the filter while disabled, and the member is sent as
		// "mobile,name".
		binding.messageInput.setText(getString(ResourceIds2.exit_request_member_filter, mobile, name));
		searchText = null;
		selectedMember = mobile + "," + name;
		reloadRequests();
	}

	/**
	 * Both callers show the list layout; passing false leaves the field read-only, which is how
	 * the member-filter label is shown.
	 */
	private void setSearchEnabled(boolean enabled) {
		binding.listLayout.setVisibility(View.VISIBLE);
		binding.composerLayout.setVisibility(View.GONE);
		binding.messageInput.setEnabled(enabled);
		if (enabled) {
			binding.messageInput.requestFocus();
			KeyboardUtils.showKeyboard(binding.messageInput);
		}
	}

	private void resetSearch() {
		binding.listLayout.setVisibility(View.GONE);
		binding.composerLayout.setVisibility(View.VISIBLE);
		binding.messageInput.setText(null);
		binding.messageInput.clearFocus();
		KeyboardUtils.hideKeyboard(binding.messageInput);
		searchText = null;
		selectedMember = null;
		reloadRequests();
	}

	private void reloadRequests() {
		int seq = ++requestSequence;
		loading = true;
		loadingMore = false;
		// With rows already on screen, the pull-to-refresh spinner shows over them; with an empty
		// list, the centered indicator shows instead.
		boolean hasData = !exitAdapter.isEmpty();
		binding.typingIndicator.setVisibility(hasData ? View.GONE : View.VISIBLE);
		binding.refreshLayout.setRefreshing(hasData);
		binding.statusText.setVisibility(View.GONE);
		ZenmetecApi.getAdminExitRequests(zenmetec.getId(), searchText, selectedMember, new ApiClient.BaseCallback() {
			@Override
			public void onSuccess(Object result) {
				ExitRequestListAdmin response = (ExitRequestListAdmin) result;
				if (seq != requestSequence || isFinishing())
					return;
				loading = false;
				stopLoading();
				nextPageUrl = response == null ? null : response.getNext();
				// The first page replaces the adapter contents instead of appending; a null
				// response clears the list.
				exitAdapter.replaceRequests(response == null ? new ArrayList<>() : response.getResults());
				binding.statusText.setVisibility(exitAdapter.isEmpty() ? View.VISIBLE : View.GONE);
				// Posted so the list lays out first; if the first page does not reach the bottom,
				// loadNextPage fetches the next page right away.
				binding.messagesList.post(() -> loadNextPage());
			}

			@Override
			public void onFailure(Throwable error, int statusCode) {
				super.onFailure(error, statusCode);
				if (seq != requestSequence || isFinishing())
					return;
				loading = false;
				stopLoading();
				// On failure the existing rows stay and the empty-state text shows only if nothing
				// is listed.
				binding.statusText.setVisibility(exitAdapter.isEmpty() ? View.VISIBLE : View.GONE);
				AppUtils.showErrorToast(MpExitRequestsActivity.this, ErrorMessageParser.getErrorMessage(
						MpExitRequestsActivity.this, error, statusCode, ResourceIds2.exit_requests_load_failed));
			}
		});
	}

	private void loadNextPage() {
		RecyclerView.LayoutManager lm = binding.messagesList.getLayoutManager();
		if (nextPageUrl == null || loading || loadingMore || !(lm instanceof LinearLayoutManager))
			return;
		// Loads only when within the last three rows: with 20 items, the last visible position
		// must be at least 17.
		if (((LinearLayoutManager) lm).findLastVisibleItemPosition() < exitAdapter.getItemCount() - 3)
			return;
		loadingMore = true;
		// Captures the sequence without incrementing it, so a later reloadRequests makes this
		// response stale.
		final int seq = requestSequence;
		ZenmetecApi.getExitRequestListAdmin(nextPageUrl, new ApiClient.BaseCallback() {
			@Override
			public void onSuccess(Object result) {
				ExitRequestListAdmin response = (ExitRequestListAdmin) result;
				// A stale response returns without touching loadingMore, which reloadRequests has
				// already reset.
				if (seq != requestSequence || isFinishing())
					return;
				loadingMore = false;
				nextPageUrl = response == null ? null : response.getNext();
				if (response != null)
					exitAdapter.addRequests(response.getResults());
			}

			@Override
			public void onFailure(Throwable error, int statusCode) {
				// nextPageUrl is left as it was, so the next scroll event retries the same page.
				super.onFailure(error, statusCode);
				if (seq == requestSequence)
					loadingMore = false;
			}
		});
	}

	private void stopLoading() {
		this.binding.typingIndicator.setVisibility(View.GONE);
		this.binding.refreshLayout.setRefreshing(false);
	}

	/**
	 * Member view: builds a new adapter and layout manager on each call; an empty list hides the
	 * recycler, shows the status text and returns early.
	 */
	private void refreshList() {
		boolean isEmpty = requests.isEmpty();
		binding.messagesList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		binding.statusText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

		if (isEmpty) {
			return;
		}

		requestsAdapter = new ExitRequestAdapter(this, zenmetec, membership);
		requestsAdapter.setItems(requests);
		requestsAdapter.setClickListener(this);

		binding.messagesList.setLayoutManager(new LinearLayoutManager(this));
		binding.messagesList.setAdapter(requestsAdapter);
	}

	/**
	 * Loads the member's own requests as JSON and parses them with Gson; missing results become an
	 * empty list.
	 */
	private void fetchZenmetecDetails() {
		this.binding.refreshLayout.setRefreshing(true);
		ZenmetecApi.getExitRequest(this.zenmetec.getId(), new ApiClient.BaseCallback() {

			@Override
			public void onSuccess(Object result) {
				fetchSuccess((com.google.gson.JsonObject) result);
			}

			@Override
			public void onFailure(Throwable t, int statusCode) {
				super.onFailure(t, statusCode);

				// On failure only the spinner stops; the previous list stays as it was.
				binding.refreshLayout.setRefreshing(false);
				AppUtils.showErrorToast(MpExitRequestsActivity.this, ErrorMessageParser.getErrorMessage(
								MpExitRequestsActivity.this, t, statusCode, ResourceIds2.exit_requests_load_failed
						)
				);
			}

			private void fetchSuccess(com.google.gson.JsonObject jsonObject) {
				binding.refreshLayout.setRefreshing(false);
				ExitRequestList model = new Gson().fromJson(jsonObject, ExitRequestList.class);
				requests = model != null && model.getResults() != null
						? model.getResults()
						: new ArrayList<>();

				// Stamps the current membership's name on every row before display.
				for (ExitRequestList.RequestModel item : (ArrayList<ExitRequestList.RequestModel>) requests) {
					item.setRequestUserName(membership.getName());
				}
				refreshList();
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refetches only in the member view, for example after returning from the submit screen.
		if (exitAdapter == null)
			fetchZenmetecDetails();
	}

	@Override
	public void onRequestClick(ExitRequestList.RequestModel request, int position) {
		binding.refreshLayout.setRefreshing(true);
		// The call passes only the zenmetec id; on success the tapped row is removed from the
		// local list and the adapter is rebuilt without a refetch.
		ZenmetecApi.cancelExitRequest(zenmetec.getId(), new ApiClient.BaseCallback() {

			@Override
			public void onSuccess(Object result) {
				removeRequestSuccess((Void) result);
			}

			@Override
			public void onFailure(Throwable t, int statusCode) {
				super.onFailure(t, statusCode);

				binding.refreshLayout.setRefreshing(false);
				AppUtils.showErrorToast(MpExitRequestsActivity.this, getString(ResourceIds2.exit_request_cancel_failed));

			}

			private void removeRequestSuccess(Void closeBox) {
				binding.refreshLayout.setRefreshing(false);
				AppUtils.showSuccessToast(MpExitRequestsActivity.this, getString(ResourceIds2.exit_request_canceled));
				requests.remove(request);
				refreshList();
			}
		});
	}

	@Override
	public void onApprove(ExitRequestListAdmin.RequestModelAdmin item) {
		// Ignored while a settlement, sheet or confirmation dialog is active.
		if (isBusy())
			return;
		Analytics.capture("exit_request_accept_clicked", analyticsParams());
		MessageDialog2 dialog = new MessageDialog2(this);
		activeDialog = dialog;
		dialog.show();
		dialog.setStyledMessage(buildActionTitle(ResourceIds2.exit_request_accept_prompt, item));
		// Confirming keeps the dialog open, showing a progress message while the checkout status
		// loads.
		dialog.setActionClickListener(v -> loadCheckoutStatus(item, dialog));
	}

	/**
	 * Reads the amount the member is owed/owes and asks the manager how to settle it. The decision
	 * itself is made by {@link ExitSettlement#planOf}; this only renders it.
	 */
	private void loadCheckoutStatus(ExitRequestListAdmin.RequestModelAdmin item, MessageDialog2 actionsDialog) {
		actionsDialog.showCustomMessage(getString(ResourceIds2.exit_request_checking_status));
		ZenmetecApi.getCheckoutStatus(zenmetec.getId(), item.getRequestUser().getPoolshipId(), new ApiClient.BaseCallback() {

			@Override
			public void onSuccess(Object result) {
				CheckoutStatus status = (CheckoutStatus) result;
				actionsDialog.dismiss();
				// The dialog is dismissed before the isFinishing check; a null status is dropped
				// with no message.
				if (isFinishing() || status == null)
					return;
				showPlan(item, status);
			}

			@Override
			public void onFailure(Throwable t, int statusCode) {
				super.onFailure(t, statusCode);
				actionsDialog.dismiss();
				// A 404 is taken as nothing left to check out; the accept step reuses any pending
				// mode and amount, else NONE and 0, and retried=true selects the retry toast.
				if (statusCode == 404) {
					// Nothing left to check out: finish the accept step, reusing any settlement made here.
					PendingSettlement pending = (PendingSettlement) pendingSettlements.get(item.getRequestId());
					// acceptRequest does not set the flag itself, while onSettled and
					// reportSettleFailure clear it, so it is set here.
					setSettling(true);
					acceptRequest(item, pending == null ? ExitSettlement.Mode.NONE : pending.mode,
							pending == null ? 0 : pending.amount, true);
					return;
				}
				// Any other failure only shows a toast; nothing has changed, so the manager can
				// approve again.
				AppUtils.showErrorToast(MpExitRequestsActivity.this, getString(ResourceIds2.exit_request_status_failed));
				Analytics.capture("exit_request_checkout_status_failed",
						analyticsParams().put("status", Math.max(0, statusCode)));
			}
		});
	}

	private void showPlan(ExitRequestListAdmin.RequestModelAdmin item, CheckoutStatus status) {
		ExitSettlement.Plan plan = ExitSettlement.planOf(status.getToCashin(), status.getToCashout());
		// DEBT uses toCashin, PAYOUT uses toCashout, and any other plan uses 0; if planOf returns
		// PAYOUT with toCashout 500000, the sheet and settlement both get 500000.
		long amount = plan == ExitSettlement.Plan.DEBT ? status.getToCashin()
				: plan == ExitSettlement.Plan.PAYOUT ? status.getToCashout() : 0;
		Analytics.capture("exit_request_plan_decided", analyticsParams()
				.put("kind", plan.value)
				.put("amount", amount));

		// A debt is only reported to the manager; nothing is settled and the request stays open.
		if (plan == ExitSettlement.Plan.DEBT) {
			RichMessageDialog dialog = new RichMessageDialog(this);
			dialog.show();
			dialog.setPlainMessage(getString(ResourceIds2.exit_request_debt_message, memberName(item),
					NumberFormatUtils.formatAmountWithCurrency(this, amount)));
			return;
		}

		// READY settles at once with mode NONE, amount 0 and no account, without opening a sheet.
		if (plan == ExitSettlement.Plan.READY) {
			settleRequest(item, ExitSettlement.Mode.NONE, 0, null);
			return;
		}

		ExitSettlementDialog dialog = new ExitSettlementDialog(this, item, amount,
				(mode, account) -> settleRequest(item, mode, amount, account));
		// Clears planDialog only while it still points at this dialog, so a newer sheet is not
		// cleared when an older one is dismissed.
		dialog.setOnDismissListener(d -> {
			if (planDialog == dialog)
				planDialog = null;
		});
		planDialog = dialog;
		dialog.show();
	}

	private void settleRequest(ExitRequestListAdmin.RequestModelAdmin item, ExitSettlement.Mode mode,
			long amount, BankAccount account) {
		// Drops repeated calls, such as a double tap on the sheet, while a settlement is running.
		if (settling)
			return;
		setSettling(true);
		// RECORD first writes the cashout, then checks the member out without a bank account.
		if (mode == ExitSettlement.Mode.RECORD && amount > 0) {
			// The cashout call gets a bare ZenmetecShip carrying only the poolship id.
			ZenmetecShip ship = new ZenmetecShip();
			ship.setId(item.getRequestUser().getPoolshipId());
			ZenmetecApi.cashout(zenmetec, ship, 0, amount, getString(ResourceIds2.exit_settlement_cashout_note), new ApiClient.BaseCallback() {
				@Override
				public void onSuccess(Object result) {
					// After recording the cashout, the checkout is sent with a null account.
					submitSettlement(item, mode, amount, null);
				}

				@Override
				public void onFailure(Throwable t, int statusCode) {
					super.onFailure(t, statusCode);
					reportSettleFailure(ExitSettlement.Stage.RECORD, mode, t, statusCode);
				}
			});
			return;
		}
		submitSettlement(item, mode, amount, account);
	}

	private void submitSettlement(ExitRequestListAdmin.RequestModelAdmin item,
			ExitSettlement.Mode mode, long amount, BankAccount account) {
		// A bank account is sent only in PAY mode; every other mode checks out with null.
		ZenmetecApi.checkoutPoolship(zenmetec.getId(), item.getRequestUser().getPoolshipId(),
				mode == ExitSettlement.Mode.PAY ? account : null, new ApiClient.BaseCallback() {

					@Override
					public void onSuccess(Object response) {
						// Recorded before accepting, so if the accept step fails, a later approval
						// whose status check returns 404 can finish with the same mode and amount.
						pendingSettlements.put(item.getRequestId(), new PendingSettlement(mode, amount));
						// Refreshes the detail screen through its static instance when one exists,
						// and logs a BoxOperation for this zenmetec.
						ZenmetecDetailActivity activity = ZenmetecDetailActivity.instance;
						if (activity != null)
							activity.reloadData();
						DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
						acceptRequest(item, mode, amount, false);
					}

					@Override
					public void onFailure(Throwable t, int statusCode) {
						super.onFailure(t, statusCode);
						reportSettleFailure(ExitSettlement.Stage.CHECKOUT, mode, t, statusCode);
					}
				});
	}

	private void acceptRequest(ExitRequestListAdmin.RequestModelAdmin item,
			ExitSettlement.Mode mode, long amount, boolean retried) {
		ZenmetecApi.createAdminExitRequest(zenmetec.getId(), item.getRequestId(), new ApiClient.BaseCallback() {

			@Override
			public void onSuccess(Object obj) {
				onAccepted();
			}

			@Override
			public void onFailure(Throwable t, int statusCode) {
				super.onFailure(t, statusCode);
				String message = t == null ? null : t.getMessage();
				// A failure that ExitSettlement.alreadyAccepted matches from the status and
				// message is handled as a success.
				if (ExitSettlement.alreadyAccepted(statusCode, message)) {
					onAccepted();
					return;
				}
				reportSettleFailure(ExitSettlement.Stage.ACCEPT, mode, t, statusCode);
			}

			private void onAccepted() {
				onSettled(item, mode, amount, retried);
			}
		});
	}

	private void onSettled(ExitRequestListAdmin.RequestModelAdmin item,
			ExitSettlement.Mode mode, long amount, boolean retried) {
		// Clears the pending entry, marks the row accepted, unlocks the list and closes the sheet
		// before showing the toast and reloading from the server.
		pendingSettlements.remove(item.getRequestId());
		exitAdapter.setAnswered(item.getRequestId(), true);
		setSettling(false);
		dismissPlanDialog();
		AppUtils.showSuccessToast(this, getString(retried ? ResourceIds2.exit_request_settled_retry : ResourceIds2.exit_request_settled));
		Analytics.capture("exit_request_settled", analyticsParams()
				.put("mode", mode.value)
				.put("amount", amount));
		reloadRequests();
	}

	@Override
	public void onReject(ExitRequestListAdmin.RequestModelAdmin item) {
		if (isBusy())
			return;
		MessageDialog2 dialog = new MessageDialog2(this);
		activeDialog = dialog;
		dialog.show();
		dialog.setStyledMessage(buildActionTitle(ResourceIds2.exit_request_reject_prompt, item));
		// The confirmation closes before the reject call starts, so isBusy no longer sees it as
		// showing.
		dialog.setActionClickListener(v -> {
					dialog.dismiss();
					rejectRequest(item);
				}
		);
	}

	private void rejectRequest(ExitRequestListAdmin.RequestModelAdmin item) {
		int id = item.getRequestId();
		// The row stays locked through the adapter until either callback removes its id.
		rejectingIds.add(id);
		exitAdapter.setReadOnly(settling, rejectingIds);
		ZenmetecApi.updateAdminExitRequest(zenmetec.getId(), id, new ApiClient.BaseCallback() {
			@Override
			public void onSuccess(Object object) {
				rejectingIds.remove(id);
				// false marks the row as rejected, while onSettled passes true for accepted.
				exitAdapter.setAnswered(id, false);
				exitAdapter.setReadOnly(settling, rejectingIds);
				AppUtils.showSuccessToast(MpExitRequestsActivity.this, getString(ResourceIds2.exit_request_rejected));
				Analytics.capture("exit_request_rejected", analyticsParams());
				reloadRequests();
			}

			@Override
			public void onFailure(Throwable t, int statusCode) {
				super.onFailure(t, statusCode);
				rejectingIds.remove(id);
				exitAdapter.setReadOnly(settling, rejectingIds);
				Analytics.capture("exit_request_reject_failed", analyticsParams().put("status", Math.max(0, statusCode)));
				// 406 means the request was already answered; the list reloads to show its current
				// state, while other failures leave the list unchanged.
				boolean stale = statusCode == 406;
				AppUtils.showErrorToast(MpExitRequestsActivity.this,
						getString(stale ? ResourceIds2.exit_request_already_answered : ResourceIds2.exit_request_reject_failed));
				if (stale)
					reloadRequests();
			}
		});
	}

	private SpannableStringBuilder buildActionTitle(int actionRes, ExitRequestListAdmin.RequestModelAdmin item) {
		// Builds the prompt as the action text, the member name in bold and the confirm suffix,
		// with spaces between them.
		return new SpannableStringBuilder(getString(actionRes))
				.append(' ')
				.append(PersianTextHelper.createBoldSpan(memberName(item)))
				.append(' ')
				.append(getString(ResourceIds2.confirm_suffix));
	}

	private String memberName(ExitRequestListAdmin.RequestModelAdmin item) {
		return PersianTextHelper.orDefaultPlaceholder(this, item.memberName());
	}

	private Analytics.EventProperties analyticsParams() {
		// Each call returns new properties, so the keys chained on by one event never reach
		// another.
		return Analytics.newProperties().put("zenmetec_id", zenmetec.getId());
	}

	private void setSettling(boolean value) {
		settling = value;
		// Passes the current reject set too, so rows being rejected stay locked when settling
		// ends.
		exitAdapter.setReadOnly(settling, rejectingIds);
		if (planDialog != null)
			planDialog.setBusy(value);
	}

	private boolean isBusy() {
		// && binds tighter than ||, so the dialog counts only when one exists and is showing.
		return settling || planDialog != null || activeDialog != null && activeDialog.isShowing();
	}

	private void reportSettleFailure(ExitSettlement.Stage stage,
			ExitSettlement.Mode mode, Throwable failure, int statusCode) {
		setSettling(false);
		// Negative status codes are recorded as 0.
		Analytics.capture("exit_request_settle_failed", analyticsParams()
				.put("mode", mode.value)
				.put("stage", stage.value)
				.put("status", Math.max(0, statusCode)));
		int fallback = ExitSettlement.failure(stage, mode, failure == null ? null : failure.getMessage(), statusCode);
		// The server's "detail" message is shown only for checkout failures outside RECORD mode;
		// other failures show the fallback string.
		boolean showServerBody = stage == ExitSettlement.Stage.CHECKOUT && mode != ExitSettlement.Mode.RECORD;
		AppUtils.showErrorToast(this, showServerBody
				? ErrorMessageParser.getErrorMessageWithKeys(this, failure, statusCode, fallback, "detail")
				: getString(fallback));
		// Whether the sheet closes and the list reloads is decided by
		// ExitSettlement.leavesTheSheet; otherwise the sheet stays open so the manager can retry.
		if (ExitSettlement.leavesTheSheet(stage, mode, statusCode)) {
			dismissPlanDialog();
			reloadRequests();
		}
	}

	private void dismissPlanDialog() {
		if (planDialog != null)
			planDialog.dismiss();
		planDialog = null;
	}
}
