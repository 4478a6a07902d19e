/*
 * Shows a cashbox's members and share groups in a paged RecyclerView, with search, an add-member
 * button and a pay-for-another dialog. loadMembers fetches a page from the server, and
 * handleResponse writes the results into ModelManager and the Cashbox. bindAdapter then either
 * refreshes the adapter for later pages or builds a fresh one from the cashbox id, role and this
 * view. The host must call setRole and setRefreshLayout before initialize, and loadMembers only
 * after that, because initialize reads role and the loading methods drive the refresh layout.
 * pageNumber, hasNextPage and loadGeneration link checkLoadMore, loadMembers and the network
 * callbacks, so stale replies are dropped and failed pages can be retried.
 */
package ir.brireto.cashbox.customViews.cashbox;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import api2.ApiClient;
import api2.CashboxApi;

import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;
import app.util.SearchFilter;

import app.cashbox.adapters.CashboxMemberAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import analytics.Analytics;

import logging.Logger2;

import ir.brireto.cashbox.activities.cashbox.AddMemberActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;

import java.util.ArrayList;
import java.util.Map;

import app.network2.ModelManager;
import app.network2.PreferenceStore;

import app.dialog.BoxDetailsDialog;
import app.dialog.BoxOptionsDialog;
import app.dialog.DetailDialog;
import app.dialog.MessageDialog2;
import app.dialog.SupportDialog;

public class CashboxMemberListView extends RelativeLayout {
    protected Activity activity;
    protected RelativeLayout addMemberParent;
    protected int cashboxId;
    /**
     * Runs after each accepted successful load, whether page 1 or a later page; it does not run on
     * failure.
     */
    public Runnable onDataLoaded;
    ArrayList memberList = new ArrayList();
    ArrayList shareGroupList = new ArrayList();
    private CashboxMemberAdapter adapter;
    private Cashbox cashbox;
    private EditText searchInput;
    private LinearLayout searchBar;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private CustomLayoutManager layoutManager;
    private RelativeLayout closeSearchButton;
    private SwipeRefreshLayout refreshLayout;
    private String role;
    /**
     * The last page requested. A failed page load rolls it back, and any non-paged response resets
     * it to 1.
     */
    private int pageNumber = 1;
    private RelativeLayout searchHeader;
    /**
     * Taken from the server's has_pagination_next. It keeps its previous value if that key is
     * missing.
     */
    private boolean hasNextPage;
    /**
     * Incremented by every non-paged load; a callback whose captured value no longer matches is
     * ignored.
     */
    private int loadGeneration;

    public CashboxMemberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With noQuery true, this re-queries the server for page 1 using the search box text.
     * Otherwise it filters copies of memberList and shareGroupList by name locally, writes the
     * copies back into the models with pagination false, and rebuilds the adapter.
     */
    private void filterMembers(boolean noQuery) {
        if (noQuery) {
            searchInput.clearFocus();
            loadMembers(1, false);
            KeyboardUtils.hideKeyboard(searchInput);
        } else {
            // Members are copied through update, so filtering never alters the entries held in
            // memberList.
            ArrayList<Member> filteredMembers = new ArrayList<>();
            for (int i = 0; i < memberList.size(); i++) {
                Member member = new Member();
                member.update((Member) memberList.get(i));
                filteredMembers.add(member);
            }

            ArrayList<ShareGroup> filteredGroups = new ArrayList<>();
            for (int i = 0; i < shareGroupList.size(); i++) {
                ShareGroup group = new ShareGroup();
                group.update((ShareGroup) shareGroupList.get(i));
                // Each group copy gets its members attached from the cashbox before filtering.
                group.addMembers(cashbox);
                filteredGroups.add(group);
            }

            if (!searchInput.getText().toString().equals("")) {
                searchInput.clearFocus();

                filteredMembers = new SearchFilter.NameFilter()
                        .filterByName(filteredMembers, searchInput.getText().toString());

                // A group with no matching member is removed, and i steps back so the next group,
                // now at the same index, is not skipped. For example, removing index 1 of [A,B,C]
                // moves C to index 1, which is checked next.
                for (int i = 0; i < filteredGroups.size(); i++) {
                    ArrayList<Member> groupMembers = filteredGroups.get(i).getMembers();
                    ArrayList filteredGroupMembers = new SearchFilter.NameFilter()
                            .filterByName(groupMembers, searchInput.getText().toString());

                    if (filteredGroupMembers.size() == 0) {
                        filteredGroups.remove(i);
                        i--;
                    } else {
                        filteredGroups.get(i).getMembers().clear();
                        filteredGroups.get(i).getMembers().addAll(filteredGroupMembers);
                    }
                }
            }
            ModelManager.getInstance().updateMembers(cashboxId, filteredMembers, false);
            cashbox.updateShareGroups(filteredGroups, false);
            bindAdapter(false);
        }

        // On the noQuery path the request has only been sent, so this check sees the members the
        // cashbox held before it.
        if (cashbox.getMembers().size() == 0) {
            emptyText.setVisibility(VISIBLE);
        } else {
            emptyText.setVisibility(GONE);
        }

        KeyboardUtils.hideKeyboard(searchInput);

        // This can only show the add button, never hide it.
        updateAddMemberVisibility();
    }

