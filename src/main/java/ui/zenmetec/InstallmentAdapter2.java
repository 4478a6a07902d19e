/*
 * Shows installments as a vertical timeline in which unpaid rows can be tapped into an
 * InstallmentBasket, an info action can be opened and long tags can be expanded. setInstallments
 * loads the rows and the basket together. A full bind goes through bindInstallment, which ends
 * with bindState, while refreshAll sends PAYLOAD_SELECTION so that only bindState runs again. The
 * basket decides which rows count as chosen or late, and selectedIds holds the ids of rows whose
 * tag is expanded. Basket taps tell the listener but do not redraw rows themselves.
 */
package ui.zenmetec;

import app.databinding.SummaryRowBase;
import app.zenmetec.ui2.TransactionDetailSheet;
import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.util.AppUtils;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.InstallmentBasket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * RecyclerView adapter for displaying and selecting installments.
 */
public class InstallmentAdapter2 extends RecyclerView.Adapter {

    /**
     * onInstallmentSelected fires only when a row's tag is expanded. onInstallmentInfoClick fires
     * from the info button, and onBasketChanged fires after basket.tap runs for an unpaid row.
     */
    public interface InstallmentListener {
        void onInstallmentSelected(Installment installment);
        void onInstallmentInfoClick(Installment installment);
        void onBasketChanged();
    }

    /**
     * payloads.contains compares this plain Object by identity, so only this exact instance marks
     * a refresh that covers selection state only.
     */
    private static final Object PAYLOAD_SELECTION = new Object();

    private final List<Installment> installments = new ArrayList<>();
    /**
     * Used until setInstallments replaces it; it is built with a null first argument and
     * todayIso().
     */
    private InstallmentBasket basket = new InstallmentBasket(null, InstallmentBasket.todayIso());
    /**
     * Ids of installments whose long tag is shown in full; expandToggle toggles them and bindTag
     * reads them.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    private final Context context;
    /**
     * When false, the info button stays hidden on every row.
     */
    private final boolean isEditable;
    private final InstallmentListener listener;

    public InstallmentAdapter2(Context context, boolean isEditable, InstallmentListener listener) {
        this.context = context;
        this.isEditable = isEditable;
        this.listener = listener;
    }

    private int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list do not
     * affect it, then redraws everything.
     */
    public void setInstallments(List<Installment> newInstallments, InstallmentBasket basket) {
        installments.clear();
        installments.addAll(newInstallments);
        this.basket = basket;
        notifyDataSetChanged();
    }

