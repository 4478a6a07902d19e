/*
 * A custom RelativeLayout toolbar for a box detail screen. It inflates its layout into itself,
 * wires the back and package-badge clicks, and from a Roscabox shows the total balance. It also
 * shows a trust-state badge picked from the box's verification state, and makes a tap on the value
 * area toggle a balloon listing the balance breakdown. setActivity must come before initViews,
 * because inflation uses the activity's inflater. initViews must come before setRoscabox and the
 * setters, because they all use the views it looks up. valueBalloon is shared between the tap
 * listener and hideBalloon.
 */
package ir.brireto.cashbox.customViews.roscabox;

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

import bk.Roscabox;

import analytics.Analytics;

import logging.Logger2;

public class RoscaboxDetailToolbar extends RelativeLayout {
    private AppCompatActivity activity;
    private RelativeLayout rootLayout;
    private TextView titleText;
    private ImageView settingsView;
    private View settingView;
    private ImageButton backButton;
    private TextView valueText;
    /**
     * The balloon built by the most recent tap on the value area; it stays null until the first
     * tap.
     */
    private Balloon valueBalloon;
    private LinearLayout container;
    private View backView;
    private CardView trustStateCard;
    private TextView trustStateText;
    private CardView packageCard;
    private TextView packageText;

    /**
     * Needs the activity from setActivity. With a null root the attach flag has no effect, so the
     * inflated layout is added by hand. Each call adds another copy, so call this once.
     */
    public void initViews() {
        rootLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.roscabox_detail_toolbar, null, true);
        this.addView(rootLayout);
        backButton = rootLayout.findViewById(R.id.back_btn);
        titleText = rootLayout.findViewById(R.id.title_text_view);
        valueText = rootLayout.findViewById(R.id.value_value_text_view);
        backView = rootLayout.findViewById(R.id.back_view);
        container = rootLayout.findViewById(R.id.container);
        settingsView = rootLayout.findViewById(R.id.settings_view);
        settingView = rootLayout.findViewById(R.id.setting_view);
        trustStateCard = rootLayout.findViewById(R.id.cv_trust_state);
        trustStateText = rootLayout.findViewById(R.id.tv_trust_state);
        packageCard = rootLayout.findViewById(R.id.cv_package);
        packageText = rootLayout.findViewById(R.id.tv_package);

