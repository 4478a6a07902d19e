/*
 * Shows members as rows in which one is highlighted at a time. The adapter keeps the chosen index
 * in selectedPosition, and each holder's bindData compares its own binding position against it to
 * pick the icon background. The row click listener moves the index and rebinds the old and new
 * rows. Callers read the choice through getSelectedPosition. Subtitles show either one phone, with
 * an optional owner label, or all of a member's phones.
 */
package app.norderia;

import app.adapters.ObjectListAdapter;
import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.util.PersianTextHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.cashbox.Member;

import java.util.ArrayList;

import app.databinding.ListItemBinding;

public class MemberListAdapter extends ObjectListAdapter{
    /**
     * This is never set in the constructor, so it starts at Java's default of 0 and the first row
     * shows as selected until a click changes it.
     */
    private int selectedPosition;

    public MemberListAdapter(Context context, ArrayList<Member> members) {
        super(context, members);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int pos) {
        bindMember((MemberViewHolder)viewHolder, pos);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void bindMember(MemberViewHolder holder, int pos){
        Member member = (Member)getItem(pos);
        holder.bindData(member);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new MemberViewHolder(ListItemBinding.inflate(inflater, viewGroup, false));
    }


    /**
     * This holder is not static, so the listener and bindData can read and update selectedPosition
     * and reach the adapter's items.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        ListItemBinding binding;

        MemberViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClickListener();
        }

        private void bindData(Member member) {
            binding.titleText.setText(member.getName(getContext()));
            // The value column shows getNonWonShares, unlike the auto-draw rows, which show
            // getNumOfShares.
            binding.valueText.setText(String.format(getContext().getString(ResourceIds2.sharesCountFormat), member.getNonWonShares()));
            if (member.getType().equals("membership")){
                if (member.isRoleOwner()){
                    binding.subtitleText.setText(getContext().getString(ResourceIds2.phoneWithRoleFormat,
                            PersianTextHelper.toLocalPhone(member.getPhoneNumber()),
                            getContext().getString(ResourceIds2.ownerLabel)));
                }
                else {
                    binding.subtitleText.setText(PersianTextHelper.toLocalPhone(member.getPhoneNumber()));
                }
            }
            else {
                // " - " is added only between numbers, so two phones give "a - b" and an empty
                // list gives an empty subtitle.
                StringBuilder phonesBuilder = new StringBuilder();
                for(int i = 0; i < member.getPhoneNumbers().size(); i++){
                    phonesBuilder.append(PersianTextHelper.toLocalPhone(member.getPhoneNumbers().get(i)));
                    if (i < member.getPhoneNumbers().size() - 1){
                        phonesBuilder.append(" - ");
                    }
                }
                binding.subtitleText.setText(phonesBuilder.toString());
            }
            // Both branches set the background because a recycled holder keeps whatever background
            // it last had.
            if (selectedPosition == getBindingAdapterPosition()) {
                binding.iconImage.setBackgroundResource(DrawableIds.selectedItemBackground);
            }
            else {
                binding.iconImage.setBackgroundResource(DrawableIds.itemBackground);
            }
            // the last row has no separator below it
            if (getBindingAdapterPosition() == getItems().size() - 1){
                binding.separator.setVisibility(View.GONE);
            }
            else {
                binding.separator.setVisibility(View.VISIBLE);
            }
            animateItemEntry(itemView, getBindingAdapterPosition());
        }

        private void setupClickListener(){
            // refresh both the previously selected row and the newly selected one
            binding.rootLayout.setOnClickListener((v) -> {
                // The old index must be notified before the next line overwrites it. Clicking the
                // already selected row notifies the same index twice, which just rebinds it.
                getOuter().notifyItemChanged(getOuter().selectedPosition);
                getOuter().selectedPosition = getBindingAdapterPosition();
                getOuter().notifyItemChanged(getOuter().selectedPosition);
            });
        }

        private MemberListAdapter getOuter() {
            return MemberListAdapter.this;
        }
    }


}
