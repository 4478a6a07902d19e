/*
 * Lays out one statute season's articles as rows whose meaning depends on statusType and readOnly.
 * With statusType 1 a placeholder row comes first and shifts the articles down by one, and
 * editable lists other than statusType 8 end with an add-article row. getItemCount and
 * getItemViewType define that layout, and onCreateViewHolder builds the matching holder. Binding
 * and click handling undo the same offset before indexing articles. Article taps and add-row taps
 * go out through ArticleListener, while edit-mode toggles change the Article itself and rebind its
 * row.
 */
package app.statute.ui;

import app.res.StringIds;

import app.adapters.PaginatedAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.statute.Article;

import java.util.List;

import app.databinding.AbstractGuidedListBinding;
import app.databinding.ItemGuidelineBinding;
import app.databinding.SingleTextBinding;

public class ArticleAdapter extends PaginatedAdapter {

    /**
     * Must be set through setArticles before the list is measured, because getItemCount and
     * getItemViewType read its size without a null check.
     */
    private List articles;
    private ArticleListener listener;
    private boolean readOnly;
    private final int statusType;
    private final int viewTypeArticle = 10;
    private final int viewTypeAddArticle = 11;
    private final int viewTypePlaceholder = 12;

    public ArticleAdapter(Context context, int statusType, boolean readOnly) {
        super(context);
        this.statusType = statusType;
        this.readOnly = readOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeArticle) {
            return new ArticleHolder(AbstractGuidedListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == viewTypeAddArticle) {
            return new AddArticleHolder(SingleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new PlaceholderHolder(ItemGuidelineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Placeholder and add rows carry no per-item data; their content and click handling are
        // fixed when the holder is created.
        if (getItemViewType(position) == viewTypeArticle) {
            // With status type 1 the first row is the placeholder, so articles start at position 1
            int realPosition;
            if (statusType == 1) realPosition = position - 1;
            else realPosition = position;
            ((ArticleHolder) holder).bind((Article) articles.get(realPosition));
        }
    }

    @Override
    public int getItemCount() {
        if (readOnly) {
            if (statusType == 1) {
                return articles.size() + 1;
            } else {
                return articles.size();
            }
        } else {
            if (statusType == 8) {
                return articles.size();
            } else if (statusType == 1) {
                return articles.size() + 2;
            } else {
                return articles.size() + 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (readOnly) {
            if (statusType == 1 && position == 0) return viewTypePlaceholder;
            else return viewTypeArticle;
        } else {
            // For an editable statusType 1 list with 3 articles, position 0 is the placeholder,
            // positions 1 to 3 are articles and position 4 (size+1) is the add row.
            if (statusType == 1) {
                if (position == 0) return viewTypePlaceholder;
                else if (position == articles.size() + 1) return viewTypeAddArticle;
                else return viewTypeArticle;
            } else {
                // Position size is the add row; for statusType 8 getItemCount stops at size, so
                // that position never occurs and every row is an article.
                if (position == articles.size()) return viewTypeAddArticle;
                else return viewTypeArticle;
            }
        }
    }

    public void setArticles(List articles) {
        this.articles = articles;
    }

    public void setListener(ArticleListener listener) {
        this.listener = listener;
    }

    public interface ArticleListener {
        void onArticleClick(Article article);

        void onAddArticle();
    }

    private static class PlaceholderHolder extends RecyclerView.ViewHolder {

        ItemGuidelineBinding binding;

        PlaceholderHolder(ItemGuidelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Inner rather than static because it reads the adapter's articles, listener, statusType and
     * readOnly, and calls notifyItemChanged.
     */
    private class ArticleHolder extends RecyclerView.ViewHolder {

        AbstractGuidedListBinding binding;
        ArticleItemAdapter itemAdapter;

        ArticleHolder(AbstractGuidedListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClicks();
        }

        private void bind(Article article) {
            if (article.getArticleName() != null) {
                binding.captionText.setVisibility(View.VISIBLE);
                binding.captionText.setText(getContext().getString(StringIds.articleTitleFormat, article.getId(), article.getArticleName()));
            } else {
                binding.captionText.setVisibility(View.GONE);
            }
            // The divider is hidden only under the last article row. For statusType 8 that is
            // position size-1. In read-only lists it is position size with statusType 1 (the
            // placeholder shifts it), or size-1 otherwise. For example, in a read-only statusType
            // 1 list with 3 articles, the article at position 3 loses its divider.
            if (statusType != 8 || getBindingAdapterPosition() != articles.size() - 1) {
                if (readOnly && getBindingAdapterPosition() == (statusType == 1 ? articles.size() : articles.size() - 1)) {
                    binding.dividerView.setVisibility(View.GONE);
                } else {
                    binding.dividerView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.dividerView.setVisibility(View.GONE);
            }

            // imageOne opens the article through the listener and is hidden for statusType 8.
            // imageTwo enters edit mode and imageThree leaves it; only one of them shows at a
            // time, and only for editable articles.
            if (!readOnly) {
                binding.imageOne.setVisibility(statusType == 8 ? View.GONE : View.VISIBLE);
                if (article.isEditable()) {
                    if (article.isEditMode()) {
                        binding.imageTwo.setVisibility(View.GONE);
                        binding.imageThree.setVisibility(View.VISIBLE);
                    } else {
                        binding.imageThree.setVisibility(View.GONE);
                        binding.imageTwo.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.imageTwo.setVisibility(View.GONE);
                    binding.imageThree.setVisibility(View.GONE);
                }
            } else {
                binding.imageTwo.setVisibility(View.GONE);
                binding.imageOne.setVisibility(View.GONE);
            }
            // A fresh item adapter is built on every bind with the article's current editable and
            // editMode flags, so the notifyItemChanged from an edit toggle is what switches the
            // nested fields between enabled and disabled.
            itemAdapter = new ArticleItemAdapter(getContext(), article.getArticleItems(), article.isEditable(), article.isEditMode());
            binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.itemList.setAdapter(itemAdapter);
        }

        private void setupClicks() {
            // Listeners are attached once per holder, so each click looks up its article from the
            // current adapter position. Clicks are skipped while the row has no position, and 1 is
            // subtracted under statusType 1 to allow for the placeholder.
            binding.imageTwo.setOnClickListener(v -> {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                ((Article) articles.get(statusType == 1 ? getBindingAdapterPosition() - 1 : getBindingAdapterPosition())).setEditMode(true);
                notifyItemChanged(getBindingAdapterPosition());
            });
            binding.imageThree.setOnClickListener(v -> {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                ((Article) articles.get(statusType == 1 ? getBindingAdapterPosition() - 1 : getBindingAdapterPosition())).setEditMode(false);
                notifyItemChanged(getBindingAdapterPosition());
            });
            binding.imageOne.setOnClickListener(v -> {
                if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onArticleClick((Article) articles.get(statusType == 1 ? getBindingAdapterPosition() - 1 : getBindingAdapterPosition()));
                }
            });
        }
    }

    private class AddArticleHolder extends RecyclerView.ViewHolder {

        SingleTextBinding binding;

        AddArticleHolder(SingleTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClick();
        }

        private void setupClick() {
            binding.container.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddArticle();
                }
            });
        }
    }
}
