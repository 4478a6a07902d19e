/*
 * Lists social news cards, each with a name, a title, a description and a thumbnail loaded by
 * Glide with options shared across all cards. The list comes in through setSocialNews. Tapping a
 * card logs a "view_news" event and opens the card's link when it has one.
 */
package app.adapters;

import app.util.IntentNavigator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.brireto.cashbox.models.HamyanSocial;

import java.util.ArrayList;

import analytics.Analytics;
import app.databinding.CardItemBinding6;

public class SocialNewsAdapter extends PaginatedAdapter {
    private Activity activity;
    private RequestOptions glideOptions;
    private ArrayList socialNews;

    public SocialNewsAdapter(Activity activity) {
        super(activity);
        // Built once and reused on every bind: images are sized to 512 by 512 and center-cropped.
        this.glideOptions = new RequestOptions().override(512, 512).centerCrop();
        this.activity = activity;
    }

    @Override
    public SocialNewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new SocialNewsViewHolder(CardItemBinding6.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((SocialNewsViewHolder) holder).bind((HamyanSocial) socialNews.get(position));
    }

    public void setSocialNews(ArrayList socialNews) {
        this.socialNews = socialNews;
    }

    @Override
    public int getItemCount() {
        // A null list, before setSocialNews is called, shows no cards.
        if (socialNews != null) {
            return socialNews.size();
        }
        return 0;
    }

    private class SocialNewsViewHolder extends RecyclerView.ViewHolder {
        CardItemBinding6 binding;

        SocialNewsViewHolder(CardItemBinding6 binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClick();
        }

        private void bind(HamyanSocial social) {
            // The name goes into priceText and the title into dateText, as laid out by the
            // binding.
            binding.priceText.setText(social.getName());
            binding.dateText.setText(social.getTitle());
            binding.subtitleText.setText(social.getDescription());
            Glide.with(getContext()).load(social.getImage_link()).apply(glideOptions).into(binding.thumbnail);
        }

        private void setupClick() {
            final SocialNewsViewHolder holder = this;
            binding.rootLayout.setOnClickListener(view -> {
                // The event is logged before the position check, so it is recorded even when the
                // tap is then ignored.
                Analytics.getInstance().logEvent("view_news");
                int position = holder.getLayoutPosition();
                // NO_POSITION means the holder is not currently placed in the list. Returning here
                // avoids calling get(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                HamyanSocial socialNew = (HamyanSocial) socialNews.get(position);
                // With a null or empty link the tap is only logged.
                if (socialNew.getLink() != null && socialNew.getLink().length() > 0) {
                    IntentNavigator.openUrl(activity, socialNew.getLink());
                }
            });
        }
    }
}
