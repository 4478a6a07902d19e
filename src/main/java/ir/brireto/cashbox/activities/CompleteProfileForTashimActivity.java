/*
 * Lets the user fill in a first and last name, shows their phone number, and sends the names to
 * the server. onCreate must call bindViews before loadProfile, because bindViews creates the two
 * text watchers that every later setText wraps. loadProfile fills the fields from the locally
 * stored user, then fetches the profile, and applyUser merges that response into the local user
 * and refreshes the fields. Any name that already passes the length and Persian-letter checks is
 * locked. Confirming validates, asks for confirmation while a field is still editable, submits,
 * and opens the email step. An OK result from that step closes this screen with OK.
 */
package ir.brireto.cashbox.activities;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.PersianTextHelper;
import app.util.PersianTextWatcher2;
import app.util.TextStyler;
import app.util.Validators;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import api2.ApiClient;
import api2.CashboxApi2;

import app.network2.ModelManager;

import analytics.Analytics;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.User;

public class CompleteProfileForTashimActivity extends BaseActivity {
    private TextView phoneText;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private Button confirmButton;
    private Button backButton;
    /**
     * Created in bindViews; switched off around every programmatic setText so the watcher does not
     * act on text the code writes itself.
     */
    private PersianTextWatcher2 firstNameWatcher;
    private PersianTextWatcher2 lastNameWatcher;

