/*
 * Shows the settings screen for one cashbox, looked up from ModelManager by the "ECBID" extra, and
 * from it opens the info, member and management screens through IntentNavigator, reschedules the
 * current cycle's draw date, or archives the cashbox. onCreate loads the cashbox and then calls
 * setupClickListeners, which hides the rows that don't fit the cashbox's state and wires the rest.
 * bindCashboxDetails then fills in the name, share value, draw day or date, and avatar. A
 * draw-date change goes through a JalaliDateSheet whose DrawDateListener writes drawYear,
 * drawMonth and drawDay back into this activity and then calls submitDrawDate. submitDrawDate
 * sends the date to the server, and the reply is handled by handleResultCode.
 */
package ir.brireto.cashbox.activities.cashbox;

import ir.brireto.cashbox.R;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils2;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;

import java.util.List;

import app.data.constants.CategoryIdTables;

import app.databinding.ToolbarBaseBinding;

import app.dialog.MessageDialog2;

import app.cashbox.dialogs.JalaliDateSheet;

import app.network2.ModelManager;
import app.network2.NotifiableCache;

import analytics.Analytics;

import api2.ApiClient;
import api2.CashboxApi;

/**
 * CashboxSettingsActivity - cashbox settings: info, members, management, draw date and archive.
 */
public class CashboxSettingsActivity extends BaseActivity {

    /**
     * Inflated in onCreate from activity_cashbox_settings; every view access in this class goes
     * through it.
     */
    private ToolbarBaseBinding binding;

    /**
     * Taken from the "ECBID" extra and set to -1 when that extra is absent. The API calls and some
     * navigation use it, while other navigation uses cashbox.getId().
     */
    private int cashboxId;
    /**
     * Shared model instance from ModelManager, so bindCashboxDetails' image-id change is made on
     * that shared object.
     */
    private Cashbox cashbox;

    /**
     * Package-private so that DrawDateListener can store the picked date here. They are filled
     * from the current cycle when the picker opens and read by submitDrawDate.
     */
    int drawYear;
    int drawMonth;
    int drawDay;

