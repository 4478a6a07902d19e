package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;
import app.adapters.MainPagerAdapter;
import app.databinding.DrawerMainBinding;
import app.databinding.DrawerMainBindingImpl;
import app.util.DeepLinkParser;
import app.util.IntentNavigator;

import api2.ApiClient;
import api2.CashboxApi2;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.R;

/**
 * The main container: the toolbar and four tabs (inbox 0, transactions 1, funds 2, home 3, as
 * MainPagerAdapter orders them). Other screens bring it back with IntentNavigator's extras: the
 * tab to show (EMAINTAB), a reload (refresh), a just-created cashbox (csb_is_created, ECBID), and a
 * notification's target (enwp, enp with encid/empid), opened once the funds are loaded.
 */
public class MainActivity extends BaseActivity {
    /** The shown instance, so that a message arriving on another thread can refresh the badge. */
    private static MainActivity shown;

    private DrawerMainBinding binding;
    private MainPagerAdapter pagerAdapter;

    /** Called by the messaging service for every message: the unread badge is fetched again. */
    public static void requestUnreadRefresh() {
        MainActivity activity = shown;
        if (activity != null) {
            activity.runOnUiThread(activity::refreshUnreadBadge);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        setContentView(root);
        binding = new DrawerMainBindingImpl(DataBindingUtil.getDefaultComponent(), root);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.mainToolbar.showMenu();
        binding.mainToolbar.setOnPlusViewClickListener(v -> IntentNavigator.openAddBox(this, false));
        binding.mainToolbar.setOnSettingsViewClickListener(v -> IntentNavigator.openSettings(this));
        binding.mainToolbar.setOnHamyanLogoViewClickListener(v -> IntentNavigator.openProfile(this));

        // A fresh start lands on the funds tab unless the intent names another.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("EMAINTAB", 2), false);
        if (getIntent().getBooleanExtra("csb_is_created", false)) {
            IntentNavigator.openCashboxDetail(this, getIntent().getIntExtra("ECBID", 0), true);
        }
        refreshUnreadBadge();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("EMAINTAB")) {
            binding.viewPager.setCurrentItem(intent.getIntExtra("EMAINTAB", 2), false);
        }
        if (intent.getBooleanExtra("refresh", false) && pagerAdapter.getInboxFragment() != null) {
            pagerAdapter.getInboxFragment().reloadFunds();
        }
        handlePushOpen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shown = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shown == this) shown = null;
    }

    /** Public: list adapters hand results of the screens they opened to this activity. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pagerAdapter.handleActivityResult(requestCode, resultCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pagerAdapter.dispatchConfigurationChanged(newConfig);
    }

    /** The funds list has loaded: a notification's target can be opened now. */
    public void handleNewPush() {
        handlePushOpen();
    }

    /**
     * Opens the page that a notification named, once: a web path through DeepLinkParser's routes,
     * else the cashbox or loan fund whose id came with the page.
     */
    public void handlePushOpen() {
        Intent intent = getIntent();
        String webPath = intent.getStringExtra("enwp");
        String page = intent.getStringExtra("enp");
        intent.removeExtra("enwp");
        intent.removeExtra("enp");
        if (webPath != null) {
            DeepLinkParser.Route route = DeepLinkParser.parsePath(webPath);
            if (route != null) DeepLinkParser.openRoute(this, route, "push");
            return;
        }
        if (page == null) return;
        int cashboxId = parseId(intent.getStringExtra("encid"));
        int zenmetecId = parseId(intent.getStringExtra("empid"));
        if (cashboxId > 0) {
            IntentNavigator.openCashboxDetail(this, cashboxId, false);
        } else if (zenmetecId > 0) {
            IntentNavigator.openZenmetecDetail(this, zenmetecId, false);
        } else {
            DeepLinkParser.Route route = DeepLinkParser.parsePath("/" + page);
            if (route != null) DeepLinkParser.openRoute(this, route, "push");
        }
    }

    private static int parseId(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The inbox is the first tab (the adapter calls it the home fragment). */
    public boolean isHomeTabSelected() {
        return binding.viewPager.getCurrentItem() == 0;
    }

    public void refreshUnreadBadge() {
        CashboxApi2.getInboxUnreadCount(new ApiClient.BaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                updateUnreadBadge(count);
            }
        });
    }

    public void updateUnreadBadge(int count) {
        TabLayout.Tab inboxTab = binding.tabLayout.getTabAt(0);
        if (inboxTab == null) return;
        BadgeDrawable badge = inboxTab.getOrCreateBadge();
        badge.setNumber(count);
        badge.setVisible(count > 0);
    }
}
