/*
 * Shows the draw result as a pager from CashboxPagerAdapter for the cashbox in "ECBID", with
 * swiping turned off. It moves forward when the winners fragment's confirm is pressed and backward
 * on the back button. Activity results go to both the winners and accounts fragments, and onCreate
 * records a BoxOperation for the cashbox in the stored preferences.
 */
package ir.brireto.cashbox.activities.cashbox;

import ir.brireto.cashbox.R;

import app.activity.BaseActivity;

import app.norderia.CashboxPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import app.databinding.AbstractPagerBinding;

import app.network2.DataManager;
import app.network2.ModelManager;

import analytics.Analytics;

/**
 * DrawResultActivity - winner display and cashout management after draw completion.
 */
public class DrawResultActivity extends BaseActivity {

    private AbstractPagerBinding binding;

    private Cashbox cashbox;
    private CashboxPagerAdapter pagerAdapter;

    /**
     * Back moves one page left with animation and closes the screen only from the first page.
     */
    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (binding.vpPager.getCurrentItem() > 0) {
                binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() - 1, true);
            } else {
                finish();
            }
        }
    };

    private void setupToolbar() {
        binding.tlbToolbar.setTitle(getString(R.string.draw_result_title));
        binding.tlbToolbar.showCloseButton();
    }

    private void setupPager() {
        pagerAdapter = new CashboxPagerAdapter(getActivityContext(), getSupportFragmentManager(), cashbox.getId());
        binding.vpPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side alive, so their fragments are not recreated as the
        // pager moves.
        binding.vpPager.setOffscreenPageLimit(3);
        binding.vpPager.setSwipeEnabled(false);

        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                // The title is updated on every scroll callback, so it follows the code-driven
                // page moves during the animation.
                binding.tlbToolbar.setTitle(pagerAdapter.getPageTitle(i).toString());
            }
        });

        // Confirming the winners is the only forward move, to page 1, because swiping is disabled.
        pagerAdapter.getWinnersFragment().setOnConfirmClickListener(view -> {
            Analytics.getInstance().logEvent("conf_winer_cash", "cashbox");
            binding.vpPager.setCurrentItem(1, true);
        });
    }

    // =====================================================
    //  Activity result handling
    // =====================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments receive every result, including request codes meant for the other one.
        pagerAdapter.getWinnersFragment().handleActivityResult(requestCode, resultCode, data);
        pagerAdapter.getAccountsFragment().onActivityResult(requestCode, resultCode, data);
    }

    // =====================================================
    //  Lifecycle
    // =====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_draw_result);
        View view = binding.getRoot();
        setContentView(view);
        applySecondaryStatusBar(this);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        int cashboxId = getIntent().getIntExtra("ECBID", -1);
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        if (cashbox == null) {
            finish();
            return;
        }

        setupToolbar();
        setupPager();

        // Runs after the pager is set up, each time onCreate completes with a cashbox found.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));
    }
}
