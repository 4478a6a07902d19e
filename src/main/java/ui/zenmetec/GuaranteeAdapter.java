/*
 * Renders a paged list of guarantees as cards, each showing borrower and zenmetec names, remaining
 * and total amounts, a progress bar, installment and next-due lines, an overdue line, a colored
 * status chip and an action hint. setGuarantees replaces the backing list, and
 * GuaranteeViewHolder.bind fills each row by running its helper binders in turn. Card clicks go to
 * the registered GuaranteeClickListener only for guarantees whose opens() is true. That is checked
 * when binding, where bindActions makes other cards unclickable, and checked again inside the
 * click handler.
 */
package ui.zenmetec;

import app.adapters.PaginatedAdapter;
import app.databinding.LoadingListBinding;
import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.util.GuaranteeStatusUtils;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;
import app.util.PersianTextHelper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.MyGuarantees;

import java.util.ArrayList;
import java.util.List;

public class GuaranteeAdapter extends PaginatedAdapter {
    /**
     * Receives the guarantee of a tapped card; the card's click handler calls it only when that
     * guarantee's opens() is true.
     */
    public interface GuaranteeClickListener {
        void onGuaranteeClick(MyGuarantees.Guarantee guarantee);
    }

    /**
     * Never null, because setGuarantees turns a null argument into an empty list, so getItemCount
     * and the click check can call size() without a guard.
     */
    private List<MyGuarantees.Guarantee> guarantees = new ArrayList<>();
    private GuaranteeClickListener clickListener;

    public GuaranteeAdapter(Context context) {
        super(context);
        setAnimateEnabled(false);
    }

    @Override public GuaranteeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuaranteeViewHolder(LoadingListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindGuarantee((GuaranteeViewHolder) holder, position);
    }

    public void bindGuarantee(GuaranteeViewHolder holder, int position) {
        holder.bind(guarantees.get(position));
    }

    public void setGuarantees(List<MyGuarantees.Guarantee> guarantees) {
        // Keeps the given list object itself rather than a copy, so later edits by the caller show
        // up in the rows.
        this.guarantees = guarantees == null ? new ArrayList<>() : guarantees;
    }

