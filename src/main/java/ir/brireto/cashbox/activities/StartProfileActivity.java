/*
 * Collects the first name, last name, email and an optional introducer from a user and sends them
 * to the server, showing the phone number as a label. onCreate loads the profile from the server
 * into the shared ModelManager user and the form, and locks any field whose loaded value already
 * passes the checks. The submit button takes one of two paths. If there is no introducer yet and
 * the introducer field has text, it redeems that text as an invite code. Otherwise it validates
 * the names, may ask the user to confirm, and updates the user. On success it opens MainActivity
 * with a welcome message queued. The submitting flag and showProgress/hideProgress are shared by
 * both paths and reset in every callback.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;

import analytics.Analytics;


import app.databinding.FormBinding;

import app.dialog.MessageDialog2;

import app.network2.ModelManager;
import app.network2.NotifiableCache;

import res.Colors;
import res.Layouts;
import res.Strings;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.CrashReporter;
import app.util.PersianTextHelper;
import app.util.PersianTextWatcher;
import app.util.TextStyler;
import app.util.Validators;

import api2.ApiClient;
import api2.CashboxApi2;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;


import ir.brireto.cashbox.models.Device;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.NotifiableArrayList;
import ir.brireto.cashbox.models.User;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Profile completion for newly registered users: first name, last name, email
 * and an optional introducer, with the phone number shown read-only.
 */
public class StartProfileActivity extends BaseActivity {

    private FormBinding binding;
    private PersianTextWatcher firstNameWatcher;
    private PersianTextWatcher lastNameWatcher;
    /**
     * Guards the submit button against a second tap while a request or the confirm dialog is open.
     * It is set on tap and cleared by every path that ends without leaving the screen.
     */
    private boolean submitting;
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms goes
     * home. For example, presses at t=0 and t=1500 leave, but presses at t=0 and t=2500 just show
     * the toast again.
     */
    private long lastBackPressTime = 0;

