/*
 * Lists members with an initial-letter avatar, a status badge, and a value plus proportional bar
 * chosen by a sort key: score (percentile), late (max days overdue), overdue amount, capital, or
 * owed loan. setRows fixes the key, copies up to a limit of rows and finds the largest sort value.
 * appendRows adds pages and keeps that maximum current. getSortValue serves both of them and
 * MemberViewHolder.bind, so the key stored by setRows governs every later bar and label. Row taps
 * and the action button go to OnMemberClickListener.
 */
package ui.adapter;

import app.adapters.PaginatedAdapter;
import app.res.LayoutIds;
import app.res.StringIds;
import res.ViewIds;
import app.util.NumberFormatUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMembersList;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends PaginatedAdapter {
    /**
     * Fixed colors parsed once when the class loads and reused for bar tints and badge styling.
     */
    private static final int colorPrimary = Color.parseColor("#149CA0");
    private static final int colorDanger = Color.parseColor("#E4383C");
    private static final int colorWarning = Color.parseColor("#FFB114");
    private static final int colorDangerBackground = Color.parseColor("#FCE8EC");
    private static final int colorDangerText = Color.parseColor("#8E2F35");
    private static final int colorNeutralBackground = Color.parseColor("#FCF4E4");
    private static final int colorNeutralText = Color.parseColor("#A07F37");
    /**
     * Rows currently shown; setRows replaces them and appendRows extends them.
     */
    private final List<AdminMembersList.Row> rows = new ArrayList<>();
    private OnMemberClickListener listener;
    /**
     * Picks both the value getSortValue reads and the way bind formats it; setRows turns null into
     * score, so the switches never see null.
     */
    private String sortKey = "score";
    /**
     * Largest getSortValue over rows, floored at 0; bars outside score mode are scaled against it.
     */
    private long maxSortValue;

    public interface OnMemberClickListener {
        void onMemberClick(AdminMembersList.Row row);
        void onMemberBadgeClick(AdminMembersList.Row row);
    }

    public MemberListAdapter(final Context context) {
        super(context);
        setAnimateEnabled(false);
    }

    public void setOnMemberClickListener(final OnMemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies at most limit rows from the front of source: 30 rows with limit 20 keep the first 20,
     * and a limit of 0 or less leaves the list empty. The maximum is recomputed under the new key
     * before the full refresh, since every bar depends on it.
     */
    public void setRows(final List<AdminMembersList.Row> source, final String sortKey, final int limit) {
        this.sortKey = sortKey == null ? "score" : sortKey;
        rows.clear();
        if (source != null) {
            for (int i = 0; i < source.size() && rows.size() < limit; i++) {
                rows.add(source.get(i));
            }
        }
        maxSortValue = 0L;
        for (final AdminMembersList.Row row : rows) {
            maxSortValue = Math.max(maxSortValue, getSortValue(row));
        }
        notifyDataSetChanged();
    }

    /**
     * Appended rows are read under the sort key from the last setRows, and the limit given there
     * is not applied here.
     */
    public void appendRows(final List<AdminMembersList.Row> source) {
        if (source == null || source.isEmpty()) {
            return;
        }
        final int start = rows.size();
        rows.addAll(source);
        // Keeping the old maximum lets the code tell whether the new page raised it.
        final long previousMax = maxSortValue;
        for (final AdminMembersList.Row row : source) {
            maxSortValue = Math.max(maxSortValue, getSortValue(row));
        }
        // A new maximum rescales every bar, so all rows are redrawn.
        if (maxSortValue != previousMax) {
            notifyDataSetChanged();
        } else {
            // Otherwise only the new range is announced, so 20 existing rows plus 10 new ones give
            // notifyItemRangeInserted(20, 10).
            notifyItemRangeInserted(start, source.size());
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(LayoutIds.memberRow, parent, false);
        return new MemberViewHolder(view);
    }

    public void bindRow(final MemberViewHolder holder, final int position) {
        holder.bind(rows.get(position));
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        bindRow((MemberViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Keys other than the four named ones fall through to the percentile, just as score does.
     */
    private long getSortValue(final AdminMembersList.Row row) {
        switch (sortKey) {
            case "late":
                return row.getMaxDaysOverdue();
            case "overdue":
                return row.getOverdueAmount();
            case "capital":
                return row.getCapital();
            case "owed":
                return row.getLoanOutstanding();
            case "score":
            default:
                return row.getPercentile();
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        private final TextView avatarText;
        private final TextView nameText;
        private final TextView badgeText;
        private final TextView valueText;
        private final TextView labelText;
        private final ImageView actionButton;
        private final View barView;

        MemberViewHolder(final View view) {
            super(view);
            avatarText = view.findViewById(ViewIds.memberAvatar);
            nameText = view.findViewById(ViewIds.memberName);
            badgeText = view.findViewById(ViewIds.memberBadge);
            valueText = view.findViewById(ViewIds.memberValue);
            labelText = view.findViewById(ViewIds.memberLabel);
            actionButton = view.findViewById(ViewIds.memberAction);
            barView = view.findViewById(ViewIds.memberBar);
            // The listener field is read at tap time, and rowAt turns an unusable position into
            // null, so such taps are dropped.
            view.setOnClickListener(v -> {
                final AdminMembersList.Row row = rowAt(getBindingAdapterPosition());
                if (row != null && listener != null) {
                    listener.onMemberClick(row);
                }
            });
            actionButton.setOnClickListener(v -> {
                final AdminMembersList.Row row = rowAt(getBindingAdapterPosition());
                if (row != null && listener != null) {
                    listener.onMemberBadgeClick(row);
                }
            });
        }

        void bind(final AdminMembersList.Row row) {
            // Trimming first keeps leading spaces out of the avatar; a null name shows as empty
            // text.
            final String member = row.getMemberName() == null ? "" : row.getMemberName().trim();
            nameText.setText(member);
            // offsetByCodePoints takes the first whole code point, so a name that starts with a
            // surrogate pair isn't cut in half.
            avatarText.setText(member.isEmpty() ? "" : member.substring(0, member.offsetByCodePoints(0, 1)));
            bindBadge(row);
            final long value = getSortValue(row);
            // scoreMode is true only for the exact key score. An unknown key still reads and
            // formats the percentile through the default branch, but its bar is scaled by
            // maxSortValue and the action button stays hidden.
            final boolean scoreMode = "score".equals(sortKey);
            final int color;
            // Each branch picks the bar tint, the value text and the label resource; amounts go
            // through formatAmountArabic, while days are shown as a plain number.
            switch (sortKey) {
                case "late":
                    color = colorWarning;
                    valueText.setText(String.valueOf(value));
                    labelText.setText(StringIds.memberDaysLabel);
                    break;
                case "overdue":
                    color = colorDanger;
                    valueText.setText(NumberFormatUtils.formatAmountArabic(value));
                    labelText.setText(StringIds.memberAmountLabel);
                    break;
                case "capital":
                    color = colorPrimary;
                    valueText.setText(NumberFormatUtils.formatAmountArabic(value));
                    labelText.setText(StringIds.memberAmountLabel);
                    break;
                case "owed":
                    color = colorDanger;
                    valueText.setText(NumberFormatUtils.formatAmountArabic(value));
                    labelText.setText(StringIds.memberAmountLabel);
                    break;
                case "score":
                default:
                    color = colorPrimary;
                    // The percentile is narrowed to int to serve as the format argument.
                    valueText.setText(getContext().getString(StringIds.memberScore, (int) value));
                    labelText.setText(StringIds.memberScoreLabel);
                    break;
            }
            // Visibility is set on every bind so recycled holders don't carry the button across
            // modes.
            actionButton.setVisibility(scoreMode ? View.VISIBLE : View.GONE);
            // Scores are percentiles, so their bar is scaled to 100.
            final long max = scoreMode ? 100L : maxSortValue;
            // The value is clamped to 0..max and scaled to 0..1000: capital 1,250,000 against a
            // max of 5,000,000 gives 250, and percentile 73 in score mode gives 730. The upper
            // clamp matters only in score mode, where a value above 100 would otherwise overflow
            // the scale; a zero max gives 0.
            final int weight = max <= 0L
                ? 0
                : (int) Math.round(Math.max(0L, Math.min(value, max)) * 1000.0 / max);
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barView.getLayoutParams();
            params.weight = weight;
            barView.setLayoutParams(params);
            barView.setBackgroundTintList(android.content.res.ColorStateList.valueOf(color));
            // INVISIBLE keeps the bar's slot, so a zero bar doesn't shift the rest of the row.
            barView.setVisibility(weight <= 0 ? View.INVISIBLE : View.VISIBLE);
        }

        /**
         * The overdue badge wins over the stopped tag and needs both a positive overdue count and
         * positive days. The GONE branch clears any badge left over from a recycled row.
         */
        private void bindBadge(final AdminMembersList.Row row) {
            if (row.getOverdueCount() > 0 && row.getMaxDaysOverdue() > 0) {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText(getContext().getString(StringIds.memberDaysOverdue, row.getMaxDaysOverdue()));
                badgeText.setTextColor(colorDangerText);
                badgeText.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorDangerBackground));
            } else if (row.hasTag("stopped")) {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText(StringIds.memberStopped);
                badgeText.setTextColor(colorNeutralText);
                badgeText.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorNeutralBackground));
            } else {
                badgeText.setVisibility(View.GONE);
            }
        }

        private AdminMembersList.Row rowAt(final int position) {
            // Returns null for NO_POSITION (-1) and for indexes past a list that has since shrunk.
            return position >= 0 && position < rows.size() ? rows.get(position) : null;
        }
    }
}
