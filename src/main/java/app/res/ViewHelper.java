/*
 * Static view helpers: loadImage has Glide fetch a URL into the view, tied to that view's
 * lifecycle; setVisible maps true to VISIBLE and false to GONE.
 */
package app.res;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public abstract class ViewHelper {

    public static void loadImage(final ImageView iv, final String url) {
        Glide.with(iv).load(url).into(iv);
    }

    public static void setVisible(final View view, final boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
