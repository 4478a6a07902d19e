/*
 * Screen for entering an emailed login code or a two-factor code. The twoFactor flag decides which
 * views are shown and which login type is sent. Submitting first validates the input, then guards
 * against repeat requests with the submitting flag and calls CashboxApi2.loginWithEmail with the
 * current user's email. On success, the returned auth type is copied onto the stored user. On
 * either outcome the progress overlay is hidden and the optional callback is told whether login
 * worked. In code mode, a resend link requests a fresh code by email.
 */
package verification;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.util.TextStyler;
import app.util.Validators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import api2.ApiClient;
import api2.CashboxApi2;

import app.network2.ModelManager;

import ir.brireto.cashbox.models.User;

public class OtpVerificationFragment extends BaseVerificationFragment {
    private EditText codeInput;
    private EditText confirmInput;
    private TextView resendView;
    private TextView hintView;
    private ImageView logoView;
    private Button submitButton;
    private View progressView;

    private AppUtils.Callback callback;
    private View.OnClickListener backClickListener;
    
    /**
     * When true, sends login type "2fa", shows the hint and the confirm field, and hides the
     * resend link. When false, sends "otp" with the reverse visibility.
     */
    private boolean twoFactor;
    /**
     * Set just before the login request and cleared in both the success and the failure callback;
     * while it is true, further submit attempts return early.
     */
    private boolean submitting;

    /**
     * The framework recreates fragments through this constructor; twoFactor then comes back from
     * the arguments in onCreateView.
     */
    public OtpVerificationFragment() {}

    public OtpVerificationFragment(boolean twoFactor) {
        this.twoFactor = twoFactor;
        Bundle args = new Bundle();
        // Stored under "twoFactor" so that onCreateView can read it back after the framework
        // recreates the fragment through the empty constructor.
        args.putBoolean("twoFactor", twoFactor);
        setArguments(args);
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;

        // Views do not exist before onCreateView. The listener is kept in the field, and bindViews
        // calls this method again to attach it.
        if (logoView != null) {
            logoView.setOnClickListener(backClickListener);
        }
    }
    
    public void setCallback(AppUtils.Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments win over the field. Without arguments, twoFactor keeps its current value,
        // which is false after the empty constructor.
        if (getArguments() != null) {
            twoFactor = getArguments().getBoolean("twoFactor");
        }
        View root = inflater.inflate(LayoutIds.fragment_otp_verification, container, false);
        bindViews(root);

        return root;
    }

    private void bindViews(View root) {
        codeInput = root.findViewById(ResourceIds.code_input);
        resendView = root.findViewById(ResourceIds.resend_text);
        hintView = root.findViewById(ResourceIds.hint_text);
        confirmInput = root.findViewById(ResourceIds.confirm_input);
        submitButton = root.findViewById(ResourceIds.submit_button);
        progressView = root.findViewById(ResourceIds.progress_view);
        logoView = root.findViewById(ResourceIds.logo_view);
        
        // Swallow clicks so they do not reach views underneath
        root.setOnClickListener(v -> { });
        progressView.setOnClickListener(v -> { });
        
        // Re-applies a back listener that may have been set before the views existed.
        setBackClickListener(backClickListener);

        // submit runs before the keyboard hides, and the keyboard is hidden even when validation
        // stops the request.
        submitButton.setOnClickListener(v -> {
            submit();
            KeyboardUtils.hideKeyboard(v);
        });

        codeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                KeyboardUtils.hideKeyboard(v);
            }
            
            // Returning false leaves the editor action to default handling. Only IME_ACTION_GO
            // hides the keyboard, and no action submits.
            return false;
        });

        resendView.setOnClickListener(v -> resendCode());
        resendView.setVisibility(twoFactor ? View.GONE : View.VISIBLE);
        hintView.setVisibility(!twoFactor ? View.GONE : View.VISIBLE);
        confirmInput.setVisibility(!twoFactor ? View.GONE : View.VISIBLE);
    }
    
    private void submit() {
        // validateInput returns true for bad input and runs even while a request is pending, so
        // error text can still appear. The request is sent only when the input is valid and no
        // submit is in flight.
        if (validateInput() || submitting) {
            return;
        }
        
        submitting = true;
        showProgress();
        CashboxApi2.loginWithEmail(twoFactor ? "2fa" : "otp",
                ModelManager.getInstance().getUser().getEmail(),
                codeInput.getText().toString(), new ApiClient.BaseCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // The response is read as a JsonElement and parsed into a User with the
                        // shared Gson instance.
                        handleSuccess(app.network.JsonHelper.getGson().fromJson((com.google.gson.JsonElement) result, User.class));
                    }

                    @Override
                    public void onFailure(Throwable error, int errorCode) {
                        super.onFailure(error, errorCode);
                        // Clearing the flag after the base handling lets the user retry.
                        submitting = false;
                        hideProgress();
                        AppUtils.showHttpErrorToast(getContext(), error, errorCode);
                        notifyResult(false);
                    }

                    public void handleSuccess(User result) {
                        submitting = false;
                        // Only the auth type from the response is copied onto the stored user.
                        // Other fields of the parsed User are dropped.
                        ModelManager.getInstance().getUser().setAuthType(result.getAuthType());
                        hideProgress();
                        notifyResult(true);
                    }
                });
    }
    
    private void resendCode() {
        // Unlike submit, no in-flight flag is set; only the progress overlay marks the request,
        // and its callbacks hide it.
        showProgress();
        CashboxApi2.sendEmailCode(ModelManager.getInstance().getUser().getEmail(), new ApiClient.BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                handleSuccess((com.google.gson.JsonObject) result);
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                super.onFailure(error, errorCode);
                hideProgress();
                AppUtils.showHttpErrorToast(requireContext(), error, errorCode);
            }
            
            public void handleSuccess(com.google.gson.JsonObject result) {
                hideProgress();
                AppUtils.showSuccessToast(requireContext(), getString(ResourceIds2.code_sent));
            }
        });
    }
    
    // Returns true when the input is invalid
    private boolean validateInput() {
        // Checks stop at the first failure: the error is shown on the failing field, which then
        // takes focus.
        if (!Validators.hasMinimumLength(codeInput.getText().toString())) {
            TextStyler.getInstance().setErrorText(codeInput, getString(ResourceIds2.error_invalid_code));
            codeInput.requestFocus();
            return true;
        }

        // In two-factor mode the two fields must match exactly. For example, "123456" and "123465"
        // mark the confirm field with a mismatch error.
        if (twoFactor &&!codeInput.getText().toString().equals(confirmInput.getText().toString())) {
            TextStyler.getInstance().setErrorText(confirmInput, getString(ResourceIds2.error_code_mismatch));
            confirmInput.requestFocus();
            return true;
        }

        return false;
    }
    
    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    private void notifyResult(boolean success) {
        // The callback is optional, and without one the result is dropped.
        if (callback != null) callback.onResult(success);
    }

    /**
     * Clears the code field's error and moves focus to the submit button. Needs the views bound by
     * onCreateView.
     */
    public void resetInput() {
        codeInput.setError(null);
        codeInput.clearFocus();
        submitButton.requestFocus();
    }
}
