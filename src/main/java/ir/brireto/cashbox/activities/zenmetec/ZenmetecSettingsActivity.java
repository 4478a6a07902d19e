/*
 * Runs the settings screen of a zenmetec in two modes, chosen by the "EMPID" extra. When that
 * extra is absent (fundId -1), the pool is read from "zenmetec_json" and most rows are hidden. In
 * that mode the notification and transparency rows open for-result editors, whose JSON returns
 * through onActivityResult into announcementJson and transparencyJson, and the submit button packs
 * both into one "mp_settings" result. Otherwise the pool comes from ModelManager's cache, each row
 * opens its own screen, and clicks are logged with the pool id. Closing, archiving and statute
 * lookups go through ZenmetecApi, with a LoadingDialog shown until the callback ends.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import analytics.Analytics;
import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.NotifiableCache;
import app.databinding.BaseDetailBinding;
import app.data.constants.CategoryIdTables;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;
import app.network.JsonHelper;
import popup.MoneypoolActionsDialog;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.zenmetec.AnnouncementSettings;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;
import ir.brireto.cashbox.models.zenmetec.TransparencySettings;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteLink;

/**
 * Settings screen for a zenmetec, run in one of two modes. With no "EMPID" extra (fundId -1) it
 * edits settings for a pool that is not yet created: it reads them from intent JSON and hands them
 * back as a result. Otherwise it shows a pool loaded from ModelManager.
 */
public class ZenmetecSettingsActivity extends BaseActivity {
    /**
     * Set once in onCreate, from intent JSON in draft mode or from ModelManager's cache otherwise.
     * Every listener and bindZenmetecDetails read it.
     */
    private Zenmetec zenmetec;
    /**
     * Pool id from the "EMPID" extra, or -1 in draft mode. Each branch between the two modes tests
     * this value.
     */
    private int fundId;


    /**
     * Announcement settings as JSON. They come first from the intent and are then replaced by each
     * OK result with request code 10054, so this stays null until one of them supplies a value.
     */
    private String announcementJson;
    /**
     * Same as announcementJson, but for transparency settings, updated by results with request
     * code 10055.
     */
    private String transparencyJson;

    private BaseDetailBinding binding;

