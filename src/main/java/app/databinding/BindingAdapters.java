package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The binding adapters that the bindings' executeBindings call: visibility from a flag and an
 * image loaded from a url.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** Shows the view when visible is true, otherwise removes it from the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Loads the image at url into view; a null url clears it. */
    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
