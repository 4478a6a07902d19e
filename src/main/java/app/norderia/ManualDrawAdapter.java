/*
 * Lists the winner slots of one cashbox's manual draw. Each row is either an empty slot that
 * prompts a pick or the chosen winner's name. The winners list and the row count both come from
 * ModelManager, for the cashbox whose id is drawIndex. Tapping either kind of row calls
 * openDrawScreen on the owning activity with that row's position, so the activity handles the
 * actual choice.
 */
package app.norderia;

import app.adapters.ObjectListAdapter;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.PersianTextHelper;
import app.util.TextStyler;
import app.network2.ModelManager;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.activities.cashbox.ManualDrawActivity;
import ir.brireto.cashbox.models.cashbox.Winner;

public class ManualDrawAdapter extends ObjectListAdapter{
    private ManualDrawActivity activity;
    private int drawIndex;

    public ManualDrawAdapter(ManualDrawActivity activity, int drawIndex) {
        // The winners list is fetched once here, while getItemCount queries the model again on
        // every call.
        super(activity, ModelManager.getInstance().getCashboxById(drawIndex).getManualDrawWinners());
        this.activity = activity;
        this.drawIndex = drawIndex;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        bindWinner((ManualWinnerViewHolder)viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // The row count is the cashbox's number of winners to select, not the list length, so each
        // position below that number is passed to getItem.
        return ModelManager.getInstance().getCashboxById(drawIndex).getNumberOfWinnersSelect();
    }

    public void bindWinner(ManualWinnerViewHolder holder, int position){
        Winner winner = (Winner)getItem(position);
        // a membership id of -1 marks a slot with no winner chosen yet
        if (winner.getMembershipId() == -1){
            // Both layouts are set in each branch because a holder recycled from a filled slot may
            // be rebound to an empty one, and the other way round.
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.containerLayout.setVisibility(View.GONE);

            holder.addText.setText(String.format(activity.getString(ResourceIds2.emptyWinnerSlotFormat),
                    PersianTextHelper.dayName(activity, position + 1)));
            holder.addLayout.setOnClickListener((v) -> {
                activity.openDrawScreen(position);
            });
        }
        else {
            holder.addLayout.setVisibility(View.GONE);
            holder.containerLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(winner.getName());
            holder.positionText.setText(String.format(activity.getString(ResourceIds2.winnerSlotFormat),
                    PersianTextHelper.dayName(activity, position + 1)));
            holder.containerLayout.setOnClickListener((v) -> {
                activity.openDrawScreen(position);
            });
        }
        animateItemEntry(holder.itemView, position);
    }

    @Override
    public ManualWinnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(LayoutIds.manualWinnerItem, viewGroup, false);
        return new ManualWinnerViewHolder(view);
    }

    static class ManualWinnerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerLayout;
        TextView nameText, positionText;
        RelativeLayout addLayout;
        TextView addText;


        ManualWinnerViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(ResourceIds.itemLayout);
            nameText = itemView.findViewById(ResourceIds.nameText);
            positionText = itemView.findViewById(ResourceIds.detailText);
            addLayout = itemView.findViewById(ResourceIds.emptySlotLayout);
            addText = itemView.findViewById(ResourceIds.emptySlotText);
            // This is applied once at creation because the empty-slot text color is the same for
            // every row.
            TextStyler.getInstance().setTextColor(addText, Color.parseColor("#D4D4D4"));
        }
    }


}
