/*
 * Shows a plain list of winners, with each row giving the name and the draft phone number in local
 * format through a UserRowBinding. winners starts as null and getItemCount reads its size, so
 * setWinners must run before the RecyclerView asks for the count. setWinners only replaces the
 * reference and sends no change notification, so the caller has to notify the adapter.
 */
package app.norderia;

import app.util.PersianTextHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.cashbox.Winner;

import java.util.List;

import app.databinding.UserRowBinding;

public class WinnerListAdapter extends RecyclerView.Adapter {
    private List winners;
    private Context context;

    public WinnerListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindWinnerHolder((WinnerItemViewHolder) holder, position);
    }

    public void bindWinnerHolder(WinnerItemViewHolder viewHolder, int position) {
        viewHolder.bindWinner((Winner) winners.get(position));
    }

    @NonNull
    @Override
    public WinnerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WinnerItemViewHolder(UserRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setWinners(List winners) {
        this.winners = winners;
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    /**
     * Inner (non-static) class, so bindWinner can use the adapter's context to resolve the name.
     */
    class WinnerItemViewHolder extends RecyclerView.ViewHolder {
        UserRowBinding binding;

        WinnerItemViewHolder(UserRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            initViews();
        }

        private void bindWinner(Winner winner) {
            binding.nameText.setText(winner.getName(context));
            binding.subtitleText.setText(PersianTextHelper.toLocalPhone(winner.getDraftPhoneNumber()));
        }

        private void initViews() {

        }
    }
}
