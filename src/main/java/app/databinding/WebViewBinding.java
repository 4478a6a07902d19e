/*
 * Holds typed references to an action button, a divider and a WebView. WebViewBindingImpl casts
 * them from its bindings array and passes them to the protected constructor, which registers root
 * with ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final View divider;

    @NonNull
    public final WebView webView;

    protected WebViewBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull Button actionButton,
            @NonNull View divider,
            @NonNull WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.divider = divider;
        this.webView = webView;
    }
}
