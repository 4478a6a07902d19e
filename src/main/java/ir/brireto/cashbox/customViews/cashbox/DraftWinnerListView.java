/*
 * Shows a cashbox's draft winners in a RecyclerView and lets a row be released or opened for
 * choosing a winner. initialize stores the activity and id, reads the Cashbox from ModelManager
 * and inflates the layout. setRefreshLayout must also be called before loadDraftWinners, because
 * the loading indicator is driven through that layout. A successful load writes the winners into
 * ModelManager, rewrites the ids on the cashbox's winner list and builds a new adapter over it.
 * releaseWinner edits the same list in place and rebuilds the adapter again.
 */
package ir.brireto.cashbox.customViews.cashbox;

import res.Ids;
import res.Layouts;
import res.Strings;

import api2.CashboxApi;
import api2.ApiClient;

import app.util.IntentNavigator;

import app.norderia.CashboxWinnerAdapter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;
import ir.brireto.cashbox.models.cashbox.Winner;

import java.util.ArrayList;

import app.network2.ModelManager;

import app.dialog.MessageDialog2;

public class DraftWinnerListView extends CashboxMemberListView {
    private CashboxWinnerAdapter adapter;
    private Cashbox cashbox;
    private Activity activity;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    public DraftWinnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    public void disableRefresh() {
        refreshLayout.setEnabled(false);
    }

    public void setupList() {
        // A new adapter replaces the previous one on every call, so each save or release redraws
        // the whole list.
        adapter = new CashboxWinnerAdapter(activity, cashboxId,this);
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        // When the layout manager reports a finished layout, the adapter's animation is turned
        // off, so item animation only applies until the first completed layout.
        layoutManager.setOnLayoutCompleteListener(v -> adapter.setAnimateEnabled(false));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void openLoanDetail(int position) {
        // Positions are grouped by the number of loans per period, counting from one. With 3
        // loans, positions 0 to 2 give period 1 and position 4 gives period 2. A loan count of
        // zero would throw ArithmeticException.
        int period = (position / cashbox.getPeriod().getNumberOfLoans())+1;
        IntentNavigator.openChooseDraftWinner(activity,cashboxId,period,position );
    }

    public void confirmReleaseWinner(int position) {
        final MessageDialog2 dialog = new MessageDialog2(activity);
        dialog.show();
        dialog.setActionClickListener(view -> {
            // The release runs before the dialog is dismissed, and only when the action button is
            // tapped; closing the dialog any other way changes nothing.
            releaseWinner(position);
            dialog.dismiss();
        });
        dialog.setMessageText(activity.getString(Strings.release_winner_confirmation_text));
    }

    public void loadDraftWinners() {
        showLoading();
        CashboxApi.getDrawWinners(cashboxId, new ApiClient.BaseCallback() {

            @Override
            public void onFailure(Throwable throwable, int errorId) {
                // On failure the base callback's handling runs first, then the spinner stops; the
                // list and stored winners stay unchanged.
                super.onFailure(throwable, errorId);
                hideLoading();
            }

            @Override
            public void onSuccess(Object response) {
                // The response is treated as a raw ArrayList of winners; any other type throws
                // ClassCastException here.
                onLoaded((ArrayList) response);
            }

            public void onLoaded(ArrayList draftWinners) {
                hideLoading();
                saveDraftWinners(draftWinners);
            }
        });
    }

    private void saveDraftWinners(ArrayList draftWinners) {
        // Winners are stored and won shares reset before the loop below, which then works on the
        // winner list read through cashbox.getWinnerList().
        ModelManager.getInstance().updateWinners(cashboxId, draftWinners);
        ModelManager.getInstance().resetWonShares(cashboxId);
        // replace winnerId by membershipId.

        for (Winner winner : cashbox.getWinnerList()) {
            // After this loop each loaded winner has id 0, whereas releaseWinner marks a cleared
            // slot with -1 in both id and membershipId.
            winner.setMembershipId(winner.getId());
            winner.setId(0);
        }

        cashbox.expandDraftWinnerSize();
        setupList();
    }

    private void releaseWinner(int position) {

        // The winner at position is matched first to a member. A share group is tried only when no
        // member matches, and if neither matches, only the -1 reset below is applied.
        Member member = cashbox.findWinnerMember(cashbox.getWinnerList().get(position));
        if (member == null) {
            ShareGroup shareGroup = cashbox.findWinnerShareGroup(cashbox.getWinnerList().get(position));
            if (shareGroup != null) {
                shareGroup.setIsWon(false);
            }
        } else {
            member.incNonWonShare();
        }
        // Both ids are set to -1 to mark the slot as released, then the adapter is rebuilt to show
        // it.
        cashbox.getWinnerList().get(position).setId(-1);
        cashbox.getWinnerList().get(position).setMembershipId(-1);
        setupList();
    }

    @Override
    protected void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initialize( Activity activity, int empId) {
        this.activity = activity;
        // The id argument is kept as the inherited cashboxId used by every API call and lookup
        // here.
        cashboxId = empId;
        cashbox = ModelManager.getInstance().getCashboxById(empId);
        // The layout is inflated directly into this view, so the RecyclerView lookup works only
        // after this line; no adapter is attached until the first setupList.
        View.inflate(getContext(), Layouts.fragment_winner_list, this);
        recyclerView = findViewById(Ids.cashbox_winners);
    }

    public void setActivity( Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setRefreshLayout( SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
