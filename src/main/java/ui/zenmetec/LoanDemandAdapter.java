/*
 * Shows a fund's loan demands in a RecyclerView: a header view supplied by the host, then one row
 * per demand. `getItemViewType` sends each demand to a full card (`DemandViewHolder`) or a compact
 * row (`HistoryViewHolder`) according to `isDemanded`. `setDemands` and `setScores` replace the
 * data and rebind everything, and `expandedIds` records which cards have their details panel open.
 * Row clicks find their demand through `demandAt`, which removes the header offset, and pass it to
 * `DemandListener`; the expand toggle instead changes `expandedIds` and rebinds its own row. The
 * manager flag and the fund membership decide which extra details, likes and actions a viewer
 * sees.
 */
package ui.zenmetec;

import app.res.R;

import app.util.DisplayUtils;
import app.util.JalaliDateUtils;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;
import app.util.PersianDateUtils2;

import app.adapters.PaginatedAdapter;

import analytics.Analytics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarDate;

import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for a fund's loan demands.
 *
 * Position 0 is a header row, the demands follow, with two row styles rendered
 * from the same list: requested demands (full cards) and accepted, canceled or
 * rejected history (compact rows).
 */
public class LoanDemandAdapter extends PaginatedAdapter {

    /** Interaction callbacks. */
    public interface DemandListener {
        void onScoreClick(MemberScore score);
        /**
         * The `source` value is "requests_list" for full cards, and "requests_list_accepted",
         * "requests_list_cancelled" or "requests_list_rejected" for history rows.
         */
        void onRequestClick(LoanDemand demand, String source);
        void onDemandAction(LoanDemand demand);
        /**
         * `ownDemand` is the `isMine` result, the same test that makes the confirm button read as
         * cancel rather than confirm.
         */
        void onConfirmClick(LoanDemand demand, boolean ownDemand);
    }

    @Nullable
    private ScoreTable scoreTable;
    /**
     * Affects only the rank suffix on the collapsed details line; the rank row in the expanded
     * panel does not depend on it.
     */
    private boolean ranksShown;
    /**
     * Demand at index i is shown at adapter position i + 1 because position 0 is the header;
     * `setDemands` copies into this list rather than keeping the caller's list.
     */
    private final List demands = new ArrayList();
    private final View headerView;
    private final DemandListener listener;
    /**
     * Holds demand ids rather than positions, so an open panel stays open across rebinds,
     * recycling and `setDemands`; entries are never pruned when demands leave the list.
     */
    private final Set expandedIds = new HashSet();
    /**
     * Computed once from the membership at construction; a later role change is not seen until a
     * new adapter is built.
     */
    private final boolean isManager;
    private final Zenmetec fund;

    public LoanDemandAdapter(Context context, Zenmetec fund, View headerView,
                             DemandListener listener) {
        super(context);
        this.fund = fund;
        this.isManager = fund.getMembership() != null
                && fund.getMembership().isRoleOwnerOrManager();
        this.headerView = headerView;
        this.listener = listener;
        setAnimateEnabled(false);
    }

    /**
     * Returns the first Unicode code point, so a character stored as a surrogate pair is not split
     * in half, e.g. "  Sara " gives "S"; a null or blank name gives the fallback mark.
     */
    private static String firstLetter(@Nullable String name) {
        String s = name == null ? "" : name.trim();
        if (s.isEmpty()) return "؟";
        return new String(Character.toChars(s.codePointAt(0)));
    }

    /**
     * Turns a missing ship or a missing name into an empty string, so callers can call `isEmpty`
     * without null checks.
     */
    private static String personNameOrEmpty(@Nullable ZenmetecShip ship, Context context) {
        String n = ship == null ? null : ship.getName(context);
        return n == null ? "" : n;
    }

    /**
     * Returns null when the API string cannot be turned into millis, and callers then substitute
     * their own placeholder text.
     */
    @Nullable
    private static String formatDate(@Nullable String apiDate) {
        Long millis = PersianDateUtils2.toMillis(apiDate);
        if (millis == null) return null;
        return PersianDateUtils.formatFullDate(
                PersianDateUtils.SimpleDate.fromDateValue(PersianDateUtils2.fromMillis(millis)));
    }

