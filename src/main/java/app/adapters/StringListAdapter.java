/*
 * Shows a list of strings, one per row in the string item layout, with each row's text view looked
 * up once when its holder is made.
 */
package app.adapters;

import app.res.LayoutIds;
import app.res.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class StringListAdapter extends ObjectListAdapter {

    public StringListAdapter(Context context, ArrayList<String> strings) {
        super(context, strings);

        setAnimateEnabled(false);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindString((StringViewHolder) holder, position);
    }

    /**
     * Binds by the position argument and calls the base class's entry animation for that position.
     */
    public void bindString(StringViewHolder holder, int position) {
        String s = (String) getItem(position);
        holder.textView.setText(s);
        animateItemEntry(holder.itemView, position);
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.stringItem, parent, false);
        return new StringViewHolder(view);
    }

    static class StringViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        StringViewHolder(View v) {
            super(v);
            // Looked up once here so each bind sets text without searching the view tree again.
            textView = v.findViewById(ResourceIds.stringItemText);
        }
    }
}
