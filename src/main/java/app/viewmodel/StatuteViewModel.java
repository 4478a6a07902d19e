package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api2.ApiClient;
import api2.ZenmetecApi;

import ir.brireto.cashbox.models.zenmetec.statute.Article;
import ir.brireto.cashbox.models.zenmetec.statute.ArticleItem;
import ir.brireto.cashbox.models.zenmetec.statute.Statute;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteLink;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteListResponse;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a fund's statute while its seasons are shown or filled in, shared by the statute screen
 * and its season pages. It loads the saved statute or the template to fill, saves it (create or
 * update), uploads the statute's logo file and fetches the link of the statute document.
 */
public class StatuteViewModel extends ViewModel {
    public final MutableLiveData<StatuteResponse> statute = new MutableLiveData<>();
    public final MutableLiveData<Boolean> closeScreen = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> statuteCreated = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> statuteUpdated = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> statuteReady = new MutableLiveData<>(false);
    public final MutableLiveData<String> filePath = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /** The fund's saved statute, to show or edit. */
    public void loadStatute(int zenmetecId) {
        load(zenmetecId, false);
    }

    /** The template a fund without a statute fills in. */
    public void loadStatuteTemplate(int zenmetecId) {
        load(zenmetecId, true);
    }

    private void load(int zenmetecId, boolean template) {
        loading.setValue(true);
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                loading.setValue(false);
                statute.setValue((StatuteResponse) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                loading.setValue(false);
                // Without a statute there is nothing to show.
                closeScreen.setValue(true);
            }
        };
        if (template) {
            ZenmetecApi.getStatuteTemplate(zenmetecId, callback);
        } else {
            ZenmetecApi.getStatute(zenmetecId, callback);
        }
    }

    /** The seasons of the loaded statute, in order; empty before it arrives. */
    public List<Statute> getSeasons() {
        StatuteResponse response = statute.getValue();
        if (response == null || response.getStatute() == null || response.getStatute().getStatutes() == null) {
            return new ArrayList<>();
        }
        return response.getStatute().getStatutes();
    }

    /** Season numbers start at 1. */
    public Statute getSeason(int seasonId, StatuteListResponse list) {
        return list.getStatutes().get(seasonId - 1);
    }

    /** The seasons of a statute already saved, as shown read-only. */
    public List<Statute> getSavedSeasons() {
        return getSeasons();
    }

    public Statute getSavedSeason(int seasonId) {
        return getSavedSeasons().get(seasonId - 1);
    }

    /** Names of the season's articles that still have an editable text left empty. */
    public List<String> getIncompleteItems(int seasonId) {
        List<String> names = new ArrayList<>();
        List<Statute> seasons = getSeasons();
        if (seasonId < 1 || seasonId > seasons.size()) return names;
        for (Article article : seasons.get(seasonId - 1).getArticles()) {
            if (isIncomplete(article)) names.add(article.getArticleName());
        }
        return names;
    }

    /** True when any season still has an incomplete article. */
    public boolean hasErrors() {
        for (int i = 1; i <= getSeasons().size(); i++) {
            if (!getIncompleteItems(i).isEmpty()) return true;
        }
        return false;
    }

    private static boolean isIncomplete(Article article) {
        if (article.getArticleItems() == null) return false;
        for (ArticleItem item : article.getArticleItems()) {
            if (!item.isReadOnly() && (item.getText() == null || item.getText().trim().isEmpty())) return true;
        }
        return false;
    }

    public void createStatute(int zenmetecId) {
        save(zenmetecId, true);
    }

    public void updateStatute(int zenmetecId) {
        save(zenmetecId, false);
    }

    private void save(int zenmetecId, boolean create) {
        StatuteResponse body = statute.getValue();
        if (body == null) return;
        body.setZenmetecId(zenmetecId);
        loading.setValue(true);
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                loading.setValue(false);
                if (create) statuteCreated.setValue(true);
                else statuteUpdated.setValue(true);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                loading.setValue(false);
            }
        };
        if (create) {
            ZenmetecApi.uploadStatute(zenmetecId, body, callback);
        } else {
            ZenmetecApi.updateStatute(zenmetecId, body, callback);
        }
    }

    /** Uploads the logo picked for the statute; the statute is ready once it is stored. */
    public void uploadStatuteFile(int zenmetecId, File file) {
        loading.setValue(true);
        ZenmetecApi.uploadStatuteLogo(zenmetecId, file, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                loading.setValue(false);
                statuteReady.setValue(true);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                loading.setValue(false);
                // The statute itself is saved, so it is ready without the logo.
                statuteReady.setValue(true);
            }
        });
    }

    /** Fetches the link of the statute document; filePath receives it. */
    public void requestStatuteDownload(int zenmetecId) {
        loading.setValue(true);
        ZenmetecApi.getStatuteLink(zenmetecId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                loading.setValue(false);
                StatuteLink link = (StatuteLink) response;
                if (link != null && link.getLink() != null) filePath.setValue(link.getLink());
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                loading.setValue(false);
            }
        });
    }
}
