/*
 * Shows a form with no title bar and two fields. Add trims both fields, flags the first empty one
 * and stops; otherwise it builds an Article, closes the dialog and passes the article on. Cancel
 * only closes.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import app.dialog.BaseDialog;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.zenmetec.statute.Article;
import ir.brireto.cashbox.models.zenmetec.statute.ArticleItem;

import java.util.ArrayList;

/**
 * Asks for the title and text of a new statute article. The article is editable and holds one
 * text item; the listener gets it when both fields are filled.
 */
public class AddArticleDialog extends BaseDialog {

    public interface OnArticleAddedListener {
        void onArticleAdded(Article article);
    }

    /**
     * This is read when Add is tapped, so it may be set at any time before that; if it is still
     * null, the built article is discarded.
     */
    private OnArticleAddedListener listener;

    public AddArticleDialog(Context context) {
        super(context);
    }

    public void setListener(OnArticleAddedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_statute_add_article);
        EditText nameInput = findViewById(R.id.articleNameInput);
        EditText textInput = findViewById(R.id.articleTextInput);
        findViewById(R.id.articleCancelButton).setOnClickListener(v -> dismiss());
        findViewById(R.id.articleAddButton).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            String text = textInput.getText().toString().trim();
            // Fields are checked in order and only one error is set per tap, so with both fields
            // empty only the name field gets it. Trimming makes whitespace-only input such as "  "
            // count as empty.
            if (name.isEmpty()) {
                nameInput.setError(getContext().getString(R.string.statute_article_required));
                return;
            }
            if (text.isEmpty()) {
                textInput.setError(getContext().getString(R.string.statute_article_required));
                return;
            }
            Article article = new Article();
            article.setArticleName(name);
            ArrayList<ArticleItem> items = new ArrayList<>();
            // The single item carries the trimmed text from the second field.
            items.add(new ArticleItem(text, "", false));
            article.setArticleItems(items);
            article.setEditable(true);
            // The dialog is dismissed before the listener receives the article.
            dismiss();
            if (listener != null) listener.onArticleAdded(article);
        });
    }
}