    /**
     * Trims both inputs in place and then checks them in order, stopping at the first failure and
     * focusing the failing field. Allowed lengths are inclusive: the first name must be 2 to 15
     * characters and the last name 2 to 20. For example, "  Ali " becomes "Ali" (3) and passes,
     * while "A" (1) shows the length error.
     */
    private boolean validateInputs() {
        firstNameWatcher.setEnabled(false);
        firstNameInput.setText(firstNameInput.getText().toString().trim());
        firstNameWatcher.setEnabled(true);

        lastNameWatcher.setEnabled(false);
        lastNameInput.setText(lastNameInput.getText().toString().trim());
        lastNameWatcher.setEnabled(true);

        // Length errors appear on the field itself, whereas invalid-letter errors below appear as
        // a toast.
        if (firstNameInput.getText().toString().length() < 2 || firstNameInput.getText().toString().length() > 15) {
            TextStyler.getInstance().setErrorText(
                    firstNameInput,
                    String.format(
                            getString(ResourceIds2.firstNameLengthError),
                            2,
                            15
                    )
            );
            firstNameInput.requestFocus();
            return false;
        }

        if (PersianTextHelper.hasNonPersianLetter(firstNameInput.getText().toString())) {
            AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.firstNameInvalidCharsError));
            firstNameInput.requestFocus();
            return false;
        }

        if (lastNameInput.getText().toString().length() < 2 || lastNameInput.getText().toString().length() > 20) {
            TextStyler.getInstance().setErrorText(
                    lastNameInput,
                    String.format(
                            getString(ResourceIds2.lastNameLengthError),
                            2,
                            20
                    )
            );
            lastNameInput.requestFocus();
            return false;
        }

        if (PersianTextHelper.hasNonPersianLetter(lastNameInput.getText().toString())) {
            AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.lastNameInvalidCharsError));
            lastNameInput.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Receives a server response, from either the profile fetch or the update. A missing or
     * malformed email is blanked before the merge, so the local copy never takes an invalid
     * address. The response is merged into the stored user and saved, then written into the inputs
     * and re-checked for locking with the same limits validateInputs uses.
     */
    private void applyUser(User user) {
        if (user.getEmail() == null || !Validators.isValidEmail(user.getEmail())) {
            user.setEmail("");
        }

        // Updates the shared stored instance in place, so the rest of the app sees the new names
        // after save().
        User localUser = ModelManager.getInstance().getUser();
        localUser.update(user, false);
        localUser.save();

        firstNameWatcher.setEnabled(false);
        firstNameInput.setText(user.getFirstName());
        firstNameWatcher.setEnabled(true);

        lastNameWatcher.setEnabled(false);
        lastNameInput.setText(user.getLastName());
        lastNameWatcher.setEnabled(true);

        // A valid stored name (all Persian, within the lengths validateInputs allows) can no longer be edited
        if (firstNameInput.length() >= 2 && firstNameInput.length() <= 15 && !PersianTextHelper.hasNonPersianLetter(firstNameInput.getText().toString())) {
            firstNameInput.setEnabled(false);
            firstNameInput.setTextColor(Color.BLACK);
            firstNameInput.setBackgroundResource(DrawableIds.lockedInputBackground);
        }

        // A name that contains non-Persian letters or has a wrong length stays editable so the user can correct it.
        if (lastNameInput.length() >= 2 && lastNameInput.length() <= 20 && !PersianTextHelper.hasNonPersianLetter(lastNameInput.getText().toString())) {
            lastNameInput.setEnabled(false);
            lastNameInput.setTextColor(Color.BLACK);
            lastNameInput.setBackgroundResource(DrawableIds.lockedInputBackground);
        }
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(ResourceIds.toolbar);
        toolbar.setTitle(getString(ResourceIds2.completeProfileTitle));
        toolbar.setBackOnClickListener(v -> finish());
    }

    /**
     * Locking is decided first from the stored user, so a screen that opens offline still shows
     * it. The server response then calls applyUser, which can lock further fields but never
     * unlocks one.
     */
    private void loadProfile() {
        phoneText.setText(PersianTextHelper.toLocalPhone(ModelManager.getInstance().getUser().getPhoneNumber()));

        firstNameWatcher.setEnabled(false);
        firstNameInput.setText(ModelManager.getInstance().getUser().getFirstName());
        firstNameWatcher.setEnabled(true);

        lastNameWatcher.setEnabled(false);
        lastNameInput.setText(ModelManager.getInstance().getUser().getLastName());
        lastNameWatcher.setEnabled(true);

        if (firstNameInput.length() >= 2 && firstNameInput.length() <= 15 && !PersianTextHelper.hasNonPersianLetter(firstNameInput.getText().toString())) {
            firstNameInput.setEnabled(false);
            firstNameInput.setTextColor(Color.BLACK);
            firstNameInput.setBackgroundResource(DrawableIds.lockedInputBackground);
        }

        if (lastNameInput.length() >= 2 && lastNameInput.length() <= 20 && !PersianTextHelper.hasNonPersianLetter(lastNameInput.getText().toString())) {
            lastNameInput.setEnabled(false);
            lastNameInput.setTextColor(Color.BLACK);
            lastNameInput.setBackgroundResource(DrawableIds.lockedInputBackground);
        }

        CashboxApi2.getProfile(new ApiClient.BaseCallback<User>() {
            @Override
            public void onSuccess(User response) {
                handleUser(response);
            }

            @Override
            public void onFailure(Throwable error, int responseCode) {
                super.onFailure(error, responseCode);
                AppUtils.showErrorToast(
                        getActivityContext(),
                        AppUtils.getHttpErrorMessage(getActivityContext(), error, responseCode)
                );
                // The screen cannot continue without the server profile, so a failed fetch closes
                // it after the toast.
                finish();
            }

            private void handleUser(User response) {
                applyUser(response);
            }
        });
    }

    /**
     * Validation runs again here because the dialog path reaches this method later. The request
     * carries only the two names. The loading dialog is dismissed on both success and failure.
     */
    private void submitProfile() {
        if (!validateInputs()) {
            return;
        }

        var dialog = new LoadingDialog(getActivityContext());
        dialog.show();

        var user = new User();
        user.setFirstName(firstNameInput.getText().toString());
        user.setLastName(lastNameInput.getText().toString());

        CashboxApi2.updateUser(user, new ApiClient.BaseCallback<User>() {
            @Override
            public void onSuccess(User response) {
                handleUser(response);
            }

            @Override
            public void onFailure(Throwable error, int responseCode) {
                super.onFailure(error, responseCode);
                dialog.dismiss();
                AppUtils.showErrorToast(
                        getActivityContext(),
                        AppUtils.getHttpErrorMessage(getActivityContext(), error, responseCode)
                );
            }

            private void handleUser(User response) {
                dialog.dismiss();
                applyUser(response);
                // Starts the next step only after the local user has been updated, so that step
                // reads the new names.
                IntentNavigator.openCompleteEmailForTashim(getActivityContext());
            }
        });
    }

    private void bindViews() {
        phoneText = findViewById(ResourceIds.phoneText);
        firstNameInput = findViewById(ResourceIds.firstNameInput);
        lastNameInput = findViewById(ResourceIds.lastNameInput);
        confirmButton = findViewById(ResourceIds.confirmButton);
        backButton = findViewById(ResourceIds.backButton);

        firstNameInput.addTextChangedListener(firstNameWatcher = new PersianTextWatcher2(firstNameInput));
        lastNameInput.addTextChangedListener(lastNameWatcher = new PersianTextWatcher2(lastNameInput));

        backButton.setOnClickListener(v -> {
            Analytics.getInstance().trackEvent("back_editinfo", "edit_info");
            finish();
        });

        // Only one editable field is needed to trigger confirmation. The dialog's action calls
        // submitProfile and then dismisses itself. With both fields locked, the profile is
        // submitted without a dialog.
        confirmButton.setOnClickListener(v -> {
            if (!validateInputs()) {
                return;
            }

            Analytics.getInstance().trackEvent("conf_editinfo", "edit_info");

            if (firstNameInput.isEnabled() || lastNameInput.isEnabled()) {
                MessageDialog2 editInfoDialog = new MessageDialog2(getActivityContext());
                editInfoDialog.show();

                editInfoDialog.setMessageText(getString(ResourceIds2.editInfoConfirmMessage));
                editInfoDialog.setActionText(getString(ResourceIds2.confirmAction));
                editInfoDialog.setTitleText(getString(ResourceIds2.editInfoDialogTitle));
                editInfoDialog.setActionColor(StringIds.dialogActionColor);
                editInfoDialog.setTitleColor(StringIds.dialogTitleColor);

                editInfoDialog.setActionClickListener(v2 -> {
                    submitProfile();
                    editInfoDialog.dismiss();
                });
            } else {
                submitProfile();
            }
        });

        setupToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for this request code is passed on to whoever opened this screen. Any
        // other result leaves the user here.
        if (requestCode == 10035 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCompleteProfileForTashim);
        applyLightStatusBar(this);

        bindViews();
        setupToolbar();
        loadProfile();
    }
}
