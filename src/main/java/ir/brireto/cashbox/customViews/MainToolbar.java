/*
 * Top bar of the main screen that switches between a menu-and-logo header and a plain title, and
 * animates a plus button in and out. The constructor inflates the layout, caches the views, starts
 * the settings icon animation and builds a three-step guide tooltip anchored on the plus view.
 * setSettingsShown keeps a settingsVisible flag, so repeated calls with the same value do nothing
 * and a late hide animation can't hide a plus that was shown again.
 */
package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog.SequenceTooltip;

public class MainToolbar extends RelativeLayout {
    private ImageView plusView;
    private ImageView hamyanLogoView;
    private TextView titleView;
    private ImageView menuView;
    private ImageView settingsView;
    private boolean settingsVisible;
    private SequenceTooltip guideTooltip;

    public MainToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflateRoot();

        plusView = findViewById(ir.brireto.cashbox.R.id.plus);
        hamyanLogoView = findViewById(ir.brireto.cashbox.R.id.hamyanLogo);
        titleView = findViewById(ir.brireto.cashbox.R.id.toolbarText);
        menuView = findViewById(ir.brireto.cashbox.R.id.logo);
        settingsView = findViewById(ir.brireto.cashbox.R.id.settings);

        animateSettings();

        // The tooltip steps through the createMp, addAccount and invite strings in this order.
        CharSequence[] guideTexts = {getContext().getString(ir.brireto.cashbox.R.string.createMp),
                getContext().getString(ir.brireto.cashbox.R.string.addAccount),
                getContext().getString(ir.brireto.cashbox.R.string.invite)};
        guideTooltip = new SequenceTooltip(plusView, guideTexts);

    }

    private void inflateRoot() {
        // The root is inflated without a parent and added afterwards, so its own layout_
        // attributes are not applied and it gets the default layout params that addView assigns.
        View root = LayoutInflater.from(getContext()).inflate(ir.brireto.cashbox.R.layout.view_toolbar_main, null, false);
        addView(root);
    }

    /**
     * showTitle and showMenu are opposites: one shows the title text, the other the menu icon and
     * logo.
     */
    public void showTitle() {
        menuView.setVisibility(GONE);
        hamyanLogoView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
    }

    public void showMenu() {
        menuView.setVisibility(VISIBLE);
        hamyanLogoView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
    }

    public void setSettingsShown(boolean shown, int preLoan) {
        // Returns when the requested state already matches settingsVisible, so repeated calls
        // don't restart the animation.
        if (!settingsVisible && !shown || settingsVisible && shown) return;

        // Made visible before the animation starts, so the show animation is on screen while it
        // runs.
        if (shown) plusView.setVisibility(VISIBLE);
        Animation animation;
        if (shown) {
            settingsVisible = true;
            // A preLoan of zero picks the default animation; any other value picks the alternate
            // one.
            if (preLoan == 0) {
                animation = AnimationUtils.loadAnimation(getContext(), ir.brireto.cashbox.R.anim.plusShow);
            } else {
                animation = AnimationUtils.loadAnimation(getContext(), ir.brireto.cashbox.R.anim.plusShowAlternate);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    plusView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // On hide, the plus view becomes GONE after its hide animation ends.
            settingsVisible = false;
            if (preLoan == 0) {
                animation = AnimationUtils.loadAnimation(getContext(), ir.brireto.cashbox.R.anim.plusHide);
            } else {
                animation = AnimationUtils.loadAnimation(getContext(), ir.brireto.cashbox.R.anim.plusHideAlternate);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Rechecks the flag so that a show arriving while this hide animation runs
                    // keeps the plus visible.
                    if (!settingsVisible) plusView.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Starting a new animation on the view replaces any animation still running on it.
        plusView.startAnimation(animation);
    }

    public void animateSettings() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), ir.brireto.cashbox.R.anim.settingsAnimation);
        // A start offset of zero makes the animation begin immediately, whatever offset the XML
        // sets.
        animation.setStartOffset(0);
        settingsView.startAnimation(animation);
    }

    public SequenceTooltip getGuideTooltip() {
        return guideTooltip;
    }

    public void setOnHamyanLogoViewClickListener(OnClickListener listener) {
        hamyanLogoView.setOnClickListener(listener);
    }

    public void setOnPlusViewClickListener(OnClickListener listener) {
        plusView.setOnClickListener(listener);
    }

    public void setOnSettingsViewClickListener(OnClickListener listener) {
        settingsView.setOnClickListener(listener);
    }

    public void setSettingsButtonImage(int imageId) {
        settingsView.setImageResource(imageId);
    }

    public void setSettingsVisibility(boolean visible) {
        // Hiding uses GONE, so the settings icon gives up its layout space.
        if (visible) {
            settingsView.setVisibility(VISIBLE);
        } else {
            settingsView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
