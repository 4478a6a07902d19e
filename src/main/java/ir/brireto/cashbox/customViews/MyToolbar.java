/*
 * Reusable toolbar with a back button, title, logo and optional download and trailing views,
 * styled either from XML attributes or by a set of preset colour methods. Construction inflates
 * view_toolbar, caches the views and wires the back click, then reads the styleable attributes,
 * which must happen after the views exist. A back tap logs an analytics event chosen by the
 * hosting activity's class, runs any listener given to setBackOnClickListener, and then triggers
 * the activity's back dispatch. Each apply*Style method overwrites the background, the back icon
 * tint and the title colour, so the last one called wins.
 */
package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import analytics.Analytics;

import ir.brireto.cashbox.activities.AddBoxActivity;
import ir.brireto.cashbox.activities.InviteActivity;
import ir.brireto.cashbox.activities.WalletActivity;
import ir.brireto.cashbox.activities.cashbox.AddCashboxActivity;
import ir.brireto.cashbox.activities.cashbox.AddTransitionalStepOneActivity;
import ir.brireto.cashbox.activities.cashbox.payment.CashboxPayActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddCashoutActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddTransitionalLoanActivity;
import ir.brireto.cashbox.activities.zenmetec.addZenmetec.view.AddZenmetecActivity;
import ir.brireto.cashbox.activities.zenmetec.payment.ZenmetecPayActivity;

public class MyToolbar extends RelativeLayout {
    private AppBarLayout appBarLayout;
    private View backButton;
    private ImageView backIconView;
    private ImageView downloadView;
    private RelativeLayout trailingContainer;
    private ImageView logoView;
    private TextView titleView;
    private OnClickListener backListener;

