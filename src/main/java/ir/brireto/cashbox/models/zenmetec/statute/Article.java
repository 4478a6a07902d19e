/*
 * Models one statute article for Gson: a name, a list of text items and an "editable" flag from
 * the server. @Keep keeps the class through code shrinking. Two more fields, editMode and id,
 * carry no SerializedName and are set through setEditMode and setId.
 */
package ir.brireto.cashbox.models.zenmetec.statute;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Article {
    @SerializedName("name")
    private String articleName;
    @SerializedName("texts")
    private ArrayList<ArticleItem> articleItems;
    @SerializedName("editable")
    private boolean editable;
    /**
     * editMode is separate from editable: editable comes from the "editable" key, while editMode
     * changes through setEditMode.
     */
    private boolean editMode;
    private int id;

    public String getArticleName() {
        return articleName;
    }

    public ArrayList<ArticleItem> getArticleItems() {
        return articleItems;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setArticleItems(ArrayList<ArticleItem> articleItems) {
        this.articleItems = articleItems;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
