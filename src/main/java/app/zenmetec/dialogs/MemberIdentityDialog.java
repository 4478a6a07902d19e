/*
 * Loads a pool member's identity for a fund, and when the server marks it editable, lets the user
 * edit the first name, last name and phone and save the changes. showOnly switches among four
 * views: a loader, a load-error view with retry, a reason message and the form. The loaded
 * MemberIdentity is kept in a field that submitEdit needs before it can send anything. Responses
 * are judged by the numeric "code" in the JSON body: 2050 leads to the form or to a finished save,
 * and other codes lead to the reason view or to inline error text. onComplete runs only after a
 * save that returns 2050.
 */
package app.zenmetec.dialogs;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.network.JsonHelper;

import app.util.AppUtils;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.zenmetec.MemberIdentity;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import analytics.Analytics;

import app.databinding.LoaderFormBinding;

import app.dialog.BaseDialog;

import api2.ApiClient;
import api2.ZenmetecApi;

import androidx.databinding.DataBindingUtil;

public class MemberIdentityDialog extends BaseDialog {

    private final Activity activity;
    private final Zenmetec zenmetec;
    private final ZenmetecShip poolShip;
    private final Runnable onComplete;
    private LoaderFormBinding binding;
    /**
     * This stays null until a load returns code 2050 with a JSON object in "results", and
     * submitEdit returns at once while it is null.
     */
    private MemberIdentity identity;

