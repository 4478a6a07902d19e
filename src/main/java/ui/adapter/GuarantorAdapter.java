/*
 * Shows guarantors as cards, each with a name, loan counts, outstanding amount, share percentage,
 * an overdue bar scaled against the largest overdue weight, and an optional risk note.
 * setGuarantors copies the rows, stores the box total and finds that largest weight. The
 * RecyclerView then calls onCreateViewHolder and bindItem, which passes through bindGuarantor to
 * GuarantorViewHolder.bind. Taps on a card go through the holder's listener to the registered
 * OnGuarantorClickListener.
 */
package ui.adapter;

import app.adapters.PaginatedAdapter;
import app.databinding.CardInfoBinding;
import app.res.StringIds;
import app.util.NumberFormatUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminGuarantorGraph;

import java.util.ArrayList;
import java.util.List;

public class GuarantorAdapter extends PaginatedAdapter {
    /**
     * Adapter-owned copy of the rows; setGuarantors refills it, and binding and click lookups both
     * index into it.
     */
    private final List<AdminGuarantorGraph.Guarantor> guarantors = new ArrayList<>();
    private OnGuarantorClickListener listener;
    /**
     * Largest overdue weight in guarantors, floored at 0; bind divides by it to scale each bar to
     * 0..100.
     */
    private long maxOverdueWeight;
    /**
     * Box-wide outstanding total, shown in the risk-concentration note of every risky row.
     */
    private float boxOutstanding;

    public interface OnGuarantorClickListener {
        void onGuarantorClick(AdminGuarantorGraph.Guarantor guarantor);
    }

    public GuarantorAdapter(final Context context) {
        super(context);
        setAnimateEnabled(false);
    }

    public void setOnGuarantorClickListener(final OnGuarantorClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copying means later changes to the caller's list don't reach the adapter, and null just
     * clears it. The rescan then finds the largest weight: weights 50, 200 and -5 give 200, and an
     * all-zero or all-negative list gives 0.
     */
    public void setGuarantors(final List<AdminGuarantorGraph.Guarantor> rows, final float boxOutstanding) {
        guarantors.clear();
        if (rows != null) {
            guarantors.addAll(rows);
        }
        this.boxOutstanding = boxOutstanding;
        maxOverdueWeight = 0L;
        for (final AdminGuarantorGraph.Guarantor guarantor : guarantors) {
            maxOverdueWeight = Math.max(maxOverdueWeight, guarantor.getOverdueWeight());
        }
    }

    /**
     * position must lie inside guarantors; bindItem casts the holder before passing it here.
     */
    public void bindGuarantor(final GuarantorViewHolder holder, final int position) {
        holder.bind(guarantors.get(position));
    }

    @Override
    public GuarantorViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final CardInfoBinding binding = CardInfoBinding.inflate(inflater, parent, false);
        return new GuarantorViewHolder(binding);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        bindGuarantor((GuarantorViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return guarantors.size();
    }

    // Drops a trailing ".0" and uses '/' as the decimal separator.
    public static String formatPercent(final float value) {
        // The trailing .0 is dropped before the separator swap, so text 12.0 becomes 12 and text
        // 12.5 becomes 12/5.
        final String text = NumberFormatUtils.formatDecimal(value, 1);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text).replace('.', '/');
    }

    class GuarantorViewHolder extends RecyclerView.ViewHolder {
        private final CardInfoBinding binding;

        GuarantorViewHolder(final CardInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener field is read on each tap, so a listener set after holders exist still
            // gets clicks.
            binding.card.setOnClickListener(v -> {
                final int position = getBindingAdapterPosition();
                // The bounds check skips NO_POSITION (-1) and positions past a list that has since
                // been refilled with fewer rows.
                if (listener != null && position >= 0 && position < guarantors.size()) {
                    listener.onGuarantorClick(guarantors.get(position));
                }
            });
        }

        void bind(final AdminGuarantorGraph.Guarantor guarantor) {
            final android.content.Context context = getContext();
            final String member = guarantor.getName();
            // The unguaranteed label replaces the name only when the name is empty and the row is
            // flagged unguaranteed; an empty name on any other row stays empty.
            final String name = TextUtils.isEmpty(member) && guarantor.isUnguaranteed()
                ? context.getString(StringIds.unguaranteedName)
                : member;
            binding.amountText.setText(name);
            binding.subtitleText.setText(context.getString(
                StringIds.guarantorLoans,
                guarantor.getLoansCount(),
                guarantor.getActiveCount()
            ));
            // The outstanding amount goes through formatAmountArabic before being placed in the
            // format string.
            binding.dateText.setText(context.getString(
                StringIds.guarantorOutstanding,
                NumberFormatUtils.formatAmountArabic(guarantor.getOutstandingAmount())
            ));
            binding.feeText.setText(context.getString(
                StringIds.guarantorShare,
                formatPercent(guarantor.getShareOfBoxOutstanding())
            ));
            // Overdue weight as a percentage of the largest: weight 50 against a max of 200 gives
            // round(5000 / 200) = 25. Negative weights clamp to 0, and a zero max gives 0 for
            // every row without dividing.
            final int weight = maxOverdueWeight <= 0L
                ? 0
                : (int) Math.round(
                    Math.max(0L, guarantor.getOverdueWeight()) * 100.0 / maxOverdueWeight
                );
            binding.titleText.setText(context.getString(StringIds.guarantorOverdue, weight));
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.divider.getLayoutParams();
            // Multiplying by 10 maps 0..100 onto a layout weight of 0..1000, so 25 becomes 250.
            params.weight = weight * 10;
            binding.divider.setLayoutParams(params);
            // INVISIBLE rather than GONE keeps the divider's slot in the layout when a row has no
            // overdue weight.
            binding.divider.setVisibility(weight > 0 ? View.VISIBLE : View.INVISIBLE);
            // Unguaranteed rows never show the risk note, even when they are flagged for
            // concentration.
            final boolean risk = guarantor.isRiskConcentration() && !guarantor.isUnguaranteed();
            // Visibility is reset on every bind so a recycled holder doesn't keep the previous
            // row's note.
            binding.statusText.setVisibility(risk ? View.VISIBLE : View.GONE);
            if (risk) {
                binding.statusText.setText(context.getString(
                    StringIds.guarantorRiskConcentration,
                    NumberFormatUtils.formatDecimal(boxOutstanding, 0)
                ));
            }
        }
    }
}
