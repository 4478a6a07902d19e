/*
 * Holds typed references to the views of a card row: a CardView, a selection CheckBox, a
 * ConstraintLayout with start and end guidelines, an image, a nested RecyclerView, title and
 * subtitle texts, and a divider. Because the class is abstract, a subclass supplies each view
 * through the protected constructor, which stores it in a public final field so callers reach the
 * views directly without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final CheckBox selectCheckBox;
    public final ConstraintLayout itemLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView itemImage;
    public final RecyclerView itemList;
    public final TextView itemTitle;
    public final TextView itemSubtitle;
    public final View divider;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, CheckBox selectCheckBox, ConstraintLayout itemLayout, Guideline startGuideline,
            Guideline endGuideline, ImageView itemImage, RecyclerView itemList, TextView itemTitle,
            TextView itemSubtitle, View divider) {
        // The root view and local field count go to ViewDataBinding before any field is set; the
        // fields are final, so each is assigned exactly once here and never changes afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.selectCheckBox = selectCheckBox;
        this.itemLayout = itemLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.itemImage = itemImage;
        this.itemList = itemList;
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
        this.divider = divider;
    }
}