    private void launchAddMember() {
        // Briefly block repeated taps
        addMemberParent.setClickable(false);
        addMemberParent.postDelayed(() -> addMemberParent.setClickable(true), 700);

        // The limit comes from a server extras map as a string. When the package lacks unlimited
        // add-member, a missing limit or a member count at or over it (for example, 10 members
        // against "10") shows the upgrade dialog instead of the add screen.
        String limitCount = (String) ModelManager.getInstance().getExtras().get("limit_add_member");
        if (!cashbox.getServicePackage().hasPermissionUnlimitedAddMember() &&
                (limitCount == null || cashbox.getMembers().size() >= Integer.parseInt(limitCount))) {
            BoxOptionsDialog dialog = new BoxOptionsDialog(activity, cashbox);
            dialog.show();
            dialog.setMessageText(getContext().getString(ResourceIds2.memberLimitMessage, limitCount));
            dialog.setConfirmAction(v -> {
                // Buying adds the LimAddMember marker to the analytics pending events, besides
                // logging the event.
                Analytics.getInstance().getPendingEvents().add("LimAddMember");
                Analytics.getInstance().logEvent("memlim_cashbox_buy", "cashbox");
            });
            dialog.setCancelAction(v -> {
                Analytics.getInstance().logEvent("memlim_cashbox_cancel", "cashbox");
            });
        } else {
            Intent intent = new Intent(activity, AddMemberActivity.class);
            intent.putExtra("ECBID", cashboxId);
            // Uses request code 10005; handleActivityResult reloads on RESULT_OK without checking
            // the code.
            activity.startActivityForResult(intent, 10005);
        }
    }

    /**
     * Only an existing adapter with pagination true is refreshed in place, after the cashbox
     * recomputes its non-zero-share members. Any other call replaces the adapter and layout
     * manager, which starts the list over and replays the layout animation.
     */
    private void bindAdapter(Boolean pagination) {
        if (adapter != null && pagination) {
            cashbox.updateNonZeroShareMembersExceptOwner();
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CashboxMemberAdapter(activity, cashboxId, role, this);
            layoutManager = new CustomLayoutManager(getContext());
            // Adapter animation is turned on only once the layout manager reports a load-more.
            layoutManager.setOnLoadMoreListener(ignored -> adapter.setAnimateEnabled(true));
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.scheduleLayoutAnimation();
        }
    }

    private void updateAddMemberVisibility() {
        // Shown for an inactive cashbox the user owns, or whenever members are editable.
        if ((!cashbox.isActiveState() && cashbox.getMembership().isRoleOwner())
                || cashbox.isEditableMembers())
            addMemberParent.setVisibility(VISIBLE);
    }

    /**
     * Each key is read in its own try, so a missing or mistyped entry skips only that part. The
     * pagination flag is passed through to the model updates, and pageNumber goes back to 1 when
     * it is false.
     */
    private void handleResponse(Map response, Boolean pagination) {
        if (!pagination) {
            pageNumber = 1;
        }

        try {
            ArrayList<Member> members = (ArrayList<Member>) response.get("memberships");
            ModelManager.getInstance().updateMembers(cashboxId, members, pagination);
        } catch (Exception ignore) {
        }

        try {
            ArrayList<ShareGroup> groups = (ArrayList<ShareGroup>) response.get("share_groups");
            cashbox.updateShareGroups(groups, pagination);
        } catch (Exception ignore) {
        }

        try {
            // A missing key unboxes null and throws; the error is logged and hasNextPage stays
            // unchanged.
            hasNextPage = (Boolean) response.get("has_pagination_next");
        } catch (Exception e) {
            Logger2.e(e);
        }

        bindAdapter(pagination);

        if (cashbox.getMembers().size() == 0) {
            emptyText.setVisibility(VISIBLE);
        } else {
            emptyText.setVisibility(GONE);
        }
    }

