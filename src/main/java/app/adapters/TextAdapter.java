/*
 * Shows a list of strings, each set on the label of a simple item binding; ChangeLogAdapter uses
 * it for the feature lines nested inside each change-log entry.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.SimpleItemBinding;

public class TextAdapter extends ObjectListAdapter {

    public TextAdapter(Context context, ArrayList<String> texts) {
        super(context, texts);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindText((TextViewHolder) holder,position);
    }

    /**
     * Casts the item to String, matching the list of strings given to the constructor.
     */
    public void bindText(TextViewHolder holder,int position){
        holder.showText((String) getItem(position));
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder(SimpleItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        SimpleItemBinding binding;

        TextViewHolder(SimpleItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        private void showText(String t) {
            binding.labelText.setText(t);
        }
    }
}
