package ir.brireto.cashbox.models.zenmetec.statute;

import Y2.b_2;

import androidx.annotation.Keep;

@Keep
public class ArticleItem {
    @b_2("text")
    private String text;
    @b_2("hint_text")
    private String hintText;
    /**
     * Reads false unless set.
     */
    @b_2("read_only")
    private boolean readOnly;

    /**
     * The no-argument constructor lets an item be created empty and then filled field by field.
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
