/*
 * Runs a four-page onboarding pager. The shared currentPage field is changed by swipe offsets, the
 * next button and back presses. Each change goes through updatePage, which recolours the dots,
 * moves the indicator, fills the page texts, shows or hides the buttons and fades in that page's
 * mascot image. visitTrackedPage records slider analytics once per page. Leaving through
 * finishWalkthrough records an entrance event and replaces this screen with LoginActivity.
 */
package ir.brireto.cashbox.activities;

import res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.LayoutIds;

import app.activity.BaseActivity;

import app.adapters.TabPagerAdapter;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.ViewAnimations;
import app.util.ViewDimens;

import analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

public class WalkthroughActivity extends BaseActivity {

    private LinearLayout bottomBar;
    private TextView backButton;
    private TextView skipButton;
    private TextView nextButton;
    private Button getStartedButton;
    private ImageView indicatorImage;
    private ImageView mascotImage;
    private ViewPager pager;
    private ImageView logoImage;

    /**
     * Sizes the dot and visited arrays. The dot lookups in initViews and the switches in
     * updatePage and positionMascot handle exactly indices 0 to 3, so changing this needs matching
     * cases and dot views.
     */
    private int pageCount = 4;
    private TabPagerAdapter pagerAdapter;
    private ImageView[] pageDots = new ImageView[pageCount];
    private int currentPage;
    /**
     * Indexed by currentPage, so each page's analytics fire only on the first time it is reached
     * by a swipe.
     */
    private boolean[] visitedPages = new boolean[pageCount];
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_walkthrough);
        applyDarkStatusBar(this);

        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        initViews();
    }

    private void initViews() {
        logoImage = findViewById(ResourceIds.logo_image);
        indicatorImage = findViewById(ResourceIds.indicator_image);
        mascotImage = findViewById(ResourceIds.mascot_image);
        pager = findViewById(ResourceIds.pager);
        getStartedButton = findViewById(ResourceIds.get_started_button);
        backButton = findViewById(ResourceIds.back_button);
        skipButton = findViewById(ResourceIds.skip_button);
        nextButton = findViewById(ResourceIds.next_button);
        bottomBar = findViewById(ResourceIds.bottom_bar);
        pageDots[0] = findViewById(ResourceIds.page_dot_1);
        pageDots[1] = findViewById(ResourceIds.page_dot_2);
        pageDots[2] = findViewById(ResourceIds.page_dot_3);
        pageDots[3] = findViewById(ResourceIds.page_dot_4);

        Glide.with(getActivityContext())
                .load(DrawableIds.walkthrough_logo)
                .into(logoImage);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pageCount);
        pager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four pages retained instead of recreated as
        // the user swipes.
        pager.setOffscreenPageLimit(pageCount);

        // The current page switches once a swipe passes the halfway point
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page and positionOffset is how far the next
                // page has slid in. Swiping back from page 2 gives position 1, and once the offset
                // drops below 0.5 currentPage becomes 1. Swiping forward from page 1 gives
                // position 1, and once the offset passes 0.5 currentPage becomes 2.
                if (currentPage > position && positionOffset < 0.5) {
                    currentPage = position;
                    updatePage(true);
                    visitTrackedPage();
                } else if (currentPage == position && positionOffset > 0.5) {
                    currentPage++;
                    updatePage(true);
                    visitTrackedPage();
                }
            }
        });

        getStartedButton.setOnClickListener(v -> {
            // Acts only on the last page, the only page where this button is made visible.
            if (currentPage == pageCount - 1) {
                finishWalkthrough();
            }
        });

        // Reuses the back-press logic, so the button moves one page back. It is invisible on page
        // 0, where that logic would instead handle exiting.
        backButton.setOnClickListener(v -> backPressCallback.handleOnBackPressed());

        skipButton.setOnClickListener(v -> {
            // Skip is shown only on the first page, and the check matches that.
            if (currentPage == 0) {
                finishWalkthrough();
            }
        });

        nextButton.setOnClickListener(v -> {
            if (currentPage == pageCount - 1) {
                finishWalkthrough();
            } else {
                // Only moves the pager. currentPage itself changes in onPageScrolled as the
                // animated scroll crosses halfway.
                pager.setCurrentItem(currentPage + 1, true);
            }
        });

        // Fill every page once, then show the adapter's active page
        pager.post(() -> {
            layoutMascot();
            for (int i = pageCount - 1; i >= 0; i--) {
                currentPage = i;
                updatePage(false);
            }
            currentPage = pagerAdapter.findActivePageIndex();
            updatePage(false);
        });
    }

    // Sizes and places the mascot relative to the logo's dimensions
    private void layoutMascot() {
        // For example, a logo of 1000 by 600 px gives mascotSize 317. The left margin is 407 - 158
        // = 249 and the top margin is 346 - 158 = 188, which centres the mascot on those fractions
        // of the logo.
        int logoWidth = ViewDimens.getViewSize(logoImage).x;
        int logoHeight = ViewDimens.getViewSize(logoImage).y;
        int mascotSize = (int) (logoWidth * 0.317);
        RelativeLayout.LayoutParams mascotLayoutParams = new RelativeLayout.LayoutParams(mascotImage.getLayoutParams());
        mascotLayoutParams.setMargins((int) (logoWidth * 0.407) - mascotSize / 2, (int) (logoHeight * 0.577) - mascotSize / 2, 0, 0);
        mascotLayoutParams.width = mascotSize;
        mascotLayoutParams.height = mascotSize;
        mascotImage.setLayoutParams(mascotLayoutParams);
    }

    // Moves and resizes the indicator to a per-page spot on the logo
    private void positionMascot(boolean animate) {
        int logoWidth = ViewDimens.getViewSize(logoImage).x;
        int logoHeight = ViewDimens.getViewSize(logoImage).y;
        int left = 0;
        int top = 0;
        int size = 0;
        // Each spot is the centre point minus half the size. If dpToPx(38) gave 100 px on page 1
        // with a 1000 px wide logo, left would be 700 - 50 = 650. Sizes shrink from 45 to 24 dp
        // across pages 0 to 3. A page outside 0 to 3 leaves size, left and top at 0.
        switch (currentPage) {
            case 0:
                size = ViewDimens.dpToPx(45.0F);
                left = (int) (logoWidth * 0.225) - size / 2;
                top = (int) (logoHeight * 0.99) - size / 2;
                break;
            case 1:
                size = ViewDimens.dpToPx(38.0F);
                left = (int) (logoWidth * 0.700) - size / 2;
                top = (int) (logoHeight * 0.858) - size / 2;
                break;
            case 2:
                size = ViewDimens.dpToPx(31.0F);
                left = (int) (logoWidth * 0.887) - size / 2;
                top = (int) (logoHeight * 0.583) - size / 2;
                break;
            case 3:
                size = ViewDimens.dpToPx(24.0F);
                left = (int) (logoWidth * 0.910) - size / 2;
                top = (int) (logoHeight * 0.326) - size / 2;
                break;
        }
        // The 200 ms animation matches the delay before navigation is re-enabled below.
        int duration = animate ? 200 : 0;
        ViewAnimations.PositionAnimations.animatePosition(
                indicatorImage, left, top, duration);
        ViewAnimations.SizeAnimations.animateSize(indicatorImage, size, size, duration);
    }

    /**
     * Sets up the page in currentPage, which must be 0 to 3 because updateDots indexes pageDots
     * with it.
     */
    private void updatePage(boolean isAnimate) {
        updateDots();

        positionMascot(isAnimate);

        // Stays -1 only when currentPage is outside 0 to 3.
        int drawableResourceId = -1;
        switch (currentPage) {
            case 0:
                drawableResourceId = DrawableIds.walkthrough_mascot_1;
                pagerAdapter.getItem(currentPage)
                        .setPrimaryText(getString(ResourceIds2.walkthrough_primary_1));
                pagerAdapter.getItem(currentPage)
                        .setSecondaryText(getString(ResourceIds2.walkthrough_secondary_1));
                bottomBar.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                getStartedButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                drawableResourceId = DrawableIds.walkthrough_mascot_2;
                pagerAdapter.getItem(currentPage)
                        .setPrimaryText(getString(ResourceIds2.walkthrough_primary_2));
                pagerAdapter.getItem(currentPage)
                        .setSecondaryText(getString(ResourceIds2.walkthrough_secondary_2));
                bottomBar.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                getStartedButton.setVisibility(View.INVISIBLE);
                break;
            case 2:
                drawableResourceId = DrawableIds.walkthrough_mascot_3;
                pagerAdapter.getItem(currentPage)
                        .setPrimaryText(getString(ResourceIds2.walkthrough_primary_3));
                pagerAdapter.getItem(currentPage)
                        .setSecondaryText(getString(ResourceIds2.walkthrough_secondary_3));
                bottomBar.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                getStartedButton.setVisibility(View.INVISIBLE);
                break;
            case 3:
                drawableResourceId = DrawableIds.walkthrough_mascot_4;
                pagerAdapter.getItem(currentPage)
                        .setPrimaryText(getString(ResourceIds2.walkthrough_primary_4));
                pagerAdapter.getItem(currentPage)
                        .setSecondaryText(getString(ResourceIds2.walkthrough_secondary_4));
                // The last page hides the bottom bar and its skip and next buttons and shows only
                // back and get started.
                bottomBar.setVisibility(View.INVISIBLE);
                skipButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.VISIBLE);
                getStartedButton.setVisibility(View.VISIBLE);
                getStartedButton.setText(getString(ResourceIds2.walkthrough_get_started));
                break;
        }

        // The mascot fades out for 100 ms. The new image loads after 100 ms and then fades in, so
        // the swap happens while the mascot is hidden.
        mascotImage.setRotation(-12);
        ViewAnimations.ResourceAnimations.animateOut(mascotImage, 100);
        // A final copy is needed for the lambda to capture the value chosen in the switch.
        int finalDrawableResourceId = drawableResourceId;
        new Handler().postDelayed(() -> {
            Glide.with(getActivityContext())
                    .load(finalDrawableResourceId)
                    .into(mascotImage);
            ViewAnimations.ResourceAnimations.animateIn(mascotImage, 100);
        }, 100);

        // Briefly block navigation while the page transition runs
        this.nextButton.setEnabled(false);
        this.backButton.setEnabled(false);
        // Re-enables navigation after 200 ms, the same length as the indicator animation.
        new Handler().postDelayed(() -> {
            this.nextButton.setEnabled(true);
            this.backButton.setEnabled(true);
            this.skipButton.setEnabled(true);
        }, 200);
    }

    private void updateDots() {
        // Resets every dot to inactive first, so only the current dot ends up highlighted.
        for (ImageView d : pageDots) {
            d.setColorFilter(ContextCompat.getColor(getActivityContext(), ColorIds.dot_inactive));
        }
        pageDots[currentPage].setColorFilter(ContextCompat.getColor(getActivityContext(), ColorIds.dot_active));
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Public so other code can end the walkthrough. It records the entrance event before opening
     * LoginActivity.
     */
    public void finishWalkthrough() {
        Analytics.getInstance().track("entrance", "How_to_use");
        goToLogin();
    }

    // On the first page a second back press within two seconds leaves the app; otherwise go one page back
    private OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (currentPage == 0) {
                if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    IntentNavigator.goHome(getActivityContext());
                } else {
                    AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.press_back_again_to_exit));
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                // The animated scroll triggers onPageScrolled, which sets currentPage and runs
                // updatePage.
                pager.setCurrentItem(currentPage - 1, true);
            }
        }
    };

    /**
     * Called only from onPageScrolled, so pages drawn by the initial fill in initViews are not
     * marked. Returning to page 0 by swiping therefore still records its events the first time.
     */
    public void visitTrackedPage() {
        if (!visitedPages[currentPage]) {
            visitedPages[currentPage] = true;
            Analytics.getInstance().track("slider", "How_to_use");
            Analytics.getInstance().track("next", "How_to_use");
        }
    }
}
