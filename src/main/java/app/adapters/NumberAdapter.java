/*
 * Draws a row of separator bars and colours each one by comparing its number with highlightUpTo.
 * The row count is fixed in the constructor, and the numbers and threshold are set afterwards
 * through setters.
 */
package app.adapters;

import app.res.ColorIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.SeparatorBinding;

public class NumberAdapter extends PaginatedAdapter {
    /**
     * Sets the row count on its own, without regard to numbers.size(), so numbers must hold at
     * least count entries before any bind.
     */
    private int count;
    /**
     * Defaults to 0, so with positive numbers every bar starts inactive.
     */
    private int highlightUpTo;
    private ArrayList<Integer> numbers;

    public NumberAdapter(Context context, int count) {
        super(context);
        this.count = count;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindNumber((NumberViewHolder) holder, position);
    }

    public void bindNumber(NumberViewHolder holder, int position) {
        holder.bind(numbers.get(position));
    }

    @Override
    public NumberAdapter.NumberViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new NumberViewHolder(SeparatorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setHighlightUpTo(int highlightUpTo) {
        this.highlightUpTo = highlightUpTo;
    }

    public void setNumbers(ArrayList<Integer> numbers) {
        this.numbers = numbers;
    }

    @Override
    public int getItemCount() {
        return this.count;
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {
        SeparatorBinding binding;

        NumberViewHolder(SeparatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(int number) {
            // The threshold is inclusive. With numbers [1,2,3,4] and highlightUpTo 2, the first
            // two bars get the active colour and the last two the inactive one.
            binding.separator.setBackgroundColor(ContextCompat.getColor(getContext(), number <= highlightUpTo ? ColorIds.activeColor : ColorIds.inactiveColor));
        }
    }
}
