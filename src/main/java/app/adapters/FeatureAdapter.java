/*
 * Lists the names of a service package's features for a given box, fetched once from the
 * ModelManager singleton when the adapter is built; each row inflates item_feature and shows one
 * Feature's name in its feature_name text.
 */
package app.adapters;

import app.res.LayoutIds;
import app.res.ResourceIds;

import app.network2.ModelManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.servicePackage.Feature;

public class FeatureAdapter extends ObjectListAdapter {

    public FeatureAdapter(Context context, int servicePackagePk, Box box ) {
        super(context, ModelManager.getInstance().getServicePackageByPk(servicePackagePk).getFeatures(box));
        setAnimateEnabled(false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindFeature ((FeatureViewHolder)holder, position);
    }

    public void bindFeature(FeatureViewHolder feature, int position) {
        // Items come from the list handed to the parent constructor, read by position and cast to
        // Feature.
        Feature featureModel = (Feature) getItem(position);
        feature.nameView.setText(featureModel.getName());
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.item_feature, parent, false);
        return new FeatureViewHolder(view);
    }


    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder so binding does not repeat findViewById.
         */
        TextView nameView;

        FeatureViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.feature_name);
        }
    }
}
