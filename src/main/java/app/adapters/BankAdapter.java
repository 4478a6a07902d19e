/*
 * Shows bank logos in a RecyclerView that scrolls as an endless repeating strip. getItemCount
 * reports Integer.MAX_VALUE whenever the bank list has entries, and bindBank folds each adapter
 * position back onto the list with a modulo. Each BankHolder then loads, through Glide, the logo
 * resource that BankLookup returns for the bank's slug.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageItemBinding;
import app.util.BankLookup;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.Bank;

import java.util.ArrayList;

public class BankAdapter extends ObjectListAdapter {

    public BankAdapter(Context context, ArrayList banks) {
        super(context, banks);
        // Rows in this strip appear without the entry animation.
        setAnimateEnabled(false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBank((BankHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if (getItems() != null && !getItems().isEmpty()) {
            // Any non-empty list reports the largest int, so the user can keep scrolling almost
            // without end while bindBank wraps each position back into range.
            return Integer.MAX_VALUE; // trick to simulate infinite scrolling
        }
        return 0;
    }

    public void bindBank(BankHolder holder, int position) {
        // The modulo maps the adapter position onto the list: with 3 banks, position 7 binds bank
        // 7 % 3 = 1. The size is never zero here, since an empty list makes getItemCount return 0
        // and nothing is bound.
        holder.loadLogo((Bank) getItem(position % getItems().size()));
    }


    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ImageItemBinding binding = ImageItemBinding.inflate(inflater, parent, false);
        return new BankHolder(binding);
    }


    class BankHolder extends RecyclerView.ViewHolder {

        ImageItemBinding binding;

        BankHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void loadLogo(Bank bank) {
            Glide.with(getContext())
                    .load(BankLookup.getLogoIdByName(bank.getSlug()))
                    .into(binding.imageView);
        }
    }
}