    /**
     * Replaces the default back action. With a known id it reopens the cashbox detail screen as a
     * new task and finishes; when the id is -1, back presses do nothing because this callback
     * stays enabled.
     */
    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (cashboxId != -1) {
                IntentNavigator.openCashboxDetailNewTask(getActivityContext(), cashbox.getId());
                finish();
            }
        }
    };

    // =====================================================
    //  Click Listeners
    // =====================================================

    private void setupClickListeners() {
        // For an active cashbox with at least one transaction, the members row and the group are
        // hidden, and so is the info row when isHamyan is true. For a cashbox that is not active,
        // only the draw-date row is hidden.
        if (cashbox.isActiveState()) {
            if (cashbox.getCashboxTransactionList().size() > 0) {
                if (cashbox.getServicePackage().isHamyan()) {
                    binding.image9.setVisibility(View.GONE);
                }
                binding.contentLayout.setVisibility(View.GONE);
                binding.group.setVisibility(View.GONE);
            }
        } else {
            binding.middleLayout.setVisibility(View.GONE);
        }

        // The button is hidden for every cashbox state.
        binding.button.setVisibility(View.GONE);

        binding.image9.setOnClickListener(v ->
                IntentNavigator.openEditCashboxInfo(this, cashboxId)
        );

        binding.contentLayout.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("edit_mem_setting_cash", "cashbox_Setting");
            IntentNavigator.openEditCashboxMembers(this, cashbox.getId());
        });

        binding.topLayout.setOnClickListener(v ->
                IntentNavigator.openCashboxManagement(this, cashbox.getId())
        );

        // Both cases use the same dialog and only its text differs: a premium service package gets
        // archive_error and any other gets the delete question.
        binding.bottomLayout.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("remove_setting_cash", "cashbox_Setting");
            Analytics.getInstance().trackEvent("CASHBOX_SETTINGS_DELETE");

            MessageDialog2 dialog = new MessageDialog2(this);
            dialog.show();

            if (cashbox.hasPremiumServicePackage()) {
                dialog.setMessageText(getString(R.string.archive_error));
            } else {
                dialog.setMessageText(getString(R.string.ask_for_delete_cashbox));
            }

            // The archive request is sent before the dialog is dismissed; its outcome is reported
            // by deleteCashbox's callback, not here.
            dialog.setActionClickListener(v1 -> {
                deleteCashbox();
                dialog.dismiss();
            });
        });

        // Seeds the picker with the current cycle's draw date, and the fields keep those values
        // until a date is picked. setStartRange limits the choices to today onward, and
        // DrawDateListener checks the same bound again.
        binding.middleLayout.setOnClickListener(v -> {
            drawYear = cashbox.getCurrentCycle().getDrawDateJalaliYear();
            drawMonth = cashbox.getCurrentCycle().getDrawDateJalaliMonth();
            drawDay = cashbox.getCurrentCycle().getDrawDateJalaliDay();

            Analytics.getInstance().trackEvent("CASHBOX_SETTINGS_CHANGE_DRAW");

            JalaliDateSheet dateSheet = new JalaliDateSheet(getActivityContext(), new int[]{drawYear, drawMonth, drawDay});
            dateSheet.setStartRange(PersianDateUtils2.currentDateObject());
            dateSheet.setResultListener(new DrawDateListener(this, dateSheet));
            dateSheet.show();
        });

        binding.button.setOnClickListener(v -> {
            // Returns a default ZenmetecSettings as JSON under "mp_settings" with RESULT_OK.
            ZenmetecSettings settings = new ZenmetecSettings();
            Intent data = new Intent();
            data.putExtra("mp_settings", new Gson().toJson(settings));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    // =====================================================
    //  Toolbar
    // =====================================================

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(R.string.settings));
    }

    // =====================================================
    //  Result handling
    // =====================================================

    // Result codes returned by the server for a draw date change
    private void handleResultCode(Integer result) {
        // Only 1160 leads to success: a toast, the detail screen reopened as a new task, and
        // finish. Codes 1163 through 1166 each show their own failure message through the toast
        // helper. Any other code shows nothing and leaves the screen open.
        if (result == 1160) {
            AppUtils.showSuccessToast(getActivityContext(), getString(R.string.reschedule_draw_success_message));
            IntentNavigator.openCashboxDetailNewTask(this, cashboxId);
            finish();
        } else {
            if (result == 1163)
                AppUtils.showSuccessToast(getActivityContext(), getString(R.string.reschedule_draw_failed_message_1));
            if (result == 1164)
                AppUtils.showSuccessToast(getActivityContext(), getString(R.string.reschedule_draw_failed_message_2));
            if (result == 1165)
                AppUtils.showSuccessToast(getActivityContext(), getString(R.string.reschedule_draw_failed_message_3));
            if (result == 1166)
                AppUtils.showSuccessToast(getActivityContext(), getString(R.string.reschedule_draw_failed_message_4));
        }
    }

    // =====================================================
    //  Draw Date
    // =====================================================

    final void submitDrawDate() {
        // Formats the three fields into the string that the reschedule call takes, so
        // DrawDateListener must have set them before this is called.
        String drawTime = PersianTextHelper.formatDateTriple(getActivityContext(), drawYear, drawMonth, drawDay);
        // A success reply goes to handleResultCode. A failure runs the base callback's handling
        // first and then the generic error dialog.
        CashboxApi.rescheduleDraw(cashboxId, drawTime, new ApiClient.BaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                handleResult(result);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                AppUtils.showErrorDialog(getActivityContext(), t, code);
            }

            public void handleResult(Integer result) {
                handleResultCode(result);
            }
        });
    }

    // =====================================================
    //  Delete / Archive
    // =====================================================

    private void deleteCashbox() {
        // A 4xx failure shows the remove_cashbox_failed toast and any other failure shows the
        // generic error dialog; for example, code 404 gives the toast and 500 gives the dialog.
        CashboxApi.archiveCashbox(cashboxId, new ApiClient.BaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                handleResult(result);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                if (code >= 400 && code < 500) {
                    AppUtils.showSuccessToast(getActivityContext(), getString(R.string.remove_cashbox_failed));
                } else {
                    AppUtils.showErrorDialog(getActivityContext(), t, code);
                }
            }

            public void handleResult(Integer result) {
                // 1150: the cashbox was archived
                if (result == 1150) {
                    // Adds a cashbox_archived lightbox message to the shared list held by
                    // NotifiableCache. The screen then finishes with RESULT_OK for its caller
                    // instead of navigating anywhere.
                    List<Object> messages = NotifiableCache.getInstance().getLightboxMessages();
                    messages.add(new LightboxMessage(getString(R.string.cashbox_archived)));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Any result other than 1150 leaves the screen open with the
                    // not_sync_archive_cashbox message.
                    AppUtils.showSuccessToast(getActivityContext(), getString(R.string.not_sync_archive_cashbox));
                }
            }
        });
    }

    /**
     * Fills the header from the model; setSelected(true) on the name lets it scroll if the layout
     * gives it marquee ellipsizing.
     */
    private void bindCashboxDetails() {
        binding.text5.setText(cashbox.getName());
        binding.text5.setSelected(true);
        binding.text8.setText(String.format(getString(R.string.share_value_z), NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue())));

        // With no current cycle, or for a draft, there is no concrete date, so the recurring draw
        // day is shown. Interval "m" formats the day number into the monthly text. Any other
        // interval uses getDayOfDraw as an index into WEEKDAY_IDS to get a weekday name.
        if (cashbox.getCurrentCycle() == null || cashbox.isDraft()) {
            binding.text7.setText(getString(R.string.draw_day));
            String drawDayText = cashbox.getPeriod().getInterval().equals("m")
                ? String.format(getString(R.string.draw_day_cycle_m), cashbox.getPeriod().getDayOfDraw())
                : String.format(getString(R.string.draw_day_cycle_w), getString(CategoryIdTables.WEEKDAY_IDS[cashbox.getPeriod().getDayOfDraw()]));
            binding.text6.setText(drawDayText);
        } else {
            // Otherwise the current cycle's Jalali year, month and day are formatted as a full
            // date.
            binding.text7.setText(getString(R.string.draw_date));
            binding.text6.setText(PersianTextHelper.formatDate(
                getApplicationContext(),
                cashbox.getCurrentCycle().getDrawDateJalaliYear(),
                cashbox.getCurrentCycle().getDrawDateJalaliMonth(),
                cashbox.getCurrentCycle().getDrawDateJalaliDay()
            ));
        }

        // With no custom avatar, the image id picks a built-in image and color. Ids above 3 are
        // reset to 1 on the shared model, which keeps the index into SECOND_LEVEL_IDS and
        // GROUP_IDS at 3 or below; for example, id 7 becomes 1 and picks entry 1 of both tables.
        if (cashbox.getCustomAvatar() == null) {
            if (cashbox.getImageId() > 3) cashbox.setImageId(1);
            Glide.with(getActivityContext())
                .load(CategoryIdTables.SECOND_LEVEL_IDS[cashbox.getImageId()])
                .into(binding.avatarImage);
            binding.avatarImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), CategoryIdTables.GROUP_IDS[cashbox.getImageId()]));
        } else {
            // A custom avatar is loaded from its stored value, with default_avatar shown until it
            // arrives.
            Glide.with(getApplicationContext())
                .load(cashbox.getCustomAvatar())
                .placeholder(R.drawable.default_avatar)
                .into(binding.avatarImage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView already installs the layout; the setContentView call
        // below sets the same root view again.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cashbox_settings);

        View view = binding.getRoot();
        setContentView(view);
        applyLightStatusBar(this);

        cashboxId = getIntent().getIntExtra("ECBID", -1);
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);

        // Registered with this activity as the lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // =====================================================
        //  View initialization and event handling
        // =====================================================
        setupClickListeners();
        // Listeners and details both read cashbox, so they run only after it has been loaded
        // above.
        setupToolbar();

        bindCashboxDetails();
    }
}
