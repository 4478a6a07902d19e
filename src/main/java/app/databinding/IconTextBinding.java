/*
 * Holds a back button image and a title text, exposing the title view under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView toolbarTitle;
    /** The same view as toolbarTitle, under the name the payment screens read. */
    @NonNull
    public final TextView title;

    /**
     * labelText fills both toolbarTitle and title, so changing the text through either field
     * changes the same view.
     */
    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconImage
            , TextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.backButton = iconImage;
        this.toolbarTitle = labelText;
        this.title = labelText;
    }
}
