/*
 * Shows ranked entries with a 1-based position, name, detail text, optional subtitle, and a bar
 * proportional to each entry's score relative to the highest score. setEntries copies the entries,
 * finds that highest score and refreshes the whole list; bind then scales each bar against it.
 * Taps on a row go to OnEntryClickListener with the entry at that position.
 */
package ui.adapter;

import app.adapters.PaginatedAdapter;
import app.res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends PaginatedAdapter {
    /**
     * Adapter-owned copy filled by setEntries; binding and click lookups index into it.
     */
    private final List<RankEntry> entries = new ArrayList<>();
    private OnEntryClickListener entryClickListener;
    /**
     * Highest score in entries, floored at 0; a value of 0 means no bar is drawn.
     */
    private long maxScore;

    public interface OnEntryClickListener {
        void onEntryClick(RankEntry entry);
    }

    public static class RankEntry {
        public final int rank;
        public final String name;
        public final long score;
        public final String detail;
        public final String subtitle;

        public RankEntry(final int rank, final String name, final long score, final String detail, final String subtitle) {
            this.rank = rank;
            this.name = name;
            this.score = score;
            this.detail = detail;
            this.subtitle = subtitle;
        }
    }

    public RankingAdapter(final Context context) {
        super(context);
        setAnimateEnabled(false);
    }

    public void setOnEntryClickListener(final OnEntryClickListener listener) {
        this.entryClickListener = listener;
    }

    /**
     * Copying means later changes to source don't reach the adapter, and null leaves it empty. The
     * full refresh is needed because a new maximum changes every bar.
     */
    public void setEntries(final List<RankEntry> source) {
        entries.clear();
        if (source != null) {
            entries.addAll(source);
        }
        maxScore = 0L;
        for (final RankEntry entry : entries) {
            maxScore = Math.max(maxScore, entry.score);
        }
        notifyDataSetChanged();
    }

    @Override
    public RankViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(LayoutIds.rankingRow, parent, false);
        return new RankViewHolder(view);
    }

    public void bindEntry(final RankViewHolder holder, final int position) {
        holder.bind(entries.get(position), position);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        bindEntry((RankViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        private final TextView rankText;
        private final TextView nameText;
        private final TextView scoreText;
        private final TextView subtitleText;
        private final android.view.View barView;

        RankViewHolder(final android.view.View view) {
            super(view);
            rankText = view.findViewById(ViewIds.rankingPosition);
            nameText = view.findViewById(ViewIds.rankingName);
            scoreText = view.findViewById(ViewIds.rankingDetail);
            subtitleText = view.findViewById(ViewIds.rankingSubtitle);
            barView = view.findViewById(ViewIds.rankingBar);
            view.setOnClickListener(v -> {
                final int position = getBindingAdapterPosition();
                // The checks skip NO_POSITION (-1) and positions past a list that setEntries has
                // replaced with fewer entries.
                if (entryClickListener != null && position >= 0 && position < entries.size()) {
                    entryClickListener.onEntryClick(entries.get(position));
                }
            });
        }

        void bind(final RankEntry entry, final int position) {
            // The shown number is the position plus one, independent of entry.rank.
            rankText.setText(String.valueOf(position + 1));
            nameText.setText(entry.name);
            scoreText.setText(entry.detail);
            // A null subtitle collapses its view with GONE; visibility is set on every bind so
            // recycled rows don't keep a stale state.
            subtitleText.setVisibility(entry.subtitle == null ? android.view.View.GONE : android.view.View.VISIBLE);
            subtitleText.setText(entry.subtitle);
            // Scores 400 and 100 give a max of 400, so the second bar is round(100 × 1000 / 400) =
            // 250 out of 1000. Negative scores clamp to 0, and no upper clamp is needed because
            // maxScore is the largest score.
            final int weight = maxScore <= 0L
                ? 0
                : (int) Math.round(Math.max(0L, entry.score) * 1000.0 / maxScore);
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barView.getLayoutParams();
            params.weight = weight;
            barView.setLayoutParams(params);
            // INVISIBLE keeps the bar's space when the weight is 0, so rows stay aligned.
            barView.setVisibility(weight <= 0 ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        }
    }
}
