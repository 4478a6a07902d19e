/*
 * Shows a list of banners, each with a title and either a local drawable or a remote image.
 * PaginatedAdapter.onBindViewHolder calls bindItem, which hands the banner at that position to its
 * holder. Each holder sets up one click listener when it is created, and that listener opens the
 * banner's link through IntentNavigator.
 */
package app.adapters;

import app.res.DrawableIds;

import app.util.IntentNavigator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.Banner;

import java.util.List;

import app.databinding.ItemBinding;

public class BannerAdapter extends PaginatedAdapter {
    private Activity activity;
    /**
     * Raw list: each element is cast to Banner when it is bound or clicked, so any other type
     * throws ClassCastException.
     */
    private List banners;

    public BannerAdapter(Activity activity, List banners) {
        super(activity);
        this.banners = banners;
        this.activity = activity;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder, position);
    }

    public void bindBanner(BannerViewHolder holder, int position) {
        holder.bind((Banner) banners.get(position));
    }

    @Override
    public BannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new BannerViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so neither binding nor clicks ever index into it.
        if (banners == null || banners.size() <= 0) {
            return 0;
        }
        return banners.size();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ItemBinding binding;

        BannerViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClick();
        }

        private void bind(Banner banner) {
            binding.itemTitle.setText(banner.getTitle());
            // A non-null icon resource id wins. Glide is used only when the icon is null, and it
            // shows the default drawable until the URL loads.
            if (banner.getIcon() != null) {
                binding.itemIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), banner.getIcon()));
            } else {
                Glide.with(getContext()).load(banner.getImageUrl()).placeholder(DrawableIds.defaultImage).into(binding.itemIcon);
            }
        }

        private void setupClick() {
            final BannerViewHolder holder = this;
            // The banner is looked up by layout position at click time rather than at bind time,
            // so a recycled holder opens the link of the row it currently shows.
            binding.rootLayout.setOnClickListener(view -> {
                Banner banner = (Banner) banners.get(holder.getLayoutPosition());
                // A null or empty link makes the tap do nothing.
                if (banner.getBannerLink() != null && banner.getBannerLink().length() > 0) {
                    IntentNavigator.openUrl(activity, banner.getBannerLink());
                }
            });
        }
    }
}
