/*
 * Both getItemCount and bindItem branch on whether the box is a Cashbox or a Zenmetec, so the row
 * count and the row data always come from the same membership list. A box of any other type shows
 * no rows. Tapping a row or its checkbox toggles that membership's selected flag and syncs the
 * checkbox to it. It then asks the hosting GeneralGroupPayActivity to refresh its selection before
 * notifying the listener. The activity is also the Context used for member names and formatted
 * strings.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CheckBoxRowBinding;
import app.res.ResourceIds2;
import app.util.NumberFormatUtils;

import ir.brireto.cashbox.activities.GeneralGroupPayActivity;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.GroupPayMembership;
import ir.brireto.cashbox.models.zenmetec.GroupPayMoneypoolship;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

/**
 * Checklist of group-pay members for one box. The box's runtime type, Cashbox or Zenmetec, picks
 * which membership list is shown and counted.
 */
public class GroupPayAdapter extends PaginatedAdapter {

    public interface GroupPayListener {
        void onZenmetecChanged();
        void onCashboxChanged();
    }

    private Box box;
    private GroupPayListener listener;
    /**
     * This is held as the concrete activity type because row clicks call its selection refresh
     * methods.
     */
    private GeneralGroupPayActivity activity;


    public GroupPayAdapter(GeneralGroupPayActivity context, Box box) {
        super(context);
        activity = context;
        this.box = box;

    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The RecyclerView-level hook casts the holder and forwards it to the typed overload
        // below.
        bindItem((GroupPayHolder) holder, position);
    }

    public void bindItem(GroupPayHolder holder, int position) {
        // A box that is neither type binds nothing, which matches getItemCount returning 0 for it.
        if(box instanceof Cashbox){
            bindCashboxMember(holder, position);
        }
        else if(box instanceof Zenmetec){
            bindZenmetecMember(holder, position);
        }
    }

    private void bindCashboxMember(GroupPayHolder holder, int position) {
        Cashbox cashbox = (Cashbox) box;
        GroupPayMembership membership = cashbox.getGroupPayMemberships().get(position);
        holder.binding.titleText.setText(membership.getName(activity));
        holder.binding.subtitleText.setText(String.format(activity.getString(ResourceIds2.remaining_amount_format), NumberFormatUtils.formatWithCommas(membership.getRemainingAmount())));
        // The divider is hidden only under the last row: with 4 memberships, row 3 hides it and
        // rows 0 to 2 show it.
        holder.binding.divider.setVisibility(holder.getLayoutPosition() == cashbox.getGroupPayMemberships().size() - 1 ? View.GONE : View.VISIBLE);

        // The order matters: the model flag flips first, the checkbox is set from the model, and
        // only then do the activity and the listener see the new state.
        holder.binding.contentLayout.setOnClickListener(v -> {
            membership.toggleSelected();
            holder.binding.checkBox.setChecked(membership.isSelected());
            activity.refreshCashboxSelection();
            if (listener != null) listener.onCashboxChanged();
        });
        // A tap on the checkbox goes through the row handler, which sets the checkbox from the
        // model, so the checkbox's own toggle never leaves it out of step with the model.
        holder.binding.checkBox.setOnClickListener(v -> {
            holder.binding.contentLayout.callOnClick();
        });

        // Set on every bind because recycled holders still show the previous member's check state.
        holder.binding.checkBox.setChecked(membership.isSelected());

        // Animate
        animateItemEntry(holder.itemView, holder.getAdapterPosition());
    }

    private void bindZenmetecMember(GroupPayHolder holder, int position) {
        Zenmetec zenmetec = (Zenmetec) box;
        GroupPayMoneypoolship moneypoolship = zenmetec.getGroupPayZenmetecShips().get(position);
        holder.binding.titleText.setText(moneypoolship.getName(activity));
        holder.binding.subtitleText.setText(String.format(activity.getString(ResourceIds2.remaining_amount_format), NumberFormatUtils.formatWithCommas(moneypoolship.getRemainingAmount())));
        holder.binding.divider.setVisibility(holder.getLayoutPosition() == zenmetec.getGroupPayZenmetecShips().size() - 1 ? View.GONE : View.VISIBLE);

        // Same flow as the cashbox row, using the zenmetec selection refresh and callback.
        holder.binding.contentLayout.setOnClickListener(v -> {
            moneypoolship.toggleSelected();
            holder.binding.checkBox.setChecked(moneypoolship.isSelected());
            activity.refreshZenmetecSelection();
            if (listener != null) listener.onZenmetecChanged();
        });
        holder.binding.checkBox.setOnClickListener(v -> {
            holder.binding.contentLayout.callOnClick();
        });

        holder.binding.checkBox.setChecked(moneypoolship.isSelected());

        // Animate
        animateItemEntry(holder.itemView, holder.getAdapterPosition());
    }




    @Override
    public GroupPayHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CheckBoxRowBinding binding = CheckBoxRowBinding.inflate(inflater, parent, false);
        return new GroupPayHolder(binding);
    }

    @Override
    public int getItemCount() {
        if(box instanceof Cashbox){
            // Same type test as bindItem, so the count matches the list that rows are bound from.
            return  ((Cashbox)box).getGroupPayMemberships().size();
        }
        else if(box instanceof Zenmetec){
            return  ((Zenmetec)box).getGroupPayZenmetecShips().size();
        }
        else {
            return 0;
        }
    }

    public void setListener(GroupPayListener listener) {
        this.listener = listener;
    }

    static class GroupPayHolder extends RecyclerView.ViewHolder {

        private CheckBoxRowBinding binding;

        private GroupPayHolder(CheckBoxRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