    private void openMemberDetail(Member member) {
        IntentNavigator.openCashboxPayWithData(activity,
                cashboxId,
                member.getId(),
                member.getName(activity),
                member.getCurrentPayAmount(),
                member.getNumberOfShares(),
                member.getShareResidue());
    }

    /**
     * page is 1-based. pagination false starts a new generation, so any earlier request still in
     * flight, paged or not, is dropped when it returns.
     */
    public void loadMembers(int page, boolean pagination) {
        showLoading();
        if (!pagination)
            loadGeneration++;
        final int generation = loadGeneration;
        String query = "";
        if (searchInput != null) {
            // The query is the search box text with a phone prefix stripped; an empty box sends an
            // empty query.
            query = PersianTextHelper.stripPhonePrefix(searchInput.getText().toString());
        }

        CashboxApi.getMembersAndShareGroups(cashboxId, query, page, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (generation != loadGeneration)
                    return;
                processResponse((Map) result);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                if (generation != loadGeneration)
                    return;
                // A failed page rolls pageNumber back only if no later page was requested in the
                // meantime. For example, page 3 failing while pageNumber is 3 sets it to 2, so
                // checkLoadMore can ask for page 3 again.
                if (pagination && pageNumber == page) {
                    pageNumber = page - 1;
                }
                hideLoading();
            }

            public void processResponse(Map map) {
                hideLoading();
                handleResponse(map, pagination);

                if (onDataLoaded != null) {
                    onDataLoaded.run();
                }
            }
        });
    }

    /**
     * The add button stays unclickable while a load runs.
     */
    protected void showLoading() {
        refreshLayout.setRefreshing(true);
        addMemberParent.setClickable(false);
    }

    public RelativeLayout getAddMemberParent() {
        return addMemberParent;
    }

    /**
     * Requires the adapter, which exists only after the first bind.
     */
    public RelativeLayout getPayForAnotherView() {
        return adapter.getFirstRow();
    }

    protected void hideLoading() {
        refreshLayout.setRefreshing(false);
        addMemberParent.setClickable(true);
    }

    /**
     * role must already be set, because the visibility check reads it. The cashbox is looked up
     * once here and kept in the field.
     */
    public void initialize(Activity activity, int ecbid) {
        this.activity = activity;
        this.cashboxId = ecbid;
        this.cashbox = ModelManager.getInstance().getCashboxById(cashboxId);

        View.inflate(getContext(), LayoutIds.memberListLayout, this);

        recyclerView = (RecyclerView) findViewById(ResourceIds.memberRecycler);
        addMemberParent = (RelativeLayout) findViewById(ResourceIds.addMemberParent);
        searchInput = (EditText) findViewById(ResourceIds.searchInput);
        searchBar = (LinearLayout) findViewById(ResourceIds.searchBar);
        searchHeader = (RelativeLayout) findViewById(ResourceIds.searchHeader);
        RelativeLayout searchToggle = (RelativeLayout) findViewById(ResourceIds.searchToggle);
        closeSearchButton = (RelativeLayout) findViewById(ResourceIds.closeSearchButton);
        emptyText = (TextView) findViewById(ResourceIds.emptyText);

        // Hides the add button unless members are editable or the user owns (role "own") a cashbox
        // that is not active, the same rule updateAddMemberVisibility uses to show it.
        if ((!role.equals("own") || ModelManager.getInstance().getCashboxById(ecbid).isActiveState())
                && !ModelManager.getInstance().getCashboxById(ecbid).isEditableMembers()) {
            addMemberParent.setVisibility(GONE);
        }

        addMemberParent.setOnClickListener(v -> {
            // Adding goes through below 100 valid memberships in the period, or at any count when
            // the cashbox allows more than 100. Otherwise a dialog points to support.
            if (cashbox.getPeriod().getTotalValidMembershipCount() < 100) {
                Analytics.getInstance().logEvent("add_mem_cash", "cashbox");
                onAddMemberClicked();
            } else if (cashbox.isCanAddMoreThan100Membership()) {
                Analytics.getInstance().logEvent("add_mem_cash", "cashbox");
                onAddMemberClicked();
            } else {
                MessageDialog2 dialog = new MessageDialog2(activity);
                dialog.show();
                dialog.setMessageText(getContext().getString(ResourceIds2.memberCapMessage))
                        .setActionText(getContext().getString(ResourceIds2.actionLabel))
                        .setTitleText(getContext().getString(ResourceIds2.titleLabel))
                        .setActionClickListener(view -> {
                            SupportDialog.showDefault(getContext());
                            dialog.dismiss();
                        });
            }
        });

        closeSearchButton.setOnClickListener(v -> handleBackPressed());

        // The keyboard search action reloads page 1 from the server with the typed query.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterMembers(true);
                return true;
            }
            return false;
        });

        // Opening search slides in the input and the close button, hides the add button and the
        // search bar, and focuses the input with the keyboard shown.
        searchToggle.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(searchHeader, new Slide(Gravity.END));
            searchInput.setVisibility(VISIBLE);
            closeSearchButton.setVisibility(VISIBLE);
            searchInput.requestFocus();
            addMemberParent.setVisibility(GONE);
            searchBar.setVisibility(GONE);
            KeyboardUtils.showKeyboard(searchInput);
        });
    }

    public void setRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Needs bindAdapter to have created layoutManager.
     */
    public void setScrollingEnable(boolean enabled) {
        layoutManager.setScrollEnabled(enabled);
    }

    public void onScrolled(int dx, int dy) {
    }

    protected void onAddMemberClicked() {
        Analytics.getInstance().logAction("DETAIL_ADD_MEMBER_BUTTON");
        // When consumeFirstLaunch returns true, an intro dialog comes first. Its confirm runs the
        // normal add path, and cancelling sets the store's firstLaunch back to true.
        if (PreferenceStore.getInstance().consumeFirstLaunch()) {
            BoxDetailsDialog dialog = new BoxDetailsDialog(activity, cashbox);
            dialog.show();
            dialog.setOnCancelListener(dialog1 -> {
                Analytics.getInstance().logEvent("mem_back_cash", "cashbox");
                PreferenceStore.getInstance().firstLaunch = true;
                dialog.dismiss();
            });
            dialog.setActionClickListener(v -> {
                Analytics.getInstance().logAction("DETAIL_ADD_MEMBER_DIALOG_CONFIRM");
                launchAddMember();
                dialog.dismiss();
            });
        } else {
            launchAddMember();
        }
    }

    /**
     * Returns false when it consumed the back press by closing search, and true when search is
     * already closed and the caller should handle back itself. Closing search reloads page 1 with
     * the now-empty query and restores the search bar.
     */
    public boolean handleBackPressed() {
        if (searchInput.getVisibility() == VISIBLE) {
            searchInput.setText("");
            if (searchInput.getText().length() > 0) {
                searchInput.requestFocus();
                KeyboardUtils.showKeyboard(searchInput);
            } else {
                updateAddMemberVisibility();
                filterMembers(true);
                closeSearchButton.setVisibility(GONE);
                searchInput.setVisibility(GONE);
                searchBar.setVisibility(VISIBLE);
            }
            return false;
        }
        return true;
    }

    public void payForAnother(Member member, boolean isMe) {
        Analytics.getInstance().logEvent("pay_cash_member", "cashbox");
        Analytics.getInstance().logAction("DETAIL_PAY_FOR_ANOTHER_BUTTON");

        DetailDialog dialog = new DetailDialog(activity);
        if (!isMe) dialog.setNoteText(member.getName(activity));

        // When nothing remains of the member's share amount, a header is set (different for self
        // and for another) and the share residue is shown instead. Otherwise the remaining amount
        // is shown with no header.
        long remaining = member.getRemainingShareAmount();
        if (remaining == 0) {
            if (!isMe) dialog.setHeaderText(getContext().getString(ResourceIds2.payForOtherText));
            else dialog.setHeaderText(getContext().getString(ResourceIds2.payForSelfText));
            remaining = member.getShareResidue();
        }

        dialog.setTimeText(remaining);
        dialog.show();
        dialog.setTitleClickListener(v -> {
            Analytics.getInstance().logEvent("pay_no_cash", "cashbox");
            dialog.dismiss();
        });
        dialog.setActionClickListener(v -> {
            Analytics.getInstance().logEvent("pay_yes_cash", "cashbox");
            Analytics.getInstance().logAction("DETAIL_PAY_FOR_ANOTHER_DIALOG_CONFIRM");

            openMemberDetail(member);
            dialog.dismiss();
        });
    }

    /**
     * A child screen that finished with RESULT_OK may have changed the members, so page 1 is
     * loaded again.
     */
    public void handleActivityResult(int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            loadMembers(1, false);
        }
    }

    public void checkLoadMore(int position) {
        // Pages hold 50 members; the next one is requested 15 items before the end
        int threshold = (pageNumber * 50) - 15;
        // On page 1 the threshold is 35. Reaching position 35 requests page 2 and raises the
        // threshold to 85, so further calls at the same position do not repeat the request.
        if (position >= threshold && hasNextPage) {
            pageNumber += 1;
            loadMembers(pageNumber, true);
        }
    }
}