        packageCard.setOnClickListener(this::onPackageBadgeClick);
        backButton.setOnClickListener(this::onBackButtonClick);
        backView.setOnClickListener(this::onBackViewClick);
    }


    /**
     * Shows a card dialog explaining the package badge; the title and message are set after
     * show(), and the card's button only dismisses it.
     */
    private void onPackageBadgeClick(View view) {
        CardMessageDialog dialog = new CardMessageDialog(getContext());
        dialog.show();
        dialog.setTitleText(getContext().getString(R.string.box_toolbar_package_badge_dialog_title));
        dialog.setMessage(getContext().getString(R.string.box_toolbar_package_badge_dialog_body));
        dialog.setButtonListener(v -> dismissDialog(dialog,v));
    }

    private static void dismissDialog(CardMessageDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Logs the same event as onBackViewClick. It then goes through the back dispatcher, so any
     * enabled back callbacks run before the default back handling.
     */
    private void onBackButtonClick(View view) {
        Analytics.getInstance().logEvent("back_cash", "zenmetec");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    private void onBackViewClick(View view) {
        Analytics.getInstance().logEvent("back_cash", "zenmetec");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The package card is hidden on every call. The balance is green only when it is strictly
     * positive; a balance of 0 or less is red.
     */
    public void setRoscabox(Roscabox roscabox) {
        hidePackageCard();
        int color = roscabox.getTotalBalance() > 0 ? ContextCompat.getColor(getContext(), R.color.hamyan_old_dark_green) : Color.RED;
        String text = NumberFormatUtils.formatWithCommas(roscabox.getTotalBalance());
        setValueText(new SpannableStringBuilder()
                .append(PersianTextHelper.createColorSpan(text, color))
                .append(" ")
                .append(getContext().getString(R.string.tooman_in_wallet)));

        // Checks run in this order, so a verified box gets the bank-connected badge even if it is
        // also trusted. If no branch matches, the badge keeps whatever visibility it had before.
        if (roscabox.isWorriedStateVerified()) {
            showTrustState();
            setTrustStateText(getContext().getString(R.string.box_connected_bank_account));
            setTrustStateColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            setTrustStateTextColor(Color.WHITE);

        } else if (roscabox.isTrusted()) {
            hideTrustState();

        } else if (roscabox.isWorriedStateUnverified()) {
            showTrustState();
            setTrustStateText(getContext().getString(R.string.box_pending_connecting_bank_account));
            setTrustStateColor(ContextCompat.getColor(getContext(), R.color.hamyan_red));
            setTrustStateTextColor(Color.WHITE);
            // A new dialog is shown on each call in this state. Its primary button opens the
            // support dialog and then closes this one; no listener is set here for the secondary
            // button.
            ButtonDialog pendingDialog = new ButtonDialog(getContext());
            pendingDialog.show();
            pendingDialog.setMessage(getContext().getString(R.string.box_pending_connecting_bank_account_dialog))
                    .setPrimaryText(getContext().getString(R.string.support_dialog_title))
                    .setSecondaryText(getContext().getString(R.string.add_dialog_back))
                    .stylePrimaryButton()
                    .styleSecondaryButton()
                    .setPrimaryClickListener((v) -> onPendingDialogBack(pendingDialog,v));

        } else if (roscabox.isWorriedStateInprogress()) {
            showTrustState();
            setTrustStateText(getContext().getString(R.string.box_connecting_bank_account));
            setTrustStateColor(ContextCompat.getColor(getContext(), R.color.hamyan_yellow));
            setTrustStateTextColor(Color.BLACK);
        }

        // Replaces any earlier listener; the new listener captures this roscabox, so the balloon
        // always shows this box's amounts.
        setOnValueTextClick(new OnClickListener() {
            // Set to true only after the balloon is shown successfully, and cleared 100 ms after
            // it is dismissed.
            boolean shown = false;

            @Override
            public void onClick(View v) {

                // A tap while the balloon is open only closes it, so repeated taps toggle it
                // rather than stacking balloons.
                if (valueBalloon != null && valueBalloon.isShowing()) {
                    valueBalloon.dismiss();
                    return;
                }
                // Each of the four labels is followed by a "%s" slot and the currency name. The
                // slots are filled in order: hamyan, bank, in-progress, then total balance.
                String balloonText = String.format((getContext().getString(R.string.hamyan_balance) + ":\n   %s" + getContext().getString(R.string.currency_edit_text_name) + "\n"
                                + getContext().getString(R.string.bank_balance) + ":\n   %s" + getContext().getString(R.string.currency_edit_text_name) + "\n"
                                + getContext().getString(R.string.inprogress_balance) + ":\n   %s" + getContext().getString(R.string.currency_edit_text_name) + "\n"
                                + getContext().getString(R.string.total_balance) + ":\n   %s" + getContext().getString(R.string.currency_edit_text_name)),
                        NumberFormatUtils.formatWithCommas(roscabox.getHamyanBalance()),
                        NumberFormatUtils.formatWithCommas(roscabox.getBankBalance()),
                        NumberFormatUtils.formatWithCommas(roscabox.getInprogressBalance()),
                        NumberFormatUtils.formatWithCommas(roscabox.getTotalBalance()));

                valueBalloon = new Balloon.Builder(v.getContext())
                        .setArrowOrientation(com.skydoves.balloon.ArrowOrientation.TOP)
                        .setCornerRadius(16.0F)
                        .setText(balloonText)
                        .setTextSize(ViewDimens.pxToSp(getResources().getDimension(R.dimen.font_size_large)))
                        .setBackgroundColorResource(R.color.hamyan_blue)
                        .setPaddingTop(8)
                        .setPaddingRight(24)
                        .setPaddingBottom(8)
                        .setPaddingLeft(24)
                        .setDismissWhenClicked(true)
                        .setDismissWhenTouchOutside(true)
                        .setOnBalloonDismissListener((com.skydoves.balloon.OnBalloonDismissListener) () -> scheduleReset())
                        .build();

                try {
                    // The balloon is anchored below the title, offset by the title's measured
                    // height plus 16. Any exception while showing it is logged, and shown stays
                    // false.
                    valueBalloon.showAlignBottom(titleText,
                            0,
                            titleText.getMeasuredHeight() + 16);
                    shown = true;

                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }

            private void resetShown() {
                shown = false;
            }

            // Clears the shown flag shortly after the balloon is dismissed
            private void scheduleReset() {
                // Handler() uses the looper of the thread running the dismiss callback.
                new Handler().postDelayed(() -> resetShown(), 100);
            }
        });
    }

    /**
     * Does nothing if no balloon has been built yet or it is already closed.
     */
    public void hideBalloon() {
        if (valueBalloon != null && valueBalloon.isShowing())
            valueBalloon.dismiss();
    }

    /**
     * No views exist yet; they are created by initViews.
     */
    public RoscaboxDetailToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The same listener is attached to both settings views, so either one triggers it.
     */
    public void setSettingsOnClickListener(OnClickListener listener) {
        settingsView.setOnClickListener(listener);
        settingView.setOnClickListener(listener);
    }

    public ImageView getSettingsImageView() {
        return settingsView;
    }

    public void setValueText(String valueText) {
        this.valueText.setText(valueText);
    }

    public void setValueText(SpannableStringBuilder wrappedText) {
        this.valueText.setText(wrappedText);
    }

    /**
     * The listener goes on the container, so taps anywhere in it count, not only on the value
     * text.
     */
    public void setOnValueTextClick(View.OnClickListener l) {
        this.container.setOnClickListener(l);

    }


    public void hidePackageCard() {
        this.packageCard.setVisibility(GONE);

    }
    public void hideTrustState() {
        this.trustStateCard.setVisibility(View.GONE);

    }

    public void showTrustState() {
        this.trustStateCard.setVisibility(VISIBLE);

    }

    public void setTrustStateText(String text) {
        trustStateText.setText(text);
    }

    public void setPackageText(String text) {
        packageText.setText(text);
    }

    /**
     * Despite the parameter name, this takes a resolved color int; setRoscabox passes values from
     * ContextCompat.getColor or Color.
     */
    public void setTrustStateColor(int resource) {
        trustStateCard.setCardBackgroundColor(resource);
    }

    public void setTrustStateTextColor(int resource) {
        trustStateText.setTextColor(resource);
    }

    private void onPendingDialogBack(ButtonDialog dialog, View v) {
        SupportDialog.showDefault(getContext());
        dialog.dismiss();
    }
}
