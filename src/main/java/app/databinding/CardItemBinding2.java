/*
 * Holds final references to five views (a card, an image, a container and two texts), each passed
 * in by a subclass constructor once the parent binding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends ViewDataBinding {
    public final CardView card;

    public final ImageView imgIcon;

    public final RelativeLayout rlParent;

    public final TextView txtSubtitle;

    public final TextView txtTitle;

    /**
     * The three leading arguments go straight to ViewDataBinding; each view argument is stored in
     * the field of the same name, with no lookup or null check.
     */
    protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               CardView card, ImageView imgIcon, RelativeLayout rlParent,
                               TextView txtSubtitle, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.imgIcon = imgIcon;
        this.rlParent = rlParent;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }
}
