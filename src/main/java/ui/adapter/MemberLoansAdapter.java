/*
 * Shows a member's loans as two sections, active and settled, each introduced by a header that
 * gives its count. setLoans builds one mixed list in which a String stands for a header and a
 * MemberRecord.Loan stands for a card, and the view type is chosen by checking which class each
 * element is. Tapping a loan card logs an analytics event and then opens the loan detail screen,
 * but only when the adapter was created with an Activity context.
 */
package ui.adapter;

import app.res.R;

import analytics.Analytics;
import app.util.IntentNavigator;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.LoanCardView;
import ir.brireto.cashbox.models.zenmetec.dashboard.MemberRecord;

import java.util.ArrayList;
import java.util.List;

public class MemberLoansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LOAN = 1;

    private final Context context;
    /**
     * Null when the context is not an Activity; loan cards then get no click handler.
     */
    private final Activity activity;
    private final int flowType;
    private final String viewer;
    /**
     * Holds a mix of String headers and MemberRecord.Loan entries; getItemViewType and
     * onBindViewHolder rely on these being the only two kinds.
     */
    private final List<Object> items = new ArrayList<>();

    public MemberLoansAdapter(@NonNull Context context, int flowType, @NonNull String viewer) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.flowType = flowType;
        this.viewer = viewer;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Loans keep their input order within each section, and active loans always come first. A
     * section with no loans gets no header, so null or empty input leaves the list empty and
     * isEmpty returns true. For example, 3 active and 1 settled loan give 6 items: a header, three
     * loans, a header and one loan.
     */
    public void setLoans(List<MemberRecord.Loan> loans) {
        items.clear();
        List<MemberRecord.Loan> activeLoans = new ArrayList<>();
        List<MemberRecord.Loan> settledLoans = new ArrayList<>();
        if (loans != null) {
            for (MemberRecord.Loan loan : loans) {
                if (loan.isSettled()) {
                    settledLoans.add(loan);
                } else {
                    activeLoans.add(loan);
                }
            }
        }
        if (!activeLoans.isEmpty()) {
            items.add(context.getString(R.string.member_detail_section_active_count, activeLoans.size()));
            items.addAll(activeLoans);
        }
        if (!settledLoans.isEmpty()) {
            items.add(context.getString(R.string.member_detail_section_settled_count, settledLoans.size()));
            items.addAll(settledLoans);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any String is treated as a header, and every other element is treated as a loan.
        return items.get(position) instanceof String ? TYPE_HEADER : TYPE_LOAN;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_HEADER
                ? new HeaderHolder(inflater.inflate(R.layout.item_dashboard_list_title, parent, false))
                : new LoanHolder(inflater.inflate(R.layout.item_loan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Header holders only need their text; returning here keeps the cast to Loan below off
        // header items.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).titleView.setText((String) item);
            return;
        }

        MemberRecord.Loan loan = (MemberRecord.Loan) item;
        LoanHolder loanHolder = (LoanHolder) holder;
        loanHolder.loanCard.bindMemberLoan(loan);
        // The handler is set again on every bind, to null when there is no Activity, so a recycled
        // card never keeps an old loan's action.
        loanHolder.itemView.setOnClickListener(activity == null ? null : view -> {
            // The event is sent before navigating. Its status comes from
            // LoanCardView.memberLoanStatus, converted to a lowercase enum name.
            Analytics.capture("loan_card_clicked", Analytics.newProperties()
                    .put("source", "member_record")
                    .put("viewer", viewer)
                    .put("status", LoanCardView.memberLoanStatus(loan).name().toLowerCase()));
            IntentNavigator.openLoanDetailDefault(activity, flowType, loan.getLoanId(), false, "member_record");
        });
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.dashboardListTitleText);
        }
    }

    static class LoanHolder extends RecyclerView.ViewHolder {
        final LoanCardView loanCard;

        LoanHolder(@NonNull View itemView) {
            super(itemView);
            loanCard = itemView.findViewById(R.id.loanCard);
        }
    }
}
