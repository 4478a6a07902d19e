/*
 * Lists change-log entries, each with a title and a nested vertical list of its feature strings
 * shown by a TextAdapter. New entries get the new-title color and a highlighted background on the
 * nested list; other entries get the old-title color and no background.
 */
package app.adapters;

import app.res.DrawableIds;
import app.res.StringIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.ChangeLog;

import java.util.ArrayList;

import app.databinding.RecyclerTextBinding;

public class ChangeLogAdapter extends ObjectListAdapter {

    public ChangeLogAdapter(Context context, ArrayList<ChangeLog> changeLogs) {
        super(context, changeLogs);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindChangeLog((ChangeLogViewHolder) holder,position);
    }

    public void bindChangeLog(ChangeLogViewHolder holder,int position){
        holder.showLog((ChangeLog) getItem(position));
    }

    @NonNull
    @Override
    public ChangeLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChangeLogViewHolder(RecyclerTextBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class ChangeLogViewHolder extends RecyclerView.ViewHolder {
        RecyclerTextBinding binding;
        private TextAdapter featureAdapter;

        ChangeLogViewHolder(RecyclerTextBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        /**
         * A new TextAdapter and layout manager are set on each bind, so a recycled holder shows
         * the current log's features instead of the previous ones.
         */
        private void showLog(ChangeLog log) {
            binding.title.setText(log.getTitle());
            binding.title.setTextColor(ContextCompat.getColor(getContext(),log.isNew() ? StringIds.newLogTitle : StringIds.oldLogTitle));
            featureAdapter = new TextAdapter(getContext(), log.getFeature());
            binding.list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.list.setAdapter(featureAdapter);
            // The background is cleared for old entries because a recycled holder may last have
            // shown a new one.
            if (log.isNew())
                binding.list.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.selectedBackground));
            else binding.list.setBackground(null);
        }
    }
}
