/*
 * Lets a user view and edit a fund's support contacts (Bale, Eitaa and phone) by loading the
 * current values through ZenmetecApi, filling three input rows and posting edits back. onCreate
 * builds one SupportField per row, keyed in fieldsByKey, then calls loadSettings, whose result
 * goes to applySettings to fill the inputs and suggestions. The send button runs saveSettings,
 * which turns bare invite paths into links with toJoinLink and, on a 400 response, routes server
 * messages back to rows through parseFieldErrors. The hasSettings and saving flags together gate
 * the send button, and updatingFromSettings changes how the text watcher reacts while
 * applySettings fills the inputs.
 */
package ir.brireto.cashbox.activities.zenmetec;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.activity.BaseActivity;
import analytics.Analytics;
import app.databinding.BaseTypingBinding;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.TopNoticeHelper;

import api2.ApiClient;
import api2.ZenmetecApi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.brireto.cashbox.models.zenmetec.FundSupportSettings;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FundSupportSettingsActivity extends BaseActivity {
    /**
     * Insertion order (bale, eitaa, phone) fixes the order in which applySettings visits rows;
     * keys must match the names parseFieldErrors produces, or errors never reach a row.
     */
    private final Map<String, SupportField> fieldsByKey = new LinkedHashMap<>();
    private BaseTypingBinding binding;
    private int fundId;
    /**
     * Starts as an empty object so getSuggestion has something to read before any load; it is
     * replaced only when a load returns setting values.
     */
    private FundSupportSettings.Suggestions suggestions = new FundSupportSettings.Suggestions();
    /**
     * True only after the last load or save returned setting values; saveSettings does nothing
     * while it is false.
     */
    private boolean hasSettings;
    /**
     * Set while an update request is in flight, so a second tap cannot start another save.
     */
    private boolean saving;
    /**
     * Raised only around the programmatic setText calls in applySettings, so the watcher skips
     * resetStatus for those changes.
     */
    private boolean updatingFromSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_fund_support_settings);
        applyDarkStatusBar(this);
        // The fund id arrives under the "EMPID" extra; -1 means it was absent, and the screen
        // closes before any view is wired.
        fundId = getIntent().getIntExtra("EMPID", -1);
        if (fundId == -1) {
            finish();
            return;
        }

        binding.toolbar.setTitle(getString(StringIds.fund_support_settings_title));
        binding.toolbar.applyTitle();
        // All three containers share the same child view ids, so each SupportField looks up its
        // widgets inside its own container; the messenger rows take URI text without suggestions,
        // while the phone row gets a phone keypad.
        fieldsByKey.put("bale", new SupportField(binding.overlayView,
                "bale",
                StringIds.fund_support_bale_title,
                StringIds.fund_support_bale_hint,
                StringIds.fund_support_bale_status,
                StringIds.fund_support_suggestion_bale,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        fieldsByKey.put("eitaa", new SupportField(binding.shadowView,
                "eitaa",
                StringIds.fund_support_eitaa_title,
                StringIds.fund_support_eitaa_hint,
                StringIds.fund_support_eitaa_status,
                StringIds.fund_support_suggestion_eitaa,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        fieldsByKey.put("phone", new SupportField(binding.dividerView,
                "phone",
                StringIds.fund_support_phone_title,
                StringIds.fund_support_phone_hint,
                StringIds.fund_support_phone_status,
                StringIds.fund_support_suggestion_phone,
                InputType.TYPE_CLASS_PHONE));

        binding.sendButton.setOnClickListener(view -> saveSettings());
        Analytics.capture("fund_support_settings_viewed",
                Analytics.newProperties()
                        .put("fund_id", String.valueOf(fundId)));
        // Called last because applySettings reads the rows from fieldsByKey by key.
        loadSettings();
    }

    /**
     * Hides the form, shows the indicator and clears hasSettings so the button stays disabled
     * until a reply lands; failure calls applySettings(null), which shows statusText instead of
     * the form, and replies are dropped once the activity is finishing.
     */
    private void loadSettings() {
        binding.typingIndicator.setVisibility(View.VISIBLE);
        binding.messageLayout.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        hasSettings = false;
        updateSaveButton();
        ZenmetecApi.getFundSupportSettings(fundId, new ApiClient.BaseCallback<FundSupportSettings>() {
            @Override
            public void onSuccess(FundSupportSettings data) {
                if (!isFinishing()) {
                    applySettings(data);
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                if (!isFinishing()) {
                    applySettings(null);
                }
            }
        });
    }

    /**
     * A null response, or one without setting values, counts as no settings: the form stays hidden
     * and the previous suggestions are kept.
     */
    private void applySettings(FundSupportSettings settings) {
        binding.typingIndicator.setVisibility(View.GONE);
        FundSupportSettings.Values values = settings == null ? null : settings.getSetting();
        hasSettings = values != null;
        binding.statusText.setVisibility(hasSettings ? View.GONE : View.VISIBLE);
        binding.messageLayout.setVisibility(hasSettings ? View.VISIBLE : View.GONE);
        if (hasSettings) {
            // Suggestions are swapped in before the setText calls, so the updateSuggestion run by
            // each watcher callback already sees the new values; the loop afterwards resets every
            // status label.
            suggestions = settings.getSuggestions();
            updatingFromSettings = true;
            fieldsByKey.get("bale").input.setText(values.getBale());
            fieldsByKey.get("eitaa").input.setText(values.getEitaa());
            fieldsByKey.get("phone").input.setText(values.getPhone());
            updatingFromSettings = false;
            for (SupportField field : fieldsByKey.values()) {
                field.resetStatus();
                field.updateSuggestion();
            }
        }
        updateSaveButton();
    }

    private void saveSettings() {
        if (!hasSettings || saving) return;
        saving = true;
        updateSaveButton();
        // Phone is sent as typed, while Bale and Eitaa go through toJoinLink, e.g. a Bale input
        // "join/abc" is sent as "ble.ir/join/abc" and "myshop" is sent unchanged.
        ZenmetecApi.updateSupportContacts(fundId,
                fieldsByKey.get("phone").getInputText(),
                toJoinLink("bale", fieldsByKey.get("bale").getInputText()),
                toJoinLink("eitaa", fieldsByKey.get("eitaa").getInputText()),
                new ApiClient.BaseCallback<FundSupportSettings>() {
                    @Override
                    public void onSuccess(FundSupportSettings data) {
                        // Cleared first so the updateSaveButton reached through applySettings or
                        // loadSettings re-enables the button.
                        saving = false;
                        FundSupportSettings.Values values = data == null ? null : data.getSetting();
                        Analytics.capture("fund_support_settings_saved",
                                Analytics.newProperties()
                                        .put("fund_id", String.valueOf(fundId))
                                        .put("has_phone", values != null && !values.getPhone().isEmpty())
                                        .put("has_bale", values != null && !values.getBale().isEmpty())
                                        .put("has_eitaa", values != null && !values.getEitaa().isEmpty()));
                        // The detail screen is refreshed through its static instance before the
                        // finishing check, so it reloads even if this screen is closing.
                        ZenmetecDetailActivity detailActivity = ZenmetecDetailActivity.instance;
                        if (detailActivity != null) detailActivity.loadZenmetec(false, false, false);
                        if (isFinishing()) return;
                        TopNoticeHelper.showAccentNotice(getActivityContext(), getString(StringIds.fund_support_save_success));
                        // A reply carrying values is shown directly; otherwise the settings are
                        // fetched again.
                        if (values != null) {
                            applySettings(data);
                        } else {
                            loadSettings();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        super.onFailure(t, code);
                        saving = false;
                        Analytics.capture("fund_setting_save_failed",
                                Analytics.newProperties()
                                        .put("section", "support")
                                        .put("fund_id", String.valueOf(fundId))
                                        .put("status", code > 0 ? Integer.valueOf(code) : null));
                        if (isFinishing()) return;
                        // Only 400 replies are parsed, with the throwable's message used as the
                        // body; each recognised key shows its message in that row's status label.
                        Map<String, String> fieldErrors = code == 400
                                ? parseFieldErrors(t.getMessage())
                                : new HashMap<>();
                        for (Map.Entry<String, String> error : fieldErrors.entrySet()) {
                            SupportField field = fieldsByKey.get(error.getKey());
                            if (field != null) {
                                field.showStatusError(error.getValue());
                            }
                        }
                        // The validation notice is chosen when at least one field error was
                        // parsed, the generic failure notice otherwise.
                        TopNoticeHelper.showNotice(getActivityContext(),
                                getString(fieldErrors.isEmpty()
                                        ? StringIds.fund_support_save_failed
                                        : StringIds.fund_support_validation_failed));
                        // hasSettings is still true and saving is now false, so this re-enables
                        // the button for another try.
                        updateSaveButton();
                    }
                });
    }

    /**
     * Enabled only with loaded settings and no save in flight; the disabled state is dimmed to
     * half opacity.
     */
    private void updateSaveButton() {
        boolean enabled = hasSettings && !saving;
        binding.sendButton.setEnabled(enabled);
        binding.sendButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public static String formatHandle(String key, String value) {
        return "phone".equals(key) || value.contains("/") ? value : "@" + value;
    }

    /**
     * Prefixes bare invite paths ({@code join/...} for Bale, {@code joinchat/...} for Eitaa)
     * with the messenger's host.
     */
    public static String toJoinLink(String key, String value) {
        if ("bale".equals(key) && value.startsWith("join/")) {
            return "ble.ir/" + value;
        }
        if ("eitaa".equals(key) && value.startsWith("joinchat/")) {
            return "eitaa.com/" + value;
        }
        // Other keys, and values not starting with the exact invite prefix, pass through, so
        // "eitaa.com/joinchat/x" is not prefixed twice.
        return value;
    }

    /**
     * Expects a JSON object whose support_* members hold either a string or an array of messages,
     * keeping only the first element: {"support_phone":["Invalid"]} gives {"phone":"Invalid"}.
     * Null, non-object or unparsable bodies give an empty map, and a first array element that is
     * not a primitive is skipped.
     */
    public static Map<String, String> parseFieldErrors(String body) {
        Map<String, String> errors = new HashMap<>();
        if (body == null) return errors;
        try {
            JsonElement json = JsonParser.parseString(body);
            if (!json.isJsonObject()) return errors;
            JsonObject object = json.getAsJsonObject();
            // Pairs each server field name with the fieldsByKey key it reports to.
            String[][] fields = {{"support_bale", "bale"}, {"support_eitaa", "eitaa"}, {"support_phone", "phone"}};
            for (String[] field : fields) {
                JsonElement value = object.get(field[0]);
                if (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0
                        && value.getAsJsonArray().get(0).isJsonPrimitive()) {
                    errors.put(field[1], value.getAsJsonArray().get(0).getAsString());
                } else if (value != null && value.isJsonPrimitive()) {
                    errors.put(field[1], value.getAsString());
                }
            }
        } catch (RuntimeException ignored) {
        }
        return errors;
    }

    /**
     * One input row: title, editable text, a status label that doubles as the error display, and a
     * tappable suggestion, all reading suggestions and flags from the enclosing activity.
     */
    private final class SupportField {
        final TextView statusView;
        final TextView suggestionView;
        final EditText input;
        final String key;
        final int labelRes;
        final int suggestionFormatRes;

        SupportField(View namePart, String key, int titleRes, int hintRes, int labelRes, int suggestionFormatRes, int inputType) {
            this.key = key;
            this.labelRes = labelRes;
            this.suggestionFormatRes = suggestionFormatRes;
            TextView title = namePart.findViewById(ViewIds.fundNameText);
            title.setText(titleRes);
            input = namePart.findViewById(ViewIds.fundNameEdit);
            statusView = namePart.findViewById(ViewIds.fundNameStatusText);
            suggestionView = namePart.findViewById(ViewIds.fundNameSuggestionText);
            input.setHint(hintRes);
            input.setInputType(inputType);
            // Every row uses the same child ids, which the framework's per-id state saving cannot
            // tell apart; contents come from the server on each load instead.
            input.setSaveEnabled(false);
            resetStatus();
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A user edit clears any server error shown for the row, while the suggestion
                    // is rechecked on every change so it hides once the input matches.
                    if (!updatingFromSettings) {
                        resetStatus();
                    }
                    updateSuggestion();
                }
            });
            suggestionView.setOnClickListener(view -> {
                // Copies the raw suggestion, not the "@" form shown, and puts the cursor at the
                // end; the resulting change hides the suggestion.
                input.setText(getSuggestion());
                input.setSelection(input.length());
                Analytics.capture("fund_support_suggestion_used",
                        Analytics.newProperties()
                                .put("fund_id", String.valueOf(fundId))
                                .put("field", key));
            });
        }

        void resetStatus() {
            statusView.setText(labelRes);
            statusView.setTextColor(ContextCompat.getColor(getActivityContext(), ColorIds.applight3));
        }

        void showStatusError(String message) {
            statusView.setText(message);
            statusView.setTextColor(ContextCompat.getColor(getActivityContext(), ColorIds.white));
        }

        void updateSuggestion() {
            String suggestion = getSuggestion();
            // Hidden when there is no suggestion or the input already equals it.
            boolean visible = !suggestion.isEmpty() && !suggestion.equals(getInputText());
            suggestionView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                // U+2066 and U+2069 wrap the handle in a left-to-right isolate so it keeps its
                // order inside right-to-left text.
                suggestionView.setText(getString(suggestionFormatRes,
                        "\u2066" + formatHandle(key, suggestion) + "\u2069"));
            }
        }

        /**
         * Any key other than bale and eitaa reads the phone suggestion.
         */
        String getSuggestion() {
            if ("bale".equals(key)) return suggestions.getBale();
            if ("eitaa".equals(key)) return suggestions.getEitaa();
            return suggestions.getPhone();
        }

        String getInputText() {
            return input.getText().toString();
        }
    }
}