    public void setOnGuaranteeClickListener(GuaranteeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public int getItemCount() {
        return guarantees.size();
    }

    public class GuaranteeViewHolder extends RecyclerView.ViewHolder {
        private final LoadingListBinding binding;

        GuaranteeViewHolder(LoadingListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The position is read again at click time because a recycled holder or a replaced
            // list can leave the bound row out of date. The range check covers a list that has
            // shrunk, and opens() is tested again so a card that does not open never reaches the
            // listener.
            binding.card.setOnClickListener(v -> {
                if (clickListener != null
                        && getBindingAdapterPosition() >= 0
                        && getBindingAdapterPosition() < guarantees.size()
                        && guarantees.get(getBindingAdapterPosition()).opens())
                    clickListener.onGuaranteeClick(guarantees.get(getBindingAdapterPosition()));
            });
        }

        void bind(MyGuarantees.Guarantee guarantee) {
            binding.borrowerNameText.setText(PersianTextHelper.orDefaultText(getContext(), guarantee.getBorrowerName()));
            binding.zenmetecNameText.setText(PersianTextHelper.withPrefix(getContext(), guarantee.getZenmetecName()));

            binding.remainingText.setText(getContext().getString(
                    ResourceIds2.remainingAmount,
                    NumberFormatUtils.formatAmountArabic(guarantee.getRemainingAmount())
            ));
            binding.totalText.setText(getContext().getString(ResourceIds2.guaranteeTotal,
                    NumberFormatUtils.formatAmountArabic(guarantee.getTotalAmount())));
            binding.progressBar.setProgress(computeProgress(guarantee));

            // Order among these four calls does not matter, since each helper writes only its own
            // views.
            bindInstallments(guarantee);
            bindOverdue(guarantee);
            bindStatus(guarantee);
            bindActions(guarantee);
        }

        /**
         * Picks a percentage in priority order: settled counts as full, then installment counts,
         * then amounts, else zero. Integer division truncates, so 3 of 8 installments paid gives
         * 300 / 8 = 37, and a paid amount of 2,500,000 out of 10,000,000 gives 25. The amount
         * branch multiplies and divides in long before narrowing to int, so large sums do not
         * overflow.
         */
        private int computeProgress(MyGuarantees.Guarantee guarantee) {
            if (guarantee.isSettled()) return 100;
            if (guarantee.getInstallmentsTotal() > 0)
                return clampPercent(guarantee.getInstallmentsPaid() * 100
                        / guarantee.getInstallmentsTotal());
            if (guarantee.getTotalAmount() > 0L)
                return clampPercent((int) (guarantee.getPaidAmount() * 100L / guarantee.getTotalAmount()));
            return 0;
        }

        /**
         * Pins values into 0..100, so 12 of 10 installments (120) shows as 100 and a negative
         * result shows as 0.
         */
        private int clampPercent(int value) {
            return value < 0 ? 0 : Math.min(value, 100);
        }

        private void bindInstallments(MyGuarantees.Guarantee guarantee) {
            boolean hasInstallments = guarantee.getInstallmentsTotal() > 0;
            binding.installmentsText.setVisibility(hasInstallments ? View.VISIBLE : View.GONE);
            if (hasInstallments)
                binding.installmentsText.setText(getContext().getString(ResourceIds2.guaranteeInstallments, guarantee.getInstallmentsPaid(), guarantee.getInstallmentsTotal()));

            // Settled guarantees get no next-due line. Otherwise the raw date string is parsed,
            // and a null result from parseSlashDate hides the line.
            PersianDateUtils.SimpleDate next = guarantee.isSettled() ? null
                    : PersianDateUtils.parseSlashDate(guarantee.getNextDueDate());
            binding.nextDueText.setVisibility(next != null ? View.VISIBLE : View.GONE);
            if (next != null)
                binding.nextDueText.setText(getContext().getString(ResourceIds2.guaranteeNextDue, PersianDateUtils.formatFullDate(next)));
        }

        private void bindOverdue(MyGuarantees.Guarantee guarantee) {
            // Both visibility and text depend on the overdue installment count, so an overdue
            // amount on its own never shows the line.
            boolean overdue = guarantee.getOverdueInstallments() > 0;
            binding.overdueText.setVisibility(overdue ? View.VISIBLE : View.GONE);
            if (overdue)
                binding.overdueText.setText(getContext().getString(ResourceIds2.guaranteeOverdue, guarantee.getOverdueInstallments(), NumberFormatUtils.formatAmountArabic(guarantee.getOverdueAmount())));
        }

        private void bindStatus(MyGuarantees.Guarantee guarantee) {
            // The status supplies a label plus text and background color resources that are used
            // below.
            GuaranteeStatusUtils.GuaranteeStatus status = GuaranteeStatusUtils.getGuaranteeStatus(guarantee);
            binding.statusText.setText(status.label);
            binding.statusText.setTextColor(ContextCompat.getColor(getContext(), status.text));
            // mutate() gives this view its own drawable state, so tinting one chip does not
            // recolor other chips sharing the same background. SRC_IN keeps the drawable's shape
            // but replaces its color.
            binding.statusText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), status.background), PorterDuff.Mode.SRC_IN);
        }

        public void bindActions(MyGuarantees.Guarantee guarantee) {
            // Cards that do not open lose click, focus, the foreground drawable and both action
            // views, so they look and behave inert.
            boolean actionable = guarantee.opens();
            binding.card.setClickable(actionable);
            binding.card.setFocusable(actionable);
            binding.card.setForeground(actionable ? ContextCompat.getDrawable(getContext(), DrawableIds.selectableForeground) : null);
            binding.actionIndicator.setVisibility(actionable ? View.VISIBLE : View.GONE);
            binding.actionText.setVisibility(actionable ? View.VISIBLE : View.GONE);
            // The label is set even when the text is hidden. A settled guarantee gets the settled
            // wording and any other gets the open wording.
            binding.actionText.setText(guarantee.isSettled() ? ResourceIds2.guaranteeActionSettled : ResourceIds2.guaranteeActionOpen);
        }
    }
}
