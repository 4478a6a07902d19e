/*
 * Shows AnnounceValue titles as single-selection chips. selectedPosition starts at 0, so the first
 * value is highlighted until a chip is tapped; a tap moves the selection to that row, rebinds all
 * rows so only one chip stays highlighted, and passes the tapped value to the optional listener.
 * setValues replaces the list that getItemCount and bindValue read.
 */
package ui.zenmetec;

import app.adapters.PaginatedAdapter;

import app.databinding.TextItemBinding;

import app.res.DrawableIds;
import app.res.StringIds;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.AnnounceValue;

import java.util.ArrayList;

public class ValueAdapter extends PaginatedAdapter {

    private ArrayList<AnnounceValue> values;
    /**
     * Adapter position of the highlighted chip; setValues does not reset it, so with a list
     * shorter than this index no chip is highlighted.
     */
    private int selectedPosition;
    private OnValueClickListener listener;
    /**
     * Held separately from the base class; the shown methods do not read it.
     */
    private Activity activity;

    public ValueAdapter(Activity activity) {
        super(activity);
        values = new ArrayList<>();
        selectedPosition = 0;
        this.activity = activity;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindValue((ValueViewHolder) holder, position);
    }

    public void bindValue(ValueViewHolder holder, int position) {
        AnnounceValue value = values.get(position);
        holder.bindValue(value);
    }

    @Override
    public ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TextItemBinding binding = TextItemBinding.inflate(inflater, parent, false);
        return new ValueViewHolder(binding);
    }

    public void setValues(ArrayList<AnnounceValue> values) {
        // Stores the caller's list itself and sends no notification, so the rows change only on
        // the next rebind.
        this.values = values;
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    class ValueViewHolder extends RecyclerView.ViewHolder {
        TextItemBinding binding;

        ValueViewHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindValue(AnnounceValue value) {
            binding.label.setText(value.getTitle());
            // Compares against the holder's current adapter position; both branches set background
            // and text colour because recycled holders keep their previous look.
            if (selectedPosition == getBindingAdapterPosition()) {
                binding.label.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.drawableChipSelected));
                binding.label.setTextColor(ContextCompat.getColor(getContext(), StringIds.selectedTextColor));
            } else {
                binding.label.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.drawableChipUnselected));
                binding.label.setTextColor(ContextCompat.getColor(getContext(), StringIds.defaultTextColor));
            }

            // Re-attached on every bind and capturing this value, so a recycled chip reports the
            // value it now shows; the full refresh returns the previously selected chip to the
            // unselected style.
            binding.label.setOnClickListener((v) -> {
                selectedPosition = getBindingAdapterPosition();
                ValueAdapter.this.notifyDataSetChanged();

                if (listener != null) {
                    listener.onValueClick(value);
                }
            });
        }
    }

    public interface OnValueClickListener {
        void onValueClick(AnnounceValue value);
    }
}
