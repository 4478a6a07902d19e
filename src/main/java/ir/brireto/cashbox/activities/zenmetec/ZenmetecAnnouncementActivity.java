/*
 * Edits automatic announcement settings: an hour window on a range bar, four SMS switches guarded
 * by the listener classes, and two further switches. The EMPID extra picks the mode. With an id,
 * settings are loaded from and saved to the server for that zenmetec. Without one, they come in as
 * JSON in the "announcement" extra and go back to the caller the same way as the activity result.
 * startTime and endTime hold the window as strings shared by the range listener, applySettings and
 * saveSettings.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.Gson;

import ir.brireto.cashbox.models.zenmetec.AnnouncementSettings;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;

import analytics.Analytics;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.network2.ModelManager;

import java.util.Locale;

import app.databinding.SettingsBinding2;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;

public class ZenmetecAnnouncementActivity extends BaseActivity {

    /**
     * Null until the range bar moves or settings are applied; saveSettings then falls back to the
     * full day.
     */
    private String startTime;
    private String endTime;
    private int empId;
    /**
     * Package-visible, like binding, so the switch listener classes can read the service package
     * and the other switches.
     */
    Zenmetec zenmetec;
    private LoadingDialog progressDialog;
    SettingsBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.settings_2);
        applyLightStatusBar(this);
        setupToolbar();
        setupListeners();

        // -1 selects the JSON mode.
        empId = getIntent().getIntExtra("EMPID", -1);
        // zenmetec is only set in this branch; in the JSON mode it stays null.
        if (empId != -1) {
            zenmetec = ModelManager.getInstance().getZenmetecById(empId);
            loadSettings();
        } else {
            final String announcementJson = getIntent().getStringExtra("announcement");
            // Without an "announcement" extra nothing is applied, and the four SMS switches get no
            // listeners, since only applySettings attaches them.
            if (announcementJson != null && announcementJson.length() > 0) {
                applySettings(new Gson().fromJson(getIntent().getStringExtra("announcement"), AnnouncementSettings.class));
            }
        }
    }

    private void setupListeners() {
        binding.volumeRange.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String startValue, String endValue) {
                // Pin indices are whole hours: left 8 and right 24 give "08:00" and "23:59", with
                // index 24 standing for the end of the day.
                startTime = String.format(Locale.US, "%02d", Math.round(leftPinIndex)) + ":00";
                endTime = Math.round(rightPinIndex) == 24 ? "23:59" : String.format(Locale.US, "%02d", Math.round(rightPinIndex)) + ":00";
                binding.errorText.setText(startTime);
                binding.statusText.setText(endTime);
            }
            @Override
            public void onTouchStarted(RangeBar rangeBar) { }

            @Override
            public void onTouchEnded(RangeBar rangeBar) { }
        });
        binding.applyButton.setOnClickListener(v -> saveSettings());
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(ResourceIds2.autoAnnouncementSettings));
    }

    public void loadSettings() {
        // A new LoadingDialog is made on each call; showProgress and hideProgress act on the
        // latest one.
        progressDialog = new LoadingDialog(getActivityContext());
        showProgress();
        // Needs zenmetec to be set, as it is in the id branch of onCreate.
        ZenmetecApi.getZenmetecSettings(zenmetec.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((ZenmetecSettings) data);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                hideProgress();
                AppUtils.showHttpErrorToast(getActivityContext(), error, code);
            }

            public void handleSuccess(ZenmetecSettings settings) {
                hideProgress();
                // Server settings pass through the same applySettings as the JSON mode.
                applySettings(settings.getAnnouncementSettings());
            }
        });
    }

    /**
     * Both times must be non-null "HH:mm" strings containing a colon, or parsing throws. The hour
     * is the pin index, as the range listener reads it: "08:00" gives 8, and "23:59" gives 24.
     */
    private void applySettings(AnnouncementSettings mAnnouncementSettings) {
        int sHour = Integer.parseInt(mAnnouncementSettings.getSmsOpeningTime().split(":")[0]);
        startTime = mAnnouncementSettings.getSmsOpeningTime();
        String[] splitted = mAnnouncementSettings.getSmsClosingTime().split(":");
        // A closing time of "23:59" maps to pin 24 and keeps endTime as "23:59". Any other time
        // uses its hour as the pin, so "18:00" gives 18.
        int eHour =  splitted[0].equals("23") && splitted[1].equals("59") ? 24 : Integer.parseInt(splitted[0]);
        endTime = splitted[0].equals("23") && splitted[1].equals("59") ? "23:59" :  mAnnouncementSettings.getSmsClosingTime();
        binding.volumeRange.setRangePinsByIndices(sHour, eHour);
        binding.volumeRange.setDrawTicks(false);

        // On the first call no switch listener exists yet, so restoring these states opens neither
        // the permission dialog nor the acknowledgement dialog.
        binding.autoSwitch.setChecked(mAnnouncementSettings.isSmsOthersDefineLoan());
        binding.syncSwitch.setChecked(mAnnouncementSettings.isSmsPayPortionReminder());
        binding.vibrateSwitch.setChecked(mAnnouncementSettings.isSmsPayInstallmentReminder());
        binding.nightSwitch.setChecked(mAnnouncementSettings.isSmsInformManagersOfCashins());
        binding.soundSwitch.setChecked(mAnnouncementSettings.isMessageOthersLoan());
        binding.notifySwitch.setChecked(mAnnouncementSettings.isNotifOthersLoan());

        // Each SMS switch gets its own listener, which reverts or confirms that switch after
        // reading the other three.
        binding.autoSwitch.setOnCheckedChangeListener(new OthersLoanCheckedListener(this));
        binding.syncSwitch.setOnCheckedChangeListener(new PayPortionCheckedListener(this));
        binding.vibrateSwitch.setOnCheckedChangeListener(new InstallmentCheckedListener(this));
        binding.nightSwitch.setOnCheckedChangeListener(new ManagersCashinCheckedListener(this));
    }

    private void showProgress() {
        progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    private void saveSettings() {
        Analytics.getInstance().logEvent("save_notif");
        AnnouncementSettings settings = new AnnouncementSettings();
        settings.setSmsOthersDefineLoan(binding.autoSwitch.isChecked());
        settings.setSmsPayPortionReminder(binding.syncSwitch.isChecked());
        settings.setSmsPayInstallmentReminder(binding.vibrateSwitch.isChecked());
        settings.setSmsInformManagersOfCashins(binding.nightSwitch.isChecked());
        // A missing start becomes "00:00". A set end gets ":00" appended, so "23:59" is sent as
        // "23:59:00", while a missing end becomes "23:59".
        settings.setSmsOpeningTime(startTime != null ? startTime : "00:00");
        settings.setSmsClosingTime(endTime != null ? endTime + ":00" : "23:59");
        settings.setMessageOthersLoan(binding.soundSwitch.isChecked());
        settings.setNotifOthersLoan(binding.notifySwitch.isChecked());
        // In the id mode, success opens the box detail screen and closes this one; failure only
        // shows a toast and keeps the screen open.
        if (empId != -1) {
            ZenmetecApi.updateAnnouncementSettings(zenmetec.getId(), settings, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleSuccess((ZenmetecSettings) data);
                }

                @Override
                public void onFailure(Throwable error, int code) {
                    super.onFailure(error, code);
                    AppUtils.showHttpErrorToast(getApplicationContext(), error, code);
                }

                public void handleSuccess(ZenmetecSettings response) {
                    AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.settingsSaved));
                    IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());
                    finish();
                }
            });
        } else {
            // Only the first two colon-separated fields are kept, so "23:59:00" and "23:59" both
            // become "23:59".
            String defaultStart = settings.getSmsOpeningTime().split(":")[0] + ":" + settings.getSmsOpeningTime().split(":")[1];
            String defaultEnd = settings.getSmsClosingTime().split(":")[0] + ":" + settings.getSmsClosingTime().split(":")[1];
            // Settings return at once only when all four SMS switches are off and the window
            // covers the full day; soundSwitch and notifySwitch are not considered. Any other
            // choice must first be acknowledged in the dialog.
            if (!binding.autoSwitch.isChecked() && !binding.syncSwitch.isChecked() && !binding.vibrateSwitch.isChecked() && !binding.nightSwitch.isChecked() && defaultStart.equals("00:00") && defaultEnd.equals("23:59")) {
                Intent intent = new Intent();
                // The caller gets the settings as JSON under "announcement" with RESULT_OK, the
                // same key this activity reads at start.
                intent.putExtra("announcement", new Gson().toJson(settings));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                MessageDialog2 dialog = new MessageDialog2(getActivityContext());
                dialog.show();
                dialog.setMessageText(getString(ResourceIds2.announcementOptionChange))
                        .hideFirstLabel()
                        .setActionText(getString(ResourceIds2.understandIt))
                        .setActionClickListener(arg -> {
                            // Nothing is returned until the action is tapped.
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("announcement", new Gson().toJson(settings));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        });

            }
        }

    }
}
