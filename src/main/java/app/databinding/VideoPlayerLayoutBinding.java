/*
 * Keeps public final references to fourteen views of one layout. They include a content layout,
 * two images, a progress bar, six text views, a MyToolbar and three AparatView players. A subclass
 * finds the views and passes them to the protected constructor, which stores each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.codegames.aparatview.AparatView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class VideoPlayerLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ImageView thumbnailImage;
    public final ImageView iconImage;
    public final ProgressBar loadingBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final TextView viewsText;
    public final MyToolbar toolbar;
    public final TextView descriptionText;
    public final TextView dateText;
    public final AparatView playerOne;
    public final AparatView playerTwo;
    public final AparatView playerThree;

    /**
     * Stored by position. The six TextViews, the three AparatViews and the two ImageViews share
     * types, so swapping any two of them compiles but fills the wrong fields.
     */
    protected VideoPlayerLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout, ImageView thumbnailImage, ImageView iconImage, ProgressBar loadingBar, TextView titleText, TextView subtitleText, TextView durationText, TextView viewsText, MyToolbar toolbar, TextView descriptionText, TextView dateText, AparatView playerOne, AparatView playerTwo, AparatView playerThree) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.viewsText = viewsText;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.playerOne = playerOne;
        this.playerTwo = playerTwo;
        this.playerThree = playerThree;
    }
}
