/*
 * Single-choice list of payment gateways taken from ModelManager, starting with the default
 * gateway index selected. Tapping a row moves selectedPosition and rebinds the old and new rows.
 * bindGateway paints each row as selected (selected background, full icon alpha) or unselected
 * (dimmed to half alpha). A position plays the entry animation only the first time it is bound,
 * tracked by lastAnimatedPosition. getSelectedGateway reads the current choice, and resetSelection
 * returns to the default and redraws every row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.network2.ModelManager;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.util.ViewAnimations;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.GateWay;

public class GatewaySelectAdapter extends ObjectListAdapter {

    /**
     * This is the highest position animated so far. Scrolling back to earlier rows does not
     * animate them again.
     */
    private int lastAnimatedPosition = -1;

    /**
     * Read from ModelManager once, when the adapter is constructed.
     */
    private int selectedPosition = ModelManager.getInstance().getDefaultGatewayIndex();

    public GatewaySelectAdapter(Context context) {
        super(context, ModelManager.getInstance().getGateways());
        setAnimateEnabled(false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGateway((GatewayHolder) holder, position);
    }

    public GateWay getSelectedGateway(){
        // ObjectListAdapter.getItem returns null when the index is at or past the item count.
        return (GateWay) getItem(selectedPosition);
    }

    public void resetSelection(){
        selectedPosition =  ModelManager.getInstance().getDefaultGatewayIndex();
        notifyDataSetChanged();
    }

    public void bindGateway(GatewayHolder holder, int position) {

        GateWay gateWay = (GateWay) getItem(position);
        Glide.with(getContext()).load(gateWay.getImageUrl()).into(holder.icon);

        holder.container.setOnClickListener(v -> {
            // The old row is notified before selectedPosition changes so it redraws as unselected,
            // then the new row is notified. For example, with 0 selected, tapping row 2 rebinds
            // rows 0 and 2.
            notifyItemChanged(selectedPosition);
            // The holder's adapter position is read at click time rather than taken from the
            // bind-time position.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);
        });

        // Because both rows are rebound on each tap, this check repaints them with the new
        // selection state.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.container.setBackgroundResource(DrawableIds.bg_gateway_selected);
            holder.icon.setAlpha(1f);
        } else {
            holder.container.setBackgroundResource(DrawableIds.bg_gateway_unselected);
            holder.icon.setAlpha(0.5f);
        }

        if (holder.getAdapterPosition() > lastAnimatedPosition) {
            lastAnimatedPosition = holder.getAdapterPosition();
            // Animate each position the first time it is bound
            ViewAnimations.ResourceAnimations.animateIn(holder.container);
        }
    }

    @Override
    public GatewayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_gateway, parent, false);
        return new GatewayHolder(rootView);
    }


    static class GatewayHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        RelativeLayout container;

        GatewayHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.gateway_icon);
            container = itemView.findViewById(ResourceIds.gateway_container);
        }
    }
}