    /**
     * Registered as enabled in onCreate. For a saved pool, back reopens its box detail before
     * finishing. In draft mode it finishes without setResult, so the caller sees RESULT_CANCELED.
     */
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (fundId != -1) {
                IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());
                finish();
            } else {
                finish();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityZenmetecSettings);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);

        getOnBackPressedDispatcher().addCallback(this, backCallback);


        // -1 is both the default and the draft-mode marker, so an explicit -1 extra also selects
        // draft mode.
        fundId = getIntent().getIntExtra("EMPID", -1);
        if (fundId == -1) {
            String mpJson = getIntent().getStringExtra("zenmetec_json");
            zenmetec = JsonHelper.getInstance().fromJson(mpJson, Zenmetec.class);

            announcementJson = getIntent().getStringExtra("announcement");
            transparencyJson = getIntent().getStringExtra("transparency");
            // Hides the rows that act on a saved pool, and further down shows the submit button.
            // The transparency and notification rows are left alone because their listeners branch
            // on fundId.
            binding.editInfoLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);

            binding.headerLayout.setVisibility(View.GONE);
            binding.detailsLayout.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.GONE);
            binding.priceLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
            binding.statusLayout.setVisibility(View.GONE);

            binding.submitButton.setVisibility(View.VISIBLE);
        } else {
            // The pool must already be in ModelManager's cache under this id, because the lines
            // that follow call methods on it directly.
            zenmetec = ModelManager.getInstance().getZenmetecById(fundId);
            // Only owners see contentLayout.
            if (!zenmetec.getMembership().isRoleOwner()) {
                binding.contentLayout.setVisibility(View.GONE);
            }
            binding.submitButton.setVisibility(View.GONE);
            // Logged on each creation in saved-pool mode, with the id as a string and the member's
            // role.
            Analytics.capture("fund_settings_viewed", Analytics
                    .newProperties()
                    .put("fund_id", String.valueOf(fundId))
                    .put("role", zenmetec.getRole()));
        }

        // These run after zenmetec is assigned because the listeners and bindZenmetecDetails
        // read it.
        setupClickListeners();
        setToolbarTitle();
        bindZenmetecDetails();
    }

    /**
     * Wires each row to its destination. Rows used in both modes open a for-result editor in draft
     * mode and the pool's own screen otherwise; the other rows take zenmetec.getId() as a saved
     * pool.
     */
    private void setupClickListeners() {
        binding.editInfoLayout.setOnClickListener(v -> {
            logItemClick("info");
            Analytics.getInstance().trackClick("pencil_setting_moneypoll");
            IntentNavigator.openEditZenmetecInfo(this, fundId);
        });

        binding.detailsLayout.setOnClickListener(v -> {

            logItemClick("members");
            Analytics.getInstance().trackClickWithSource("edit_mem_setting_mp", "zenmetec_setting");
            IntentNavigator.openEditZenmetecMembers(this, zenmetec.getId());
        });

        binding.bottomLayout.setOnClickListener(v -> {
            logItemClick("transparency");
            Analytics.getInstance().trackClick("transparency_moneypoll");
            if (fundId == -1) {
                IntentNavigator.openTransparencyForResult(this, transparencyJson);
            } else {
                IntentNavigator.openZenmetecTransparency(this, zenmetec.getId());
            }
        });

        // Opens the actions dialog. Its statute item fetches the statute link, and its delete item
        // asks for confirmation before deleteFund runs with fundId.
        binding.actionLayout.setOnClickListener(v -> {

            Analytics.getInstance().trackClick("construction_zenmetec");
            MoneypoolActionsDialog dialog = new MoneypoolActionsDialog(this, zenmetec);
            dialog.show();
            dialog.setStatuteClickListener(view -> {
                dialog.dismiss();
                openStatute(zenmetec.getId());
            });

            dialog.setDeleteClickListener(view -> {
                dialog.dismiss();
                MessageDialog2 messageDialog2 = new MessageDialog2(getActivityContext());
                messageDialog2.show();
                messageDialog2.setMessageText(getString(ResourceIds2.deleteFundMessage));
                messageDialog2.setActionColor(StringIds.stringLoF);
                messageDialog2.setTitleColor(StringIds.stringLoF);
                messageDialog2.setActionText(getString(ResourceIds2.deleteFundAction));
                messageDialog2.setTitleText(getString(ResourceIds2.deleteFundTitle));
                // Only the action button deletes; clicking the title just closes the dialog.
                messageDialog2.setActionClickListener(v1 -> {
                    messageDialog2.dismiss();
                    deleteFund(fundId);
                });
                messageDialog2.setTitleClickListener(v1 -> messageDialog2.dismiss());
            });
        });

        binding.optionsGroup.setOnClickListener(v -> {
            logItemClick("notifications");
            Analytics.getInstance().trackClick("notif_and_sms");
            if (fundId == -1) {
                IntentNavigator.openAnnouncementForResult(this, announcementJson);
            } else {
                IntentNavigator.openZenmetecAnnouncement(this, zenmetec.getId());
            }
        });

        binding.headerLayout.setOnClickListener(v -> {
            logItemClick("account");
            IntentNavigator.openZenmetecManagement(this, zenmetec.getId());
        });

        binding.footerLayout.setOnClickListener(v -> {
            logItemClick("banker");
            IntentNavigator.openBankerAccess(this, zenmetec.getId());
        });

        binding.statusLayout.setOnClickListener(v -> {
            logItemClick("support");
            IntentNavigator.openFundSupportSettings(this, zenmetec.getId());
        });

        binding.priceLayout.setOnClickListener(v -> {
        });

        // Closing is refused while getHamyanBalance is above zero. At zero or below a confirmation
        // appears, worded differently when a premium service package is attached, and its action
        // runs deleteZenmetec.
        binding.summaryLayout.setOnClickListener(v -> {

            if (zenmetec.getHamyanBalance() > 0) {
                AppUtils.showSuccessToast(this, getString(ResourceIds2.closeFundBalanceNotEmpty));
            } else {
                MessageDialog2 messageDialog2 = new MessageDialog2(this);
                messageDialog2.show();
                if (zenmetec.hasPremiumServicePackage()) {
                    messageDialog2.setMessageText(getString(ResourceIds2.closeFundPremiumMessage));
                } else {
                    messageDialog2.setMessageText(getString(ResourceIds2.closeFundMessage));
                }

                messageDialog2.setActionClickListener(v1 -> {
                    deleteZenmetec();
                    messageDialog2.dismiss();
                });
            }
        });

        // Packs both JSON strings into one ZenmetecSettings and returns it as "mp_settings". Gson
        // gives null for a null string, so a setting the user never opened stays null in the
        // result.
        binding.submitButton.setOnClickListener(v -> {
            ZenmetecSettings settings = new ZenmetecSettings();
            settings.setAnnouncementSettings(new Gson().fromJson(announcementJson, AnnouncementSettings.class));
            settings.setTransparencySettings(new Gson().fromJson(transparencyJson, TransparencySettings.class));

            Intent intent = new Intent();
            intent.putExtra("mp_settings", new Gson().toJson(settings));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Draft mode has no pool id, so nothing is logged there.
     */
    private void logItemClick(String item) {
        if (fundId != -1) {
            Analytics.capture("fund_setting_item_clicked", Analytics
                    .newProperties()
                    .put("fund_id", String.valueOf(fundId))
                    .put("item", item));
        }
    }

    /**
     * Calls ZenmetecApi.deleteStatute for empId. On success it finishes and opens that id's box
     * detail. On failure the dialog closes and an HTTP error toast shows, leaving the screen open.
     */
    private void deleteFund(int empId) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ZenmetecApi.deleteStatute(empId, new ApiClient.BaseCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                loadingDialog.dismiss();
                finish();
                IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), empId);
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                super.onFailure(error, errorCode);
                loadingDialog.dismiss();
                AppUtils.showHttpErrorToast(getActivityContext(), error, errorCode);
            }
        });
    }


    private void setToolbarTitle() {
        binding.toolbar.setTitle(getString(ResourceIds2.settingsTitle));
    }


    /**
     * Archives the pool on the server; the loading dialog is dismissed in both callbacks.
     */
    private void deleteZenmetec() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ZenmetecApi.archiveZenmetec(zenmetec.getId(), new ApiClient.BaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                loadingDialog.dismiss();
                // Only the code 2050 counts as closed; any other code leaves every cache untouched
                // and shows the failure text. On 2050 the pool is recorded as a BoxOperation, a
                // success message is queued in the cashbox list, the cached pool is dropped and
                // the main screen opens with a refresh.
                if (code == 2050) {
                    DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
                    NotifiableCache.getInstance().getCashboxList().add(new LightboxMessage(getString(ResourceIds2.closeFundSuccessMessage)));
                    // Removes the cached instance looked up by id, not this.zenmetec itself.
                    ModelManager.getInstance().getMoneypools().remove(ModelManager.getInstance().getZenmetecById(zenmetec.getId()));
                    IntentNavigator.openMainRefresh(getActivityContext());
                } else {
                    AppUtils.showSuccessToast(getApplicationContext(), getString(ResourceIds2.closeFundFailed));
                }
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                super.onFailure(error, errorCode);
                loadingDialog.dismiss();
                AppUtils.showHttpErrorToast(getApplicationContext(), error, errorCode);
            }
        });
    }

    /**
     * Fills the header from zenmetec: the name, the share value with thousands separators, the due
     * text and the avatar.
     */
    private void bindZenmetecDetails() {

        binding.fourthLabel.setText(zenmetec.getName());
        binding.fourthLabel.setSelected(true);

        binding.ninthLabel.setText(getString(StringIds.shareValueTitle) + ": " + NumberFormatUtils.formatWithCommas(zenmetec.getShareValueAmount()));
        binding.ninthLabel.setSelected(true);
        String interval = zenmetec.getInterval();
        int day = zenmetec.getDayOfDue();
        int weekDay = zenmetec.getDayOfDue();
        if (interval != null) {
            // Interval "mnt" uses the monthly format with the day number, so day 15 fills it with
            // "15". Any other non-null interval uses the weekly format, with WEEKDAY_IDS indexed
            // by getDayOfDue. A null interval shows noIntervalText.
            String text = interval.equals("mnt") ?
                    String.format(getString(ResourceIds2.monthlyDueFormat), String.valueOf(day)) :
                    String.format(getString(ResourceIds2.weeklyDueFormat), getString(CategoryIdTables.WEEKDAY_IDS[weekDay]));
            binding.fifthLabel.setText(text);
            binding.fifthLabel.setSelected(true);
        } else
            binding.fifthLabel.setText(getString(ResourceIds2.noIntervalText));

        // Without a custom avatar a built-in image is used, and imageId indexes both SOURCE_IDS
        // for the drawable and ORDER_IDS for the background colour.
        if (zenmetec.getCustomAvatar() == null) {
            // Ids above 3 are reset to 1 on the model itself before indexing, so 5 becomes 1 and
            // stays 1 for later readers.
            if (zenmetec.getImageId() > 3)
                zenmetec.setImageId(1);
            int imageId = zenmetec.getImageId();

            Glide.with(getActivityContext())
                    .load(CategoryIdTables.SOURCE_IDS[imageId])
                    .into(binding.avatarImage);

            binding.avatarImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), CategoryIdTables.ORDER_IDS[imageId]));
        } else {
            Glide.with(getApplicationContext())
                    .load(zenmetec.getCustomAvatar())
                    .placeholder(DrawableIds.avatarPlaceholder)
                    .into(binding.avatarImage);
        }

    }

    /**
     * Only OK results touch the JSON fields, so a cancelled editor keeps the previous value. An OK
     * result with no data clears the field to null, so submit then sends no such settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10054 && resultCode == RESULT_OK) {
            if (data != null)
                announcementJson = data.getStringExtra("announcement");
            else
                announcementJson = null;
        }

        if (requestCode == 10055 && resultCode == RESULT_OK) {
            if (data != null)
                transparencyJson = data.getStringExtra("transparency");
            else
                transparencyJson = null;
        }
    }


    /**
     * Fetches the statute link for empId and opens it in the in-app web view, tagged with
     * zenmetec's id. On failure an HTTP error toast shows.
     */
    public void openStatute(int empId) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ZenmetecApi.getStatuteLink(empId, new ApiClient.BaseCallback<StatuteLink>() {
            @Override
            public void onSuccess(StatuteLink response) {
                loadingDialog.dismiss();
                IntentNavigator.openMpWebView(getActivityContext(), response.getLink(), zenmetec.getId(), false);
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                super.onFailure(error, errorCode);
                loadingDialog.dismiss();
                AppUtils.showHttpErrorToast(getActivityContext(), error, errorCode);
            }
        });
    }

}
