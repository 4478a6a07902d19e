/*
 * Builds the header of a cashbox detail screen: a back control, the total balance, a trust-state
 * badge, a service-package card and a settings icon. The host calls setActivity, then
 * inflateViews, which inflates the layout into this view and wires the back and package clicks,
 * then setCashbox, which fills the badge, balance, package and settings parts from a Cashbox.
 * setCashbox also attaches a tap handler on the value area that toggles a balance-breakdown
 * tooltip. The balloon field is shared between that handler and dismissBalloon, so the host can
 * close the tooltip from outside. The other public methods are small setters and visibility
 * switches, and setCashbox uses them too.
 */
package ir.brireto.cashbox.customViews.cashbox;

import res.ColorIds;
import app.res.DimenIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.ViewDimens;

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

import app.dialog.CardMessageDialog;
import app.dialog.MessageDialog2;
import app.dialog.SupportDialog;

import app.network2.ModelManager;

import logging.Logger2;

import com.skydoves.balloon.ArrowOrientation;

import ir.brireto.cashbox.models.cashbox.Cashbox;

public class CashboxDetailToolbar extends RelativeLayout {
    /**
     * Set by setActivity. inflateViews uses its layout inflater and back dispatcher, so it must be
     * set first.
     */
    private AppCompatActivity activity;
    private TextView titleText;
    private TextView valueText;
    private ImageButton backButton;
    private View backArea;
    private ImageView settingsImageView;
    private View settingsArea;
    private CardView trustStateCard;
    private TextView trustStateText;
    private LinearLayout valueLayout;
    private RelativeLayout rootLayout;
    private CardView packageCard;
    private TextView packageText;
    /**
     * The latest tooltip built by the value-area tap handler. It stays null until the first tap,
     * is replaced by each later opening tap, and is read by dismissBalloon.
     */
    private Balloon balloon;

    public CashboxDetailToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatActivity getActivity() {
        return activity;
    }


    public ImageView getSettingsImageView() {
        return settingsImageView;
    }

    public void hidePackageCard() {
        packageCard.setVisibility(GONE);
    }


    /**
     * Does nothing when no tooltip has been built yet or the last one is already closed.
     */
    public void dismissBalloon() {
        if (null != balloon && balloon.isShowing())
            balloon.dismiss();
    }


    public void hideTrustState() {
        trustStateCard.setVisibility(GONE);
    }


