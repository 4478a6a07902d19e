/*
 * Shows and edits the signed-in user's profile, with the e-mail in firstInput, the first name in
 * secondInput, the last name in thirdInput, the gender in titleText and the phone number, shown
 * only, in subtitleText. onCreate wires the listeners first. loadProfile then fills the form from
 * the stored user held by ModelManager and refreshes it from the server through applyUser.
 * Submitting runs validateInputs, asks for confirmation while fields are still editable, and then
 * saveProfile sends the update and applies the user the server returns.
 */
package ir.brireto.cashbox.activities;

import api2.ApiClient;
import api2.CashboxApi2;

import app.activity.BaseActivity;

import app.databinding.ToolbarFormBinding;

import app.dialog.ActionSheetDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;

import app.network2.ModelManager;

import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.util.AppUtils;
import app.util.PersianTextHelper;
import app.util.PersianTextWatcher;
import app.util.TextStyler;
import app.util.Validators;

import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.User;

public class ProfileActivity extends BaseActivity {

    /**
     * Gender code held apart from the visible label: "m", "f", "o" or whatever the server sent,
     * and null until something sets it. saveProfile sends it exactly as held.
     */
    private String gender;

    private ToolbarFormBinding binding;

    /**
     * Watches the first-name field. Its filter is switched off around every programmatic setText,
     * so only typed text passes through it, and is switched back on straight after.
     */
    private PersianTextWatcher firstNameWatcher;

    /**
     * Does the same for the last-name field.
     */
    private PersianTextWatcher lastNameWatcher;

