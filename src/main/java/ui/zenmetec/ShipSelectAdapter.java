/*
 * Shows a single-choice list of ships, highlighting the chosen row with a background, a check icon
 * and a highlight text color. Selection is one shared index, selectedPosition, which starts at 0,
 * so the first row is chosen before any tap. A tap rebinds the old and new rows, and callers read
 * the choice through getSelectedPosition. The constructor calls setAnimateEnabled(false).
 */
package ui.zenmetec;

import app.adapters.ObjectListAdapter;
import app.res.DrawableIds;
import app.res.StringIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ShipSelectBinding;

import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;

public class ShipSelectAdapter extends ObjectListAdapter {
    /**
     * Stores a position, not an id, so it means whatever item sits at that index; it stays 0 even
     * for an empty list.
     */
    private int selectedPosition = 0;

    public ShipSelectAdapter(Context context, ArrayList<ZenmetecShip> items) {
        super(context, items);
        setAnimateEnabled(false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // ObjectListAdapter's bind hook; the cast relies on onCreateViewHolder here creating every
        // holder.
        bindViewHolder((ShipViewHolder) holder, position);
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void bindViewHolder(@NonNull ShipViewHolder holder, int position) {
        ZenmetecShip ship = (ZenmetecShip) getItem(position);
        holder.bind(ship);
    }

    @NonNull
    @Override
    public ShipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShipSelectBinding binding = ShipSelectBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ShipViewHolder(binding);
    }


    class ShipViewHolder extends RecyclerView.ViewHolder {
        ShipSelectBinding binding;

        ShipViewHolder(ShipSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClickListener();
        }

        private void  bind(ZenmetecShip ship) {
            binding.nameText.setText(ship.getName(getContext()));

            // Compares with the holder's position at bind time, so a row is highlighted only while
            // it sits at the stored index.
            if (selectedPosition == getAdapterPosition()) {
                binding.selectButton.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.selected_item_background));
                binding.checkIcon.setVisibility(View.VISIBLE);
                binding.unselectedIcon.setVisibility(View.GONE);
                binding.nameText.setTextColor(ContextCompat.getColor(getContext(), StringIds.highlight_color));
            } else {
                binding.selectButton.setBackground(null);
                binding.checkIcon.setVisibility(View.GONE);
                binding.unselectedIcon.setVisibility(View.VISIBLE);
                binding.nameText.setTextColor(ContextCompat.getColor(getContext(), StringIds.default_text_color));
            }

            // Called on every bind, including rebinds caused by selection changes.
            animateItemEntry(itemView, getAdapterPosition());
        }

        private void setupClickListener() {
            // Refresh both the previously selected row and the newly selected one
            binding.selectButton.setOnClickListener(v -> {
                // The order matters: the old row is rebound first, then the index moves; e.g. with
                // 0 chosen and row 3 tapped, row 0 is redrawn unchosen and row 3 chosen.
                notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
                notifyItemChanged(selectedPosition);
            });
        }
    }
}
