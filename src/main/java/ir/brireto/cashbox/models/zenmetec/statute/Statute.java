package ir.brireto.cashbox.models.zenmetec.statute;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One season (chapter) of a fund's statute: its number, name and articles. The final season closes
 * the statute.
 */
public class Statute {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String seasonName;
    @SerializedName("articles")
    private ArrayList<Article> articles;
    @SerializedName("is_final")
    private boolean finalSeason;

    public int getId() {
        return id;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public ArrayList<Article> getArticles() {
        return articles;
    }

    public boolean isFinalSeason() {
        return finalSeason;
    }
}
