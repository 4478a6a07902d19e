/*
 * Shows the user's own invite code and lets them enter the phone number of the person who
 * introduced them. On open it fetches the profile: the member key fills the code text, and an
 * existing introducer hides the phone input and shows the result panel. Sending normalizes the
 * phone number and calls redeemInviteCode. A returned name that is not null switches to the result
 * panel with a success toast. Tapping the code copies it to the clipboard.
 */
package ir.brireto.cashbox.activities;

import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.CashboxApi2;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;

import analytics.Analytics;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.User;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteActivity extends BaseActivity
{
    private TextView codeText,introducerText;
    private RelativeLayout inputLayout,resultLayout;
    private EditText phoneInput;
    private Button sendButton;
    private ProgressBar progressBar;
    /**
     * Stays empty until getProfile returns.
     */
    private String memberKey = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.screen_invite);
        this.applyLightStatusBar(this);
        setupToolbar();
        bindViews();
        loadMemberKey();
        // Moves focus to the result panel and hides the keyboard after a 50 ms delay, so the phone
        // field does not open with the keyboard showing. The profile callback hides the keyboard
        // again.
        resultLayout.requestFocus();
        sendButton.postDelayed(()->{
            KeyboardUtils.hideKeyboard(sendButton);
        }, 50);
    }
    private void loadMemberKey()
    {
        CashboxApi2.getProfile(new ApiClient.BaseCallback(){
            @Override
            public void onSuccess(Object body)
            {
                onUserLoaded((User) body);
            }
            public void onUserLoaded(User u)
            {
                memberKey = u.getMemberKey();
                codeText.setText(memberKey);
                String introducer = u.getIntroducer();
                String introducerName=u.getIntroducerName();
                // The literal text "null" counts as no introducer, as do null and an empty string;
                // in those cases the phone input stays visible.
                if (introducer != null && introducer.length() > 0 && !introducer.equals("null"))
                {
                    inputLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    // The message shows introducerName, while the check above tests introducer.
                    introducerText.setText(String.format(getString(ResourceIds2.txt_you_were_introduced_by), introducerName));
                }
                KeyboardUtils.hideKeyboard(sendButton);
            }
        });
    }

    private void setupToolbar()
    {
        ((MyToolbar) findViewById(ResourceIds.tool_bar)).setTitle(getString(ResourceIds2.txt_invite_friends_for_gold_coins));
    }

    /**
     * The argument is the value that redeemInviteCode returned. A null value shows a general error
     * and leaves the input panel visible.
     */
    private void showIntroducerResult(String introducer)
    {
        if (introducer != null)
        {
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.txt_difference_applied_from_referral_code));
            inputLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            introducerText.setText(String.format(getString(ResourceIds2.txt_you_were_introduced_by), introducer));
        }
        else
        {
            AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.txt_general_error_in_applying_code));
        }
    }

    private void submitPhone()
    {
        String phone = phoneInput.getText().toString();
        // Accepts +98, 98 or 0 followed by 9 and nine more digits, and rewrites the number as +98
        // plus those ten digits. Input that does not match is sent as typed.
        Matcher matcher = Pattern.compile("^(?:\\+?98|0)(9\\d{9})$").matcher(phoneInput.getText().toString());
        if (matcher.find())
        {
            phone = "+98" + matcher.group(1);
        }
        // Moves focus off the input and replaces the button with the progress bar until one of the
        // callbacks restores it.
        resultLayout.requestFocus();
        progressBar.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        CashboxApi2.redeemInviteCode(phone,new ApiClient.BaseCallback(){
            @Override
            public void onSuccess(Object body)
            {
                onCodeReceived((String) body);
            }
            @Override
            public void onFailure(Throwable throwable, int code)
            {
                // Failure only swaps the progress bar back to the button, so the user can send
                // again.
                super.onFailure(throwable, code);
                progressBar.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
            public void onCodeReceived(String code)
            {
                progressBar.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
                showIntroducerResult(code);
            }
        });
    }

    private void bindViews() {
        codeText = (TextView)this.findViewById(ResourceIds.txt_code);
        inputLayout = (RelativeLayout)this.findViewById(ResourceIds.layout_input);
        phoneInput = (EditText)this.findViewById(ResourceIds.edt_phone_text);
        progressBar = (ProgressBar)this.findViewById(ResourceIds.progress_bar);
        sendButton = (Button)this.findViewById(ResourceIds.btn_send);
        resultLayout = (RelativeLayout)this.findViewById(ResourceIds.layout_result);
        introducerText = (TextView)this.findViewById(ResourceIds.txt_introducer);
        sendButton.setOnClickListener((v) -> {
            // Logs the tap before the request starts.
            Analytics.getInstance().logEvent("conf_recom","setting");
            submitPhone();});
        // Copies whatever the code text shows, which is the member key once the profile has
        // loaded.
        this.codeText.setOnClickListener((v) -> {
            IntentNavigator.copyToClipboard(this.getActivityContext(), this.codeText.getText().toString());
            AppUtils.showSuccessToast(this.getActivityContext(), this.getString(ResourceIds2.access_app_recommendation_code));
        });
    }
}
