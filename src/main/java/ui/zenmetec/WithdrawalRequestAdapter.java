/*
 * Shows a paged list of withdrawal requests as cards with member name, optional phone, amount and
 * remaining, created date, capital and debt, a suggested maximum, an optional user description and
 * a partial-accept button. Both click paths use one WithdrawalActionListener: the action button
 * calls onRequestAction, and a tap elsewhere on the card calls onRequestSelected. setRequests
 * swaps the backing list, which bind and both handlers read by position.
 */
package ui.zenmetec;

import app.adapters.PaginatedAdapter;
import app.databinding.CardTextBinding;
import app.res.ResourceIds2;
import app.util.NumberFormatUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.WithdrawalRequest;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRequestAdapter extends PaginatedAdapter {
    /**
     * Each method receives the request at the holder's current position, and neither is called
     * while no listener is set.
     */
    public interface WithdrawalActionListener {
        void onRequestSelected(WithdrawalRequest request);
        void onRequestAction(WithdrawalRequest request);
    }

    private List<WithdrawalRequest> requests = new ArrayList<>();
    private WithdrawalActionListener listener;

    public WithdrawalRequestAdapter(Context context) {
        super(context);
        setAnimateEnabled(false);
    }

    @Override public WithdrawalRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawalRequestViewHolder(CardTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindRequest((WithdrawalRequestViewHolder) holder, position);
    }

    public void bindRequest(WithdrawalRequestViewHolder holder, int position) {
        holder.bind(requests.get(position));
    }

    public void setRequests(List<WithdrawalRequest> requests) {
        this.requests = requests == null ? new ArrayList<>() : requests;
    }

    public void setOnRequestActionListener(WithdrawalActionListener listener) {
        this.listener = listener;
    }

    @Override public int getItemCount() {
        return requests.size();
    }

    class WithdrawalRequestViewHolder extends RecyclerView.ViewHolder {
        private final CardTextBinding binding;

        WithdrawalRequestViewHolder(CardTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each handler checks the position against the current list size, so a click on a
            // recycled or removed row is ignored.
            binding.actionButton.setOnClickListener(v -> {
                int p = getBindingAdapterPosition();
                if (listener != null && p >= 0 && p < requests.size()) listener.onRequestAction(requests.get(p));
            });
            // The button handles its own clicks, so tapping it does not also trigger this
            // whole-card handler.
            itemView.setOnClickListener(v -> {
                int p = getBindingAdapterPosition();
                if (listener != null && p >= 0 && p < requests.size()) listener.onRequestSelected(requests.get(p));
            });
        }

        void bind(WithdrawalRequest request) {
            binding.memberNameText.setText(request.getMemberName());
            String phone = request.getPhoneNumber();
            // A phone that is blank or only whitespace counts as absent, and setting null clears
            // text left over from a recycled row.
            boolean hasPhone = phone != null && !phone.trim().isEmpty();
            binding.phoneText.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
            binding.phoneText.setText(hasPhone ? phone : null);

            binding.amountText.setText(getContext().getString(
                    ResourceIds2.withdrawalAmountRemaining,
                    NumberFormatUtils.formatWithCommas(request.getAmount()),
                    NumberFormatUtils.formatWithCommas(request.getRemaining())
            ));
            // A null creation value shows as empty; otherwise each hyphen becomes a slash.
            binding.createdText.setText(getContext().getString(ResourceIds2.withdrawalCreated,
                    request.getCreated() == null ? "" : request.getCreated().replace("-", "/")));
            binding.capitalDebtText.setText(getContext().getString(ResourceIds2.memberCapitalDebt,
                    NumberFormatUtils.formatWithCommas(request.getCapital()),
                    NumberFormatUtils.formatWithCommas(request.getDebt())));
            binding.suggestedMaxText.setText(getContext().getString(ResourceIds2.suggestedMax,
                    NumberFormatUtils.formatWithCommas(request.getSuggestedMax())));

            // The description is trimmed only for the emptiness test and shown as given. When
            // hidden, the previous text stays in the view but is not visible.
            boolean hasUserDescription = request.getUserDescription() != null && !request.getUserDescription().trim().isEmpty();
            binding.descriptionText.setVisibility(hasUserDescription ? View.VISIBLE : View.GONE);
            if (hasUserDescription) binding.descriptionText.setText(request.getUserDescription());
            // The partial-accept button shows only until the request has been partially accepted.
            binding.partialAcceptButton.setVisibility(request.isPartialAccepted() ? View.GONE : View.VISIBLE);
        }
    }
}
