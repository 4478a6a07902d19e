/*
 * Shows one statute season as a card with three parts: a strip numbering seasons 1 to seasonCount,
 * highlighted up to selectedIndex; the season's name and label; and its articles in a nested
 * ArticleAdapter. When selectedIndex equals seasonCount and the list is editable, a second footer
 * row offers an image-attachment preview and a card for moving on. setStatute must be called
 * before the card binds. Nested article events and the footer tap are forwarded to a single
 * SeasonListener.
 */
package app.statute.ui;

import app.res.StringIds;

import app.util.DisplayUtils;
import app.util.GridSpacingItemDecoration;
import app.util.PersianTextHelper;

import app.adapters.PaginatedAdapter;
import app.adapters.NumberAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.statute.Article;
import ir.brireto.cashbox.models.zenmetec.statute.Statute;

import java.io.File;
import java.util.ArrayList;

import app.databinding.CardPairBinding;
import app.databinding.CardListBinding4;

public class SeasonAdapter extends PaginatedAdapter {

    private Statute statute;
    private final int selectedIndex;
    private final int seasonCount;
    private boolean readOnly;
    /**
     * Footer preview source that takes precedence over imagePath; callers assign it directly.
     */
    public File imageFile;
    private String imagePath;
    private final int viewTypeSeason = 10;
    private final int viewTypeFooter = 11;
    private SeasonListener listener;

    public SeasonAdapter(Context context, int selectedIndex, int seasonCount, boolean readOnly){
        super(context);
        this.selectedIndex = selectedIndex;
        this.seasonCount = seasonCount;
        this.readOnly = readOnly;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last season (selectedIndex == seasonCount) has a footer, at every position
        // after 0; getItemCount limits that to position 1.
        if(selectedIndex == seasonCount){
            if(position == 0){
                return viewTypeSeason;
            }else{
                return viewTypeFooter;
            }
        }else{
            return viewTypeSeason;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == viewTypeSeason){
            return new SeasonHolder(CardListBinding4.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }else{
            return new FooterHolder(CardPairBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == viewTypeSeason) {
            ((SeasonHolder) holder).bind();
        }else{
            ((FooterHolder)holder).bindFooter();
        }
    }

    public void setStatute(Statute statute) {
        this.statute = statute;
    }

    @Override
    public int getItemCount() {
        // Two rows (season plus footer) appear only for the last season of an editable list.
        // Read-only lists and earlier seasons show just the season card, so no footer is ever
        // created in read-only mode.
        if(selectedIndex == seasonCount){
            if(readOnly) return 1;
            else return 2;
        }else return 1;
    }

    public void setListener(SeasonListener listener) {
        this.listener = listener;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    private class SeasonHolder extends RecyclerView.ViewHolder {

        CardListBinding4 binding;
        ArticleAdapter articleAdapter;
        NumberAdapter numberAdapter;

        SeasonHolder(CardListBinding4 binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupRecyclerViews();
        }

        private void bind() {
            // Final seasons swap the label for image1; INVISIBLE rather than GONE keeps the
            // label's space in the layout.
            if (statute.isFinalSeason()) {
                binding.text2.setVisibility(View.INVISIBLE);
                binding.image1.setVisibility(View.VISIBLE);
            } else {
                binding.text2.setVisibility(View.VISIBLE);
                binding.image1.setVisibility(View.GONE);
                // Statute ids start at 1, so id 1 reads entry 0 of WEEKDAY_NAMES; an id outside 1
                // to the array length would throw.
                binding.text2.setText(getContext().getString(StringIds.seasonLabelFormat, PersianTextHelper.WEEKDAY_NAMES[statute.getId() - 1]));
            }

            binding.text3.setText(statute.getSeasonName());
            // Only a read-only season with no articles shows the empty text; an editable one still
            // shows the list so its add-article row can be tapped.
            if(readOnly && (statute.getArticles() == null || statute.getArticles().size() <= 0)){
                binding.recyclerView1.setVisibility(View.GONE);
                binding.text1.setVisibility(View.VISIBLE);
            }else {
                binding.recyclerView1.setVisibility(View.VISIBLE);
                binding.text1.setVisibility(View.GONE);
                articleAdapter.setArticles(statute.getArticles());
                articleAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Produces 1 to seasonCount in order, for example [1, 2, 3] for seasonCount 3, and an
         * empty list when seasonCount is 0 or less.
         */
        private ArrayList buildNumbers() {
            ArrayList numbers = new ArrayList();
            int i = 1;
            while (i <= seasonCount) {
                numbers.add(i);
                i += 1;
            }
            return numbers;
        }

        private void setupRecyclerViews() {
            numberAdapter = new NumberAdapter(getContext(), seasonCount);
            numberAdapter.setNumbers(buildNumbers());
            numberAdapter.setHighlightUpTo(selectedIndex);
            // One grid column per season keeps all numbers in a single row with 4dp gaps;
            // GridLayoutManager rejects a span count below 1, so seasonCount must be at least 1.
            binding.recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), seasonCount));
            binding.recyclerView2.addItemDecoration(new GridSpacingItemDecoration(seasonCount, DisplayUtils.dpToPx(4f), false, 0));
            binding.recyclerView2.setAdapter(numberAdapter);

            // selectedIndex is passed as the article adapter's statusType, so season 1 gets the
            // placeholder row and season 8 loses the add row. The nested listener relays events to
            // SeasonListener only when one is set.
            articleAdapter = new ArticleAdapter(getContext(), selectedIndex, readOnly);
            articleAdapter.setListener(new ArticleAdapter.ArticleListener() {
                @Override
                public void onArticleClick(Article article) {
                    if (listener != null) {
                        listener.onArticleClick(article);
                    }
                }

                @Override
                public void onAddArticle() {
                    if (listener != null) {
                        listener.onAddArticle();
                    }
                }
            });
            binding.recyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.recyclerView1.setAdapter(articleAdapter);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder{

        CardPairBinding binding;

        FooterHolder(CardPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClick();
        }

        private void bindFooter(){
            if(readOnly){
                if(imagePath != null){
                    binding.firstText.setText(getContext().getString(StringIds.imageAttachedTitle));
                    binding.secondText.setText(getContext().getString(StringIds.imageAttachedSubtitle));
                }else{
                    binding.firstText.setText(getContext().getString(StringIds.noImageTitle));
                    binding.secondText.setText(getContext().getString(StringIds.noImageSubtitle));
                }
            }else {
                binding.firstText.setText(getContext().getString(StringIds.addImageTitle));
                binding.secondText.setText(getContext().getString(StringIds.addImageSubtitle));
            }

            // imageFile wins over imagePath when both are set; with neither, the preview card is
            // hidden and the empty-image prompt shows.
            if(imageFile != null){
                binding.firstImage.setVisibility(View.GONE);
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.secondImage.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(getContext())
                        .load(imageFile.getPath())
                        .into(binding.secondImage);
            }else if(imagePath != null){
                binding.firstImage.setVisibility(View.GONE);
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.secondImage.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(getContext())
                        .load(imagePath)
                        .into(binding.secondImage);
            }else{
                binding.secondCard.setVisibility(View.GONE);
                binding.secondImage.setVisibility(View.GONE);
                binding.firstImage.setVisibility(View.VISIBLE);
            }
        }

        private void setupClick() {
            // The footer card advances only when the list is editable and a listener is set.
            binding.firstCard.setOnClickListener(v -> {
                if(!readOnly) {
                    if (listener != null) listener.onNextSeason();
                }
            });
        }
    }

    public interface SeasonListener {
        void onArticleClick(Article article);

        void onAddArticle();

        void onNextSeason();
    }
}
