/*
 * Handles SeasonAdapter's callbacks for one ZenmetecStatuteSeasonFragment by working directly on
 * that fragment's package-private fields. Adding an article goes through AddArticleDialog, and a
 * click on an article removes it. Both paths edit the article list of fragment.statute, hand the
 * adapter the season rebuilt by viewModel.getSeason, and redraw the whole list. The next-season
 * callback starts the fragment's image picker.
 */
package ir.brireto.cashbox.fragments.zenmetecStatuteSeason;

import app.statute.ui.SeasonAdapter;

import ir.brireto.cashbox.models.zenmetec.statute.Article;

import dialogs.AddArticleDialog;

class StatuteListener implements SeasonAdapter.SeasonListener {
    final ZenmetecStatuteSeasonFragment fragment;

    StatuteListener(ZenmetecStatuteSeasonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddArticle() {
        AddArticleDialog dialog = new AddArticleDialog(fragment.requireActivity());
        dialog.setListener(new AddArticleDialog.OnArticleAddedListener() {
            @Override
            public void onArticleAdded(Article article) {
                fragment.statute.getArticles().add(article);
                fragment.adapter.setStatute(fragment.viewModel.getSeason(fragment.seasonId,
                        fragment.statuteListResponse));
                fragment.adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    @Override
    public void onArticleClick(Article article) {
        // Removal finds the item through Article's equals. If nothing matches, the list stays as
        // it was, but it is still redrawn.
        fragment.statute.getArticles().remove(article);
        fragment.adapter.setStatute(fragment.viewModel.getSeason(fragment.seasonId,
                fragment.statuteListResponse));
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNextSeason() {
        fragment.pickImage();
    }
}
