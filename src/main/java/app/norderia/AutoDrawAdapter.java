/*
 * Shows auto-draw winners as check-box rows, one per winner in the list given to the constructor.
 * onCreateViewHolder inflates a CheckBoxItemBinding for each holder, and bindItem passes each
 * position through bindWinner to the holder's bindData. The check box listener flips the winner's
 * own selected flag and asks for that row to be rebound. Because selection lives on the
 * AutoDrawWinner objects, the caller reads the choices back from the same list it passed in.
 * allowSelection decides whether rows can be toggled at all.
 */
package app.norderia;

import app.res.ResourceIds2;
import app.util.PersianTextHelper;

import app.adapters.ObjectListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.cashbox.AutoDrawWinner;

import java.util.ArrayList;

import app.databinding.CheckBoxItemBinding;

public class AutoDrawAdapter extends ObjectListAdapter {
    /**
     * Fixed at construction; when false, every bound row is disabled and its check box is hidden.
     */
    private boolean allowSelection;

    public AutoDrawAdapter(Context context, ArrayList<AutoDrawWinner> winners, boolean allowSelection) {
        super(context, winners);
        this.allowSelection = allowSelection;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        bindWinner((AutoDrawViewHolder)viewHolder, position);
    }

    public void bindWinner(AutoDrawViewHolder holder, int position){
        AutoDrawWinner winner = (AutoDrawWinner)getItem(position);
        holder.bindData(winner);
    }

    @Override
    public AutoDrawViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new AutoDrawViewHolder(CheckBoxItemBinding.inflate(inflater, viewGroup, false));
    }

    /**
     * This holder is not static, so bindData can read allowSelection and the adapter's context and
     * item list directly.
     */
    class AutoDrawViewHolder extends RecyclerView.ViewHolder {
        private CheckBoxItemBinding binding;

        AutoDrawViewHolder(CheckBoxItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClickListener();
        }

        private void bindData(AutoDrawWinner winner) {
            binding.titleText.setText(winner.getName(getContext()));
            binding.detailText.setText(String.format(getContext().getString(ResourceIds2.sharesCountFormat),
                    winner.getNumOfShares()));
            // A membership winner shows one phone, with the owner label added when isRoleOwner is
            // true. Any other type lists all of its phones.
            if (winner.getType().equals("membership")){
                if (winner.isRoleOwner()){
                    binding.subtitleText.setText(getContext().getString(ResourceIds2.phoneWithRoleFormat,
                            PersianTextHelper.toLocalPhone(winner.getPhoneNumber()),
                            getContext().getString(ResourceIds2.ownerLabel)));
                }
                else {
                    binding.subtitleText.setText(PersianTextHelper.toLocalPhone(winner.getPhoneNumber()));
                }
            }
            else {
                // " - " is added only between entries, so numbers a, b, c give "a - b - c". A
                // single number shows alone, and an empty list leaves the subtitle empty.
                StringBuilder phonesBuilder = new StringBuilder();
                for(int i = 0; i < winner.getPhoneNumbers().size(); i++){
                    phonesBuilder.append(PersianTextHelper.toLocalPhone(winner.getPhoneNumbers().get(i)));
                    if (i < winner.getPhoneNumbers().size() - 1){
                        phonesBuilder.append(" - ");
                    }
                }
                binding.subtitleText.setText(phonesBuilder.toString());
            }
            // This is set on every bind because a recycled holder keeps the previous row's check
            // state.
            binding.checkBox.setChecked(winner.isSelected());
            // in read-only mode the row is disabled and the check box hidden
            if (!allowSelection){
                binding.rootLayout.setEnabled(false);
                binding.checkBox.setVisibility(View.GONE);
            }
            // The divider is hidden only on the final row and made visible otherwise. A recycled
            // holder may still carry GONE from an earlier last-row binding.
            if (getBindingAdapterPosition() == getItems().size() - 1){
                binding.divider.setVisibility(View.GONE);
            }
            else {
                binding.divider.setVisibility(View.VISIBLE);
            }
            animateItemEntry(itemView, getAdapterPosition());
        }

        private void setupClickListener(){
            binding.checkBox.setOnClickListener((v) -> {
                // A holder whose row was removed or not yet laid out reports NO_POSITION, so the
                // click is ignored instead of looking up a missing item.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                AutoDrawWinner winner = (AutoDrawWinner)getOuter().getItem(getBindingAdapterPosition());
                // The model is toggled, not the view, so notifyItemChanged rebinds the row from
                // isSelected and the box stays in step with the data.
                winner.setSelected(!winner.isSelected());
                getOuter().notifyItemChanged(getAdapterPosition());
            });
        }

        private AutoDrawAdapter getOuter() {
            return AutoDrawAdapter.this;
        }
    }
}
