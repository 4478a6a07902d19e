/*
 * Builds the money pool detail toolbar: a back control, title, total balance, service-package card
 * and trust-state card, filled from a Zenmetec by setZenmetec. inflateViews adds the layout to
 * this view and wires the back and package clicks. The setters and show/hide methods work on the
 * views it finds, so they need it to have run. Tapping the balance opens a Balloon with a balance
 * breakdown. That balloon is kept in a field shared by the click listener and dismissBalloon, and
 * either a second tap or dismissBalloon closes it.
 */
package ir.brireto.cashbox.customViews.zenmetec;

import res.Colors;
import res.Dimens;
import res.Ids;
import res.Layouts;
import res.Strings;

import app.util.ViewDimens;
import app.util.ZenmetecViewHelper;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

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

import com.skydoves.balloon.Balloon;

import analytics.Analytics;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import app.network2.ModelManager;

import app.dialog.CardMessageDialog;
import app.dialog.SupportDialog;
import app.dialog.MessageDialog2;

import com.skydoves.balloon.ArrowOrientation;

import logging.Logger2;

/**
 * Toolbar for the money pool detail screen. setActivity must come before inflateViews, because
 * inflation uses that activity's inflater. setZenmetec needs the views to be inflated already.
 */
public class ZenmetecDetailToolbar extends RelativeLayout {

    /**
     * getSettingsImageView throws NullPointerException when the toolbar has not been inflated yet.
     */
    private ImageView settingsImageView;
    private ImageButton backButton;
    /**
     * Most recent balloon built by the balance click listener; null until the first tap, and
     * replaced by a new one on each tap that opens it.
     */
    private Balloon balloon;
    private RelativeLayout root;
    private TextView titleText;
    private TextView valueText;
    private CardView trustCard;
    private LinearLayout balanceLayout;
    private CardView packageCard;
    private TextView trustStateText;
    private TextView packageText;
    private View backArea;
    private View settingsButton;
    /**
     * Source of the layout inflater and the back-press dispatcher; null until setActivity.
     */
    private AppCompatActivity activity;

    public ZenmetecDetailToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getSettingsImageView() {
        // Fetching the view also makes it visible, the same effect as showSettings.
        settingsImageView.setVisibility(View.VISIBLE);
        return settingsImageView;
    }


    public AppCompatActivity getActivity() {
        return activity;
    }

    public void hidePackage() {
        // INVISIBLE keeps the card's space in the layout, unlike GONE.
        packageCard.setVisibility(INVISIBLE);
    }

    public void dismissBalloon() {
        // With no balloon yet, or one already closed, this does nothing.
        if (balloon != null && balloon.isShowing())
            balloon.dismiss();
    }

    public void hideTrustCard() {
        trustCard.setVisibility(View.INVISIBLE);
    }

    public void inflateViews() {
        // With a null parent, LayoutInflater ignores attachToRoot and returns the inflated root,
        // which is then added to this view by hand.
        root = (RelativeLayout) activity.getLayoutInflater().inflate(Layouts.toolbar_zenmetec_detail, null, true);
        addView(root);
        backButton = root.findViewById(Ids.button_back);
        titleText = root.findViewById(Ids.tool_bar_title_text);
        valueText = root.findViewById(Ids.text_value);
        backArea = root.findViewById(Ids.back_background);
        balanceLayout = root.findViewById(Ids.value_layout);
        settingsImageView = (ImageView) root.findViewById(Ids.button_settings);
        settingsButton = root.findViewById(Ids.button_settings_background);
        trustCard = root.findViewById(Ids.cv_trust_state);
        trustStateText = root.findViewById(Ids.trust_state_text);
        packageCard = root.findViewById(Ids.card_package_text);
        packageText = root.findViewById(Ids.text_package);

        // The back button and the larger back area behind it log the same event and route to the
        // activity's back dispatcher, so any enabled OnBackPressedCallback is honoured.
        backButton.setOnClickListener(v -> {
            Analytics.getInstance().trackEvent("back_mp", "zenmetec");
            activity.getOnBackPressedDispatcher().onBackPressed();
        });

        backArea.setOnClickListener(v -> {
            Analytics.getInstance().trackEvent("back_mp", "zenmetec");
            activity.getOnBackPressedDispatcher().onBackPressed();
        });

        packageCard.setOnClickListener((View v) -> {
            // The dialog is shown before its title, message and close button are set.
            final CardMessageDialog cardMessageDialog = new CardMessageDialog(getContext());
            cardMessageDialog.show();
            cardMessageDialog.setTitle(getContext().getString(Strings.dialog_hamyan_package_title));
            String message = getContext().getString(Strings.dialog_zenmetec_hamyan_package_message);

            cardMessageDialog.setMessage(message);
            cardMessageDialog.setButtonListener(view1 -> cardMessageDialog.dismiss());
        });
    }

