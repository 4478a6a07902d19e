/*
 * Builds the header of an aptbox detail screen: back controls, a title, the wallet balance with a
 * tap-to-open breakdown popup, a package badge and a trust-state card. setActivity must come first
 * and inflateViews second, because inflation uses the activity's inflater and every setter uses
 * the views it finds; the constructor inflates nothing. setAptbox then fills the views from an
 * Aptbox and installs the popup listener on the balance area.
 */
package ir.brireto.cashbox.customViews.aptbox;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.dialog.SupportDialog;
import app.dialog.ButtonDialog;
import app.dialog.CardMessageDialog;

import com.skydoves.balloon.Balloon;

import app.util.PersianTextHelper;
import app.util.ViewDimens;
import app.util.NumberFormatUtils;

import ir.brireto.cashbox.R;

import logging.Logger2;

import xi.AppSession;

import zj.Aptbox;

public class AptboxDetailToolbar extends RelativeLayout {

    private ImageView settingsView;

    private AppCompatActivity activity;
    private RelativeLayout rootView;
    private ImageButton backButton;
    private TextView titleText, valueText;
    private View backView, settingView;
    private LinearLayout valueContainer;

    private CardView packageCard;
    private TextView packageText;
    private CardView trustStateCard;
    private TextView trustStateText;
    /**
     * Last breakdown popup built. It is replaced on each opening and checked by dismissBalloon.
     */
    private Balloon balloon;

    /**
     * Fetching the view also makes it visible.
     */
    public ImageView getSettingsImageView() {
        settingsView.setVisibility(VISIBLE);
        return settingsView;
    }

