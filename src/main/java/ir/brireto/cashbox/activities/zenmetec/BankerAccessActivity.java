/*
 * Lets a user view and change three banker permission switches for a fund. onCreate builds one row
 * per permission key, then loadSettings fetches the fund settings. showSettings fills the switches
 * and stores bankerSettings, which, together with the saving flag, decides whether the submit
 * button works. saveSettings sends every switch value as a key-to-boolean map, logs analytics for
 * the keys that changed, and then shows the returned settings or loads them again.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;
import analytics.Analytics;
import app.databinding.ToolbarListBinding4;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import api2.ApiClient;
import api2.ZenmetecApi;
import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;

import java.util.LinkedHashMap;
import java.util.Map;

public class BankerAccessActivity extends BaseActivity {

    /**
     * These three arrays are parallel: index i of each describes one permission, and the row loop
     * indexes all three by PERMISSION_KEYS.length, so they must stay the same length.
     */
    private static final String[] PERMISSION_KEYS = {
            "banker_can_view_finance",
            "banker_can_record_cashin",
            "banker_can_record_cashout"
    };

    private static final int[] PERMISSION_TITLES = {
            ResourceIds2.banker_view_finance_title,
            ResourceIds2.banker_record_cashin_title,
            ResourceIds2.banker_record_cashout_title
    };

    private static final int[] PERMISSION_DESCRIPTIONS = {
            ResourceIds2.banker_view_finance_description,
            ResourceIds2.banker_record_cashin_description,
            ResourceIds2.banker_record_cashout_description
    };

    private ToolbarListBinding4 binding;
    private int fundId;
    private ZenmetecSettings.BankerSettings bankerSettings;
    private boolean saving;

    /**
     * The insertion order follows PERMISSION_KEYS, so the rows, the filled switches and the saved
     * map all use the same key order.
     */
    private final Map<String, SwitchCompat> switchesByKey = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_banker_access);
        applyLightStatusBar(this);

        fundId = getIntent().getIntExtra("EMPID", -1);
        // Without a fund id the screen closes before building anything.
        if (fundId == -1) {
            finish();
            return;
        }

        binding.toolbar.setTitle(getString(ResourceIds2.banker_access_title));
        // Rows are built before loading so the switches exist when showSettings fills them.
        addPermissionRows();
        binding.submitButton.setOnClickListener(view -> saveSettings());
        Analytics.capture("banker_settings_viewed",
                Analytics.newProperties().put("fund_id", fundId));
        loadSettings();
    }

    private void addPermissionRows() {
        LayoutInflater inflater = getLayoutInflater();
        for (int index = 0; index < PERMISSION_KEYS.length; index++) {
            View row = inflater.inflate(
                    LayoutIds.item_banker_permission, binding.contentLayout, false);
            ((TextView) row.findViewById(
                            ResourceIds.permission_title))
                    .setText(PERMISSION_TITLES[index]);
            ((TextView) row.findViewById(
                            ResourceIds.permission_description))
                    .setText(PERMISSION_DESCRIPTIONS[index]);
            SwitchCompat permissionSwitch = row.findViewById(
                    ResourceIds.permission_switch);
            // A tap anywhere on the row toggles its switch.
            row.setOnClickListener(view -> permissionSwitch.toggle());
            binding.contentLayout.addView(row);
            switchesByKey.put(PERMISSION_KEYS[index], permissionSwitch);
        }
    }

    private void loadSettings() {
        // Hides the content behind the progress bar. The save button follows the current
        // bankerSettings and saving flag, so it stays enabled during a reload after a save.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        updateSaveButton();
        ZenmetecApi.getZenmetecSettings(fundId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object responseBody) {
                handleSettings((ZenmetecSettings) responseBody);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                if (isFinishing()) return;
                // When handleForbidden handles the failure, nothing else happens here; otherwise a
                // toast appears and showSettings(null) shows the error state and disables saving.
                if (!AppUtils.handleForbidden(
                        getActivityContext(), t, statusCode)) {
                    AppUtils.showHttpErrorToast(
                            getActivityContext(), t, statusCode);
                    showSettings(null);
                }
            }

            public void handleSettings(ZenmetecSettings settings) {
                if (isFinishing()) return;
                showSettings(settings == null ? null :
                        settings.getBankerSettings());
            }
        });
    }

    private void saveSettings() {
        // The settings shown before saving are kept so the success handler can tell which switches
        // changed; saving blocks a second submit while one is in flight.
        final ZenmetecSettings.BankerSettings saved = bankerSettings;
        if (saved == null || saving) return;
        // Every switch is sent, not only the changed ones.
        final Map<String, Boolean> changes = new LinkedHashMap<>();
        for (Map.Entry<String, SwitchCompat> entry :
                switchesByKey.entrySet()) {
            changes.put(
                    entry.getKey(),
                    entry.getValue().isChecked());
        }

        saving = true;
        updateSaveButton();
        ZenmetecApi.updateSettingsMap(fundId, changes,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object responseBody) {
                        handleSettings((ZenmetecSettings) responseBody);
                    }

                    @Override
                    public void onFailure(Throwable t, int statusCode) {
                        super.onFailure(t, statusCode);
                        // saving is cleared even when the screen is finishing; only the button
                        // update is skipped.
                        saving = false;
                        Analytics.capture("fund_setting_save_failed",
                                Analytics.newProperties()
                                        .put("section", "banker")
                                        .put("fund_id", fundId)
                                        .put("status", statusCode));
                        AppUtils.showErrorToast(
                                getActivityContext(),
                                getString(ResourceIds2.settings_save_failed));
                        if (!isFinishing()) updateSaveButton();
                    }

                    public void handleSettings(ZenmetecSettings settings) {
                        saving = false;
                        for (Map.Entry<String, Boolean> change :
                                changes.entrySet()) {
                            // Only keys whose sent value differs from the earlier snapshot are
                            // logged; for example, turning on only cash-in logs one event with
                            // enabled true.
                            if (change.getValue()
                                    != saved.get(change.getKey())) {
                                Analytics.capture("banker_permission_toggled",
                                        Analytics.newProperties()
                                                .put("fund_id", fundId)
                                                .put("key", change.getKey())
                                                .put("enabled", change.getValue()));
                            }
                        }
                        // The success toast is shown before the finishing check, so it appears
                        // even when the screen is closing.
                        AppUtils.showSuccessToast(
                                getActivityContext(),
                                getString(ResourceIds2.settings_saved));
                        if (isFinishing()) return;
                        // Show the returned settings; without them, load the settings again.
                        if (settings != null
                                && settings.getBankerSettings() != null) {
                            showSettings(settings.getBankerSettings());
                        } else {
                            loadSettings();
                        }
                    }
                });
    }

    private void showSettings(ZenmetecSettings.BankerSettings settings) {
        // A null value stands for a failed load: only the subtitle text shows, the content and
        // title hide, and saving is disabled.
        bankerSettings = settings;
        binding.progressBar.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(
                settings == null ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(
                settings == null ? View.GONE : View.VISIBLE);
        binding.titleText.setVisibility(
                settings == null ? View.GONE : View.VISIBLE);
        if (settings != null) {
            for (Map.Entry<String, SwitchCompat> entry
                    : switchesByKey.entrySet()) {
                // Each switch takes the boolean that the settings return for its key.
                entry.getValue().setChecked(settings.get(entry.getKey()));
            }
        }
        updateSaveButton();
    }

    private void updateSaveButton() {
        // Saving works only with loaded settings and no save in flight; the disabled button is
        // drawn at half opacity.
        boolean enabled = bankerSettings != null && !saving;
        binding.submitButton.setEnabled(enabled);
        binding.submitButton.setAlpha(enabled ? 1f : 0.5f);
    }
}