    /**
     * Checks the fields in a fixed order and stops at the first failure, marking that field. The
     * e-mail may be empty but otherwise must be valid, the first name needs 2 to 15 characters and
     * the last name 2 to 20, and both must be all Persian. Names are trimmed in place first, so a
     * single letter followed by a space measures 1 and fails. Only the name failures move focus.
     */
    private boolean validateInputs() {
        firstNameWatcher.setFilterEnabled(false);
        binding.secondInput.setText(binding.secondInput.getText().toString().trim());
        firstNameWatcher.setFilterEnabled(true);

        lastNameWatcher.setFilterEnabled(false);
        binding.thirdInput.setText(binding.thirdInput.getText().toString().trim());
        lastNameWatcher.setFilterEnabled(true);

        String newEmail = binding.firstInput.getText().toString();
        if (newEmail.length() > 0 && !Validators.isValidEmail(newEmail)) {
            TextStyler.getInstance().setErrorText(binding.firstInput, this.getString(ResourceIds2.invalidEmail));
            return false;
        }

        if (binding.secondInput.getText().toString().length() < 2 || binding.secondInput.getText().toString().length() > 15) {
            TextStyler.getInstance().setErrorText(binding.secondInput, String.format(this.getString(ResourceIds2.firstNameLengthError), 2, 15));
            binding.secondInput.requestFocus();
            return false;
        }

        if (PersianTextHelper.hasNonPersianChar(binding.secondInput.getText().toString())) {
            AppUtils.showErrorToast(this.getActivityContext(),
                    this.getString(ResourceIds2.firstNameNotPersian));
            binding.secondInput.requestFocus();
            return false;
        }

        if (binding.thirdInput.getText().toString().length() < 2 || binding.thirdInput.getText().toString().length() > 20) {
            TextStyler.getInstance().setErrorText(binding.thirdInput, String.format(getString(ResourceIds2.lastNameLengthError), 2, 20));
            binding.thirdInput.requestFocus();
            return false;
        }

        if (PersianTextHelper.hasNonPersianChar(binding.thirdInput.getText().toString())) {
            AppUtils.showErrorToast(this.getActivityContext(),
                    this.getString(ResourceIds2.lastNameNotPersian));
            binding.thirdInput.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Merges a user returned by the server into the stored user with update(user, false), saves
     * it, and redraws the form from the returned user. A null or invalid e-mail is blanked before
     * the merge, so it is neither passed on nor shown.
     */
    private void applyUser(User user) {
        if (user.getEmail() == null || !Validators.isValidEmail(user.getEmail())) {
            user.setEmail("");
        }
        User misUser = ModelManager.getInstance().getUser();

        misUser.update(user, false);
        misUser.save();

        firstNameWatcher.setFilterEnabled(false);
        binding.secondInput.setText(user.getFirstName());
        firstNameWatcher.setFilterEnabled(true);

        lastNameWatcher.setFilterEnabled(false);
        binding.thirdInput.setText(user.getLastName());
        lastNameWatcher.setFilterEnabled(true);

        binding.firstInput.setText(user.getEmail());

        setGender(user.getGender());

        // Fields that already hold a valid value (all Persian, within the lengths validateInputs
        // allows) are locked against further edits.
        if (binding.secondInput.length() >= 2 && binding.secondInput.length() <= 15 && !PersianTextHelper.hasNonPersianChar( binding.secondInput.getText().toString())) {
            binding.secondInput.setEnabled(false);
            binding.secondInput.setTextColor(Color.BLACK);
        }
        if (binding.thirdInput.length() >= 2 && binding.thirdInput.length() <= 20 && !PersianTextHelper.hasNonPersianChar( binding.thirdInput.getText().toString())) {
            binding.thirdInput.setEnabled(false);
            binding.thirdInput.setTextColor(Color.BLACK);
        }
        // Unlike the name checks, the e-mail and gender locks read the stored user after the
        // merge. Any non-empty value there locks the field, without checking it against
        // validateInputs.
        if(
                ModelManager.getInstance().getUser().getEmail() != null
                && ModelManager.getInstance().getUser().getEmail().length() > 0
        ) {
            binding.firstInput.setEnabled(false);
            binding.firstInput.setTextColor(Color.BLACK);
        }
        if(
                ModelManager.getInstance().getUser().getGender() != null
                && ModelManager.getInstance().getUser().getGender().length() > 0
        ) {
            binding.titleText.setEnabled(false);
            binding.titleText.setTextColor(Color.BLACK);
        }
    }

    /**
     * Clicking the gender label opens a three-option sheet. The first option sets "f", the second
     * "m" and the third "o", and each also clears any error and writes the matching label. Only
     * the gender field changes here, and nothing is sent until the profile is saved.
     */
    private void setupGenderPicker() {
        this.binding.titleText.setOnClickListener(v -> {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivityContext());
            actionSheetDialog.show();
            actionSheetDialog.setSecondClickListener(v1 -> {
                actionSheetDialog.dismiss();
                this.binding.titleText.setError(null);
                this.gender = "m";
                this.binding.titleText.setText(getString(ResourceIds2.genderMale));
                this.binding.titleText.setTextColor(Color.BLACK);
            });
            actionSheetDialog.setFirstClickListener(v1 -> {
                actionSheetDialog.dismiss();
                this.binding.titleText.setError(null);
                this.gender = "f";
                this.binding.titleText.setText(getString(ResourceIds2.genderFemale));
                this.binding.titleText.setTextColor(Color.BLACK);
            });
            actionSheetDialog.setThirdClickListener(v1 -> {
                actionSheetDialog.dismiss();
                this.binding.titleText.setError(null);
                this.gender = "o";
                this.binding.titleText.setText(getString(ResourceIds2.genderOther));
                this.binding.titleText.setTextColor(Color.BLACK);
            });

        });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(ResourceIds2.profileTitle));
        binding.toolbar.applyTitle();
    }

    /**
     * Fills the form from the stored user at once, with the name filters off, then asks the server
     * for the current profile. The loading dialog stays up until the request ends. On success
     * applyUser redraws the form and may lock fields; on failure an error toast is shown and the
     * screen closes. It uses both name watchers, so setupListeners must run first.
     */
    private void loadProfile() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();
            this.binding.subtitleText.setText(
                    PersianTextHelper.toLocalPhone(ModelManager.getInstance().getUser().getPhoneNumber())
            );

        firstNameWatcher.setFilterEnabled(false);
        binding.secondInput.setText(
                ModelManager.getInstance().getUser().getFirstName()
        );
        firstNameWatcher.setFilterEnabled(true);

        lastNameWatcher.setFilterEnabled(false);
        binding.thirdInput.setText(
                ModelManager.getInstance().getUser().getLastName()
        );
        lastNameWatcher.setFilterEnabled(true);

        binding.firstInput.setText(
                ModelManager.getInstance().getUser().getEmail()
        );
        CashboxApi2.getProfile(new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object value) {
                onUserLoaded((User) value);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                AppUtils.showErrorToast(getActivityContext(), AppUtils.getHttpErrorMessage(getActivityContext(), t, statusCode));
                loadingDialog.dismiss();
                finish();
            }