    public MyToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // init must run before setupAttrs, which writes into the views that init looks up.
        init();
        setupAttrs(attrs);
    }

    private void init() {
        // attachToRoot true adds the inflated children directly under this layout.
        LayoutInflater.from(getContext()).inflate(ir.brireto.cashbox.R.layout.view_toolbar, this, true);

        appBarLayout = findViewById(ir.brireto.cashbox.R.id.app_toolbar);
        backButton = findViewById(ir.brireto.cashbox.R.id.back);
        backIconView = findViewById(ir.brireto.cashbox.R.id.arrow);
        downloadView = findViewById(ir.brireto.cashbox.R.id.download);
        trailingContainer = findViewById(ir.brireto.cashbox.R.id.tahvildar);
        logoView = findViewById(ir.brireto.cashbox.R.id.logo);
        titleView = findViewById(ir.brireto.cashbox.R.id.toolbarText);

        backButton.setOnClickListener(v -> {
            // The checks run in order and only the first matching activity class logs an event;
            // any other host logs nothing.
            if (getContext() instanceof AddBoxActivity) {
                Analytics.getInstance().logEvent("main_back", "Account_creation");
            } else if (getContext() instanceof AddCashboxActivity) {
                Analytics.getInstance().logEvent("back_cash", "new_cashbox_Account_creation");
            } else if (getContext() instanceof AddTransitionalStepOneActivity) {
                Analytics.getInstance().logEvent("back_cashtrn", "cashbox_Account_transfer");
            } else if (getContext() instanceof AddZenmetecActivity) {
                Analytics.getInstance().logEvent("back_mp", "zenmetec_Account_creation");
            } else if (getContext() instanceof WalletActivity) {
                Analytics.getInstance().logEvent("back_wallet", "setting");
            } else if (getContext() instanceof InviteActivity) {
                Analytics.getInstance().logEvent("back_recom", "setting");
            } else if (getContext() instanceof CashboxPayActivity) {
                Analytics.getInstance().logEvent("pay_back_cash", "cashbox");
            } else if (getContext() instanceof ZenmetecPayActivity) {
                Analytics.getInstance().logEvent("pay_back_mp", "zenmetec");
            } else if (getContext() instanceof ZenmetecAddCashoutActivity) {
                Analytics.getInstance().logEvent("back_depose_mp", "zenmetec");
            } else if (getContext() instanceof ZenmetecAddTransitionalLoanActivity) {
                Analytics.getInstance().logEvent("back_trnloan_mp", "zenmetec");
            }
            // The custom listener runs in addition to the default back action below, not in place
            // of it.
            if (backListener != null) {
                backListener.onClick(v);
            }
            // Back goes through the OnBackPressedDispatcher, so callbacks registered on the
            // activity get to handle it before its default back behaviour.
            if (getContext() instanceof AppCompatActivity) {
                ((AppCompatActivity) getContext()).getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // The arrow icon forwards to the back area's click, so both run the same logging and back
        // logic.
        backIconView.setOnClickListener(v -> backButton.callOnClick());
    }

    private void setupAttrs(AttributeSet attrs) {
        // Without XML attributes, the inflated layout's own styling stays in place.
        if (attrs == null) return;

        TypedArray a = getContext().obtainStyledAttributes(attrs, ir.brireto.cashbox.R.styleable.MyToolbar);
        // Defaults when an attribute is absent: white background, white title text and the
        // toolbarTitleTextSize dimension.
        appBarLayout.setBackgroundResource(a.getResourceId(ir.brireto.cashbox.R.styleable.MyToolbar_toolbarBackground, ir.brireto.cashbox.R.color.white));
        titleView.setTextColor(a.getColor(ir.brireto.cashbox.R.styleable.MyToolbar_titleTextColor, Color.WHITE));
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(ir.brireto.cashbox.R.styleable.MyToolbar_titleTextSize,
                getContext().getResources().getDimension(ir.brireto.cashbox.R.dimen.toolbarTitleTextSize)));
        // A missing title attribute yields null, which leaves the title empty.
        titleView.setText(a.getString(ir.brireto.cashbox.R.styleable.MyToolbar_title));

        // The TypedArray is recycled after its last read; nothing is read from it afterwards.
        a.recycle();
    }

    public void hideBackButton() {
        // INVISIBLE keeps the back area's space, so the title doesn't shift.
        backIconView.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
    }

    public void applyGreyStyle() {
        // The grey is a literal colour rather than a resource; the icon and title turn black.
        appBarLayout.setBackgroundColor(Color.parseColor("#EDEDED"));
        backIconView.setColorFilter(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.black));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.black));
    }

    public void applyWhiteStyle() {
        // Black background with a white icon tint and white title text.
        appBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.black));
        backIconView.setColorFilter(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.white));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.white));
    }

    public void applyLightGreyStyle() {
        // Same background as applyLightStyle, but the icon and title use blue_700 instead of
        // black.
        appBarLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
        backIconView.setColorFilter(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.blue_700));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.blue_700));
    }

    public void applyPrimaryStyle() {
        appBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.accent));
        backIconView.setColorFilter(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.white));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.white));
    }

    public void applyLightStyle() {
        appBarLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
        backIconView.setColorFilter(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.black));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.black));
    }

    public void applyAccentStyle() {
        // applyAccentStyle and applyDarkStyle share the navy background and differ only in the
        // icon and title colour: yellow here, white in applyDarkStyle.
        appBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.navy_blue_dark));
        backIconView.setColorFilter(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.yellow));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.yellow));
    }

    public void applyDarkStyle() {
        appBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.navy_blue_dark));
        backIconView.setColorFilter(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.white));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ir.brireto.cashbox.R.color.white));
    }

    /**
     * Only shows the trailing views; hideMenuButton hides them again.
     */
    public void showTrailingViews() {
        downloadView.setVisibility(VISIBLE);
        trailingContainer.setVisibility(VISIBLE);

    }

    public void setBackOnClickListener(OnClickListener listener) {
        // Stored rather than set on the view, so the built-in logging and back dispatch still run
        // around it.
        backListener = listener;
    }

    public void setLogoVisible(boolean visible) {
        // A hidden logo uses GONE and frees its space.
        if (visible) {
            logoView.setVisibility(VISIBLE);
        } else {
            logoView.setVisibility(GONE);
        }
    }

    public void setOnDownloadClickListener(OnClickListener listener) {
        downloadView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Counterpart of showTrailingViews: hides the download view and the trailing views. */
    public void hideMenuButton() {
        downloadView.setVisibility(GONE);
        trailingContainer.setVisibility(GONE);
    }

    /** Counterpart of hideBackButton: shows the back icon and its touch area again. */
    public void showBackButton() {
        backIconView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    /** Shows the title view with the text that setTitle gave it. */
    public void applyTitle() {
        titleView.setVisibility(View.VISIBLE);
    }

    /** Shows the back area with a close icon in place of the arrow; it still goes back when tapped. */
    public void showCloseButton() {
        showBackButton();
        // showBackButton does not restore the arrow, so this icon stays until the image is set
        // again.
        backIconView.setImageResource(ir.brireto.cashbox.R.drawable.toolbar_close);
    }
}