    /**
     * Must run after setActivity and before setCashbox or any setter, because those use the views
     * looked up here. Each call adds another inflated copy of the layout.
     */
    public void inflateViews() {
        // Inflated with no parent, so the result is the layout's own root, which addView then
        // attaches to this view.
        rootLayout = (RelativeLayout) activity.getLayoutInflater().inflate(LayoutIds.cashboxDetailToolbar, null, true);
        addView(rootLayout);
        backButton = (ImageButton) rootLayout.findViewById(ResourceIds.backButton);
        titleText = (TextView) rootLayout.findViewById(ResourceIds.titleText);
        valueText = (TextView) rootLayout.findViewById(ResourceIds.valueText);
        backArea = rootLayout.findViewById(ResourceIds.backArea);
        valueLayout = (LinearLayout) rootLayout.findViewById(ResourceIds.valueLayout);
        settingsImageView = (ImageView) rootLayout.findViewById(ResourceIds.settingsImageView);
        settingsArea = (View) rootLayout.findViewById(ResourceIds.settingsArea);
        trustStateCard = (CardView) rootLayout.findViewById(ResourceIds.trustStateCard);
        trustStateText = (TextView) rootLayout.findViewById(ResourceIds.trustStateText);
        packageCard = (CardView) rootLayout.findViewById(ResourceIds.packageCard);
        packageText = (TextView) rootLayout.findViewById(ResourceIds.packageText);

        // The button and the wider back area log the same event and hand control to the activity's
        // back dispatcher, so any back callbacks registered there run as they would for a system
        // back press.
        backButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("back_cash", "zenmetec");
            activity.getOnBackPressedDispatcher().onBackPressed();
        });

        backArea.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("back_cash", "zenmetec");
            activity.getOnBackPressedDispatcher().onBackPressed();
        });

        // Tapping the package card opens an info dialog whose single button only closes it.
        packageCard.setOnClickListener(v -> {
            CardMessageDialog dialog = new CardMessageDialog(getContext());
            dialog.show();
            dialog.setTitleText(getContext().getString(ResourceIds2.cardTitle));
            dialog.setMessage(getContext().getString(ResourceIds2.cardMessage));
            dialog.setButtonListener(v1 -> dialog.dismiss());
        });
    }


    public void showSettingsImage() {
        settingsImageView.setVisibility(VISIBLE);
    }

    public void showTrustState() {
        trustStateCard.setVisibility(VISIBLE);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Requires inflateViews to have run. Each call re-applies the package card, balance text,
     * trust badge and value tap handler; the settings icon is only ever made visible here, never
     * hidden.
     */
    public void setCashbox(final Cashbox cashbox) {
        // The card is hidden only when the cashbox has the Hamyan package and the user is not on
        // the freemium plan, so a freemium user with that package still sees the package name.
        if (cashbox.hasHamyanServicePackage() && !ModelManager.getInstance().getUser().isFreemiumPlan())
            hidePackageCard();
        else setPackageText(cashbox.getServicePackage().getName());

        if (cashbox.getMembership().isRoleOwner()) {
            showSettingsImage();
        }

        // Only a strictly positive total uses the positive color; a zero or negative total, such
        // as 0 or -5000, is shown in red.
        int balanceColor = cashbox.getTotalBalance() > 0 ? ContextCompat.getColor(getContext(), ColorIds.balancePositive) : Color.RED;
        // The value is the comma-formatted, colored amount, then a space, then the currency unit,
        // for example 1,250,000 followed by the unit string.
        setValueText(
                new SpannableStringBuilder()
                        .append(PersianTextHelper.createColorSpan(NumberFormatUtils.formatWithCommas(cashbox.getTotalBalance()), balanceColor))
                        .append(" ")
                        .append(getContext().getString(ResourceIds2.currencyUnit))
        );

        // The checks run in this order, so a verified worried state wins over isTrusted, and
        // trusted hides the badge. If no branch matches, the badge keeps the visibility and text
        // it had before.
        if (cashbox.isWorriedStateVerified()) {
            showTrustState();
            setTrustStateText(getContext().getString(ResourceIds2.trustVerifiedText));
            setTrustStateColor(ContextCompat.getColor(getContext(), ColorIds.trustVerified));
            setTrustStateTextColor(Color.WHITE);
        } else if (cashbox.isTrusted()) {
            hideTrustState();
        } else if (cashbox.isWorriedStateUnverified()) {
            showTrustState();
            setTrustStateText(getContext().getString(ResourceIds2.trustUnverifiedText));
            setTrustStateColor(ContextCompat.getColor(getContext(), ColorIds.trustUnverified));
            setTrustStateTextColor(Color.WHITE);
            // The unverified state also opens a dialog on every setCashbox call; its action opens
            // the support dialog and closes this one.
            MessageDialog2 dialog = new MessageDialog2(getContext());
            dialog.show();
            dialog.setMessageText(getContext().getString(ResourceIds2.unverifiedMessage))
                    .setActionText(getContext().getString(ResourceIds2.actionLabel))
                    .setTitleText(getContext().getString(ResourceIds2.titleLabel))
                    .setActionClickListener(v -> {
                        SupportDialog.showDefault(getContext());
                        dialog.dismiss();
                    });
        } else if (cashbox.isWorriedStateInprogress()) {
            showTrustState();
            setTrustStateText(getContext().getString(ResourceIds2.trustInProgressText));
            setTrustStateColor(ContextCompat.getColor(getContext(), ColorIds.trustInProgress));
            // The in-progress badge uses black text, unlike the white text of the other two shown
            // states.
            setTrustStateTextColor(Color.BLACK);
        }


        // A tap on the value area toggles the tooltip: it closes an open one, and otherwise builds
        // and shows a new one.
        setOnValueTextClick(new View.OnClickListener() {
            // Set to true after a successful show, and set back to false 100 ms after the tooltip
            // closes.
            boolean busy = false;

            @Override
            public void onClick(View v) {
                if (null != balloon && balloon.isShowing())
                    balloon.dismiss();
                else {
                    // Four label blocks, each made of a label, a newline, three spaces, an amount
                    // and the amount unit. They are filled in order with the Hamyan, bank,
                    // in-progress and total balances.
                    final String content =
                            String.format(getContext().getString(ResourceIds2.hamyanLabel) + ":\n   %s" +
                                            getContext().getString(ResourceIds2.amountUnit) + "\n" +
                                            getContext().getString(ResourceIds2.bankLabel) + ":\n   %s" +
                                            getContext().getString(ResourceIds2.amountUnit) + "\n" +
                                            getContext().getString(ResourceIds2.inProgressLabel) + ":\n   %s" +
                                            getContext().getString(ResourceIds2.amountUnit) + "\n" +
                                            getContext().getString(ResourceIds2.totalLabel) + ":\n   %s" +
                                            getContext().getString(ResourceIds2.amountUnit),
                                    NumberFormatUtils.formatWithCommas(cashbox.getHamyanBalance()),
                                    NumberFormatUtils.formatWithCommas(cashbox.getBankBalance()),
                                    NumberFormatUtils.formatWithCommas(cashbox.getInprogressBalance()),
                                    NumberFormatUtils.formatWithCommas(cashbox.getTotalBalance())
                            );

                    // Tooltip showing the balance breakdown below the title
                    balloon = new Balloon.Builder(v.getContext())
                            .setArrowOrientation(ArrowOrientation.TOP)
                            .setCornerRadius(16f)
                            .setText(content)
                            .setTextSize((ViewDimens.pxToDp(getResources().getDimension(DimenIds.balloonDimen))))
                            .setBackgroundColorResource(ColorIds.balloonBackground)
                            .setPaddingTop(8)
                            .setPaddingRight(24)
                            .setPaddingBottom(8)
                            .setPaddingLeft(24)
                            .setDismissWhenClicked(true)
                            .setDismissWhenTouchOutside(true)
                            .setOnBalloonDismissListener((com.skydoves.balloon.OnBalloonDismissListener) () -> new Handler().postDelayed(() -> busy = false, 100))
                            .build();

                    // The tooltip is aligned under titleText with a y offset of 16 px plus the
                    // title's measured height; for a 40 px title that is 16 + 40 = 56.
                    int padding = 16;
                    // A failure to show is logged instead of thrown, and busy then keeps its old
                    // value.
                    try {
                        balloon.showAlignBottom(titleText, 0, padding + titleText.getMeasuredHeight());
                        busy = true;
                    } catch (Exception e) {
                        Logger2.e(e);
                    }
                }
            }
        });
    }

    public void setOnValueTextClick(View.OnClickListener listener) {
        valueLayout.setOnClickListener(listener);
    }

    public void setPackageText(String text) {
        packageText.setText(text);
    }

    /**
     * The icon and its surrounding area share one listener, so a tap on either triggers it.
     */
    public void setSettingsOnClickListener(View.OnClickListener listener) {
        settingsImageView.setOnClickListener(listener);
        settingsArea.setOnClickListener(listener);
    }

    public void setTrustStateColor(int color) {
        trustStateCard.setCardBackgroundColor(color);
    }

    public void setTrustStateText(String text) {
        trustStateText.setText(text);
    }

    public void setTrustStateTextColor(int color) {
        trustStateText.setTextColor(color);
    }

    public void setValueText(String text) {
        valueText.setText(text);
    }

    /**
     * This overload keeps spans, such as the balance color that setCashbox builds.
     */
    public void setValueText(SpannableStringBuilder builder) {
        valueText.setText(builder);
    }
}
