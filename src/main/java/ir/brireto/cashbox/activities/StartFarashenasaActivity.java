/*
 * Collects a national code, an identity serial and a national card photo, sends any changes to the
 * server, then hands off to the Farashenasa SDK identity check. When the SDK succeeds, the screen
 * returns RESULT_OK and finishes. submitInfo calls itself after each server step, and its branch
 * order (text fields, then image upload, then SDK) moves each pass one step forward. currentUser
 * is the shared ModelManager user, captured when the activity is constructed and updated in place
 * after each server response.
 */
package ir.brireto.cashbox.activities;

import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.TextStyler;
import app.util.ViewAnimations;

import api2.ApiClient.BaseCallback;
import api2.CashboxApi2;

import app.network2.ModelManager;

import app.databinding.InputFormBinding;

import android.content.Context;
import android.os.Bundle;
import android.util.Size;

import ir.brireto.cashbox.models.User;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;

import ir.calrovan.sdk.farashenasa.AuthStateListener;
import ir.calrovan.sdk.farashenasa.Farashenasa;
import ir.calrovan.sdk.farashenasa.verification.ui.FinalResultModel;

public class StartFarashenasaActivity extends BaseActivity {
    private InputFormBinding binding;

    private final User currentUser = ModelManager.getInstance().getUser();
    private MyImagePicker imagePicker;

    /**
     * True only when code, serial and card image path are all stored and that path names no
     * existing local file. onCreate uses it to start the SDK at once and keep the form disabled.
     */
    private boolean needsVerification() {
        return currentUser.getNationalCode() != null
                && currentUser.getIdentitySerial() != null
                && currentUser.getNationalCardImage() != null
                && !new File(currentUser.getNationalCardImage()).exists();
    }
    /**
     * Requires at least 10 characters in the first input, at least 6 in the second, and a non-null
     * picked image path. Focus goes only to the first failing text field, and the image toast and
     * shake appear only when both text fields passed. For example, code "123" with a 7-character
     * serial and no image sets the first error, focuses it and returns false with no toast.
     */
    private boolean validateInputs() {
        boolean result = binding.firstInput.length() >= 10;

        if (!result) {
            TextStyler.getInstance().setErrorText(binding.firstInput, getString(ResourceIds2.national_code_error));
            binding.firstInput.requestFocus();
        }

        if (binding.secondInput.length() < 6) {
            TextStyler.getInstance().setErrorText(binding.secondInput, getString(ResourceIds2.identity_serial_error));
            if (result)
                binding.secondInput.requestFocus();
            result = false;
        }

        if (binding.getText() == null) {
            if (result) {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.national_card_image_error));
                ViewAnimations.ShakeAnimations.shake(binding.icon);
            }
            result = false;
        }

        return result;
    }
    /**
     * A loading state disables the whole form through the binding.
     */
    private void setLoading(boolean loading) {
        binding.setEnabled(!loading);
    }

    /** The card is on file: the identity check itself runs in the SDK, and ends this screen. */
    private void onSubmitSkipped() {
        new Farashenasa.Builder()
                .setContext(this)
                .setUniqueKey(String.valueOf(currentUser.getId()))
                .setAuthStateListener(new AuthStateListener() {
                    // The SDK uses the user's id, as a string, as its unique key. Success reports
                    // RESULT_OK to whichever activity started this screen.
                    @Override
                    public void onSuccess(Context context, FinalResultModel result) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Context context, FinalResultModel result) {
                        AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.national_card_image_error));
                        setLoading(false);
                    }
                })
                .build()
                .start();
    }

    /**
     * Each pass compares the form with the stored user and does one step: push text changes, or
     * upload a new image, or start the SDK.
     */
    private void submitInfo() {
        setLoading(true);

        String old_nc = currentUser.getNationalCode();
        String new_nc = binding.firstInput.getText().toString();
        String old_id = currentUser.getIdentitySerial();
        String new_id = binding.secondInput.getText().toString();
        String old_ph = currentUser.getNationalCardImage();
        String new_ph = binding.getText();

        // A null stored value never equals the typed text, so a user with no stored code or serial
        // always takes this branch first.
        if (!new_nc.equals(old_nc)
                || !new_id.equals(old_id)) {
            // A copy carries the edits, so currentUser changes only after the server confirms
            // them.
            User user = new User();
            user.update(currentUser, false);

            user.setNationalCode(new_nc);
            user.setIdentitySerial(new_id);
            CashboxApi2.updateUser(user, new BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleInfoUpdated((User) data);
                }

                @Override
                public void onFailure(Throwable t, int statusCode) {
                    super.onFailure(t, statusCode);
                    AppUtils.showHttpErrorToast(getActivityContext(), t, statusCode);
                    setLoading(false);
                }

                public void handleInfoUpdated(final User user) {
                    currentUser.update(user, false);
                    currentUser.save();

                    // After the save, the stored text equals the form text, so the next pass moves
                    // on to the image branch.
                    submitInfo();
                }
            });

        } else if (old_ph != null && !new File(new_ph).exists()) {
            // no new national card image was picked
            onSubmitSkipped();

        } else {
            // Reached when no image is stored yet, or when the form path points at an existing
            // local file, meaning a newly picked photo.
            CashboxApi2.uploadNationalCard(new File(new_ph), new BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleNationalCardUploaded((User) data);
                }

                @Override
                public void onFailure(Throwable t, int statusCode) {
                    super.onFailure(t, statusCode);
                    AppUtils.showHttpErrorToast(getActivityContext(), t, statusCode);
                    setLoading(false);
                }

                public void handleNationalCardUploaded(final User user) {
                    currentUser.update(user, false);
                    currentUser.save();
                    // The form now holds the server's image path. When that path names no local
                    // file, the next pass reaches the SDK branch.
                    binding.setText(currentUser.getNationalCardImage());

                    submitInfo();
                }
            });
        }
    }

    /**
     * The picker stores the chosen file's path in the binding text, which submitInfo later reads
     * as the new image.
     */
    private void setupViews() {
        binding.firstInput.setText(currentUser.getNationalCode());
        binding.secondInput.setText(currentUser.getIdentitySerial());
        
        binding.setText(currentUser.getNationalCardImage());
        binding.icon.setOnClickListener((view) -> {
            imagePicker.showSourceDialog(true, new Size(85, 54), true, (file) -> {
                binding.setText(((File) file).getPath());
            });
        });

        binding.confirmButton.setOnClickListener((view) -> {
            if (validateInputs()) {
                submitInfo();
            }
        });
    }

    /**
     * The image picker is created before setupViews, whose click handler uses it. When
     * verification is already due, the SDK starts and the form stays disabled; otherwise the form
     * is enabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = new MyImagePicker(getActivityContext(), false);
        binding = InputFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDarkStatusBar(this);
        binding.setContext(getActivityContext());

        setupViews();

        if (needsVerification())
            onSubmitSkipped();

        setLoading(needsVerification());
    }
}