    public MemberIdentityDialog(Activity activity, Zenmetec zenmetec, ZenmetecShip poolShip, Runnable onComplete) {
        super(activity);
        this.activity = activity;
        this.zenmetec = zenmetec;
        this.poolShip = poolShip;
        this.onComplete = onComplete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.loaderForm, null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // ADJUST_RESIZE resizes the window so the form stays usable above the soft keyboard,
            // and STATE_HIDDEN keeps the keyboard closed when the dialog opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        binding.seventhLabel.setText(getContext().getString(StringIds.shipName, poolShip.getName(getContext())));
        binding.firstLabel.setOnClickListener(v -> dismiss());
        // Tapping secondLabel runs the whole load again, starting from the loader view.
        binding.secondLabel.setOnClickListener(v -> loadIdentity());
        binding.thirdLabel.setOnClickListener(v -> submitEdit());
        // One watcher serves all three inputs, so editing any field hides the inline error shown
        // by showError.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.fourthLabel.setVisibility(View.GONE);
            }
        };
        binding.firstInput.addTextChangedListener(watcher);
        binding.secondInput.addTextChangedListener(watcher);
        binding.thirdInput.addTextChangedListener(watcher);
        // The load starts as soon as the dialog is created, so the loader is the first view the
        // user sees.
        loadIdentity();
    }

    private void loadIdentity() {
        showOnly(binding.loader);
        ZenmetecApi.getMemberIdentity(zenmetec.getId(), poolShip.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object body) {
                handleResponse((JsonObject) body);
            }

            @Override
            public void onFailure(Throwable t, int responseCode) {
                super.onFailure(t, responseCode);
                // A request can finish after the dialog was closed, so views change only while it
                // is still showing.
                if (isShowing()) {
                    showOnly(binding.fifthLabel);
                }
            }

            public void handleResponse(JsonObject response) {
                if (!isShowing()) return;
                JsonElement data = response == null ? null : response.get("results");
                // Any other code, a null body (statusCode gives 0), a missing "results" or a
                // non-object "results" leads to the load-error view.
                if (statusCode(response) == 2050 && data != null && data.isJsonObject()) {
                    MemberIdentity identity = JsonHelper.getInstance().fromJson(data, MemberIdentity.class);
                    MemberIdentityDialog.this.identity = identity;
                    Analytics.capture("member_identity_edit_opened",
                            Analytics.newProperties()
                                    .put("fund_id", String.valueOf(zenmetec.getId()))
                                    .put("poolship_id", poolShip.getId())
                                    .put("editable", identity.isEditable())
                                    .put("reason", identity.getReason()));
                    // An identity that is not editable shows the server's reason text instead of
                    // the form.
                    if (identity.isEditable()) {
                        fillForm(identity);
                    } else {
                        showReason(identity.getReason());
                    }
                } else {
                    showOnly(binding.fifthLabel);
                }

            }
        });
    }

    private void submitEdit() {
        if (identity == null) return;
        // Validation and body building happen in MemberIdentity.change. An error shows inline text
        // and stops here, and a body with no entries means nothing changed, so the dialog just
        // closes without a request.
        MemberIdentity.Change change = identity.change(textOf(binding.firstInput), textOf(binding.secondInput), textOf(binding.thirdInput));
        if (change.error != null) {
            showError(MemberIdentity.errorText(change.error));
            return;
        }
        if (change.body.size() == 0) {
            dismiss();
            return;
        }
        // The Save button stays disabled and shows the saving label until the request returns.
        setLoading(true);
        ZenmetecApi.updateMemberIdentity(zenmetec.getId(), poolShip.getId(), change.body, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object body) {
                handleResponse((JsonObject) body);
            }

            @Override
            public void onFailure(Throwable t, int responseCode) {
                super.onFailure(t, responseCode);
                // A transport failure logs its HTTP code only when it is positive, otherwise null.
                // The failure is logged even if the dialog has already closed, but views are
                // touched only while it shows.
                logEditFailure(responseCode > 0 ? responseCode : null, null, null, change);
                if (!isShowing()) return;
                setLoading(false);
                showError(StringIds.genericError);
            }

            public void handleResponse(JsonObject response) {
                int status = statusCode(response);
                // On 2050 the success toast uses the activity because the dialog is dismissed
                // next, and onComplete runs after the dismiss.
                if (status == 2050) {
                    Analytics.capture("member_identity_edited",
                            Analytics.newProperties()
                                    .put("fund_id", String.valueOf(zenmetec.getId()))
                                    .put("poolship_id", poolShip.getId())
                                    .put("changed", change.changed()));
                    AppUtils.showSuccessToast(activity, activity.getString(StringIds.identityUpdated));
                    dismiss();
                    if (onComplete != null) onComplete.run();
                } else {
                    // A primitive "params" value becomes the reason. For example,
                    // {"code":2051,"params":"x"} logs code 2051 with reason "x", re-enables Save
                    // and shows MemberIdentity.errorText("x") under the form. 2053 replaces the
                    // form with the reason view.
                    JsonElement paramsEl = response == null ? null : response.get("params");
                    String reason = paramsEl != null && paramsEl.isJsonPrimitive() ? paramsEl.getAsString() : null;
                    logEditFailure(null, status, reason, change);
                    if (!isShowing()) return;
                    setLoading(false);
                    if (status == 2053) showReason(reason);
                    else if (status == 2051) showError(
                            MemberIdentity.errorText(reason));
                    else if (status == 2054)
                        showError(StringIds.identityLocked);
                    else showError(StringIds.genericError);
                }
            }
        });
    }

    private void fillForm(MemberIdentity identity) {
        binding.firstInput.setText(identity.getFirstName());
        binding.secondInput.setText(identity.getLastName());
        // The phone field is filled from shownPhone, not from a raw phone getter.
        binding.thirdInput.setText(identity.shownPhone());
        showOnly(binding.firstPanel);
    }

    private void showReason(String reason) {
        binding.sixthLabel.setText(MemberIdentity.reasonText(reason));
        showOnly(binding.sixthLabel);
    }

    private void showError(int msg) {
        binding.fourthLabel.setText(msg);
        binding.fourthLabel.setVisibility(View.VISIBLE);
    }

    /**
     * showOnly calls this with false whenever the form appears, so a freshly shown form always has
     * an enabled Save button.
     */
    private void setLoading(boolean loading) {
        binding.thirdLabel.setEnabled(!loading);
        binding.thirdLabel.setText(loading ? StringIds.savingLabel : StringIds.saveLabel);
        binding.thirdLabel.setTextColor(ContextCompat.getColor(getContext(), loading ? ColorIds.buttonDisabled : ColorIds.buttonEnabled));
    }

    // Shows one of the loader, load-error, reason and form views and hides the others.
    private void showOnly(View target) {
        // The four views exclude each other. secondPanel is tied to the load-error view and
        // thirdPanel to the form.
        View[] all = {binding.loader, binding.fifthLabel, binding.sixthLabel, binding.firstPanel};
        for (View view : all) view.setVisibility(view == target ? View.VISIBLE : View.GONE);
        binding.secondPanel.setVisibility(target == binding.fifthLabel ? View.VISIBLE : View.GONE);
        binding.thirdPanel.setVisibility(target == binding.firstPanel ? View.VISIBLE : View.GONE);
        if (target == binding.firstPanel) setLoading(false);
    }

    /**
     * A null Editable is treated as an empty string, so change always receives non-null texts.
     */
    private static String textOf(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    // Numeric "code" field of a response, or 0 when it is missing or not a number.
    private static int statusCode(JsonObject response) {
        JsonElement code = response == null ? null : response.get("code");
        return code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber() ? code.getAsInt() : 0;
    }

    /**
     * Transport failures fill only responseCode, and server-code failures fill code and reason, so
     * the unused values are logged as null.
     */
    private void logEditFailure(Integer responseCode, Integer code, String reason, MemberIdentity.Change change) {
        Analytics.capture("member_action_failed",
                Analytics.newProperties()
                        .put("action", "edit_identity")
                        .put("fund_id", zenmetec.getId())
                        .put("poolship_id", poolShip.getId())
                        .put("status", responseCode)
                        .put("code", code)
                        .put("reason", reason)
                        .put("changed", change.changed()));
    }

}
