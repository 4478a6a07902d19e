/*
 * Asks the user to confirm or enter an email address and saves it to the server and to the locally
 * stored user. On open, the field is filled from the local user and locked if an email already
 * exists, then the server profile is fetched and merged into the local user, with invalid emails
 * stored as empty. Submitting validates the field, sends it and, on success, saves the returned
 * user, shows a success message and sets emailVerified. That flag decides the result: back or a
 * second submit returns RESULT_OK only after a successful save, otherwise the screen just closes.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;
import api2.ApiClient;
import api2.CashboxApi2;
import app.dialog.LoadingDialog;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.TextStyler;
import app.util.Validators;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import com.arefbhrn.usefulcustomviews.JustifiedTextView;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.User;

import app.network2.ModelManager;

public class CompleteEmailForTashimActivity extends BaseActivity
{
    private EditText emailField;
    private Button submitButton;
    private ImageView iconView;
    private JustifiedTextView messageText;

    /**
     * Set only after the server accepts the email; it controls whether RESULT_OK is returned.
     */
    private boolean emailVerified;

    // ----------------------------------------------------------------------------------------------------

    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true)
    {
        @Override
        public void handleOnBackPressed()
        {
            // Without a successful save the screen closes with no result set, so the caller sees
            // it as cancelled.
            if (emailVerified)
            {
                setResult(RESULT_OK);
                finish();
            }
            else finish();
        }
    };

    // ----------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle startState)
    {
        super.onCreate(startState);
        setContentView(LayoutIds.activity_complete_email);

        applyLightStatusBar(this);

        /// BIND BACK BUTTON
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        initViews();

        setupToolbar();

        // Must run after initViews, because it writes to emailField.
        loadUserEmail();
    }

    // ----------------------------------------------------------------------------------------------------

    private void setupToolbar()
    {
        MyToolbar toolbar = findViewById(ResourceIds.toolbar);

        toolbar.setTitle(getString(ResourceIds2.complete_email_title));
        // The toolbar's back arrow goes through the same callback, so it follows the same
        // RESULT_OK rule as the system back action.
        toolbar.setBackOnClickListener(v -> backCallback.handleOnBackPressed());
    }

    private void loadUserEmail()
    {
        emailField.setText(ModelManager.getInstance().getUser().getEmail());

        // The lock is based on the locally stored email before the profile request returns; a
        // non-empty stored email makes the field read-only.
        if (ModelManager.getInstance().getUser().getEmail() != null && ModelManager.getInstance().getUser().getEmail().length() > 0)
        {
            emailField.setEnabled(false);
            emailField.setTextColor(Color.BLACK);
            emailField.setBackgroundResource(DrawableIds.disabled_input_background);
        }

        CashboxApi2.getProfile(new ApiClient.BaseCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                onUserLoaded((User) result);
            }

            @Override
            public void onFailure(Throwable t, int code)
            {
                super.onFailure(t, code);
                AppUtils.showErrorToast(getActivityContext(), AppUtils.getHttpErrorMessage(getActivityContext(), t,
                        code));
                // If the profile cannot be loaded, the screen closes, so the email is never edited
                // with stale data.
                finish();
            }

            public void onUserLoaded(User u)
            {
                saveUser(u);
            }
        });
    }

    /**
     * Updates the given user object in place, replacing a null or invalid email with an empty
     * string before it is merged into the local user and saved.
     */
    private void saveUser(User server)
    {
        /// AN INVALID EMAIL IS STORED AS EMPTY
        if (server.getEmail() == null || !Validators.isValidEmail(server.getEmail()))
            server.setEmail("");

        User mine = ModelManager.getInstance().getUser();
        mine.update(server, false);
        mine.save();

        // -------------------------------------------------------------

        emailField.setText(server.getEmail());
    }

    private boolean validateEmail()
    {
        String email = emailField.getText().toString();
        // An empty field is rejected before the validator is called, and the error is shown on the
        // field itself.
        if (email.length() == 0 || !Validators.isValidEmail(email))
        {
            TextStyler.getInstance().setErrorText(emailField, getString(ResourceIds2.invalid_email));

            return false;
        }

        return true;
    }

    private void submitEmail()
    {
        // Once the email is saved, pressing submit again only returns RESULT_OK and closes the
        // screen.
        if (emailVerified)
        {
            setResult(RESULT_OK);
            finish();
            return;
        }

        if (!validateEmail())
            return;

        final LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();

        // Only the email is set on the outgoing user object; no other profile field is sent.
        User user = new User();
        user.setEmail(emailField.getText().toString());

        CashboxApi2.updateUser(user, new ApiClient.BaseCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                onEmailSaved((User) result);
            }

            @Override
            public void onFailure(Throwable t, int code)
            {
                super.onFailure(t, code);
                loadingDialog.dismiss();
                AppUtils.showErrorToast(getActivityContext(),
                        AppUtils.getHttpErrorMessage(getActivityContext(), t, code));
            }

            // The loading dialog is dismissed first, then the returned user goes through the same
            // normalisation and local save as the profile load.
            public void onEmailSaved(User user)
            {
                loadingDialog.dismiss();

                /// WE MUST SAVE USER AS WELL
                saveUser(user);

                iconView.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);

                emailField.setBackgroundResource(DrawableIds.disabled_input_background);
                // The field becomes non-focusable and non-clickable, so the saved email cannot be
                // changed after success.
                emailField.setFocusable(false);
                emailField.setClickable(false);

                emailVerified = true;
            }
        });
    }

    // ----------------------------------------------------------------------------------------------------

    private void initViews()
    {
        emailField = findViewById(ResourceIds.email_input);
        submitButton = findViewById(ResourceIds.submit_button);
        iconView = findViewById(ResourceIds.success_icon);
        messageText = findViewById(ResourceIds.success_text);

        iconView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);

        /// SUBMIT USING BUTTON OR KEYBOARD ACTION
        submitButton.setOnClickListener(v -> submitEmail());
        // Any editor action on the field acts like pressing submit; returning false lets the
        // keyboard also perform its default action.
        emailField.setOnEditorActionListener((v, actionId, event) -> {
            submitButton.callOnClick();
            return false;
        });

        submitButton.setOnClickListener(v -> submitEmail());

        setupToolbar();
    }

    // ----------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------

}