    private OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                IntentNavigator.goHome(getActivityContext());
            } else {
                AppUtils.showSuccessToast(getActivityContext(), getString(Strings.pressBackAgainToExit));
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * True once an introducer is shown and locked, either from the loaded profile or after a
     * successful redeem. From then on, submit always takes the profile path instead of redeeming
     * again.
     */
    private boolean hasIntroducer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, Layouts.activityStartProfile);
        setContentView(binding.getRoot());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        applyAccentStatusBar(this);
        // Back never closes this screen directly. The callback stays enabled, so only a double
        // press within two seconds leaves, through IntentNavigator.goHome.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        setupListeners();
        setupToolbar();
        // Listeners must exist before loadProfile, because fillProfile toggles the watchers
        // created in setupListeners.
        loadProfile();
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(Strings.completeProfileTitle));
        // Both toolbar buttons are hidden, so the double back press is the only way out besides
        // finishing the form.
        binding.toolbar.hideBackButton();
        binding.toolbar.hideMenuButton();
    }

    private void setupListeners() {
        // The first name is typed into emailInput and the last name into addressInput. Each gets
        // its own PersianTextWatcher so its filtering can be switched off while the code sets the
        // text.
        firstNameWatcher = new PersianTextWatcher(binding.emailInput);
        binding.emailInput.addTextChangedListener(firstNameWatcher);
        lastNameWatcher = new PersianTextWatcher(binding.addressInput);
        binding.addressInput.addTextChangedListener(lastNameWatcher);
        binding.submitButton.setOnClickListener((v) -> {
            if (submitting) {
                return;
            }

            submitting = true;

            showProgress();
            Analytics.getInstance().logLabeledEvent("sign_up","Entrance");

            // The profile path is taken when an introducer is already set or the introducer field
            // is empty. Any other text in that field is treated as an invite code to redeem first.
            if (hasIntroducer || binding.phoneInput.getText().toString().equals("")) {
                if (!validateInputs()) {
                    hideProgress();
                    submitting = false;
                    return;
                }
                // Asks for confirmation only when something is still editable: either name field,
                // or the email field when it is non-empty. If everything was locked by
                // fillProfile, the profile is sent with no dialog.
                if (binding.emailInput.isEnabled() || binding.addressInput.isEnabled() || (binding.nameInput.isEnabled() && binding.nameInput.getText().length() != 0)) {
                    MessageDialog2 messageDialog = new MessageDialog2(getActivityContext());
                    messageDialog.show();
                    messageDialog.setCancelable(false);
                    messageDialog.setMessageText(getString(Strings.confirmInfoMessage));
                    messageDialog.setActionText(getString(Strings.confirmAction));
                    messageDialog.setTitleText(getString(Strings.editAction));
                    messageDialog.setActionColor(Colors.primary);
                    messageDialog.setActionClickListener((v2) -> {
                        Analytics.getInstance().logEvent("Confirm_information_accept");
                        submitProfile();
                        messageDialog.dismiss();
                    });
                    // The dialog's title acts as an edit button. It abandons this submit and
                    // re-enables the form.
                    messageDialog.setTitleClickListener((v2) -> {
                        Analytics.getInstance().logEvent("Confirm_information_return");
                        hideProgress();
                        submitting = false;
                        messageDialog.dismiss();
                    });
                } else {
                    submitProfile();
                }
            } else {
                submitReferral();
            }
        });
    }

    private void loadProfile() {
        showProgress();
        // A failed load finishes the activity, so the form is never shown without server data.
        CashboxApi2.getProfile(new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleUser((User) response);
            }

            public void handleUser(User user) {
                fillProfile(user);
                hideProgress();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                hideProgress();
                AppUtils.showSuccessToast(getActivityContext(), getString(Strings.profileLoadFailed));
                finish();
            }
        });
    }

    /**
     * Copies the server user into the stored ModelManager user and into the form. It then disables
     * each field whose loaded value already meets the rules, so the user only fills in what is
     * missing or invalid.
     */
    private void fillProfile(User user) {
        // Drop an email that does not validate.
        if (user.getEmail() == null || !Validators.isValidEmail(user.getEmail())) {
            user.setEmail("");
        }
        User ephemeralUser = ModelManager.getInstance().getUser();
        ephemeralUser.update(user, false);
        ephemeralUser.save();

        // Analytics set-up and the crash reporter's user id run off the main thread. A logged-in
        // user is tagged as "mid_" plus the user id, and anyone else by the host device's uuid.
        AsyncTask.execute(() -> {
            Analytics.initialize();
            if (ModelManager.getInstance().getUser().isLoggedIn()) {
                CrashReporter.setUser("mid_" + ModelManager.getInstance().getUser().getId());
            } else {
                Device.getHostDevice(getActivityContext(), (data) -> {
                    CrashReporter.setUser(((Device) data).getUuid());
                });
            }
        });

        binding.titleText.setText(PersianTextHelper.toLocalPhone(user.getPhoneNumber()));

        // Filtering is switched off around the programmatic setText and back on for later typing.
        firstNameWatcher.setFilterEnabled(false);
        binding.emailInput.setText(user.getFirstName());
        firstNameWatcher.setFilterEnabled(true);

        lastNameWatcher.setFilterEnabled(false);
        binding.addressInput.setText(user.getLastName());
        lastNameWatcher.setFilterEnabled(true);

        binding.nameInput.setText(user.getEmail());

        // A name is locked only if it is all Persian and within the lengths validateInputs allows.
        // Anything else stays editable, because validateInputs would reject it.
        if (binding.emailInput.length() >= 2 && binding.emailInput.length() <= 15 && !PersianTextHelper.hasNonPersianChar(binding.emailInput.getText().toString())) {
            binding.emailInput.setEnabled(false);
            binding.emailInput.setTextColor(Color.BLACK);
        }

        // The last name gets the wider 2–20 limit that validateInputs applies. A 16-character
        // Persian last name is locked, while the same length as a first name stays editable.
        if (binding.addressInput.length() >= 2 && binding.addressInput.length() <= 20 && !PersianTextHelper.hasNonPersianChar(binding.addressInput.getText().toString())) {
            binding.addressInput.setEnabled(false);
            binding.addressInput.setTextColor(Color.BLACK);
        }

        if (!TextUtils.isEmpty(user.getEmail())) {
            binding.nameInput.setEnabled(false);
            binding.nameInput.setTextColor(Color.BLACK);
        }

        // A non-empty introducer from the server fills the field with the introducedBy text and
        // locks it. This also sets hasIntroducer, so submit skips the redeem path.
        if (!user.getIntroducerName().equals("")) {
            binding.phoneInput.setText(String.format(getString(Strings.introducedBy), user.getIntroducerName()));
            binding.phoneInput.setEnabled(false);
            hasIntroducer = true;
        }
    }

    /**
     * Trims both name fields in place, then checks in this order: first name length 2–15, first
     * name Persian only, last name length 2–20, last name Persian only. Only the first failure is
     * reported and focused. For example, a one-letter first name gives the length error formatted
     * with 2 and 15, and nothing else is checked.
     */
    private boolean validateInputs() {
        firstNameWatcher.setFilterEnabled(false);
        binding.emailInput.setText(binding.emailInput.getText().toString().trim());
        firstNameWatcher.setFilterEnabled(true);

        lastNameWatcher.setFilterEnabled(false);
        binding.addressInput.setText(binding.addressInput.getText().toString().trim());
        lastNameWatcher.setFilterEnabled(true);

        if (binding.emailInput.length() < 2 || binding.emailInput.length() > 15) {
            TextStyler.getInstance().setErrorText(binding.emailInput, String.format(getString(Strings.firstNameLengthError), 2, 15));
            binding.emailInput.requestFocus();
            return false;
        } else if (PersianTextHelper.hasNonPersianChar(binding.emailInput.getText().toString())) {
            AppUtils.showErrorToast(getActivityContext(), getString(Strings.firstNameNotPersian));
            binding.emailInput.requestFocus();
            return false;
        } else if (binding.addressInput.length() < 2 || binding.addressInput.length() > 20) {
            TextStyler.getInstance().setErrorText(binding.addressInput, String.format(getString(Strings.lastNameLengthError), 2, 20));
            binding.addressInput.requestFocus();
            return false;
        } else if (PersianTextHelper.hasNonPersianChar(binding.addressInput.getText().toString())) {
            AppUtils.showErrorToast(getActivityContext(), getString(Strings.lastNameNotPersian));
            binding.addressInput.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Validates again, then sends a new User holding only the names, the email and the stored
     * hasRated flag. Success hands the server's user to completeSignUp.
     */
    private void submitProfile() {
        if (!validateInputs()) {
            return;
        }

        showProgress();
        User profile = new User();
        // The request body is a fresh User, so hasRated is copied from the stored user rather than
        // left at the new object's value.
        profile.setHasRated(ModelManager.getInstance().getUser().isHasRated());
        profile.setFirstName(PersianTextHelper.toAsciiDigitsOrEmpty(binding.emailInput.getText().toString()));
        profile.setLastName(PersianTextHelper.toAsciiDigitsOrEmpty(binding.addressInput.getText().toString()));
        profile.setEmail(binding.nameInput.getText().toString());
        CashboxApi2.updateUser(profile, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleUser((User) response);
            }

            public void handleUser(User user) {
                completeSignUp(user);
                submitting = false;
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);

                Analytics.capture("profile_completion_failed", Analytics.newProperties().put("status", statusCode));

                hideProgress();
                submitting = false;
                AppUtils.showSuccessToast(getActivityContext(), AppUtils.getHttpErrorMessage(getActivityContext(), error, statusCode));
            }
        });
    }

    /**
     * Sends the introducer field to redeemInviteCode. A recognised Iranian mobile number is
     * rewritten to +98 form first, and anything else is sent as typed.
     */
    private void submitReferral() {
        showProgress();

        String number = binding.phoneInput.getText().toString();

        // Accepts an optional prefix of "+98", "98" or "0" before a 9 and nine more digits. For
        // example, "09121234567" captures "9121234567" and is sent as "+989121234567".
        Pattern pattern = Pattern.compile("^(?:\\+?98|0)(9\\d{9})$");
        final Matcher matcher = pattern.matcher(binding.phoneInput.getText().toString());
        if (matcher.find()) {
            number = "+98" + matcher.group(1);
        }

        CashboxApi2.redeemInviteCode(number, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCode((String) response);
            }

            // The response is the introducer's name. applyIntroducer treats null as "not found"
            // and leaves the field editable.
            public void handleCode(String introducerName) {
                applyIntroducer(introducerName);
                submitting = false;
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                submitting = false;
                hideProgress();
            }
        });
    }

    private void applyIntroducer(String introducerName) {
        if (introducerName != null) {
            AppUtils.showSuccessToast(getActivityContext(), getString(Strings.introducerRegistered));
            binding.phoneInput.setText(String.format(getString(Strings.introducedBy), introducerName));
            hasIntroducer = true;
            binding.phoneInput.setEnabled(false);
        } else {
            AppUtils.showSuccessToast(getActivityContext(), getString(Strings.introducerNotFound));
        }
        hideProgress();
    }

    /**
     * Merges the server's user into the stored user, then saves it and identifies it in analytics.
     * It queues a welcome LightboxMessage, with the full name, on the cached cashbox list. Finally
     * it opens MainActivity and finishes, so back does not return to the form.
     */
    private void completeSignUp(User safeUser) {
        User ephemeralUser = ModelManager.getInstance().getUser();
        ephemeralUser.update(safeUser, false);
        ephemeralUser.save();
        Analytics.identify(ephemeralUser);
        Analytics.capture("profile_completed", Analytics.newProperties().put("is_new_user", true));
        NotifiableArrayList messages = NotifiableCache.getInstance().getCashboxList();
        String text = String.format(getString(Strings.welcomeMessage), ModelManager.getInstance().getUser().getFullName());
        LightboxMessage message = new LightboxMessage(text);
        messages.add(message);
        Intent intent = new Intent(getActivityContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The submit button is hidden while loading, which also stops taps during requests.
     */
    private void showProgress() {
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.GONE);
    }

    private void hideProgress() {
        binding.loadingBar.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.VISIBLE);
    }
}
