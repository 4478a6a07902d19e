/*
 * Single-choice picker over ZenmetecShip rows for one target ship, working in guarantor or
 * recommender mode as chosen at construction. The current choice lives on the target in its local
 * guarantor or recommender id, seeded from the target's saved ids, so picks change only those
 * local fields. bindShip marks the row whose id equals the relevant local id with a label and the
 * content layout and shows the divider on every other row. A tap writes the row's id into the
 * local field, rebinds every row so the mark moves, then informs the optional selection listener.
 */
package ui.zenmetec;

import app.adapters.ObjectListAdapter;

import app.databinding.BarrierImageBinding;

import app.res.ResourceIds2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;

public class ShipSelectAdapter2 extends ObjectListAdapter {

    /**
     * Held by reference, so ids written here on a tap are visible to whoever passed in the target;
     * it must be non-null, since the constructor calls its methods.
     */
    private ZenmetecShip target;
    private boolean isGuarantor;

    private OnShipSelectedListener selectionListener;

    public ShipSelectAdapter2(Context context, ArrayList<ZenmetecShip> ships, ZenmetecShip target, boolean isGuarantor) {
        super(context, ships);
        this.target = target;
        // Copying the saved ids into the local fields makes the current guarantor or recommender
        // appear marked on the first bind.
        this.target.setGuarantorIdLocal(target.getGuarantorId());
        this.target.setRecommenderIdLocal(target.getRecommenderId());
        this.isGuarantor = isGuarantor;

        setAnimateEnabled(false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindShip((ShipViewHolder) holder, position);
    }

    public void bindShip(ShipViewHolder holder, int position) {
        ZenmetecShip ship = (ZenmetecShip) getItem(position);
        holder.bindShip(ship);
    }

    @Override
    public ShipViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ShipViewHolder(BarrierImageBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    class ShipViewHolder extends RecyclerView.ViewHolder {

        BarrierImageBinding binding;

        ShipViewHolder(BarrierImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Attached once per holder rather than per bind, so the handler looks up the current
            // item by getBindingAdapterPosition at tap time.
            setupClickListener();
        }

        private void bindShip(ZenmetecShip ship) {
            if (isGuarantor) {
                // Only a non-null local id can mark a row; the row's ship id is compared against
                // it.
                if (target.getGuarantorIdLocal() != null && ship.getId() == target.getGuarantorIdLocal()) {
                    binding.secondaryText.setText(getContext().getString(ResourceIds2.guarantorLabel));

                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.dividerView.setVisibility(View.GONE);
                } else {
                    // Both views are reset in the unmarked branch because holders are reused, and
                    // a row that was marked before would otherwise keep its label layout.
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.dividerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (target.getRecommenderIdLocal() != null && ship.getId() == target.getRecommenderIdLocal()) {
                    binding.secondaryText.setText(getContext().getString(ResourceIds2.recommenderLabel));

                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.dividerView.setVisibility(View.GONE);
                } else {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.dividerView.setVisibility(View.VISIBLE);
                }
            }
            // The name is set outside the mode branches, so every row shows it whether marked or
            // not.
            binding.primaryText.setText(ship.getName(itemView.getContext()));
        }

        private void setupClickListener() {
            binding.headerLayout.setOnClickListener((v) -> {
                // A tap that arrives while the holder has no adapter position is ignored rather
                // than passing NO_POSITION to getItem.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                ZenmetecShip ship = (ZenmetecShip) getItem(getBindingAdapterPosition());
                if (isGuarantor) {
                    // The id is stored as a double in the local field, which is what bindShip
                    // later compares against.
                    target.setGuarantorIdLocal((double) ship.getId());
                } else {
                    target.setRecommenderIdLocal((double) ship.getId());
                }
                // A full refresh is used so the previous mark clears wherever it was, without
                // tracking which row held it.
                ShipSelectAdapter2.this.notifyDataSetChanged();

                if (selectionListener != null) {
                    selectionListener.onShipSelected(ship);
                }
            });
        }
    }

    public void setSelectionListener(OnShipSelectedListener listener) {
        selectionListener = listener;
    }

    public interface OnShipSelectedListener {
        void onShipSelected(ZenmetecShip ship);
    }
}
