/*
 * Lists announce cards page by page, each showing the announce text, its tags, a formatted
 * creation date and its channel titles joined into one line, and reports taps on a card's detail
 * area to the listener given to the constructor. Items build up in the adapter's own list through
 * addAnnounces and are removed by clearAnnounces. PaginatedAdapter's bindItem hook casts the
 * holder and hands the position to bindAnnounce, which reads the announce at that index, and
 * getItemCount reports the size of the same list.
 */
package ui.zenmetec;

import app.adapters.PaginatedAdapter;

import app.databinding.ItemCardBinding2;

import app.res.ResourceIds2;

import app.util.PersianDateUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.Announce;
import ir.brireto.cashbox.models.zenmetec.AnnounceValue;

import java.util.ArrayList;
import java.util.List;

public class AnnounceAdapter extends PaginatedAdapter {
    /**
     * Raw-typed backing list, so bindAnnounce must cast each element to Announce.
     */
    private final List announces = new ArrayList<>();
    private final OnAnnounceClickListener listener;

    public AnnounceAdapter(Activity activity, OnAnnounceClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindAnnounce((AnnounceViewHolder) holder, position);
    }

    /**
     * Appends in the given order, so each new page follows the items already held; this method
     * sends no change notification of its own.
     */
    public void addAnnounces(List items) {
        announces.addAll(items);
    }

    /**
     * Clearing is followed by notifyDataSetChanged so every bound row is redrawn against the now
     * empty list.
     */
    public void clearAnnounces() {
        announces.clear();
        notifyDataSetChanged();
    }

    public void bindAnnounce(AnnounceViewHolder holder, int position) {
        holder.bindAnnounce((Announce) announces.get(position));
    }

    @Override
    public AnnounceViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new AnnounceViewHolder(ItemCardBinding2.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    @Override
    public int getItemCount() {
        return announces.size();
    }

    class AnnounceViewHolder extends RecyclerView.ViewHolder {
        ItemCardBinding2 binding;

        AnnounceViewHolder(ItemCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindAnnounce(Announce announce) {
            binding.countText.setText(announce.getText());
            binding.footerText.setText(announce.getTags());
            binding.statusText.setText(PersianDateUtils.formatDisplayDate(getContext(), announce.getCreated_at()));

            // Titles are collected while skipping null channels and null or empty titles, so no
            // blank entry sits between separators: titles "A", "" and "B" give "A", separator,
            // "B", and a null channel list gives an empty string.
            List<String> channels = new ArrayList<>();
            if (announce.getChannels() != null) {
                for (AnnounceValue channel : announce.getChannels()) {
                    if (channel != null && !TextUtils.isEmpty(channel.getTitle())) {
                        channels.add(channel.getTitle());
                    }
                }
            }
            binding.noteText.setText(TextUtils.join(getContext().getString(ResourceIds2.listSeparator), channels));

            // The lambda captures this announce, and the listener is set again on every bind, so a
            // recycled card always reports the item it currently shows.
            binding.detailLayout.setOnClickListener((v) -> listener.onAnnounceClick(announce));
        }
    }

    public interface OnAnnounceClickListener {
        void onAnnounceClick(Announce announce);
    }
}
