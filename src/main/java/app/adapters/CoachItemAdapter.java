/*
 * Lists coach items as an icon with a line of text. Both come from resource ids on each
 * BoxCoachItem. setItems only stores the list reference and does not notify the RecyclerView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.BoxCoachItem;

import java.util.List;

import app.databinding.ImageTextItemBinding;

public class CoachItemAdapter extends PaginatedAdapter {
    /**
     * Stays null until setItems is called. Elements are cast to BoxCoachItem when bound.
     */
    private List items;

    public CoachItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CoachViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ((CoachViewHolder)viewHolder).bind((BoxCoachItem)items.get(position));
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Before setItems the list is null, so nothing is shown and bindItem is never reached.
        if(items == null)
            return 0;
        return items.size();
    }

    private class CoachViewHolder extends RecyclerView.ViewHolder {
        ImageTextItemBinding binding;

        CoachViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(BoxCoachItem coachItem) {
            // getDescriptionId is resolved as a string resource through the adapter's context, and
            // getIcon is passed as a drawable resource id.
            binding.titleText.setText(getContext().getString(coachItem.getDescriptionId()));
            binding.iconImage.setImageResource(coachItem.getIcon());
        }
    }
}
