/*
 * Shows a list of Loan items as cards in a RecyclerView. Each row is inflated from a layout, and
 * its LoanCardView is filled with the loan, the borrower name and an optional description built
 * from the loan's tag. Tapping a card records an analytics event with the loan's lowercased status
 * and then opens the loan detail screen for the stored zenmetec id. clearLoans empties the list
 * the adapter shares with its base class and tells the RecyclerView how many rows were removed.
 */
package app.zenmetec.ui;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.util.IntentNavigator;

import analytics.Analytics;

import app.adapters.ObjectListAdapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.LoanCardView;
import ir.brireto.cashbox.models.zenmetec.Loan;

import java.util.ArrayList;

public class LoanCardsAdapter extends ObjectListAdapter {

    private final Activity activity;
    /**
     * This id is passed along whenever a loan's detail screen is opened from this list.
     */
    private final int zenmetecId;


    public LoanCardsAdapter(Activity activity, int zenmetecId, ArrayList items) {
        super(activity, items);
        this.activity = activity;
        this.zenmetecId = zenmetecId;
    }

    @Override
    public LoanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.loanCard, parent, false);
        return new LoanViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindLoan((LoanViewHolder) holder, position);
    }

    public void clearLoans() {
        int size = getItemCount();
        getItems().clear();
        // The size is read before clear(), because afterwards getItemCount() would return 0 and no
        // removal would be announced.
        notifyItemRangeRemoved(0, size);
    }

    public void bindLoan(LoanViewHolder holder, int position) {
        Loan loan = (Loan) getItem(position);
        holder.loanCard.bindLoan(loan);
        holder.loanCard.setBorrower(loan.getPoolshipName(getContext()));
        

        // Description
        String description = TextUtils.isEmpty(loan.getTag())
                ? null
                : getContext().getString(StringIds.loanDescriptionFormat, loan.getTag());
        // An empty or null tag gives a null description; any other tag is put into the description
        // format string.
        holder.loanCard.setDescription(description);

        // The listener is set again on every bind, so a recycled holder always opens the loan it
        // shows at the moment.
        holder.container.setOnClickListener(v -> {
            Analytics.capture("loan_card_clicked", Analytics.newProperties()
                    .put("source", "fund_tab")
                    .put("status", LoanCardView.loanStatus(loan).name().toLowerCase()));
            IntentNavigator.openLoanDetailWithLoan(activity, zenmetecId, loan, "fund_tab");
        });

        animateItemEntry(holder.itemView, position);
    }

    
    /**
     * Looks up the container and the LoanCardView once per holder, so binding can reuse them
     * without further lookups.
     */
    static class LoanViewHolder extends RecyclerView.ViewHolder {
        final View container;
        final LoanCardView loanCard;

        LoanViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.loanCardContainer);
            loanCard = itemView.findViewById(ViewIds.loanCard);
        }
    }
}
