/*
 * Lets the user edit an existing account record taken from the session by the id passed in the
 * launching intent, and sends the changes to the server. onCreate finishes the screen when the id
 * is missing; otherwise it looks the record up, starts an async bank-account fetch, wires the
 * views in initViews and copies the stored values into them in populateFields. The sms, gateway
 * and tashim switches check the record's limits, the user's verification state or profile before
 * staying on, and flip themselves back otherwise. The create button validates the form, may ask
 * for confirmation, and saves through LoanApi. On result code 2050 it uploads a chosen image,
 * updates the repository copy and opens the detail screen.
 */
package ir.brireto.cashbox.activities.zenmetec;

import af.AccountDialogs;
import af.BankAccountPickerDialog;
import af.IntervalPickerDialog;
import app.dialog.ButtonDialog;
import app.dialog.BoxOptionsDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.ZenmetecAccount;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import analytics.Analytics;

import se.ZenmetecResources;

import app.ui.ShowcaseHelper;

import tf.BankAccount;
import tf.ToastMessage;
import tf.UserInfo;

import app.activity.BaseActivity;

import we.DataManager;
import we.MessageBus;
import we.PaymentRepository;

import wf.JsonMapper;

import xf.BankAccountApi;
import xf.LoanApi;
import xf.RequestCallbacks;

import yf.AmountFormatter;
import yf.AmountParser;
import yf.ConfirmAction;
import yf.GatewayLauncher;
import app.util.KeyboardUtils;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import yf.ValidationErrorPresenter;

public class EditZenmetecActivity extends BaseActivity {

    private ImageView zenmetecImageView;
    private EditText nameEditText, valueEditText;
    private LinearLayout valueLayout;
    private View nextTouchView, prevTouchView;
    private TextView intervalTextView, bankAccountTextView, tashimBankAccountTextView;
    private SwitchCompat smsSwitch, gatewaySwitch, ownerRecordSwitch, tashimSwitch;
    private ProgressBar progressBar;
    private Button createButton;

    /**
     * Read from the "EMPID" intent extra; -1 means the extra was absent and the screen closes.
     */
    private int zenmetecId;
    /**
     * The session's own instance, edited in place: initViews may reset its image index and a
     * successful upload writes its new image URL before finishEditSuccess hands it to the
     * repository.
     */
    private ZenmetecAccount zenmetec;
    /**
     * Shared by both pickers, populateFields and loadBankAccounts; whatever is set last is what
     * submitZenmetec sends and what validateInputs requires when tashim is on.
     */
    private BankAccount bankAccount;
    /**
     * Stays null until the user picks a picture; submitZenmetec and handleSubmitResponse use it
     * only when set.
     */
    private File imageFile;

    private MyImagePicker imagePicker;
    /**
     * Kept as a field because onBankAccountSelected and setBankAccount reach it after the dialog
     * is shown; the tashim picker is a local instead.
     */
    private BankAccountPickerDialog bankAccountPicker;
    /**
     * Blocks a second save while one is in flight; both request callbacks reset it.
     */
    private boolean submitting = false;

    private int monthInterval = 1;
    private int weekInterval = 1;
    /**
     * Either "mnt" or "wkl"; submitZenmetec and updateIntervalText use it to choose between the
     * two counts above.
     */
    private String intervalType = "mnt";
    /**
     * Slots 1 to 3 are built-in images from ZenmetecResources.imageIds; slot 4 is the custom
     * picture, the only slot whose click opens the image picker.
     */
    private int imageIndex = 1;

    /**
     * The three guided hints use ids 10, 11 and 12 derived from this base.
     */
    private int showcaseIdBase = 10;

