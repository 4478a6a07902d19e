/*
 * Lists installment numbers as tappable titles and reports the tapped number to a
 * NumberClickListener. Items come from the ObjectListAdapter base, which starts with an empty
 * list. Each bind formats the number and installs a new click handler on the row.
 */
package ui.zenmetec;

import app.adapters.ObjectListAdapter;
import app.databinding.ItemTitleBinding;
import app.res.ResourceIds2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NumberAdapter extends ObjectListAdapter {
    public interface NumberClickListener {
        void onNumberSelected(int number);
    }

    private NumberClickListener listener;

    public NumberAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NumberViewHolder(ItemTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindNumber((NumberViewHolder) holder, position);
    }

    public void bindNumber(NumberViewHolder holder, int position) {
        // Items are held as plain objects, so each one must be an Integer for this cast to unbox.
        int number = (int) getItem(position);
        holder.binding.titleText.setText(getContext().getString(ResourceIds2.installmentNumber, number));
        // The listener field is read when the row is clicked, not when it is bound, so a listener
        // set after binding still works. The number is captured at each bind, so a recycled row
        // reports its current item.
        holder.binding.container.setOnClickListener(v -> {
            if (listener != null) listener.onNumberSelected(number);
        });
    }

    public void setOnNumberClickListener(NumberClickListener listener) {
        this.listener = listener;
    }

    static class NumberViewHolder extends RecyclerView.ViewHolder {
        private ItemTitleBinding binding;
        NumberViewHolder(ItemTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
