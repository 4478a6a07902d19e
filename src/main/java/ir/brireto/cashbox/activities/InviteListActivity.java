/*
 * Lists the user's cashbox invitations and membership requests and lets the user act on them.
 * loadInvites shows the spinner, fetches the list through CashboxApi, stores it in the shared
 * ModelManager cache and then shows either the empty text or a list whose adapter reads that
 * cache. Each action method sends one request, guarded by requestInProgress, and reloads the whole
 * list when it succeeds. Accepting an invite or a membership request sets invitedAny, so leaving
 * by the system back or the toolbar back then reports RESULT_OK to the caller.
 */
package ir.brireto.cashbox.activities;

import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.TextStyler;

import app.norderia.InviteListAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api2.ApiClient;
import api2.CashboxApi;

import app.network2.ModelManager;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.MyToolbar;

import java.util.ArrayList;

public class InviteListActivity extends BaseActivity {
    /**
     * Set only after a successful confirmInvite or editInvite, and never cleared; it decides
     * whether leaving the screen returns RESULT_OK.
     */
    private boolean invitedAny = false;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private InviteListAdapter adapter;
    /**
     * Lets only one invite action run at a time; it is set before each request and cleared in both
     * its success and failure callbacks, so taps made while a request is running are dropped.
     */
    private boolean requestInProgress;
    /**
     * Same exit rule as the toolbar back button: RESULT_OK is set only once something was
     * accepted, otherwise the activity finishes with no result set.
     */
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (invitedAny) {
                setResult(RESULT_OK);
                finish();
            } else
                finish();
        }
    };

    private void setupList() {
        // A new adapter is built on every successful load, from the cache that onInvitesLoaded has
        // just replaced; the cast requires the activity context to be this activity.
        adapter = new InviteListAdapter((InviteListActivity) this.getActivityContext(), ModelManager.getInstance().getAllCashboxes());
        var layoutManager = new CustomLayoutManager(this.getActivityContext());
        // Item animations run for the first layout pass only; once a layout completes they are
        // switched off, so later layouts do not animate.
        layoutManager.setOnLayoutCompletedListener(view -> {
            adapter.setAnimateEnabled(false);
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    private void bindViews() {
        refreshLayout = findViewById(ResourceIds.refresh_layout);
        recyclerView = findViewById(ResourceIds.recycler_view);
        emptyView = findViewById(ResourceIds.empty_text);

        TextStyler.getInstance().setTextColor(emptyView, Color.BLACK);
        // Pull-to-refresh and the first load share loadInvites, so the list is fetched as soon as
        // the views are bound.
        refreshLayout.setOnRefreshListener(this::loadInvites);
        loadInvites();
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(ResourceIds.toolbar);
        toolbar.setTitle(getString(StringIds.invite_list_title));
        toolbar.setBackOnClickListener(v -> {
            if (invitedAny) {
                setResult(RESULT_OK);
                finish();
            } else
                finish();
        });
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The server result replaces the cached list first, and the empty check then reads the cache
     * rather than the raw response, so the shown state matches what the adapter will read.
     */
    private void onInvitesLoaded(ArrayList cashboxResults) {
        ModelManager.getInstance().updateAllCashboxes(cashboxResults);
        if (ModelManager.getInstance().getAllCashboxes().size() == 0)
            showEmptyState();
        else
            showList();
    }

    private void showList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        setupList();
    }

    /**
     * On success the spinner stops and the result is stored and shown; on failure the spinner
     * stops, the empty text is shown and the HTTP error is toasted.
     */
    private void loadInvites() {
        showLoading();
        CashboxApi.getInvitedAndRequestList(new ApiClient.BaseCallback() {

            @Override
            public void onSuccess(Object object) {
                hideRefreshing();
                onInvitesLoaded((ArrayList) object);
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                hideRefreshing();
                showEmptyState();
                AppUtils.showHttpErrorToast(getActivityContext(), throwable, code);
            }
        });
    }

    /**
     * Both content views are hidden while loading, so neither stale rows nor the empty text show
     * under the spinner.
     */
    private void showLoading() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
    }

    public void confirmInvite(int empId) {
        if (requestInProgress)
            return;
        requestInProgress = true;

        // On success the guard is released, invitedAny is set and the list is reloaded, so the
        // accepted entry shows the server's new state.
        CashboxApi.acceptInvitation(empId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                requestInProgress = false;
                AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.invite_accepted));
                invitedAny = true;
                loadInvites();
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                requestInProgress = false;
                AppUtils.showHttpErrorToast(getActivityContext(), throwable, code);
            }
        });
    }

    public void editInvite(int empId, int membership) {
        if (requestInProgress)
            return;

        // The member name is read from the cache before the request, because the reload after
        // success replaces the cached entries; the success toast formats this name into its
        // message.
        var mp = ModelManager.getInstance().getAllCashboxById(empId);
        var name = mp.getMember().getName(getActivityContext());
        requestInProgress = true;

        CashboxApi.acceptMembershipRequest(empId, membership, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                requestInProgress = false;
                AppUtils.showSuccessToast(getActivityContext(), String.format(getString(StringIds.invite_member_message), name));
                invitedAny = true;
                loadInvites();
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                requestInProgress = false;
                AppUtils.showHttpErrorToast(getActivityContext(), throwable, code);
            }
        });
    }

    /**
     * Success only releases the guard and reloads the list; invitedAny stays as it was, so this
     * action alone does not make leaving return RESULT_OK.
     */
    public void removeInvite(int empId) {
        if (requestInProgress)
            return;
        requestInProgress = true;

        CashboxApi.acceptInvitation(empId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                requestInProgress = false;
                loadInvites();
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                requestInProgress = false;
                AppUtils.showHttpErrorToast(getActivityContext(), throwable, code);
            }
        });
    }

    public void changeInviteStatus(int id, int status) {
        if (requestInProgress)
            return;
        requestInProgress = true;

        // Passes the id and status straight to the request; success reloads the list but, as with
        // removeInvite, leaves invitedAny unchanged.
        CashboxApi.denyMembershipRequest(id, status, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                requestInProgress = false;
                loadInvites();
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                requestInProgress = false;
                AppUtils.showHttpErrorToast(getActivityContext(), throwable, code);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_invite_list);
        applyLightStatusBar(this);

        // The callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // bindViews already starts the first load, so the toolbar is set up while that request is
        // in flight.
        bindViews();
        setupToolbar();
    }


}