    /**
     * The day count is the current date's `daysFromToday` minus the given date's, floored at 0, so
     * a null date or a negative difference reads as today; 1 reads as yesterday, and 5 goes into
     * `daysAgoFormat` as "5".
     */
    private String daysAgoText(@Nullable CalendarDate date) {
        long daysAgo = date == null
                ? 0L
                : Math.max(0, PersianDateUtils2.currentDateObject().daysFromToday() - date.daysFromToday());
        if (daysAgo == 0) {
            return getContext().getString(R.string.daysAgoToday);
        }
        if (daysAgo == 1) {
            return getContext().getString(R.string.daysAgoYesterday);
        }
        return getContext().getString(R.string.daysAgoFormat, String.valueOf(daysAgo));
    }

    /** The demand behind an adapter row, or null for the header row. */
    @Nullable
    private LoanDemand demandAt(RecyclerView.ViewHolder holder) {
        // Subtracting 1 removes the header offset; a holder with no position reports -1, which
        // becomes -2 and, like any index past a shrunken list, returns null instead of throwing.
        int pos = holder.getBindingAdapterPosition() - 1;
        if (pos < 0 || pos >= demands.size()) return null;
        return (LoanDemand) demands.get(pos);
    }

    // ------------------------------------------------------------------
    // Row styling
    // ------------------------------------------------------------------

    /** Sets a label's text, background tint and text color. */
    private void styleLabel(TextView label, int textRes, int backgroundRes, int textColorRes) {
        // Priority chips, the likes label and the history status all use the same colour pairs:
        // red for urgent or negative, orange for high or neutral, grey for normal or canceled,
        // green for positive.
        label.setText(textRes);
        ViewCompat.setBackgroundTintList(label, ColorStateList.valueOf(
                ContextCompat.getColor(getContext(), backgroundRes)));
        label.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
    }

    /**
     * Full card for a demand still in the requested state. Views are looked up once, and every
     * click listener resolves its demand at click time through `demandAt`, so a recycled holder
     * acts on whatever demand it currently shows.
     */
    private class DemandViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView subtitleText;
        private final TextView priorityText;
        private final TextView detailsText;
        private final TextView amountText;
        private final TextView installmentText;
        private final TextView needText;
        private final TextView descriptionText;
        private final TextView registrarText;
        private final View likesRow;
        private final TextView likesSummaryText;
        private final TextView likesLabel;
        private final View expandArrow;
        private final View expandedPanel;
        private final LinearLayout detailsContainer;
        private final View actionRow;
        private final TextView rankButton;
        private final TextView confirmButton;

        DemandViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.demandName);
            subtitleText = itemView.findViewById(R.id.demandSubtitle);
            priorityText = itemView.findViewById(R.id.demandPriority);
            detailsText = itemView.findViewById(R.id.demandDetails);
            amountText = itemView.findViewById(R.id.demandAmount);
            installmentText = itemView.findViewById(R.id.demandInstallment);
            needText = itemView.findViewById(R.id.demandNeed);
            descriptionText = itemView.findViewById(R.id.demandDescription);
            registrarText = itemView.findViewById(R.id.demandRegistrar);
            likesRow = itemView.findViewById(R.id.demandLikesRow);
            likesSummaryText = itemView.findViewById(R.id.demandLikesText);
            likesLabel = itemView.findViewById(R.id.demandLikesLabel);
            expandArrow = itemView.findViewById(R.id.demandExpandArrow);
            expandedPanel = itemView.findViewById(R.id.demandExpandedPanel);
            detailsContainer = itemView.findViewById(R.id.demandDetailsContainer);
            actionRow = itemView.findViewById(R.id.demandActionRow);
            rankButton = itemView.findViewById(R.id.demandRankButton);
            confirmButton = itemView.findViewById(R.id.demandConfirmButton);

            // One listener serves both the card body and its title, so either opens the demand
            // with source "requests_list".
            View.OnClickListener openDemand = v -> {
                LoanDemand demand = demandAt(this);
                if (demand != null) listener.onRequestClick(demand, "requests_list");
            };
            itemView.findViewById(R.id.demandCard).setOnClickListener(openDemand);
            itemView.findViewById(R.id.demandCardTitle).setOnClickListener(openDemand);
            // `remove` returning true means the panel was open, so this click collapses it;
            // otherwise the id is added and an analytics event is logged for openings only. Both
            // branches rebind this row, and `bind` then reads `expandedIds` again.
            itemView.findViewById(R.id.demandExpandToggle).setOnClickListener(v -> {
                LoanDemand demand = demandAt(this);
                if (demand == null) return;
                if (expandedIds.remove(demand.getId())) {
                    LoanDemandAdapter.this.notifyItemChanged(getBindingAdapterPosition());
                } else {
                    expandedIds.add(demand.getId());
                    Analytics.capture("loan_demand_facts_opened", Analytics.newProperties()
                            .put("fund_id", fund.getId())
                            .put("demand_id", demand.getId()));
                    LoanDemandAdapter.this.notifyItemChanged(getBindingAdapterPosition());
                }
            });
            rankButton.setOnClickListener(v -> {
                LoanDemand demand = demandAt(this);
                if (demand != null) listener.onDemandAction(demand);
            });
            confirmButton.setOnClickListener(v -> {
                LoanDemand demand = demandAt(this);
                if (demand != null) listener.onConfirmClick(demand, isMine(demand));
            });
        }

        /**
         * A demand counts as the viewer's own if it is flagged as their request, or if the
         * viewer's membership id equals the applicant's poolship id; without a membership or a
         * poolship, only the flag decides.
         */
        private boolean isMine(LoanDemand demand) {
            return demand.isOwnRequest()
                    || (fund.getMembership() != null
                    && demand.getPoolship() != null
                    && fund.getMembership().getId() == demand.getPoolship().getId());
        }

        /**
         * Both spans cover only the text just appended; `SPAN_EXCLUSIVE_EXCLUSIVE` keeps later
         * appends, such as the separator, from taking on the colour or the bold style.
         */
        private void appendColored(SpannableStringBuilder builder, String value, int colorRes) {
            int start = builder.length();
            builder.append(value);
            builder.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), colorRes)),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * Hidden entirely for non-managers. A null liked list counts as zero, and with no votes a
         * fixed text replaces the summary. For example, 2 likes and 1 dislike give green likes
         * text, a separator, then red dislikes text, while 3 likes alone give only the green part.
         */
        private void bindLikes(LoanDemand demand) {
            likesRow.setVisibility(isManager ? View.VISIBLE : View.GONE);
            if (!isManager) return;

            Context context = getContext();
            int likes = demand.getLiked() == null ? 0 : demand.getLiked().size();
            int dislikes = demand.getDisliked().size();
            if (likes == 0 && dislikes == 0) {
                likesSummaryText.setText(R.string.noLikesText);
            } else {
                SpannableStringBuilder summary = new SpannableStringBuilder();
                if (likes > 0) {
                    appendColored(summary,
                            context.getString(R.string.likesCountFormat, likes), R.color.green);
                }
                // The separator goes in only when both parts are present, so a single count never
                // has a dangling comma.
                if (likes > 0 && dislikes > 0) summary.append("، ");
                if (dislikes > 0) {
                    appendColored(summary,
                            context.getString(R.string.dislikesCountFormat, dislikes), R.color.red_55);
                }
                likesSummaryText.setText(summary);
            }

            // A like is checked before a dislike, and the label falls back to neutral when the
            // viewer has voted neither way.
            if (demand.isYouLiked()) {
                styleLabel(likesLabel, R.string.likedByYouLabel,
                        R.color.green_c8, R.color.green_78);
            } else if (demand.isYouDisliked()) {
                styleLabel(likesLabel, R.string.dislikedByYouLabel,
                        R.color.red_b1, R.color.red_55);
            } else {
                styleLabel(likesLabel, R.string.neutralLabel,
                        R.color.orange_8f, R.color.orange_text);
            }
        }

        /**
         * Inflating against `detailsContainer` without attaching gives the row LinearLayout layout
         * params, which `addRow` relies on when it casts them to set a margin.
         */
        private View createRow(int labelRes, String value) {
            View row = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_layout, detailsContainer, false);
            ((TextView) row.findViewById(R.id.rowLabel)).setText(labelRes);
            ((TextView) row.findViewById(R.id.rowValue)).setText(value);
            return row;
        }

        /**
         * Puts two label and value rows side by side in right-to-left order, with a 16dp start
         * margin separating the second from the first.
         */
        private void addRow(View first, View second) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            line.addView(first);
            ((LinearLayout.LayoutParams) second.getLayoutParams()).setMarginStart(DisplayUtils.dpToPx(16.0F));
            line.addView(second);
            detailsContainer.addView(line);
        }

        /**
         * Replaces the row's params so it spans the full width of the container instead of sharing
         * a line.
         */
        private void addFullRow(View row) {
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            detailsContainer.addView(row);
        }

        /**
         * Needs a non-null scoreTable. bindExpanded calls it only after checking that and a
         * positive membersCount.
         */
        private View createRankRow(MemberScore score) {
            Context context = getContext();
            View rankRow = createRow(R.string.rankLabel,
                    context.getString(R.string.rankFormat,
                            score.getRank(), scoreTable.membersCount));
            View scoreButton = rankRow.findViewById(R.id.rankInfoButton);
            scoreButton.setVisibility(View.VISIBLE);
            scoreButton.setOnClickListener(v -> listener.onScoreClick(score));

            ProgressBar progress = rankRow.findViewById(R.id.rankProgress);
            progress.setVisibility(View.VISIBLE);
            // The percentile is clamped into the bar's 0 to 100 range, e.g. 130 shows as 100 and
            // -5 as 0.
            progress.setProgress(Math.max(0, Math.min(100, score.getPercentile())));
            CharSequence scoreRange = JalaliDateUtils.formatDateWithPrefix(context,
                    scoreTable.startDate, scoreTable.startDateJalali);
            TextView rangeText = rankRow.findViewById(R.id.percentileHint);
            // The date hint is hidden when `JalaliDateUtils` produces empty text, so an empty gap
            // is never shown.
            rangeText.setVisibility(TextUtils.isEmpty(scoreRange) ? View.GONE : View.VISIBLE);
            rangeText.setText(scoreRange);
            return rankRow;
        }

        /**
         * Clears the container first because holders are recycled and rows would otherwise pile up
         * on each rebind. The applicant's three pairs of facts come first, then the optional rank
         * row, then the created time, then the action buttons are set up.
         */
        private void bindExpanded(LoanDemand demand, @Nullable MemberScore score) {
            Context context = getContext();
            detailsContainer.removeAllViews();
            ZenmetecShip applicant = demand.getPoolship();
            if (applicant != null) {
                addRow(
                        createRow(R.string.capitalLabel,
                                NumberFormatUtils.formatAmountWithCurrency(context, applicant.getCapital())),
                        createRow(R.string.debitLabel,
                                NumberFormatUtils.formatAmountWithCurrency(context, applicant.getDebitAmount()))
                );
                // A join day that cannot be parsed shows as a dash instead of a date.
                PersianDateUtils.SimpleDate joinDate = PersianDateUtils.parseSlashDate(applicant.getJalaliJoinDay());
                addRow(
                        createRow(R.string.loansCountLabel,
                                context.getString(R.string.loansCountFormat, applicant.getNumberOfLoans())),
                        createRow(R.string.joinDateLabel, joinDate == null
                                ? "—" : PersianDateUtils.formatFullDate(joinDate))
                );
                // A guarantor or recommender with no name shows the unknown-person text.
                String guarantor = ZenmetecShip.personName(applicant.getGuarantor());
                String recommender = ZenmetecShip.personName(applicant.getRecommender());
                addRow(
                        createRow(R.string.guarantorLabel,
                                guarantor == null ? context.getString(R.string.unknownPerson) : guarantor),
                        createRow(R.string.recommenderLabel,
                                recommender == null ? context.getString(R.string.unknownPerson) : recommender)
                );
            }
            // The rank row needs a score, a table with a positive membersCount, and a viewer who is
            // a manager or the applicant.
            if (score != null && scoreTable != null && scoreTable.membersCount > 0
                    && (isManager || isMine(demand))) {
                addFullRow(createRankRow(score));
            }
            // The created row is added only when the creation date can be parsed, and it shows
            // both the full date and the time.
            Long created = PersianDateUtils2.toMillis(demand.getCreated());
            if (created != null) {
                addFullRow(createRow(R.string.createdLabel, context.getString(
                        R.string.createdFormat,
                        PersianDateUtils.formatFullDate(
                                PersianDateUtils.SimpleDate.fromDateValue(
                                        PersianDateUtils2.fromMillis(created))),
                        PersianDateUtils2.formatTime(created))));
            }
            // Managers and the applicant see the action row, but only managers get the rank
            // button. The confirm button reads "cancel" on the viewer's own demand, even for a
            // manager, and gets an 8dp start margin only when the rank button sits beside it.
            boolean ownDemand = isMine(demand);
            actionRow.setVisibility(isManager || ownDemand ? View.VISIBLE : View.GONE);
            rankButton.setVisibility(isManager ? View.VISIBLE : View.GONE);
            confirmButton.setText(ownDemand
                    ? R.string.cancelRequestText : R.string.confirmRequestText);
            ((LinearLayout.LayoutParams) confirmButton.getLayoutParams())
                    .setMarginStart(isManager ? DisplayUtils.dpToPx(8.0F) : 0);
        }

        /**
         * Fills the card in layout order. The score is looked up once here and passed to
         * `bindExpanded` so both use the same value.
         */
        void bind(LoanDemand demand) {
            Context context = getContext();
            ZenmetecShip applicant = demand.getPoolship();
            String name = personNameOrEmpty(applicant, context);
            nameText.setText(firstLetter(name));
            subtitleText.setText(name);

            // `Priority.of` can return null, and then both the priority chip and the need line are
            // hidden.
            LoanDemand.Priority priority =
                    LoanDemand.Priority.of(demand.getDemandPriority());
            priorityText.setVisibility(priority == null ? View.GONE : View.VISIBLE);
            if (priority == LoanDemand.Priority.URGENT) {
                styleLabel(priorityText, priority.label(), R.color.red_b1, R.color.red_55);
            } else if (priority == LoanDemand.Priority.HIGH) {
                styleLabel(priorityText, priority.label(), R.color.orange_8f, R.color.orange_text);
            } else if (priority != null) {
                styleLabel(priorityText, priority.label(), R.color.grey_d9, R.color.ink_5e);
            }

            Long created = PersianDateUtils2.toMillis(demand.getCreated());
            // Builds the details line from the requested-ago text, then adds the request index
            // when it is above 0, then the rank when ranks are shown and a score exists.
            StringBuilder details = new StringBuilder(context.getString(R.string.requestedAgoFormat,
                    daysAgoText(created == null ? null : PersianDateUtils2.fromMillis(created))));
            if (demand.getIndex() > 0) {
                details.append(context.getString(R.string.requestIndexFormat, demand.getIndex()));
            }
            MemberScore score = scoreTable == null ? null : scoreTable.findScore(demand);
            if (ranksShown && score != null) {
                details.append(context.getString(R.string.rankSuffixFormat, score.getRank()));
            }
            detailsText.setText(details);
            amountText.setText(NumberFormatUtils.formatAmountWithCurrency(context, demand.getAmount()));
            int repayments = demand.getNumberOfRepayments();
            // The per-installment amount is the requested amount divided by the repayment count
            // and rounded, e.g. 10,000,000 over 12 gives 833,333. A count of 0 or less skips the
            // division and uses the no-repayments text.
            long installment = repayments > 0 ? Math.round((double) demand.getAmount() / repayments) : 0;
            installmentText.setText(repayments > 0
                    ? context.getString(R.string.repaymentsAmountFormat, repayments,
                    NumberFormatUtils.formatAmountWithCurrency(context, installment))
                    : context.getString(R.string.noRepaymentsText, 0));

            needText.setVisibility(priority == null ? View.GONE : View.VISIBLE);
            if (priority != null) needText.setText(priority.need());

            // The description is trimmed and then hidden when it is empty, equals the literal
            // "Without description", or the viewer is neither a manager nor the applicant.
            String userText = demand.getUserDescription() == null
                    ? "" : demand.getUserDescription().trim();
            boolean visibleDescription = !userText.isEmpty()
                    && !"Without description".equals(userText)
                    && (isManager || isMine(demand));
            descriptionText.setVisibility(visibleDescription ? View.VISIBLE : View.GONE);
            if (visibleDescription) {
                descriptionText.setText(context.getString(R.string.descriptionFormat, userText));
            }

            ZenmetecShip registrar = demand.getRegistrar();
            // The registrar line appears only when both registrar and applicant are known and
            // their ids differ, i.e. someone else filed the demand.
            boolean differentRegistrar = registrar != null
                    && applicant != null
                    && registrar.getId() != applicant.getId();
            registrarText.setVisibility(differentRegistrar ? View.VISIBLE : View.GONE);
            if (differentRegistrar) {
                registrarText.setText(context.getString(R.string.registrarFormat,
                        personNameOrEmpty(registrar, context)));
            }
            bindLikes(demand);
            // Expansion is read from `expandedIds` on every bind, so a recycled holder shows the
            // open or closed state of its current demand, not its previous one.
            boolean expanded = expandedIds.contains(demand.getId());
            expandArrow.setRotation(expanded ? 180f : 0f);
            expandedPanel.setVisibility(expanded ? View.VISIBLE : View.GONE);
            if (expanded) bindExpanded(demand, score);
        }
    }

    /**
     * Compact row for demands that are no longer requested. The click handler picks the analytics
     * source from the demand's state.
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView subtitleText;
        private final TextView statusText;
        private final TextView dateText;
        private final TextView amountText;
        private final TextView repaymentsText;
        private final TextView tagText;

        HistoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.historyName);
            subtitleText = itemView.findViewById(R.id.historySubtitle);
            statusText = itemView.findViewById(R.id.historyStatus);
            dateText = itemView.findViewById(R.id.historyDate);
            amountText = itemView.findViewById(R.id.historyAmount);
            repaymentsText = itemView.findViewById(R.id.historyRepayments);
            tagText = itemView.findViewById(R.id.historyTag);

            itemView.setOnClickListener(v -> {
                LoanDemand demand = demandAt(this);
                if (demand != null) {
                    // Accepted is checked first, then canceled; any other state is reported as
                    // rejected.
                    String source = demand.isAccepted()
                            ? "requests_list_accepted"
                            : demand.isCanceled()
                            ? "requests_list_cancelled" : "requests_list_rejected";
                    listener.onRequestClick(demand, source);
                }
            });
        }

        void bind(LoanDemand demand) {
            Context context = getContext();
            String name = personNameOrEmpty(demand.getPoolship(), context);
            nameText.setText(firstLetter(name));
            subtitleText.setText(name);

            // Accepted rows use the acceptance time and the acceptor. Canceled rows use the
            // rejection time, falling back to the state time, with no actor. All other rows are
            // treated as rejected, with the same date fallback and the rejecter as actor.
            String date;
            String actor;
            if (demand.isAccepted()) {
                styleLabel(statusText, R.string.acceptedStatusText,
                        R.color.green_c8, R.color.green_78);
                date = formatDate(demand.getAcceptanceDatetime());
                actor = personNameOrEmpty(demand.getAcceptor(), context);
            } else if (demand.isCanceled()) {
                styleLabel(statusText, R.string.canceledStatusText,
                        R.color.grey_d9, R.color.ink_5e);
                date = firstNonNull(formatDate(demand.getRejectionDatetime()),
                        formatDate(demand.getStateDatetime()));
                actor = "";
            } else {
                styleLabel(statusText, R.string.rejectedStatusText,
                        R.color.red_b1, R.color.red_55);
                date = firstNonNull(formatDate(demand.getRejectionDatetime()),
                        formatDate(demand.getStateDatetime()));
                actor = personNameOrEmpty(demand.getRejecter(), context);
            }
            // When no date could be parsed, placeholder text is used, so the date line is never
            // blank.
            if (date == null) date = context.getString(R.string.unknownDateText);
            // Without an actor only the date is shown; otherwise `acceptedByFormat` adds the name,
            // and rejected rows use this format too.
            dateText.setText(actor.isEmpty()
                    ? date : context.getString(R.string.acceptedByFormat, date, actor));

            // Accepted demands show the loan amount when it is set.
            long displayAmount = demand.isAccepted() && demand.getLoanAmount() > 0
                    ? demand.getLoanAmount() : demand.getAmount();
            amountText.setText(NumberFormatUtils.formatAmountWithCurrency(context, displayAmount));
            String createdText = formatDate(demand.getCreated());
            repaymentsText.setText(context.getString(R.string.repaymentsDateFormat,
                    demand.getNumberOfRepayments(),
                    createdText == null ? "—" : createdText));

            // The tag line appears only on accepted demands whose tag is non-empty.
            boolean showTag = demand.isAccepted() && !TextUtils.isEmpty(demand.getTag());
            tagText.setVisibility(showTag ? View.VISIBLE : View.GONE);
            if (showTag) tagText.setText(context.getString(R.string.tagFormat, demand.getTag()));
        }

        private String firstNonNull(@Nullable String a, @Nullable String b) {
            return a != null ? a : b;
        }
    }

    // ------------------------------------------------------------------
    // Adapter plumbing
    // ------------------------------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header and 1 a full demand card; any other value gets a history row.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // The header is a host-provided view: detach it from any previous
            // parent before it is attached to this list.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // RecyclerView requires its own LayoutParams on item views, so the host's header
            // params are replaced with a full-width, wrap-content pair.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            // `ViewHolder` is abstract, so an empty anonymous subclass wraps the header;
            // `bindItem` leaves it untouched.
            return new RecyclerView.ViewHolder(headerView) {};
        }
        if (viewType == 1) {
            return new DemandViewHolder(inflater.inflate(R.layout.demand_item_layout, parent, false));
        }
        return new HistoryViewHolder(inflater.inflate(R.layout.history_item_layout, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Both holder types read the demand at `position - 1` to skip the header; the header
        // holder matches neither branch.
        if (holder instanceof DemandViewHolder) {
            ((DemandViewHolder) holder).bind((LoanDemand) demands.get(position - 1));
        } else if (holder instanceof HistoryViewHolder) {
            ((HistoryViewHolder) holder).bind((LoanDemand) demands.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty demand list still shows it.
        return demands.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        // The returned types must match the ones `onCreateViewHolder` handles: 1 for requested
        // demands, 2 for all others.
        return ((LoanDemand) demands.get(position - 1)).isDemanded() ? 1 : 2;
    }

    // ------------------------------------------------------------------
    // Data
    // ------------------------------------------------------------------

    /** Updates the score table and whether ranks are appended to the details line. */
    public void setScores(@Nullable ScoreTable scoreTable, boolean ranksShown) {
        // Every visible card may show rank text or a rank row, so the whole list is rebound.
        this.scoreTable = scoreTable;
        this.ranksShown = ranksShown;
        notifyDataSetChanged();
    }

    /**
     * The new demands are copied and every row is rebound; `expandedIds` is left alone, so a
     * demand that comes back keeps its open panel.
     */
    public void setDemands(List demands) {
        this.demands.clear();
        this.demands.addAll(demands);
        notifyDataSetChanged();
    }

    /** Member scores keyed by the poolship id. */
    public static final class ScoreTable {
        /**
         * `findScore` looks this map up by the applicant's poolship id, and a missing key simply
         * gives no score.
         */
        final Map scoresByMemberId;
        public final int membersCount;
        /**
         * Both date forms go to `JalaliDateUtils` to build the range hint under the rank bar.
         */
        public final String startDate;
        public final String startDateJalali;

        public ScoreTable(Map scoresByMemberId, int membersCount,
                          String startDate, String startDateJalali) {
            this.scoresByMemberId = scoresByMemberId;
            this.membersCount = membersCount;
            this.startDate = startDate;
            this.startDateJalali = startDateJalali;
        }

        @Nullable
        public MemberScore findScore(@Nullable LoanDemand demand) {
            // Returns null when the demand or its applicant is missing, before the map is
            // consulted.
            if (demand == null || demand.getPoolship() == null) return null;
            return (MemberScore) scoresByMemberId.get(demand.getPoolship().getId());
        }
    }
}
