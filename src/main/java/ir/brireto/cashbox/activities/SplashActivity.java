/*
 * Runs the launch screen and decides where the app goes next. onCreate applies the stored night
 * mode, then either asks for the PIN or calls initViews right away; a PIN result in
 * onActivityResult decides whether initViews runs. After a 2.5 second delay, logged-out users go
 * to the walkthrough and logged-in users get a device sync. A successful sync fills ModelManager
 * and, unless an update screen is shown, starts three requests together; the settingsLoaded and
 * listLoaded flags make openMain wait for both the settings and the service packages. Notification
 * extras are copied onto the launch intent under short keys, which openMain forwards to
 * MainActivity.
 */
package ir.brireto.cashbox.activities;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.CrashReporter;
import app.util.IntentNavigator;
import app.util.TextStyler;

import api2.ApiClient.BaseCallback;
import api2.BoxApi;
import api2.CashboxApi2;

import analytics.Analytics;

import app.network2.ModelManager;
import app.network2.PreferenceStore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDelegate;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.Client;
import ir.brireto.cashbox.models.Device;
import ir.brireto.cashbox.models.LastVersion;
import ir.brireto.cashbox.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {
    private RelativeLayout rootLayout;
    private ProgressBar progressBar;
    private LottieAnimationView splashAnimation;
    private TextView retryText, messageText;
    private ImageView logoImage, updateIcon;
    private RelativeLayout forceUpdateLayout;
    private TextView footerText;
    private Button forceUpdateButton;

    private RelativeLayout updateLayout;
    private Button updateButton;
    private TextView laterText;

    private boolean settingsLoaded, listLoaded;

    @Override
    protected boolean isWindowInsetsEnabled() {
        return false;
    }
    @Override
    protected int getStatusBarStyle() {
        return 0;
    }

    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // back press is ignored on the splash screen
        }
    };
    /**
     * When the request with code 10048 returns, only RESULT_OK continues into initViews; any other
     * result closes the splash without building its views.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10048) {
            if (resultCode == RESULT_OK) {
                // PIN confirmed, init the layout
                initViews();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        applyNightMode();
        applyLightStatusBar(this);
        setContentView(LayoutIds.activity_splash);

        getIntent().getStringExtra("notifData");
        // A stored "APOS" value means a PIN is set. In that case initViews is put off until
        // onActivityResult reports the PIN check.
        if (PreferenceStore.getInstance().getString("APOS", null) != null) {
            // a PIN is set, ask for it before going on
            IntentNavigator.openPinCode(getActivityContext(), PinCodeActivity.PinMode.AUTHENTICATE);
        } else {
            initViews();
        }
    }

    /**
     * Reads the stored "DM" mode, which defaults to MODE_NIGHT_NO. Only the exact NO and YES
     * values are applied as they are; any other stored value falls to follow-system. onCreate
     * calls this before setContentView, so the layout inflates under the chosen mode.
     */
    private void applyNightMode() {
        int activeDM = PreferenceStore.getInstance().getInt("DM", AppCompatDelegate.MODE_NIGHT_NO);
        switch (activeDM) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }
    /**
     * Every view field used by the later methods is assigned here, so loading, retry and update
     * screens only work once this has run.
     */
    private void initViews() {
        // handleIntentExtras returns true only for the "url" action. Every other launch goes on
        // through the normal splash chain.
        if (handleIntentExtras(getIntent())) {
            // the intent opened an external url, the normal activity chain is not needed
            finish();
            return;
        }
        rootLayout = findViewById(ResourceIds.splash_root);
        progressBar = findViewById(ResourceIds.progress_bar);
        splashAnimation = findViewById(ResourceIds.splash_animation);
        retryText = findViewById(ResourceIds.retry_text);
        messageText = findViewById(ResourceIds.message_text);
        logoImage = findViewById(ResourceIds.logo_image);

        updateIcon = findViewById(ResourceIds.update_icon);
        forceUpdateLayout = findViewById(ResourceIds.force_update_layout);
        footerText = findViewById(ResourceIds.force_update_text);
        forceUpdateButton = findViewById(ResourceIds.force_update_button);

        updateLayout = findViewById(ResourceIds.update_layout);
        updateButton = findViewById(ResourceIds.update_button);
        laterText = findViewById(ResourceIds.update_later_text);

        // Retry repeats only the device sync, not the delayed start or its analytics.
        retryText.setOnClickListener(v -> fetchUserData());

        // MULTIPLY with white tints the indeterminate spinner drawable white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        // The start runs 2.5 seconds after being posted, so the click listeners set below are in
        // place before any screen that uses them can appear.
        scheduleStart();

        TextStyler.getInstance().setTextColor(footerText, Color.parseColor("#A6A6A6"));
        forceUpdateButton.setOnClickListener(l -> {
            Analytics.getInstance().logEvent("FORCE_UPDATE_UPDATE_BUTTON");
            IntentNavigator.openUrl(getActivityContext(), ModelManager.getInstance().getClient().getDownloadLink());
        });

        updateButton.setOnClickListener(l -> {
            Analytics.getInstance().logEvent("UPDATE_UPDATE_BUTTON");
            IntentNavigator.openUrl(getActivityContext(), ModelManager.getInstance().getClient().getDownloadLink());
        });

        laterText.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("UPDATE_LATER_BUTTON");
            openMain();
        });

        // The flag defaults to true, so a missing key counts as the first run. It is cleared
        // before the event is tracked, so the event fires at most once while the preference
        // survives.
        if (PreferenceStore.getInstance().getBoolean("FIRST_RUN", true)) {
            // first launch after install
            PreferenceStore.getInstance().putBoolean("FIRST_RUN", false);
            Analytics.trackEvent("ixjzq");
        }

        preloadImages();
    }
    /**
     * Posts to the Handler of the calling thread, here the main thread. Logged-in users are synced
     * and tagged in the crash reporter as "mid_" plus their id. Otherwise the host device is
     * resolved asynchronously, its uuid becomes the crash-reporter user, and the walkthrough
     * replaces the splash.
     */
    private void scheduleStart() {
        new Handler().postDelayed(() -> {
            showLoading();

            Analytics.trackAppOpen();

            if (ModelManager.getInstance().getUser().isLoggedIn()) {
                fetchUserData();
                CrashReporter.setUser("mid_" + ModelManager.getInstance().getUser().getId());

            } else {
                Device.getHostDevice(getActivityContext(), (hostDevice) -> {
                    CrashReporter.setUser(((Device) hostDevice).getUuid());
                    IntentNavigator.openWalkthrough(getActivityContext());
                    finish();
                });
            }
        }, 2500);
    }

    /**
     * The "viewed" counter in "changeLog_pref" defaults to 0 when never stored. Any value below
     * 362, including that default, clears Glide's disk cache on a background thread.
     */
    private void preloadImages() {
        int viewed = getSharedPreferences("changeLog_pref", MODE_PRIVATE)
                .getInt("viewed", 0);

        if (viewed < 362) {
            // the disk cache may only be cleared off the main thread
            new Thread(() -> Glide.get(getActivityContext()).clearDiskCache()).start();
        }
    }
    /**
     * Copies notification extras into short keys on the launch intent. A non-empty "web_path"
     * becomes "enwp" whatever the action is. For example, extras {action:"page", page:"x",
     * cashbox_id:"7"} add enp="x" and encid="7", leave the other three ids null, and return false.
     * A missing or unknown action also returns false.
     */
    private boolean handleIntentExtras(final Intent intent) {
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            return false;
        }

        final String uriWebPath = extras.getString("web_path");
        if (uriWebPath != null && !uriWebPath.isEmpty()) {
            intent.putExtra("enwp", uriWebPath);
        }
        final String action = extras.getString("action");
        if (action == null) return false;

        switch (action) {
            case "page":
                final String pageName = extras.getString("page");
                intent.putExtra("enp", pageName);

                intent.putExtra("encid",
                        extras.getString("cashbox_id"));
                intent.putExtra("empid",
                        extras.getString("zenmetec_id"));
                intent.putExtra("eabid",
                        extras.getString("aptbox_id"));
                intent.putExtra("enbid",
                        extras.getString("bulletin_id"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return false;
            // The "url" action opens the link in a viewing app. It returns true even when
            // startActivity throws, so the splash then finishes with nothing else shown.
            case "url":
                try {
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                    urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    urlIntent.setData(Uri.parse(extras.getString("url")));
                    startActivity(urlIntent);
                } catch (Exception e) {
                    // failures to open the url are ignored
                }
                return true;

            default:
                return false;
        }
    }

    /**
     * Shows the update screen if a forced or an optional update is available,
     * in which case no more info is loaded from the server.
     *
     * @return TRUE if an update screen was shown
     */
    private boolean checkAppUpdate() {
        // The forced update is checked first, so it wins when both updates apply. hideViews clears
        // the logo, animation and spinner before either update layout appears.
        if (ModelManager.getInstance().getClient().haveForceUpdate(getActivityContext())) {
            hideViews();
            showForceUpdate();
            return true;
        }

        if (ModelManager.getInstance().getClient().haveUpdate(getActivityContext())) {
            hideViews();
            showUpdate();
            return true;
        }

        return false;
    }
    /**
     * On success, the release's version code, download link and change list are stored through
     * ModelManager's setSelectedIndex, setSessionToken and setPendingItems. A failure only hides
     * the spinner and toasts. Neither outcome touches the settings/list flags, so openMain does
     * not wait on this request.
     */
    private void fetchLastVersion() {
        showLoading();
        BoxApi.getLastRelease(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                LastVersion lastVersion = (LastVersion) data;
                handleLastVersion(lastVersion);
            }
            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                hideProgress();
                AppUtils.showHttpErrorToast(getActivityContext(), t, statusCode);
            }

            public void handleLastVersion(LastVersion lastVersion) {
                hideProgress();
                ModelManager.getInstance().setSelectedIndex(lastVersion.getVersionCode());
                ModelManager.getInstance().setSessionToken(lastVersion.getDownloadLink());
                ModelManager.getInstance().setPendingItems(lastVersion.getChanges());
            }
        });
    }


    /**
     * Merges the server profile into the shared ModelManager user with update(user, false) and
     * persists it. There is no onFailure override, so failures get BaseCallback's default
     * handling. handleLoginResponse calls this whether or not an update screen is shown.
     */
    private void refreshUser() {
        CashboxApi2.getProfile(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUser((User) data);
            }

            public void handleUser(final User user) {
                User ownedUser = ModelManager.getInstance().getUser();
                ownedUser.update(user, false);
                ownedUser.save();
            }
        });
    }
    /**
     * The forced screen offers only the download button. The back callback ignores presses, so the
     * user cannot leave this screen from here.
     */
    private void showForceUpdate() {
        Analytics.getInstance().logEvent("FORCE_UPDATE_SHOW");

        updateIcon.setVisibility(View.VISIBLE);
        forceUpdateLayout.setVisibility(View.VISIBLE);
        rootLayout.setBackgroundColor(Color.parseColor("#222222"));
    }
    /**
     * On the optional screen, "later" calls openMain directly. Because checkAppUpdate returning
     * true skipped the bank list, settings and release requests, main opens without them.
     */
    private void showUpdate() {
        Analytics.getInstance().logEvent("UPDATE_SHOW");

        updateIcon.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
    }
    private void hideViews() {
        progressBar.setVisibility(View.GONE);
        retryText.setVisibility(View.GONE);
        logoImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        splashAnimation.setVisibility(View.GONE);
    }
    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The profile counts as complete only when both first and last name are non-null and
     * non-empty; otherwise StartProfileActivity opens. Either way the splash finishes.
     */
    private void openMain() {
        User user = ModelManager.getInstance().getUser();
        if (user.getFirstName() != null && !user.getFirstName().isEmpty()
                && user.getLastName() != null && !user.getLastName().isEmpty()
        ) {
            // first_name && last_name have values, the user has completed the profile
            Intent intent = new Intent(getActivityContext(), MainActivity.class);
            // "enwp" is forwarded on its own, but the id extras below are forwarded only when a
            // page name "enp" exists.
            if (getIntent().getStringExtra("enwp") != null)
                intent.putExtra("enwp", getIntent().getStringExtra("enwp"));

            if (getIntent().getStringExtra("enp") != null) {
                intent.putExtra("enp", getIntent().getStringExtra("enp"));

                if (getIntent().getStringExtra("encid") != null) // exists
                    intent.putExtra("encid", getIntent().getStringExtra("encid"));

                if (getIntent().getStringExtra("empid") != null) // exists
                    intent.putExtra("empid", getIntent().getStringExtra("empid"));

                if (getIntent().getStringExtra("eabid") != null) // exists
                    intent.putExtra("eabid", getIntent().getStringExtra("eabid"));

                if (getIntent().getStringExtra("enbid") != null) // exists
                    intent.putExtra("enbid", getIntent().getStringExtra("enbid"));
            }
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(getActivityContext(), StartProfileActivity.class));
            finish();
        }

    }

    /**
     * Syncs the device and hands the response map to handleLoginResponse.
     */
    private void fetchUserData() {
        showLoading();
        CashboxApi2.syncDevice(getActivityContext(), new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUserDataResponse((Map) data);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);

                // A 401 clears the token both on the in-memory user and under "USER_TOKEN", then
                // sends the user to login. Any other failure shows the retry text, whose click
                // repeats this sync.
                if (statusCode == 401) {
                    AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.session_expired_message));
                    finish();
                    ModelManager.getInstance().getUser().setToken("");
                    PreferenceStore.getInstance().putString("USER_TOKEN", "");
                    startActivity(new Intent(getActivityContext(), LoginActivity.class));
                    return;
                }

                retryText.setVisibility(View.VISIBLE);
                AppUtils.showHttpError(getActivityContext(), statusCode);
                hideProgress();
            }

            public void handleUserDataResponse(final Map responseData) {
                handleLoginResponse(responseData);
                hideProgress();
            }
        });
    }

    /**
     * Loads bank accounts, banks, client and wallet balance from the sync response into
     * ModelManager. The client is updated before checkAppUpdate, so the update check sees the
     * fresh client data.
     */
    private void handleLoginResponse(final Map responseData) {
        boolean SSS = PreferenceStore.getInstance().getBoolean("SSDEVICE_IMEI", false);

        ModelManager.getInstance().getUser().loadBankAccounts((ArrayList) responseData.get("bank_accounts"));
        ModelManager.getInstance().setBanks((ArrayList) responseData.get("banks"));
        ModelManager.getInstance().updateClient((Client) responseData.get("client"));
        ModelManager.getInstance().setBalance((int) responseData.get("wallet_balance"));

        // Only the first sync that finds the "SSDEVICE_IMEI" flag unset stores "device_id" as a
        // string under "DEVICE_DB_ID". It then sets the flag, so later syncs never overwrite it.
        if (!SSS) {
            PreferenceStore.getInstance().putBoolean("SSDEVICE_IMEI", true);
            PreferenceStore.getInstance().putString("DEVICE_DB_ID",
                    String.valueOf((int) responseData.get("device_id")));
        }

        // The three requests run concurrently. openMain fires from whichever of fetchBankList or
        // fetchConfig succeeds second, while the release result only updates ModelManager.
        if (!checkAppUpdate()) {
            // no update screen shown, load the data needed to open the main app
            fetchBankList();
            fetchConfig();
            fetchLastVersion();
        }

        refreshUser();
    }

    /**
     * A success stores the settings through setExtras and raises settingsLoaded; if the package
     * list has already arrived, it opens main. It always hides the spinner afterwards.
     */
    private void fetchConfig() {
        showLoading();
        BoxApi.fetchSettings(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSettings((HashMap) data);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                hideProgress();
                retryText.setVisibility(View.VISIBLE);
                AppUtils.showHttpErrorToast(getActivityContext(), t, statusCode);
            }

            public void handleSettings(HashMap data) {
                ModelManager.getInstance().setExtras(data);
                settingsLoaded = true;
                if (listLoaded) {
                    openMain();
                }
                hideProgress();
            }
        });
    }
    /**
     * Mirrors fetchConfig for the service packages. It hides the spinner only when settings have
     * already arrived; otherwise fetchConfig's success handler hides it.
     */
    private void fetchBankList() {
        showLoading();
        BoxApi.fetchServicePackages(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleServicePackages((ArrayList) data);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                hideProgress();
                retryText.setVisibility(View.VISIBLE);
                AppUtils.showHttpErrorToast(getActivityContext(), t, statusCode);
            }

            public void handleServicePackages(final ArrayList packages) {
                ModelManager.getInstance().setServicePackages(packages);
                listLoaded = true;
                if (settingsLoaded) {
                    openMain();
                    hideProgress();
                }
            }
        });
    }
}
