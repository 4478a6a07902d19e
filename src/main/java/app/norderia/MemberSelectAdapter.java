/*
 * Shows members as cards, one of which is highlighted as the current choice. selectedPosition
 * lives in the adapter. bindMember styles each card by comparing selectedPosition to the holder's
 * position, and it installs a click listener that moves the selection and rebinds the old and new
 * cards. getSelectedPosition lets the caller read the choice.
 */
package app.norderia;

import app.res.StringIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.util.PersianTextHelper;
import app.util.ViewDimens;

import app.adapters.ObjectListAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.cashbox.Member;

import java.util.ArrayList;

public class MemberSelectAdapter extends ObjectListAdapter{
    /**
     * Starts at 0, so the first member is selected before any tap.
     */
    private int selectedPosition = 0;

    public MemberSelectAdapter(Context context, ArrayList<Member> members) {
        super(context, members);
        // This runs in the constructor, so the setting is in place before the first bindMember
        // call reaches animateItemEntry.
        setAnimateEnabled(false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int pos) {
        bindMember((MemberSelectViewHolder)viewHolder, pos);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void bindMember(MemberSelectViewHolder holder, int pos){
        Member member = (Member)getItem(pos);
        // The name and the localized phone share one text view, separated by a newline.
        holder.nameText.setText(member.getName(getContext())
                + "\n" + PersianTextHelper.toLocalPhone(member.getPhoneNumber()));
        // Both branches set the background color, elevation and text color, because a recycled
        // card keeps whatever styling it last had.
        if (selectedPosition == holder.getAdapterPosition()){
            holder.card.setCardBackgroundColor(ContextCompat.getColor(getContext(), StringIds.selectedCardColor));
            holder.card.setCardElevation(ViewDimens.dpToPx(4.0F));
            holder.nameText.setTextColor(Color.WHITE);
        }
        else {
            holder.card.setCardBackgroundColor(Color.parseColor("#EFEFEF"));
            holder.card.setCardElevation(ViewDimens.dpToPx(0.0F));
            holder.nameText.setTextColor(Color.BLACK);
        }
        // refresh both the previously selected row and the newly selected one
        holder.rowLayout.setOnClickListener((v) -> {
            notifyItemChanged(selectedPosition);
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);
        });
        animateItemEntry(holder.itemView, holder.getAdapterPosition());
    }

    @Override
    public MemberSelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(LayoutIds.memberSelectItem, viewGroup, false);
        return new MemberSelectViewHolder(view);
    }

    static class MemberSelectViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rowLayout;
        CardView card;
        TextView nameText;

        MemberSelectViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(ResourceIds.itemLayout);
            card = itemView.findViewById(ResourceIds.cardView);
            nameText = itemView.findViewById(ResourceIds.nameText);
        }
    }


}
