/*
 * Shows the names of the features that getFeatures(box) returns for the service package looked up
 * by pk through ModelManager; the list is fetched once in the constructor and each row sets one
 * feature name on its label.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemIconBinding;
import app.network2.ModelManager;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.servicePackage.Feature;

public class FeatureAdapter2 extends ObjectListAdapter {

    public FeatureAdapter2(Context context, int servicePackagePk, Box box) {
        super(context, ModelManager.getInstance()
                .getServicePackageByPk(servicePackagePk)
                .getFeatures(box));

        setAnimateEnabled(false);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFeature((FeatureViewHolder) holder, position);
    }

    public void bindFeature(FeatureViewHolder holder, int position) {
        // Binds by the position argument; each item is cast to Feature, the type getFeatures
        // supplies.
        holder.showName((Feature) getItem(position));
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeatureViewHolder(ItemIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        ItemIconBinding binding;

        FeatureViewHolder(ItemIconBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        private void showName(Feature f) {
            binding.labelText.setText(f.getName());
        }
    }
}