    /**
     * Must run after zenmetec is set, because the image loading and the switch listeners read it.
     */
    private void initViews() {
        zenmetecImageView = findViewById(R.id.zenmetec_image_view);
        nameEditText = findViewById(R.id.zenmetec_name_et);
        valueLayout = findViewById(R.id.lyt_zenmetec_value_et);
        valueEditText = findViewById(R.id.zenmetec_value_et);
        createButton = findViewById(R.id.create_btn);
        progressBar = findViewById(R.id.progress);
        nextTouchView = findViewById(R.id.next_touch_view);
        prevTouchView = findViewById(R.id.prev_touch_view);
        intervalTextView = findViewById(R.id.interval_text_view);
        bankAccountTextView = findViewById(R.id.bank_account_tv);
        smsSwitch = findViewById(R.id.sms_switch);
        gatewaySwitch = findViewById(R.id.gataway_pay_switch);
        ownerRecordSwitch = findViewById(R.id.owner_record_switch);
        tashimSwitch = findViewById(R.id.tashim_switch);
        tashimBankAccountTextView = findViewById(R.id.tashim_bank_account_text_view);

        setupHideKeyboard(nameEditText);

        // Load existing image
        if (zenmetecId != 0) {
            // With no custom URL, a stored index above 3 is reset to 1 so the built-in lookup
            // stays in slots 1 to 3; for example a stored 4 with no URL shows image 1 and writes 1
            // back to the record.
            if (zenmetec.getImageUrl() == null) {
                if (zenmetec.getImageIndex() > 3)
                    zenmetec.setImageIndex(1);
                imageIndex = zenmetec.getImageIndex();
                Glide.with(getActivityContext())
                        .load(ZenmetecResources.imageIds[imageIndex])
                        .into(zenmetecImageView);
            } else {
                // A record with its own image URL starts on slot 4, so the arrows and a click
                // treat it as the custom picture.
                imageIndex = 4;
                Glide.with(getApplicationContext())
                        .load(zenmetec.getImageUrl())
                        .into(zenmetecImageView);
            }
        }

        // Comma separator for value
        valueEditText.addTextChangedListener(new AmountFormatWatcher(valueEditText));
        // Shows the currency label once the field has text and hides it again with the hint when
        // emptied; the GONE check keeps later keystrokes from resetting the hint each time.
        valueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                View tomanTextView = findViewById(R.id.tv_currency);
                if (valueEditText.getText().toString().length() == 0) {
                    tomanTextView.setVisibility(View.GONE);
                    valueEditText.setHint(R.string.add_zenmetec_value_hint);
                } else if (valueEditText.getText().toString().length() >= 1 && tomanTextView.getVisibility() == View.GONE) {
                    tomanTextView.setVisibility(View.VISIBLE);
                    valueEditText.setHint("");
                }
            }
        });
        valueLayout.setOnClickListener(this::focusValueEditText);
        nextTouchView.setOnClickListener(this::onNextImage);
        prevTouchView.setOnClickListener(this::onPrevImage);
        zenmetecImageView.setOnClickListener(this::onImageClick);
        bankAccountTextView.setOnClickListener(this::onBankAccountFieldClick);
        intervalTextView.setOnClickListener(this::onIntervalClick);
        // Turning the switch on when the record's limits lack sms opens the options dialog and
        // puts the switch back off; turning it off needs no check.
        smsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                if (checked) {
                    if (!zenmetec.getLimits().isSmsAvailable()) {
                        BoxOptionsDialog dlg = new BoxOptionsDialog(getActivityContext(), zenmetec);
                        dlg.show();
                        dlg.setMessageText(getString(R.string.unavailable_feature_sms_announcement));
                        dlg.setConfirmAction(view -> logSmsBuy(view));
                        dlg.setCancelAction(view -> logSmsCancel(view));
                        // The listener is detached while unchecking so the revert does not
                        // re-enter this callback, then reattached as this same object.
                        smsSwitch.setOnCheckedChangeListener(null);
                        smsSwitch.setChecked(false);
                        smsSwitch.setOnCheckedChangeListener(this);
                    }
                }
            }

            private static void logSmsBuy(View it) {
                Analytics.getInstance().getFirebase().logEvent("LimSMS");
                Analytics.getInstance().trackEvent("sms_zenmetec_buy","zenmetec_setting");
            }

            private static void logSmsCancel(View it) {
                Analytics.getInstance().trackEvent("sms_zenmetec_cancel","zenmetec_setting");
            }
        });
        // Logs every tap, including taps whose check is then reverted, separately from the
        // check-change logic.
        smsSwitch.setOnClickListener(EditZenmetecActivity::logSmsButtonClick);

        // undoSwitch starts true, so the switch stays on only when the record is type 2 or the
        // user's verification is verified or submitted, and the gateway limit is available; every
        // other path turns it back off, with a dialog that depends on the verification state.
        gatewaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolean undoSwitch = true;
                    UserInfo userInfo = DataManager.getSession().getUserInfo();
                    if (zenmetec.getType() == 2 || userInfo.isKycVerified() || userInfo.isKycSubmitted()) {
                        if (!zenmetec.getLimits().isGatewayAvailable()) {
                            BoxOptionsDialog dlg = new BoxOptionsDialog(getActivityContext(), zenmetec);
                            dlg.show();
                            dlg.setMessageText(getString(R.string.unavailable_feature_gateway));
                            dlg.setConfirmAction(view -> logGatewayBuy(view));
                            dlg.setCancelAction(view -> logGatewayCancel(view));
                        } else {
                            undoSwitch = false;
                        }
                    } else {
                        // If none of the not-started, in-progress or failed states applies, no
                        // dialog is shown but the switch is still reverted below.
                        if (userInfo.isKycNotStarted()) {
                            ButtonDialog dlg = new ButtonDialog(getActivityContext());
                            dlg.show();
                            dlg
                                    .setMessage(dlg.getContext().getString(R.string.kyc_approval_needed))
                                    .setMessageGravity(Gravity.START)
                                    .setPrimaryText(dlg.getContext().getString(R.string.start))
                                    .setPrimaryClickListener(view -> onKycStartClick(dlg, view));
                        } else if (userInfo.isKycInProgress()) {
                            ButtonDialog dlg = new ButtonDialog(getActivityContext());
                            dlg.show();
                            dlg
                                    .setMessage(getString(R.string.kyc_approval_inprogress))
                                    .setMessageGravity(Gravity.START)
                                    .setPrimaryText(getString(R.string.retry))
                                    .setPrimaryClickListener(view -> onKycRetryClick(dlg, view));
                        } else if (userInfo.isKycFailed()) {
                            ButtonDialog dlg = new ButtonDialog(getActivityContext());
                            dlg.show();
                            dlg
                                    .setMessage(getString(R.string.kyc_approval_failed))
                                    .setMessageGravity(Gravity.START)
                                    .setPrimaryText(getString(R.string.support_dialog_title))
                                    .setSecondaryText(getString(R.string.retry))
                                    .setPrimaryClickListener(view -> onKycSupportClick(dlg, view))
                                    .setSecondaryClickListener(view -> onKycCancelClick(dlg, view));
                        }
                    }

                    if (undoSwitch) {
                        gatewaySwitch.setOnCheckedChangeListener(null);
                        gatewaySwitch.setChecked(false);
                        gatewaySwitch.setOnCheckedChangeListener(this);
                    }
                }
            }

            // The start, retry and secondary failed-state buttons all dismiss the dialog and open
            // the bank setup screen; only the support button differs.
            private void onKycStartClick(ButtonDialog dialog, View it) {
                dialog.dismiss();
                openBankSetup();
            }

            private void onKycRetryClick(ButtonDialog dialog, View it) {
                dialog.dismiss();
                openBankSetup();
            }

            private void onKycSupportClick(ButtonDialog dialog, View it) {
                dialog.dismiss();
                AccountDialogs.openSupport(getActivityContext());
            }

            private void onKycCancelClick(ButtonDialog dialog, View it) {
                dialog.dismiss();
                openBankSetup();
            }

            private static void logGatewayBuy(View it) {
                Analytics.getInstance().getFirebase().logEvent("LimGateway");
                Analytics.getInstance().trackEvent("gatewaylim_zenmetec_buy","zenmetec_setting");
            }

            private static void logGatewayCancel(View it) {
                Analytics.getInstance().trackEvent("gatewaylim_zenmetec_cancel","zenmetec_setting");
            }
        });
        gatewaySwitch.setOnClickListener(EditZenmetecActivity::logGatewayButtonClick);

        // Unlike the sms and gateway switches this reacts to both directions. Without the tashim
        // limit it shows the options dialog and forces the switch off; with an empty or null
        // tashim IBAN or address it asks the user to complete the profile and forces it off;
        // otherwise it swaps the description text for the bank account field.
        tashimSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!zenmetec.getLimits().isTashimAvailable()) {
                    BoxOptionsDialog dlg = new BoxOptionsDialog(getActivityContext(), zenmetec);
                    dlg.show();
                    dlg.setMessageText(getString(R.string.unavailable_feature_create_worried_box));
                    dlg.setConfirmAction(view -> logTashimBuy(view));
                    dlg.setCancelAction(view -> logTashimCancel(view));
                    tashimSwitch.setOnCheckedChangeListener(null);
                    tashimSwitch.setChecked(false);
                    tashimSwitch.setOnCheckedChangeListener(this);
                } else {
                    if (DataManager.getSession().getUserInfo().getTashimIban() == null ||
                            DataManager.getSession().getUserInfo().getTashimIban().length() == 0 ||
                            DataManager.getSession().getUserInfo().getTashimAddress() == null ||
                            DataManager.getSession().getUserInfo().getTashimAddress().length() == 0) {
                        ButtonDialog messageDialog = new ButtonDialog(getActivityContext());
                        messageDialog.show();
                        messageDialog.setMessage(getString(R.string.tashim_profile_is_not_completed));
                        messageDialog.setPrimaryText(getString(R.string.ok));
                        messageDialog.setSecondaryText(getString(R.string.cancel));
                        messageDialog.setPrimaryClickListener(view -> onEditInfoConfirm(messageDialog, view));
                        messageDialog.setSecondaryClickListener(view -> onEditInfoBack(messageDialog, view));

                        tashimSwitch.setOnCheckedChangeListener(null);
                        tashimSwitch.setChecked(false);
                        tashimSwitch.setOnCheckedChangeListener(this);
                    } else {
                        // Checked shows the bank account field and hides the description;
                        // unchecked does the reverse.
                        View tashimSwitchDescTextView = findViewById(R.id.tashim_switch_desc_text_view);

                        if (isChecked) {
                            tashimSwitchDescTextView.setVisibility(View.GONE);
                            tashimBankAccountTextView.setVisibility(View.VISIBLE);
                        } else {
                            tashimSwitchDescTextView.setVisibility(View.VISIBLE);
                            tashimBankAccountTextView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            private static void logTashimBuy(View it) {
                Analytics.getInstance().getFirebase().logEvent("LimTashim");
                Analytics.getInstance().trackEvent("tshmlim_zenmetec_buy","zenmetec_setting");
            }

            // Logs and opens the tashim profile screen; on return, request code 10034 in
            // onActivityResult turns the switch back on.
            private void onEditInfoConfirm(ButtonDialog dialog, View it) {
                Analytics.getInstance().trackEvent("conf_pop_editinfo","edit_info");
                GatewayLauncher.openTashimProfile(getActivityContext());
                dialog.dismiss();
            }

            private static void onEditInfoBack(ButtonDialog dialog, View it) {
                Analytics.getInstance().trackEvent("back_pop_editinfo","edit_info");
                dialog.dismiss();
            }

            private static void logTashimCancel(View it) {
                Analytics.getInstance().trackEvent("tshmlim_zenmetec_cancel","zenmetec_setting");
            }
        });
        tashimSwitch.setOnClickListener(EditZenmetecActivity::logTashimButtonClick);

        tashimBankAccountTextView.setOnClickListener(this::openTashimBankPicker);
        createButton.setOnClickListener(this::onCreateClick);

        // Starts a chain of hints: name, then value, then interval, each started by the previous
        // one's listener.
        showNameShowcase();
    }

    private static void logSmsButtonClick(View it) {
        Analytics.getInstance().trackEvent("smsbutton_zenmetec","zenmetec_setting");
    }

    private static void logGatewayButtonClick(View it) {
        Analytics.getInstance().trackEvent("gatewaylim_zenmetec","zenmetec_setting");
    }

    private static void logTashimButtonClick(View it) {
        Analytics.getInstance().trackEvent("tshmbutton_zenmetec","zenmetec_setting");
    }

    /**
     * The lookup must come before initViews and populateFields, which both read zenmetec;
     * loadBankAccounts only starts a request whose result arrives later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_zenmetec);

        // A missing extra yields -1, and the screen closes before anything reads zenmetec.
        zenmetecId = getIntent().getIntExtra("EMPID", -1);
        if (zenmetecId == -1) {
            finish();
            return;
        }
        zenmetec = DataManager.getSession().getZenmetec(zenmetecId);

        imagePicker = new MyImagePicker(this, true);
        loadBankAccounts();

        initViews();
        setToolbarTitle();
        // populateFields runs after initViews, so its setChecked calls for sms and gateway go
        // through the listeners installed there and a stored state the current limits or
        // verification reject is turned off with its dialog.
        populateFields();

        if (zenmetec.getLimits().isSmsHidden()) {
            smsSwitch.setVisibility(View.GONE);
        }

        // The owner record switch is hidden on this screen whatever the record holds.
        ownerRecordSwitch.setVisibility(View.GONE);
    }

    /**
     * Puts the cursor after the last character and opens the keyboard, so tapping anywhere on the
     * value row acts like tapping the field.
     */
    private void focusValueEditText(View view) {
        valueEditText.requestFocus();
        valueEditText.setSelection(valueEditText.getText().length());
        KeyboardUtils.showKeyboard(valueEditText);
    }

    /**
     * Cycles forward through slots 1 to 4; from 4 the increment gives 5, which wraps to 1. Slot 4
     * loads the record's URL when it has one, and otherwise imageIds at that index.
     */
    private void onNextImage(View view) {
        ++imageIndex;
        if (imageIndex > 4)
            imageIndex = 1;

        if (imageIndex == 4 && zenmetec.getImageUrl() != null)
            Glide.with(getApplicationContext())
                    .load(zenmetec.getImageUrl())
                    .into(zenmetecImageView);
        else
            Glide.with(getActivityContext())
                    .load(ZenmetecResources.imageIds[imageIndex])
                    .into(zenmetecImageView);
        Analytics.getInstance().trackEvent("right_mp", "zenmetec_Account_creation");
    }

    /**
     * Cycles backward; from 1 the decrement gives 0, which wraps to 4.
     */
    private void onPrevImage(View view) {
        --imageIndex;
        if (imageIndex < 1)
            imageIndex = 4;

        if (imageIndex == 4 && zenmetec.getImageUrl() != null)
            Glide.with(getApplicationContext())
                    .load(zenmetec.getImageUrl())
                    .into(zenmetecImageView);
        else
            Glide.with(getActivityContext())
                    .load(ZenmetecResources.imageIds[imageIndex])
                    .into(zenmetecImageView);
        Analytics.getInstance().trackEvent("left_mp", "zenmetec_Account_creation");
    }

    private void onImageClick(View view) {
        if (imageIndex == 4)
            pickImage();
    }

    private void onIntervalClick(View view) {
        Analytics.getInstance().trackEvent("due_fild_mp","zenmetec_Account_creation");
        showIntervalPicker();
    }

    /**
     * A picker type of 1 means weekly; any other value means monthly.
     */
    private void setInterval(int type, int intervalMonth, int intervalWeek) {
        if (type == 1)
            intervalType = "wkl";
        else
            intervalType = "mnt";

        // Both counts are kept, but submitZenmetec sends only the one that matches intervalType.
        monthInterval = intervalMonth;
        weekInterval = intervalWeek;
    }

    /**
     * Clears the error validateInputs may have set. A monthly interval shows its number, while a
     * weekly one shows the string resource at intervalNames[weekInterval], so weekInterval indexes
     * that array.
     */
    private void updateIntervalText() {
        intervalTextView.setError(null);

        if (intervalType.equals("mnt")) {
            String month = String.format(getString(R.string.add_activity_box_interval_month), String.valueOf(monthInterval));
            intervalTextView.setText(month);
        } else {
            String week = String.format(getString(R.string.add_activity_box_interval_week), getString(ZenmetecResources.intervalNames[weekInterval]));
            intervalTextView.setText(week);
        }
    }

    private void onBankAccountFieldClick(View view) {
        this.openBankAccountPicker();
    }

    /**
     * validateInputs returns true when something failed, hence the negation. With tashim on and
     * the record needing tashim info, saving waits for the dialog's primary button; the secondary
     * button gets no listener here.
     */
    private void onCreateClick(View view) {
        Analytics.getInstance().trackEvent("create_mp","zenmetec_Account_creation");
        if (!validateInputs()) {
            if (tashimSwitch.isChecked()) {
                if (zenmetec.needsTashimInfo()) {
                    ButtonDialog dlg = new ButtonDialog(getActivityContext());
                    dlg.show();
                    dlg.setPrimaryText(getString(R.string.ok));
                    dlg.setSecondaryText(getString(R.string.cancel));
                    dlg.setMessage(getString(R.string.add_activity_box_tashim_info_dialog));
                    dlg.setPrimaryClickListener(it -> onTashimDialogConfirm(dlg, it));
                } else
                    submitZenmetec();
            } else {
                submitZenmetec();
            }
        }
    }

    private void onTashimDialogConfirm(ButtonDialog dialog, View it) {
        dialog.dismiss();
        submitZenmetec();
    }

    /**
     * Runs every check so all errors show at once, and returns true if any failed. Name must be 1
     * to 25 characters; the value must be 0 or from 5,000 to 50,000,000; the interval text must
     * not be empty; tashim needs a bank account.
     */
    private boolean validateInputs() {
        boolean hasError = false;
        if (nameEditText.getText().toString().length() == 0) {
            ValidationErrorPresenter.getInstance().showError(nameEditText, getString(R.string.add_activity_name_error));
            nameEditText.requestFocus();
            hasError = true;
        }

        if (nameEditText.getText().toString().length() > 25) {
            ValidationErrorPresenter.getInstance().showError(nameEditText, String.format(getString(R.string.add_activity_name_length_error), 25));
            nameEditText.requestFocus();
            hasError = true;
        }

        // For example 4,999 is rejected and 5,000 passes; 0 skips this check.
        if (getValueAmount() > 0 && getValueAmount() < 5 * 1000) {
            ValidationErrorPresenter.getInstance().showError(valueEditText, getString(R.string.add_activity_value_error));
            // Focus moves to the value field only if no earlier check failed, so the first failing
            // field keeps focus.
            if (!hasError) {
                valueEditText.requestFocus();
            }
            hasError = true;
        }

        if (intervalTextView.getText().toString().equals("")) {
            intervalTextView.setError("ERROR");
            if (!hasError) {
                valueEditText.requestFocus();
            }
            hasError = true;
        }

        // 50,000,000 passes; 50,000,001 is rejected.
        if (getValueAmount() > 50 * 1000 * 1000) {
            ValidationErrorPresenter.getInstance().showError(valueEditText, getString(R.string.add_activity_max_value_error));
            if (!hasError) {
                valueEditText.requestFocus();
            }
            hasError = true;
        }

        // Only a warning is shown; focus does not move here.
        if (tashimSwitch.isChecked() && bankAccount == null) {
            ValidationErrorPresenter.getInstance().showWarning(tashimBankAccountTextView, getString(R.string.add_activity_manager_account_error));
            hasError = true;
        }
        return hasError;
    }

    /**
     * Validation runs again because the tashim dialog path calls this later. The submitting flag
     * is set before the request so repeated taps return at the first check.
     */
    private void submitZenmetec() {
        if (submitting) {
            return;
        }
        if (validateInputs())
            return;

        submitting = true;
        showLoading(true);

        String imagePath = (imageFile == null) ? null : imageFile.getPath();
        String name = nameEditText.getText().toString();
        // Only the count matching the current type is sent; for example type "wkl" with counts 3
        // and 2 sends 2.
        int interval = (intervalType.equals("mnt")) ? monthInterval : weekInterval;
        // "all" when the sms switch is on, "jo" otherwise.
        String smsOpt = smsSwitch.isChecked() ? "all" : "jo";
        // Gateway on gives "mt_hbrd"; gateway off gives "mt_rgst" for an mt-registered record and
        // "mt_hbrd_sp" otherwise.
        String mptype = gatewaySwitch.isChecked() ? "mt_hbrd" : zenmetec.isMtRegistered() ? "mt_rgst" : "mt_hbrd_sp";

        // The description is resent unchanged from the stored record; the image index and local
        // path go with the form values.
        LoanApi.saveZenmetec(zenmetec.getId(), name, imageIndex,
                imagePath, zenmetec.getDescription(),
                tashimSwitch.isChecked(), intervalType, getValueAmount(),
                interval, bankAccount, mptype, "all", smsOpt,
                new RequestCallbacks.ResultCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        showLoading(false);
                        submitting = false;
                        handleSubmitResponse(response.get("code").getAsInt());
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        super.onFailure(t, code);
                        showLoading(false);
                        submitting = false;
                    }
                });
    }

    /**
     * Only code 2050 continues; any other code leaves the user on the form with no message here.
     * With a picked image the screen finishes only after the upload succeeds; a failed upload
     * shows an error toast and stays, although the save itself already went through.
     */
    private void handleSubmitResponse(int code) {
        if (code == 2050) {
            if (imageFile != null) {
                LoanApi.uploadImage(zenmetec.getId(), imageFile, new RequestCallbacks.ResultCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Only the image URL is copied from the parsed "results" object into the
                        // session record, so the repository update below carries the new picture.
                        zenmetec.setImageUrl(JsonMapper.getInstance().fromJson(response.get("results"), ZenmetecAccount.class).getImageUrl());
                        finishEditSuccess();
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        super.onFailure(t, code);
                        AppUtils.showErrorToast(getApplicationContext(), getString(R.string.error_general));
                    }
                });
            } else {
                finishEditSuccess();
            }
        }
    }

    /**
     * Pushes the edited session record to the box repository, shows the success toast, opens the
     * detail screen for the same id and closes this one.
     */
    private void finishEditSuccess() {
        PaymentRepository.getInstance().getBoxRepository().update(new BoxOperation(zenmetec));

        MessageBus.getInstance().getToasts().show(new ToastMessage(getString(R.string.add_zenmetec_edit_scss_toast)));
        GatewayLauncher.openZenmetecDetail(getActivityContext(), zenmetec.getId());
        finish();
    }

    private void setToolbarTitle() {
        ((MyToolbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.add_zenmetec_edit_title));
    }

    /**
     * Dismisses the main picker if one was opened and writes the same bank name and IBAN label
     * into both account fields; the argument is dereferenced, so it must not be null.
     */
    private void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
        if (bankAccountPicker != null) {
            bankAccountPicker.dismiss();
        }
        bankAccountTextView.setText(String.format(getString(R.string.manual_cashout_iban_tv), this.bankAccount.getBankName(), this.bankAccount.getIban()));
        tashimBankAccountTextView.setText(String.format(getString(R.string.manual_cashout_iban_tv), this.bankAccount.getBankName(), this.bankAccount.getIban()));
    }

    /**
     * The record stores one interval value, so both counts start from it and intervalType decides
     * which one is shown and sent. The currency label is forced visible because setting the text
     * may not reach the watcher's GONE branch.
     */
    private void populateFields() {
        nameEditText.setText(zenmetec.getName());
        valueEditText.setText(AmountFormatter.format(zenmetec.getValue()));
        findViewById(R.id.tv_currency).setVisibility(View.VISIBLE);
        valueEditText.setHint("");

        intervalType = zenmetec.getIntervalType();
        monthInterval = zenmetec.getInterval();
        weekInterval = zenmetec.getInterval();
        updateIntervalText();

        createButton.setText(R.string.add_zenmetec_edit_btn);

        smsSwitch.setChecked(zenmetec.isSmsEnabled());
        gatewaySwitch.setChecked(zenmetec.isGatewayEnabled());
        // The listener from initViews is detached before checking, so its limit and profile checks
        // do not run for an already connected record; the account field is also locked.
        if (zenmetec.isTashimEnabled()) {
            tashimSwitch.setOnCheckedChangeListener(null);
            tashimSwitch.setChecked(true);
            findViewById(R.id.tashim_switch_desc_text_view).setVisibility(View.GONE);
            tashimBankAccountTextView.setVisibility(View.VISIBLE);
            bankAccount = zenmetec.getBankAccount();
            if (bankAccount != null) {
                tashimBankAccountTextView.setText(String.format(getString(R.string.manual_cashout_iban_tv), bankAccount.getBankName(), bankAccount.getIban()));
            }
            tashimBankAccountTextView.setEnabled(false);
            // Replaces the initViews listener: any toggle snaps back to checked, and disconnecting
            // is offered only through the confirm action in the dialog. The secondary button gets
            // no listener here.
            tashimSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Disconnect -> Revert checked state
                    tashimSwitch.setOnCheckedChangeListener(null);
                    tashimSwitch.setChecked(true);
                    tashimSwitch.setOnCheckedChangeListener(this);

                    ButtonDialog dlg = new ButtonDialog(getActivityContext());
                    dlg.show();
                    dlg
                            .setMessage(getActivityContext().getString(R.string.box_disconnect_bank_account_dialog))
                            .setPrimaryText(getActivityContext().getString(R.string.support_dialog_title))
                            .setSecondaryText(getActivityContext().getString(R.string.add_dialog_back))
                            .setPrimaryClickListener(view -> onDisconnectConfirm(dlg, view));
                }

                private void onDisconnectConfirm(ButtonDialog dialog, View it) {
                    AccountDialogs.confirmAction(getActivityContext(), ConfirmAction.DISCONNECT_BANK_ACCOUNT, zenmetec);
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After 10007 the last account in the session list is used, as the one just added. 10034
        // and 10053 re-check their switches, which passes through the switch listeners again.
        if (requestCode == 10007 && resultCode == RESULT_OK) {
            int index = DataManager.getSession().getUserInfo().getBankAccounts().size();
            setBankAccount(DataManager.getSession().getUserInfo().getBankAccounts().get(index - 1));
        } else if (requestCode == 10034 && resultCode == RESULT_OK) {
            tashimSwitch.setChecked(true);
        } else if (requestCode == 10053 && resultCode == RESULT_OK) {
            gatewaySwitch.setChecked(true);
        }
    }

    /**
     * Preselects the current account if any; setOnConfirm is set after show, and the dialog stays
     * referenced so its selection can be read in onBankAccountSelected.
     */
    private void openBankAccountPicker() {
        bankAccountPicker = new BankAccountPickerDialog(getActivityContext());
        bankAccountPicker.show();

        if (bankAccount != null)
            bankAccountPicker.setSelectedAccount(bankAccount.getId());

        bankAccountPicker.setOnConfirm(this::onBankAccountSelected);
    }

    private void openTashimBankPicker(View view) {
        final BankAccountPickerDialog dlg = new BankAccountPickerDialog(getActivityContext());
        dlg.show();

        dlg.setOnConfirm(() -> onBankAccountPicked(dlg));
    }

    /**
     * Updates only the tashim label, unlike setBankAccount, and clears its warning; the dialog is
     * dismissed whether or not an account was chosen.
     */
    private void onBankAccountPicked(BankAccountPickerDialog dlg) {
        if (dlg.getSelectedBankAccount() != null) {
            bankAccount = dlg.getSelectedBankAccount();
            tashimBankAccountTextView.setText(String.format(getString(R.string.manual_cashout_iban_tv), bankAccount.getBankName(), bankAccount.getIban()));
            tashimBankAccountTextView.setError(null);
        } else {
            AppUtils.showErrorToast(getActivityContext(), getString(R.string.bank_account_is_not_exist));
        }

        dlg.dismiss();
    }

    /**
     * Dismissing is left to setBankAccount, so with no selection the error toast appears and the
     * picker stays open.
     */
    private void onBankAccountSelected() {
        if (bankAccountPicker.getSelectedBankAccount() != null) {
            setBankAccount(bankAccountPicker.getSelectedBankAccount());
            bankAccountTextView.setError(null);
        } else {
            AppUtils.showErrorToast(getActivityContext(), getString(R.string.bank_account_is_not_exist));
        }
    }

    /**
     * The mapping is the inverse of setInterval: weekly is passed as type 1 and monthly as 2, each
     * with its own count.
     */
    private void showIntervalPicker() {
        int type = 1, interval = weekInterval;
        if (intervalType.equals("mnt")) {
            type = 2;
            interval = monthInterval;
        }

        final IntervalPickerDialog dlg = new IntervalPickerDialog(getActivityContext(), type, interval);
        dlg.show();
        // initPicker is called only after show.
        dlg.initPicker();
        dlg.setOnConfirmClick((View it) -> onIntervalConfirmed(dlg, it));
    }

    /**
     * Stores the picked type and both counts, refreshes the label, then moves focus off the value
     * field onto the interval field.
     */
    private void onIntervalConfirmed(IntervalPickerDialog dlg, View it) {
        setInterval(dlg.getIntervalType(), dlg.getMonthInterval(), dlg.getWeekInterval());
        updateIntervalText();
        dlg.dismiss();
        intervalTextView.requestFocus();
        valueEditText.clearFocus();
        Analytics.getInstance().trackEvent("confirm_due_mp", "zenmetec_Account_creation");
    }

    private void pickImage() {
        imagePicker.pickImage(true, true, this::onImageSelected);
    }

    private void onImageSelected(File file) {
        // The file is stored but not sent here. submitZenmetec passes its path, and
        // handleSubmitResponse uploads it after a successful save.
        imageFile = file;
        Glide.with(this)
                .load(file.getPath())
                .into(zenmetecImageView);
    }

    /**
     * On success replaces the session's bank account list with the "bank_accounts" entry and, if
     * the record has a linked account, shows it in both labels through setBankAccount. No failure
     * handler is given here.
     */
    private void loadBankAccounts() {
        BankAccountApi.fetchBankAccounts(null, new RequestCallbacks.ResultCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                DataManager.getSession().getUserInfo().setBankAccounts((ArrayList<BankAccount>) result.get("bank_accounts"));
                if (zenmetec.getBankAccount() != null)
                    setBankAccount(zenmetec.getBankAccount());
            }
        });
    }

    /**
     * Strips the currency label text before parsing, so a value like "12,000" followed by that
     * label parses as 12,000; validateInputs calls this several times per check.
     */
    private long getValueAmount() {
        return AmountParser.parse(valueEditText.getText().toString().replace(getString(R.string.currency_edit_text_name), ""));
    }

    /**
     * The button is hidden while the progress bar shows, so it cannot be tapped again during a
     * request.
     */
    private void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        createButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void openBankSetup() {
        GatewayLauncher.openBankSetupScreen(getActivityContext());
    }

    /**
     * Uses id 10 and starts the value hint when this one ends.
     */
    private void showNameShowcase() {
        ShowcaseHelper.showShowcaseWithListener(getActivityContext(), nameEditText,
                getString(R.string.add_zenmetec_showcase_title_1),
                getString(R.string.add_zenmetec_showcase_content_1),
                showcaseIdBase, this::showValueShowcase
        );
    }

    private void showValueShowcase() {
        ShowcaseHelper.showShowcaseWithListener(getActivityContext(), valueLayout,
                getString(R.string.add_zenmetec_showcase_title_2),
                getString(R.string.add_zenmetec_showcase_content_2),
                showcaseIdBase + 1, this::showIntervalShowcase
        );
    }

    /**
     * Last hint of the chain, id 12, started with no follow-up listener.
     */
    private void showIntervalShowcase() {
        ShowcaseHelper.showShowcase(getActivityContext(), intervalTextView,
                getString(R.string.add_zenmetec_showcase_title_3),
                getString(R.string.add_zenmetec_showcase_content_3),
                showcaseIdBase + 2
        );
    }
}