    public void showSettings() {
        settingsImageView.setVisibility(View.VISIBLE);
    }

    public void showValueLayout() {
        balanceLayout.setVisibility(View.VISIBLE);
    }

    public void showTitle() {
        titleText.setVisibility(VISIBLE);
    }

    public void showTrustCard() {
        trustCard.setVisibility(VISIBLE);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setZenmetec(Zenmetec zenmetec) {
        showValueLayout();
        showTitle();

        // The package name shows when the pool lacks the Hamyan package or the user is on the
        // freemium plan; the card is hidden only for a Hamyan pool viewed by a non-freemium user.
        if (!zenmetec.hasHamyanServicePackage() || ModelManager.getInstance().getUser().isFreemiumPlan())
            setPackageText(zenmetec.getServicePackage().getName());
        else
            hidePackage();

        // A total of zero or less keeps red, and only a positive total switches to balance_positive.
        int inprogressValueColor = Color.RED;
        if (zenmetec.getTotalBalance() > 0) {
            inprogressValueColor = ContextCompat.getColor(getContext(), Colors.balance_positive);
        }
        // Under limited access the loading label stands in for the amount, and the colour chosen
        // above is not used.
        if (ZenmetecViewHelper.isLimitedAccess(zenmetec)) {
            setValueText(new SpannableStringBuilder()
                    .append(getContext().getString(Strings.label_loading)));
        } else {
            // Only the number carries the colour span; the space and currency word keep the view's
            // own text colour.
            setValueText(new SpannableStringBuilder()
                    .append(PersianTextHelper.createColorSpan(NumberFormatUtils.formatWithCommas(zenmetec.getTotalBalance()), inprogressValueColor))
                    .append(" ")
                    .append(getContext().getString(Strings.currency_toman)));
        }

        // The states are tested in this order and the first match wins; when none matches, the
        // trust card keeps whatever visibility and text it had before.
        if (zenmetec.isWorriedStateVerified()) {
            showTrustCard();
            setTrustStateText(getContext().getString(Strings.alert_trusted_zenmetec));
            setTrustStateColor(ContextCompat.getColor(getContext(), Colors.accent));
            setTrustStateTextColor(Color.WHITE);
        } else if (zenmetec.isTrusted()) {
            // A trusted pool shows no card at all.
            hideTrustCard();
        } else if (zenmetec.isWorriedStateUnverified()) {
            showTrustCard();
            setTrustStateText(getContext().getString(Strings.alert_untrusted_zenmetec));
            setTrustStateColor(ContextCompat.getColor(getContext(), Colors.trust_untrusted));
            setTrustStateTextColor(Color.WHITE);
            // This dialog opens on every setZenmetec call made while the pool is in this state.
            final MessageDialog2 alertMessageDialog = new MessageDialog2(getContext());
            alertMessageDialog.show();
            alertMessageDialog.setMessageText(getContext().getString(Strings.dialog_zenmetec_untrusted_message))
                    .setActionText(getContext().getString(Strings.label_call_to_support))
                    .setTitleText(getContext().getString(Strings.title_warning))
                    .setActionClickListener(view1 -> {
                        SupportDialog.showDefault(getContext());
                        alertMessageDialog.dismiss();
                    });
        } else if (zenmetec.isWorriedStateInprogress()) {
            showTrustCard();
            setTrustStateText(getContext().getString(Strings.alert_trust_in_progress));
            setTrustStateColor(ContextCompat.getColor(getContext(), Colors.trust_in_progress));
            setTrustStateTextColor(Color.BLACK);
        }

        balanceLayout.setOnClickListener(new OnClickListener() {
            // Each setZenmetec call installs a new listener, and each listener gets its own flag
            // starting at false.
            boolean balloonShown = false;

            @Override
            public void onClick(View view) {
                // a second tap closes the balloon that is already shown
                if (balloon != null && balloonShown) {
                    balloon.dismiss();
                    return;
                }
                // The template has four %s slots, filled in order with the total, Hamyan, bank and
                // in-progress balances, each on its own indented line followed by the toman
                // symbol.
                String detail = getContext().getString(Strings.heading_zenmetec_amount) + ":\n" +
                        "   %s" + getContext().getString(Strings.symbol_toman) + "\n" + getContext().getString(Strings.heading_zenmetec_hamyan_amount) + ":\n" +
                        "   %s" + getContext().getString(Strings.symbol_toman) + "\n" + getContext().getString(Strings.heading_zenmetec_bank_amount) + ":\n" +
                        "   %s" + getContext().getString(Strings.symbol_toman) + "\n" + getContext().getString(Strings.heading_zenmetec_inprogress_amount) + ":\n" +
                        "   %s" + getContext().getString(Strings.symbol_toman);
                String message;

                // Limited access replaces the whole breakdown with a single message, checked at
                // tap time against the same zenmetec passed to setZenmetec.
                if (ZenmetecViewHelper.isLimitedAccess(zenmetec)) {
                    message = getContext().getString(Strings.heading_zenmetec_amount_limited_access);
                } else {
                    message = String.format(detail, NumberFormatUtils.formatWithCommas(zenmetec.getTotalBalance()),
                            NumberFormatUtils.formatWithCommas(zenmetec.getHamyanBalance()),
                            NumberFormatUtils.formatWithCommas(zenmetec.getBankBalance()),
                            NumberFormatUtils.formatWithCommas(zenmetec.getInprogressBalance()));
                }

                // Padding and corner radius are plain numbers, while the text size is the
                // dimension resource converted from pixels to dp.
                balloon = new Balloon.Builder(view.getContext())
                        .setArrowOrientation(ArrowOrientation.TOP)
                        .setCornerRadius(16.0f)
                        .setText(message)
                        .setTextSize(ViewDimens.pxToDp(getResources().getDimension(Dimens.balloon_text_size)))
                        .setBackgroundColorResource(Colors.balloon_background)
                        .setPaddingTop(8)
                        .setPaddingRight(24)
                        .setPaddingBottom(8)
                        .setPaddingLeft(24)
                        .setDismissWhenClicked(true)
                        .setDismissWhenTouchOutside(true)
                        .setOnBalloonDismissListener(() -> {
                            // The flag stays true for 100 ms after dismissal; a tap landing in
                            // that window takes the early return above and does not open a new
                            // balloon.
                            new Handler().postDelayed(() ->
                            {
                                balloonShown = false;
                            }, 100);
                        })
                        .build();
                try {
                    // The balloon hangs below the title, pushed down by the title's measured
                    // height plus 16 pixels; the flag is set only when showing succeeds.
                    balloon.showAlignBottom(titleText, 0, titleText.getMeasuredHeight() + 16);
                    balloonShown = true;
                } catch (Exception e) {
                    // A failed show is logged and leaves the flag false, so the next tap tries
                    // again with a new balloon.
                    Logger2.e(e);
                }
            }
        });

        // When hidden, the balance row is GONE but its click listener stays installed.
        if (!zenmetec.canViewFinance() && zenmetec.isHiddenFinanceDetail())
            balanceLayout.setVisibility(GONE);
    }

    /**
     * Calling this after setZenmetec replaces the balloon listener installed there.
     */
    public void setOnValueTextClick(OnClickListener onClickListener) {
        balanceLayout.setOnClickListener(onClickListener);
    }

    public void setPackageText(String name) {
        packageText.setText(name);
    }

    public void setSettingsOnClickListener(OnClickListener onClickListener) {
        // The icon and its larger background area share one listener, so a tap on either runs it.
        settingsImageView.setOnClickListener(onClickListener);
        settingsButton.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTrustStateColor(int color) {
        trustCard.setCardBackgroundColor(color);
    }

    public void setTrustStateText(String string) {
        trustStateText.setText(string);
    }

    public void setTrustStateTextColor(int color) {
        trustStateText.setTextColor(color);
    }

    public void setValueText(String value) {
        valueText.setText(value);
        // Selecting the TextView is what lets marquee ellipsizing scroll, if the layout uses it;
        // the two overloads differ only in argument type.
        valueText.setSelected(true);
    }

    public void setValueText(SpannableStringBuilder value) {
        valueText.setText(value);
        valueText.setSelected(true);
    }
}