    /**
     * A row is locked when it is paid or in the basket. bindState checks neighboring pairs with
     * this to color the timeline connectors.
     */
    private boolean isLocked(int position) {
        Installment installment = installments.get(position);
        return installment.isPaid() || basket.isChosen(installment);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InstallmentViewHolder) holder, position);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((InstallmentViewHolder) holder, position, payloads);
    }

    @Override public InstallmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InstallmentViewHolder(SummaryRowBase.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void bindItem(InstallmentViewHolder holder, int position) {
        holder.bindInstallment(position);
    }

    // A selection payload only refreshes the selection state of the row.
    public void bindItemWithPayloads(InstallmentViewHolder holder, int position, List<Object> payloads) {
        // Any other payload, or none, falls back to a full bind.
        if (payloads.contains(PAYLOAD_SELECTION))
            holder.bindState(position);
        else
            bindItem(holder, position);
    }

    public void refreshAll() {
        // Every row gets the payload, so only bindState runs. Dots, connectors, badges and
        // accessibility update, while amounts, dates and tags are not rebuilt.
        notifyItemRangeChanged(0, installments.size(), PAYLOAD_SELECTION);
    }

    @Override public int getItemCount() {
        return installments.size();
    }

    class InstallmentViewHolder extends RecyclerView.ViewHolder {
        private final SummaryRowBase binding;

        InstallmentViewHolder(SummaryRowBase binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Paid rows are ignored here as well as being made non-clickable in bindState.
            binding.selectArea.setOnClickListener(v -> {
                Installment installment = getCurrentInstallment();
                if (installment != null && !installment.isPaid()) {
                    basket.tap(installment);
                    // The adapter does not redraw after the basket changes; the listener is the
                    // only hook that runs here.
                    listener.onBasketChanged();
                }
            });

            binding.infoButton.setOnClickListener(v -> {
                Installment installment = getCurrentInstallment();
                if (installment != null) listener.onInstallmentInfoClick(installment);
            });

            binding.expandToggle.setOnClickListener(v -> {
                Installment installment = getCurrentInstallment();
                if (installment == null) return;
                // Set.remove reports whether the id was present, so one call both tests and
                // collapses. The full notifyItemChanged, with no payload, makes bindTag read the
                // new state. The listener hears only about expansions.
                if (selectedIds.remove(installment.getId())) {
                    InstallmentAdapter2.this.notifyItemChanged(getBindingAdapterPosition());
                } else {
                    selectedIds.add(installment.getId());
                    InstallmentAdapter2.this.notifyItemChanged(getBindingAdapterPosition());
                    listener.onInstallmentSelected(installment);
                }
            });
        }

        /**
         * Returns null when the holder has no adapter position, so the click handlers can stop
         * early.
         */
        private Installment getCurrentInstallment() {
            int position = getBindingAdapterPosition();
            return position == RecyclerView.NO_POSITION ? null : installments.get(position);
        }

        void bindInstallment(int position) {
            Installment installment = installments.get(position);
            String index = context.getString(ResourceIds2.installmentNumber, installment.getIndex());

            binding.indexText.setText(index);
            binding.amountText.setText(NumberFormatUtils.formatAmountWithCurrency(context, installment.getAmount()));

            PersianDateUtils.SimpleDate dueDate = PersianDateUtils.parseSlashDate(installment.getJalaliDueDate());
            // A null parse result shows an empty date instead of the raw string.
            binding.dueDateText.setText(dueDate == null ? "" : PersianDateUtils.formatFullDate(dueDate));

            binding.infoButton.setVisibility(isEditable && !installment.isPaid() ? View.VISIBLE : View.GONE);
            // The description includes the installment index so that screen readers can tell the
            // rows' buttons apart.
            binding.infoButton.setContentDescription(context.getString(ResourceIds2.installmentInfoDescription, installment.getIndex()));

            bindDaysLate(installment);
            bindTag(installment, index);
            // bindState runs last, so a full bind ends in the same state that a selection payload
            // would produce.
            bindState(position);
        }

        void bindState(int position) {
            Installment installment = installments.get(position);

            boolean paid = installment.isPaid();
            boolean chosen = basket.isChosen(installment);
            // This flag only picks the dot. Paid or chosen rows take the done dot, so lateness is
            // checked only for the remaining rows.
            boolean late = !paid && !chosen && basket.isLate(installment);
            // Index of the last row. With a single row it is 0, and both connectors are hidden.
            int total = installments.size() - 1;

            binding.topConnector.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.bottomConnector.setVisibility(position < total ? View.VISIBLE : View.INVISIBLE);
            // A connector is accented only when the rows at both of its ends are locked. For
            // example, if row 2 is paid and row 3 is chosen, row 2's bottom line and row 3's top
            // line are accented. If row 4 is pending, row 3's bottom line keeps the fixed color.
            // The position checks come first, so isLocked is never called outside the list.
            binding.topConnector.setBackgroundColor(position > 0 && isLocked(position - 1) && isLocked(position)
                    ? getColor(StringIds.accent)
                    : -2499102);
            binding.bottomConnector.setBackgroundColor(position < total && isLocked(position) && isLocked(position + 1)
                    ? getColor(StringIds.accent)
                    : -2499102);

            binding.dot.setBackgroundResource(paid || chosen
                    ? DrawableIds.dotDone
                    : late ? DrawableIds.dotLate : DrawableIds.dotPending);
            binding.checkMark.setVisibility(paid || chosen ? View.VISIBLE : View.GONE);

            binding.selectArea.setSelected(chosen);
            binding.selectArea.setAlpha(paid ? .7f : 1f);
            binding.indexText.setTextColor(getColor(chosen ? StringIds.highlight : StringIds.textPrimary));
            // The late badge is shown for unpaid late installments even when they are chosen.
            boolean showLateBadge = !paid && basket.isLate(installment);
            // Paid takes priority over late. A row with neither badge hides the view without
            // clearing its old text.
            binding.badgeText.setVisibility(paid || showLateBadge ? View.VISIBLE : View.GONE);

            if (paid) {
                bindBadge(ResourceIds2.badgePaid, -986379, getColor(StringIds.paidBadgeText));
            } else if (showLateBadge) {
                bindBadge(ResourceIds2.badgeLate, -4627, -5097930);
            }

            // Paid rows lose both click handling and checkbox accessibility. Other rows are
            // announced as checkboxes labeled with the index text and checked when chosen.
            binding.selectArea.setClickable(!paid);
            if (paid) {
                ViewCompat.setAccessibilityDelegate(binding.selectArea, null);
            } else {
                AppUtils.setCheckBoxAccessibility(binding.selectArea, binding.indexText.getText(), chosen);
            }
        }

        /**
         * The background color is applied as a tint list over the badge's drawable, so one shape
         * serves both kinds of badge.
         */
        private void bindBadge(int textRes, int background, int textColor) {
            binding.badgeText.setText(textRes);
            ViewCompat.setBackgroundTintList(binding.badgeText, ColorStateList.valueOf(background));
            binding.badgeText.setTextColor(textColor);
        }

        private void bindDaysLate(Installment installment) {
            // A null or zero value hides the line. A positive value means paid late, and a
            // negative value is shown negated with the highlight color, so -3 reads as 3 days
            // early.
            Integer daysLate = installment.daysPaidAfterDue();
            boolean visible = daysLate != null && daysLate != 0;
            binding.daysText.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible) return;

            binding.daysText.setText(daysLate > 0
                    ? context.getString(ResourceIds2.paidDaysLate, daysLate)
                    : context.getString(ResourceIds2.paidDaysEarly, -daysLate));
            binding.daysText.setTextColor(getColor(daysLate > 0 ? StringIds.lateText : StringIds.highlight));
        }

        private void bindTag(Installment installment, String index) {
            String tag = installment.getTag();
            // getTag() must not return null here, because isEmpty is called on it directly.
            binding.tagContainer.setVisibility(tag.isEmpty() ? View.GONE : View.VISIBLE);
            if (tag.isEmpty()) return;

            String text = context.getString(ResourceIds2.installmentTag, tag);
            // Hashtag offsets from extractHashtags are relative to the tag alone, so they are
            // shifted by the tag's position inside the formatted string. For example, a tag
            // starting at index 6 turns a hashtag at 0..5 into 6..11.
            int offset = text.indexOf(tag);
            SpannableString span = new SpannableString(text);
            for (TransactionDetailSheet.HashtagSpan hashtag : TransactionDetailSheet.extractHashtags(tag)) {
                // Each hashtag gets the accent color plus bold. EXCLUSIVE_EXCLUSIVE keeps the
                // style from spreading to text inserted at its edges.
                span.setSpan(
                        new ForegroundColorSpan(getColor(StringIds.accent)),
                        hashtag.start + offset,
                        hashtag.end + offset,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                span.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        hashtag.start + offset,
                        hashtag.end + offset,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            binding.tagText.setText(span);

            // Tags longer than 90 characters get the toggle and collapse to two lines until their
            // id is in selectedIds. Shorter tags always show in full, and their toggle is hidden.
            boolean long_ = tag.length() > 90;
            boolean expanded = selectedIds.contains(installment.getId());
            binding.tagText.setMaxLines(long_ && !expanded ? 2 : Integer.MAX_VALUE);
            binding.expandToggle.setVisibility(long_ ? View.VISIBLE : View.GONE);
            binding.expandToggle.setText(expanded ? ResourceIds2.showLess : ResourceIds2.showMore);
            binding.expandToggle.setContentDescription(context.getString(expanded ? ResourceIds2.showLessDescription : ResourceIds2.showMoreDescription, index));
        }
    }
}