            // Helper called from onSuccess; it is not part of the callback interface.
            public void onUserLoaded(User user) {
                applyUser(user);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends a new User built from the form, not a copy of the stored one, and only hasRated is
     * carried over from the stored user. Names pass through toAsciiDigitsOrEmpty, the e-mail goes
     * as typed, and the gender goes as held, which is null if nothing set it.
     */
    private void saveProfile() {
        if(!validateInputs()) return;
        LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();

        User newUser = new User();
        newUser.setHasRated(ModelManager.getInstance().getUser().isHasRated());
        newUser.setFirstName(PersianTextHelper.toAsciiDigitsOrEmpty(binding.secondInput.getText().toString()));
        newUser.setLastName(PersianTextHelper.toAsciiDigitsOrEmpty(binding.thirdInput.getText().toString()));
        newUser.setEmail(binding.firstInput.getText().toString());
        newUser.setGender(this.gender);

        CashboxApi2.updateUser(newUser, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object value) {
                onUserSaved((User) value);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                // On failure only the dialog closes, so the user can edit the form and try again.
                super.onFailure(t, statusCode);
                loadingDialog.dismiss();
                AppUtils.showErrorToast(getActivityContext(), AppUtils.getHttpErrorMessage(getActivityContext(), t, statusCode));
            }

            // On success the returned user is applied and saved before the screen closes.
            public void onUserSaved(User user) {
                loadingDialog.dismiss();
                AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.profileSaved));
                applyUser(user);
                finish();
            }
        });
    }

    /**
     * Creates the two name watchers that validateInputs, applyUser and loadProfile all toggle, so
     * it must run before any of them.
     */
    private void setupListeners() {
        this.firstNameWatcher = new PersianTextWatcher(this.binding.secondInput);
        this.binding.secondInput.addTextChangedListener(
            firstNameWatcher
        );
        this.lastNameWatcher = new PersianTextWatcher(this.binding.thirdInput);
        this.binding.thirdInput.addTextChangedListener(
                lastNameWatcher
        );

        // The keyboard action on the e-mail field behaves like pressing submit. Returning false
        // leaves the event unconsumed.
        this.binding.firstInput.setOnEditorActionListener((v, actionId, event) -> {
            binding.submitButton.callOnClick();
            return false;
        });

        this.binding.submitButton.setOnClickListener(v -> {
            if(!this.validateInputs()) return;

            // Ask for confirmation while any field is still editable, since saved values get locked.
            if (binding.secondInput.isEnabled() ||
                    binding.thirdInput.isEnabled() ||
                    (binding.firstInput.isEnabled() && binding.firstInput.getText().length() > 0)) {

                MessageDialog2 messageDialog = new MessageDialog2(getActivityContext());
                messageDialog.show();
                messageDialog.setMessageText(getString(ResourceIds2.profileConfirmMessage));
                messageDialog.setActionText(getString(ResourceIds2.profileConfirmAction));
                messageDialog.setTitleText(getString(ResourceIds2.profileConfirmTitle));
                messageDialog.setActionColor(StringIds.confirmActionColor);
                messageDialog.setTitleColor(StringIds.confirmTitleColor);
                messageDialog.setActionClickListener(v1 -> {
                    saveProfile();
                    messageDialog.dismiss();
                });

            } else {
                // Every name field is locked and the e-mail is locked or empty, so the save goes
                // ahead without a dialog.
                saveProfile();
            }
        });
        this.setupGenderPicker();
    }

    /**
     * Stores the code even when it is null or unknown. The label changes only for "m", "f" and
     * "o", so any other value leaves the previous text showing.
     */
    public void setGender(String gender) {
        this.gender = gender;
        if (gender == null) {
            return;
        }
        switch (gender) {
            case "m":
                binding.titleText.setText(this.getString(ResourceIds2.genderMale));
                break;
            case "f":
                binding.titleText.setText(this.getString(ResourceIds2.genderFemale));
                break;
            case "o":
                binding.titleText.setText(this.getString(ResourceIds2.genderOther));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activityProfile);
        setContentView(binding.getRoot());

        applyAccentStatusBar(this);

        // Must come before loadProfile, which uses the name watchers this creates.
        setupListeners();

        setupToolbar();

        loadProfile();
    }

}
