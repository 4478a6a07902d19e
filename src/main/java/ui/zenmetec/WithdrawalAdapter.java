/*
 * Displays a paged list of withdrawals, each with an optional zenmetec name looked up by id, the
 * amount, a colored state, a paid-and-remaining line for partly paid ones, and the creation date.
 * setWithdrawals supplies the list and the id-to-name map together, and bind reads both for each
 * row. Card taps pass the item at the holder's current position to the WithdrawalClickListener.
 */
package ui.zenmetec;

import app.adapters.PaginatedAdapter;
import app.databinding.LinearTextBinding;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;
import app.util.TextStyler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.WithdrawalRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WithdrawalAdapter extends PaginatedAdapter {
    public interface WithdrawalClickListener {
        void onWithdrawalClick(WithdrawalRequest withdrawal);
    }

    /**
     * Never null, because setWithdrawals turns a null argument into an empty list.
     */
    private List<WithdrawalRequest> withdrawals = new ArrayList<>();
    private WithdrawalClickListener clickListener;
    /**
     * May be null, in which case no row shows a name.
     */
    private Map<Integer, String> zenmetecNames;

    public WithdrawalAdapter(Context context) {
        super(context);
        setAnimateEnabled(false);
    }

    @Override public WithdrawalDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawalDetailViewHolder(LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindWithdrawal((WithdrawalDetailViewHolder) holder, position);
    }

    public void bindWithdrawal(WithdrawalDetailViewHolder holder, int position) {
        holder.bind(withdrawals.get(position));
    }

    public void setWithdrawals(List<WithdrawalRequest> withdrawals, Map<Integer, String> zenmetecNames) {
        this.withdrawals = withdrawals == null ? new ArrayList<>() : withdrawals;
        this.zenmetecNames = zenmetecNames;
    }

    public void setOnWithdrawalClickListener(WithdrawalClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public int getItemCount() {
        return withdrawals.size();
    }

    class WithdrawalDetailViewHolder extends RecyclerView.ViewHolder {
        private final LinearTextBinding binding;

        WithdrawalDetailViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.card.setOnClickListener(v -> {
                int p = getBindingAdapterPosition();
                // The position is read at click time. A position that is detached or out of range
                // is dropped, so an out-of-date row never reports the wrong item.
                if (clickListener != null && p >= 0 && p < withdrawals.size()) clickListener.onWithdrawalClick(withdrawals.get(p));
            });
        }

        void bind(WithdrawalRequest withdrawal) {
            Context ctx = getContext();
            // A missing map or a missing id both hide the name view, and setText(null) then clears
            // text left over from a recycled row.
            String zenmetecName = zenmetecNames == null ? null : zenmetecNames.get(withdrawal.getZenmetecId());
            binding.zenmetecNameText.setVisibility(zenmetecName == null ? View.GONE : View.VISIBLE);
            binding.zenmetecNameText.setText(zenmetecName);
            binding.amountText.setText(NumberFormatUtils.formatAmountWithCurrency(ctx, withdrawal.getAmount()));
            boolean paid = withdrawal.isFullyPaid();
            boolean pending = "wdrq".equals(withdrawal.getState());
            binding.stateText.setText(withdrawal.stateText());
            // A fully paid withdrawal takes the accent color and bold type. Otherwise a state
            // equal to the literal gets the pending color, and anything else gets the default
            // color. Full payment wins even if the state matches the literal.
            binding.stateText.setTextColor(ContextCompat.getColor(ctx, paid ? StringIds.accent : pending ? StringIds.statePending : StringIds.stateDefault));
            binding.stateText.setTypeface(paid ? TextStyler.getInstance().getBoldTypeface() : TextStyler.getInstance().getRegularTypeface());
            // The line appears only when something is paid and something remains. Paid 200 with
            // 300 remaining shows it, while 0 paid or 0 remaining hides it.
            boolean partial = withdrawal.getPaidAmount() > 0L && withdrawal.getRemaining() > 0L;
            binding.paidRemainingText.setVisibility(partial ? View.VISIBLE : View.GONE);
            if (partial) binding.paidRemainingText.setText(ctx.getString(ResourceIds2.withdrawalPaidRemaining, NumberFormatUtils.formatAmountWithCurrency(ctx, withdrawal.getPaidAmount()), NumberFormatUtils.formatAmountWithCurrency(ctx, withdrawal.getRemaining())));
            String created = PersianDateUtils.formatDisplayDate(ctx, withdrawal.getCreated());
            // The formatted text is set even when the date is empty; hiding the view is what keeps
            // it from showing.
            binding.createdText.setVisibility(created.isEmpty() ? View.GONE : View.VISIBLE);
            binding.createdText.setText(ctx.getString(ResourceIds2.withdrawalDate, created));
        }
    }
}
