/*
 * Shows a list of members, each with a name and a local-format phone number, and marks one row at
 * a time as selected. A tap moves the selection and rebinds both the old and the new row, so their
 * indicator drawables swap. Callers read the choice through getSelectedPosition.
 */
package app.norderia;

import app.adapters.ObjectListAdapter;
import app.res.AppResources.DrawableIds;
import app.res.AppResources.LayoutIds;
import app.res.AppResources.ResourceIds;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.cashbox.Member;

import java.util.ArrayList;

public class MemberSelectAdapter2 extends ObjectListAdapter {

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int selectedPosition = 0;

    public MemberSelectAdapter2(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_member_select, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindSelectableMember((SelectViewHolder) holder, position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void bindSelectableMember(SelectViewHolder holder, int position) {
        // The list must hold Member objects, or this cast throws ClassCastException.
        Member member = (Member) getItem(position);

        holder.nameView.setText(member.getName(getContext()));
        holder.phoneView.setText(PersianTextHelper.toLocalPhone(member.getPhoneNumber()));

        // Both notifies are needed: the first redraws the old row as unselected and the second
        // redraws the tapped row as selected. The position is read from the holder when tapped, so
        // it reflects the row's current place.
        holder.container.setOnClickListener(view -> {
            notifyItemChanged(selectedPosition);
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);
        });

        // The indicator drawable is chosen by comparing the stored selection with the holder's
        // current adapter position.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.selectionIndicator.setBackgroundResource(DrawableIds.selected_indicator);
        } else {
            holder.selectionIndicator.setBackgroundResource(DrawableIds.unselected_indicator);
        }

        animateItemEntry(holder.itemView, holder.getAdapterPosition());
    }


    static class SelectViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView nameView;
        TextView phoneView;
        ImageView selectionIndicator;

        /**
         * Views are looked up once per holder and reused on each bind, and the name is styled bold
         * black here.
         */
        SelectViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(ResourceIds.member_container);
            nameView = (TextView) itemView.findViewById(ResourceIds.member_name);
            phoneView = (TextView) itemView.findViewById(ResourceIds.member_phone);
            selectionIndicator = (ImageView) itemView.findViewById(ResourceIds.member_selection_indicator);
            TextStyler.getInstance().setTextStyle(nameView, Color.BLACK, Typeface.BOLD);
        }
    }
}
