/*
 * Abstract holder for a screen with a custom toolbar, two cards, two lists, a progress bar, an
 * animation view, an input field, and several buttons, layouts and texts. A subclass passes 24
 * views, one per parameter, and each is kept in a public final field. The class adds no behaviour
 * beyond holding these references for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarAnimationBinding extends ViewDataBinding {

    public final Button firstButton;

    public final Button secondButton;

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final ConstraintLayout fourthLayout;

    public final CardView firstCard;

    public final CardView secondCard;

    public final EditText inputText;

    public final ImageView firstImage;

    public final ImageView secondImage;

    /**
     * Held as the animation library's view type, so callers can control playback through this
     * field directly.
     */
    public final LottieAnimationView animationView;

    public final ProgressBar progressBar;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final TextView titleText;

    public final MyToolbar toolbar;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final View divider;

    /**
     * Several parameters share a type, for example four ConstraintLayouts and six trailing
     * TextViews. A subclass that passes them in the wrong order still compiles but fills the wrong
     * fields.
     */
    protected ToolbarAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
        , ConstraintLayout firstLayout
        , ConstraintLayout secondLayout
        , ConstraintLayout thirdLayout
        , ConstraintLayout fourthLayout
        , CardView firstCard
        , CardView secondCard
        , EditText inputText
        , ImageView firstImage
        , ImageView secondImage
        , LottieAnimationView animationView
        , ProgressBar progressBar
        , RecyclerView firstList
        , RecyclerView secondList
        , TextView titleText
        , MyToolbar toolbar
        , TextView primaryText
        , TextView secondaryText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        , TextView sixthText
        , View divider
    ) {
        // The base constructor runs first and receives _localFieldCount unchanged. The assignments
        // that follow copy each argument into its field in declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.inputText = inputText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.divider = divider;
    }

}
