/*
 * Holds one text piece of a statute article, together with a hint and a read-only flag. Gson reads
 * and writes it through the SerializedName keys, and @Keep keeps it through code shrinking.
 */
package ir.brireto.cashbox.models.zenmetec.statute;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class ArticleItem {
    @SerializedName("text")
    private String text;
    @SerializedName("hint_text")
    private String hintText;
    @SerializedName("read_only")
    private boolean readOnly;

    /**
     * The no-argument constructor gives Gson a way to create instances, while the three-argument
     * one sets every field at once in code.
     */
    public ArticleItem() {
    }

    public ArticleItem(String text, String hintText, boolean readOnly) {
        this.text = text;
        this.hintText = hintText;
        this.readOnly = readOnly;
    }

    public String getHintText() {
        return hintText;
    }

    public String getText() {
        return text;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setText(String text) {
        this.text = text;
    }
}
