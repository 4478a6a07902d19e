/*
 * Lists loans as rows showing each loan's cashout amount with thousands separators, followed by
 * one trailing "more" row. The trailing row is left out when exactly nine loans are present. Both
 * row types pass their adapter position to an optional `LoanListListener`. `setLoans` swaps the
 * list without notifying, so the caller must refresh the view afterwards.
 */
package ui.zenmetec;

import app.res.R;

import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import app.adapters.PaginatedAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActionTextsBinding;
import app.databinding.ImageTextBinding;

import ir.brireto.cashbox.models.zenmetec.ApiLoan;

import java.util.ArrayList;
import java.util.List;

public class LoanListAdapter extends PaginatedAdapter {

    /**
     * Holds the caller's list by reference, so changes the caller makes to it show up on the next
     * bind.
     */
    private List loans;

    /**
     * Positions below `loans.size()` are loans; the position equal to the size is the "more" row.
     */
    final private int TYPE_LOAN = 10;
    final private int TYPE_MORE = 11;

    public LoanListAdapter(Context context) {
        super(context);
        loans = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_MORE) {
            ImageTextBinding moreBinding = ImageTextBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new MoreViewHolder(moreBinding);
        }

        ActionTextsBinding loanBinding = ActionTextsBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new LoanViewHolder(loanBinding);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);

        if (viewType == TYPE_LOAN) {
            LoanViewHolder vh = (LoanViewHolder)holder;
            ApiLoan data = (ApiLoan) loans.get(position);
            vh.bind(data);
            return;
        }

        ((MoreViewHolder) holder).bind();
    }

    public void setLoans(List loans) {
        // Triggers no notify call; the view updates only when the caller refreshes it.
        this.loans = loans;
    }

    /**
     * Optional: clicks on either row type do nothing while it is null.
     */
    private LoanListListener listener;
    public void setListener(LoanListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // No trailing "more" row when exactly nine loans are listed.
        if (loans.size() == 9)
            return loans.size();

        return loans.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == loans.size())
            return TYPE_MORE;

        return TYPE_LOAN;
    }

    public interface LoanListListener {
        void onLoanClick(int position);
        void onMoreClick(int position);
    }

    private class LoanViewHolder extends RecyclerView.ViewHolder {

        ActionTextsBinding binding;

        LoanViewHolder(ActionTextsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClicks();
        }

        private void bind(ApiLoan data) {
            // `longValue` drops any fractional part of the cashout amount before commas are added.
            binding.titleText.setText(NumberFormatUtils.formatWithCommas(data.getCashout().getAmount().longValue()));
        }

        private void setupClicks() {
            final LoanViewHolder holder = this;
            binding.actionButton.setOnClickListener(e -> {
                if (listener != null)
                    listener.onLoanClick(holder.getBindingAdapterPosition());
            });
        }
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder {

        ImageTextBinding binding;

        MoreViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClicks();
        }

        private void bind() {
            // The "more" row sits at position `loans.size()`, so with 3 loans `dayName` receives
            // 4.
            binding.titleText.setText(String.format(getContext().getString(R.string.pageNumberFormat), PersianTextHelper.dayName(getContext(), getBindingAdapterPosition()+1)));
        }

        private void setupClicks() {
            final MoreViewHolder holder = this;
            binding.actionButton.setOnClickListener(e -> {
                // The position passed here equals the number of loans, since the "more" row comes
                // right after them.
                if (listener != null)
                    listener.onMoreClick(holder.getBindingAdapterPosition());
            });
        }
    }
}