    public AptboxDetailToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both back controls forward to the activity's back dispatcher, so the host's back handling
     * runs as it does for the system back key.
     */
    private void onBackClick(View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    private void onBackViewClick(View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Opens an informational dialog about the package badge; its button only dismisses it.
     */
    private void onPackageBadgeClick(View v) {
        CardMessageDialog packageBadgeDialog = new CardMessageDialog(getContext());

        packageBadgeDialog.show();
        packageBadgeDialog.setTitleText(getContext().getString(R.string.box_toolbar_package_badge_dialog_title));
        packageBadgeDialog.setMessage(getContext().getString(R.string.box_toolbar_package_badge_dialog_body));
        packageBadgeDialog.setButtonListener(v1 -> onDismissDialog(packageBadgeDialog, v1));

    }

    private static void onDismissDialog(CardMessageDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onConnectSupportClick(ButtonDialog dialog, View v) {
        SupportDialog.showDefault(getContext());
        dialog.dismiss();
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Does nothing before the first popup is built or after it has closed.
     */
    public void dismissBalloon() {
        if (this.balloon != null && this.balloon.isShowing()) {
            this.balloon.dismiss();
        }
    }

    /**
     * Needs setActivity to have run. The inflated layout is added as this view's child, and every
     * later setter relies on the views found here.
     */
    public void inflateViews() {
        this.rootView = (RelativeLayout) activity.getLayoutInflater().
                inflate(R.layout.aptbox_detail_toolbar, null, true);

        addView(this.rootView);

        backButton = (ImageButton) rootView.findViewById(R.id.back_btn);
        titleText = (TextView) rootView.findViewById(R.id.title_text_view);
        valueText = (TextView) rootView.findViewById(R.id.value_value_text_view);

        backView = rootView.findViewById(R.id.back_view);
        valueContainer = (LinearLayout) rootView.findViewById(R.id.container);
        settingsView = (ImageView) rootView.findViewById(R.id.settings_view);
        settingView = rootView.findViewById(R.id.setting_view);

        trustStateCard = (CardView) rootView.findViewById(R.id.cv_trust_state);
        trustStateText = (TextView) rootView.findViewById(R.id.tv_trust_state);
        packageCard = (CardView) rootView.findViewById(R.id.cv_package);
        packageText = (TextView) rootView.findViewById(R.id.tv_package);

        backButton.setOnClickListener(this::onBackClick);
        backView.setOnClickListener(this::onBackViewClick);

        packageCard.setOnClickListener(this::onPackageBadgeClick);
    }

    /**
     * The package name is shown when there is no package or the aptbox is trusted, and the badge
     * is hidden otherwise. This method never makes the badge visible again.
     */
    public void setAptbox(Aptbox data) {
        this.showValueContainer();
        this.showTitle();

        if (!data.hasPackage() || data.isTrusted()) {
            this.setPackageText(data.getServicePackage().getName());
        } else {
            this.hidePackage();
        }

        int color;

        // A balance of zero or less is shown in red: 0 is red and 1500 is green.
        if (data.getHamyanBalance() > 0) {
            color = ContextCompat.getColor(getContext(), R.color.hamyan_old_dark_green);
        } else {
            color = (Color.RED);
        }

        SpannableStringBuilder value = new SpannableStringBuilder().
                append(PersianTextHelper.createColorSpan(NumberFormatUtils.formatWithCommas(data.getHamyanBalance()), color)).
                append(" ").append(getContext().getString(R.string.tooman_in_wallet));

        this.setValueText(value);

        // Trust states are checked in order, so verified wins over trusted. When no state matches,
        // the card keeps its current visibility and text.
        if (data.isWorriedStateVerified()) {
            this.showTrustCard();
            this.setTrustStateText(getContext().getString(R.string.box_connected_bank_account));
            this.setTrustStateColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            this.setTrustStateTextColor(Color.WHITE);
        } else if (data.isTrusted()) {
            this.hideTrustCard();
        } else if (data.isWorriedStateUnverified()) {
            this.showTrustCard();
            this.setTrustStateText(getContext().getString(R.string.box_pending_connecting_bank_account));
            this.setTrustStateColor(ContextCompat.getColor(getContext(), R.color.hamyan_red));
            this.setTrustStateTextColor(Color.WHITE);

            // A support dialog opens on every setAptbox call made while the aptbox is in this
            // state.
            final ButtonDialog dialog = new ButtonDialog(getContext());
            dialog.show();
            dialog.setMessage(getContext().getString(R.string.box_pending_connecting_bank_account_dialog))
                    .setPrimaryText(getContext().getString(R.string.support_dialog_title))
                    .setSecondaryText(getContext().getString(R.string.add_dialog_back))
                    .stylePrimaryButton()
                    .styleSecondaryButton()
                    .setPrimaryClickListener(v -> onConnectSupportClick(dialog, v));
        } else if (data.isWorriedStateInprogress()) {
            this.showTrustCard();
            this.setTrustStateText(getContext().getString(R.string.box_connecting_bank_account));
            this.setTrustStateColor(ContextCompat.getColor(getContext(), R.color.hamyan_yellow));
            this.setTrustStateTextColor(Color.BLACK);
        }

        // Replaces any listener set through setOnValueTextClick; call that method after this one
        // to override the popup.
        valueContainer.setOnClickListener(new OnClickListener() {

            // Tracks whether this listener's popup is open, so a tap while it is open closes it
            // instead of building another.
            boolean balloonShown = false;

            @Override
            public void onClick(View v) {
                if (balloon != null && balloonShown) {
                    balloon.dismiss();
                    return;
                }

                // Four labelled lines, each an indented amount followed by the currency name.
                String description = String.format(getContext().getString(R.string.hamyan_balance) + ":\n" +
                                "   %s" + getContext().getString(R.string.currency_edit_text_name) + "\n" +
                                getContext().getString(R.string.bank_balance) + ":\n" + "   %s" +
                                getContext().getString(R.string.currency_edit_text_name) + "\n" +
                                getContext().getString(R.string.inprogress_balance) + ":\n" + "   %s" +
                                getContext().getString(R.string.currency_edit_text_name) + "\n" +
                                getContext().getString(R.string.total_balance) + ":\n" + "   %s" +
                                getContext().getString(R.string.currency_edit_text_name),
                        NumberFormatUtils.formatWithCommas(data.getHamyanBalance()),
                        NumberFormatUtils.formatWithCommas(data.getBankBalance()),
                        NumberFormatUtils.formatWithCommas(data.getInprogressBalance()),
                        NumberFormatUtils.formatWithCommas(data.getTotalBalance()));

                // A new popup is built on each opening, so it shows the balances of data as read
                // at the moment of the tap.
                balloon = new Balloon.Builder(v.getContext())
                        .setArrowOrientation(com.skydoves.balloon.ArrowOrientation.TOP)
                        .setCornerRadius(16.0F)
                        .setText(description)
                        .setTextSize(ViewDimens.pxToSp(getResources().getDimension(R.dimen.font_size_large)))
                        .setBackgroundColorResource(R.color.hamyan_blue)
                        .setPaddingTop(8)
                        .setPaddingRight(24)
                        .setPaddingBottom(8)
                        .setPaddingLeft(24)
                        .setDismissWhenClicked(true)
                        .setDismissWhenTouchOutside(true)
                        .setOnBalloonDismissListener((com.skydoves.balloon.OnBalloonDismissListener) this::postReset)
                        .build();
                try {
                    // The popup sits below the title, offset by 16 plus the title's measured
                    // height. If showing it throws, the error is logged and the flag stays false,
                    // so the next tap tries again.
                    balloon.showAlignBottom(titleText, 0, 16 + titleText.getMeasuredHeight());
                    balloonShown = true;
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }

            private void resetShown() {
                balloonShown = false;
            }

            // The 100 ms delay keeps the flag set while the tap that closed the popup by touching
            // outside it reaches this listener, so that tap closes the popup rather than reopening
            // it.
            private void postReset() {
                new Handler().postDelayed(this::resetShown, 100);
            }
        });
    }

    public void hidePackage() {
        packageCard.setVisibility(GONE);
    }

    public void hideTrustCard() {
        trustStateCard.setVisibility(GONE);
    }

    public void showSettingsView() {
        settingsView.setVisibility(VISIBLE);
    }

    public void showValueContainer() {
        valueContainer.setVisibility(VISIBLE);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * A view holds one click listener, so this replaces the breakdown popup listener and is itself
     * replaced by the next setAptbox call.
     */
    public void setOnValueTextClick(OnClickListener clickListener) {
        this.valueContainer.setOnClickListener(clickListener);
    }

    public void setPackageText(String text) {
        this.packageText.setText(text);
    }

    /**
     * Both the settings view and the setting view get the same listener.
     */
    public void setSettingsOnClickListener(OnClickListener clickListener) {
        settingsView.setOnClickListener(clickListener);
        settingView.setOnClickListener(clickListener);
    }


    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    public void setTrustStateColor(int color) {
        this.trustStateCard.setCardBackgroundColor(color);
    }

    public void setTrustStateText(String text) {
        this.trustStateText.setText(text);
    }

    public void setTrustStateTextColor(int color) {
        this.trustStateText.setTextColor(color);
    }

    public void setValueText(String value) {
        this.valueText.setText(value);
    }

    /**
     * Overload that keeps spans such as the balance color.
     */
    public void setValueText(SpannableStringBuilder value) {
        this.valueText.setText(value);
    }

    public void showTitle() {
        this.titleText.setVisibility(VISIBLE);
    }

    public void showTrustCard() {
        this.trustStateCard.setVisibility(VISIBLE);
    }
}
