/*
 * Shows a text box for a bulletin and runs one of two flows, chosen by whether a bulletin was
 * passed in. With no bulletin, the cancel button validates the text and hands it to a
 * BulletinSendDialog for sticker choice and posting, then reports the posted bulletin through the
 * submit listener and closes. With a bulletin, the text is prefilled and the cancel button saves
 * an edit through the Cashbox or Zenmetec API, guarded by the submitting flag and reported through
 * the edit listener. A text watcher caps the length at 500 characters and an input filter cuts
 * input at surrogate characters; all of this is wired in setupViews, which needs the binding
 * inflated in onCreate.
 */
package app.dialog;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import api2.ApiClient;
import api2.CashboxApi;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.TextStyler;

import analytics.Analytics;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import app.databinding.InputDialogBinding;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.Bulletin;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

public class BulletinEditDialog extends BaseDialog {

    private InputDialogBinding binding;
    /**
     * The constructor's type check sets at most one of cashbox and zenmetec.
     */
    private Cashbox cashbox;
    private Zenmetec zenmetec;
    private Bulletin bulletin;
    private BulletinEditListener editListener;
    private BulletinSubmitListener submitListener;
    private Activity activity;
    /**
     * True while an edit request is in flight. It blocks a second submitEdit and keeps the save
     * button disabled. Only onFailure clears it, because a success dismisses the dialog.
     */
    private boolean submitting;

    /**
     * A box that is neither a Cashbox nor a Zenmetec leaves both fields null.
     */
    public BulletinEditDialog(Activity activity, Box box) {
        super(activity);
        this.activity = activity;
        if (box instanceof Cashbox)
            cashbox = (Cashbox) box;
        else if (box instanceof Zenmetec)
            zenmetec = (Zenmetec) box;
    }

    /**
     * A non-null bulletin switches the dialog into edit mode; a null one behaves like the
     * two-argument constructor.
     */
    public BulletinEditDialog(Activity activity, Box box, Bulletin bulletin) {
        this(activity, box);
        this.bulletin = bulletin;
    }

    /**
     * Marks the field with an error and focuses it when empty, then returns whether it holds any
     * character. Whitespace-only text passes this check, unlike the trimmed getInputText check
     * used for edits.
     */
    private boolean validateText() {
        if (binding.inputField.length() == 0) {
            TextStyler.getInstance().setErrorText(binding.inputField, getContext().getString(ResourceIds2.bulletin_text_required));
            binding.inputField.requestFocus();
        }
        return binding.inputField.length() > 0;
    }

    private void setupViews() {
        if (bulletin != null) {
            // A bulletin with null text is shown as an empty field.
            binding.inputField.setText(bulletin.getText() == null ? "" : bulletin.getText());
        }
        if (bulletin == null) {
            binding.cancelButton.setOnClickListener(view -> {
                if (validateText()) {
                    // The box is cashbox when set, otherwise zenmetec, and the text is passed
                    // untrimmed.
                    BulletinSendDialog dialog = new BulletinSendDialog(activity, cashbox == null ? zenmetec : cashbox, binding.inputField.getText().toString());
                    dialog.show();
                    // The listener is set after show(), and it is read only when a post succeeds.
                    // submitListener is called with no null check, so the caller has to set it
                    // before a send can succeed.
                    dialog.setSentListener(bulletin -> {
                        submitListener.onBulletinSubmitted(bulletin);
                        dismiss();
                    });
                }
            });
        } else {
            // Edit mode shows the extra header texts and relabels the buttons: confirmButton only
            // closes the dialog and cancelButton saves.
            binding.hintText.setText(ResourceIds2.bulletin_edit_hint);
            binding.messageText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.inputField.setContentDescription(getContext().getString(ResourceIds2.bulletin_edit_input_description));
            binding.confirmButton.setText(ResourceIds2.bulletin_edit_dismiss);
            binding.cancelButton.setOnClickListener(view -> submitEdit());
            // Starts the save button disabled, since the prefilled text trims to the original
            // text.
            updateSubmitButton();
        }
        binding.confirmButton.setOnClickListener(view -> dismiss());
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Drops newly typed characters while the text is longer than 500 characters
                int cursor = binding.inputField.getSelectionStart();
                // Copies the whole text, then the inserted range [start, start + count), into
                // separate builders. The casts rely on the field handing over
                // SpannableStringBuilder text.
                SpannableStringBuilder textBuilder_o = (SpannableStringBuilder) text.subSequence(0, text.length());
                SpannableStringBuilder textBuilder = (SpannableStringBuilder) textBuilder_o.subSequence(start, start + count);
                for (int i = 0; i < textBuilder.length(); i ++) {
                    // Reads the live field length, which deleting from the copies doesn't change,
                    // so once the field is over 500 every inserted character is dropped. i-- keeps
                    // the index on the character that shifted into place. Example: pasting 5
                    // characters into 498 gives 503, all 5 are removed, and the cursor moves back
                    // 5.
                    if (binding.inputField.getText().length() > 500) {
                        textBuilder.delete(i, i + 1);
                        textBuilder_o.delete(start + i, start + i + 1);
                        cursor --;
                        cursor = Math.max(cursor, 0);
                        i --;
                    }
                }
                // The field is rewritten only when characters were dropped; setText fires this
                // watcher again with the shortened text.
                if (!text.toString().equals(textBuilder_o.toString())) {
                    binding.inputField.setText(textBuilder_o);
                    binding.inputField.setSelection(cursor);
                    AppUtils.showErrorToast(activity, getContext().getString(ResourceIds2.bulletin_text_too_long));
                }
            }
            // Only edit mode has a save button whose state depends on the text.
            @Override public void afterTextChanged(Editable s) { if (bulletin != null) updateSubmitButton(); }
        });
        setupInputFilter(binding.inputField);
    }

    /**
     * Trimmed so that a change in surrounding whitespace doesn't count as an edit. It reads the
     * bulletin, so it is only used in edit mode.
     */
    private String getOriginalText() {
        return bulletin.getText() == null ? "" : bulletin.getText().trim();
    }

    private void updateSubmitButton() {
        String text = getInputText();
        // Example: with original "Hi", input " Hi " trims to "Hi" and stays disabled, while "Hi!"
        // enables the button. A disabled button is dimmed to 0.4 alpha, and the label shows the
        // saving text while a request runs.
        boolean enabled = !submitting && !text.isEmpty() && !text.equals(getOriginalText());
        binding.cancelButton.setEnabled(enabled);
        binding.cancelButton.setAlpha(enabled ? 1f : 0.4f);
        binding.cancelButton.setText(submitting ? ResourceIds2.bulletin_edit_saving : ResourceIds2.bulletin_edit_save);
    }

    /**
     * Events are logged only for a zenmetec, and bulletin must be non-null.
     */
    private void logEvent(String type, Analytics.EventProperties properties) {
        if (zenmetec != null) {
            Analytics.capture(type, properties.put("fund_id", zenmetec.getId()).put("bulletin_id", bulletin.getId()));
        }
    }

    private void submitEdit() {
        String text = getInputText();
        // Repeats updateSubmitButton's conditions, so a click cannot send twice or send an empty
        // or unchanged text.
        if (submitting || text.isEmpty() || text.equals(getOriginalText())) return;
        logEvent("bulletin_edit_submitted", Analytics.newProperties().put("length_before", getOriginalText().length()).put("length_after", text.length()));
        // Set before the request so the button disables and shows the saving label at once.
        submitting = true;
        updateSubmitButton();
        // The bulletin's current sticker id is sent back unchanged, or null when it has none.
        Integer stickerId = bulletin.getSticker() == null ? null : bulletin.getSticker().getId();
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback<Bulletin>() {
            @Override
            public void onSuccess(Bulletin bulletin) {
                logEvent("bulletin_edit_succeeded", Analytics.newProperties());
                AppUtils.showSuccessToast(activity, activity.getString(ResourceIds2.bulletin_edit_succeeded));
                if (editListener != null) editListener.onBulletinEdited(bulletin);
                dismiss();
            }
            @Override
            public void onFailure(Throwable t, int status) {
                super.onFailure(t, status);
                // A status of 0 or below is logged as null.
                logEvent("bulletin_edit_failed", Analytics.newProperties().put("status", status > 0 ? status : null));
                AppUtils.showErrorToast(activity, activity.getString(ResourceIds2.bulletin_edit_failed));
                submitting = false;
                // submitting is cleared either way so a retry is possible; the button is refreshed
                // only while the dialog is still shown.
                if (isShowing()) updateSubmitButton();
            }
        };
        if (cashbox != null) {
            CashboxApi.updateBulletin(cashbox.getId(), bulletin.getId(), text, stickerId, callback);
        } else if (zenmetec != null) {
            ZenmetecApi.updateBulletin(zenmetec.getId(), bulletin.getId(), text, stickerId, callback);
        }
    }

    private String getInputText() {
        // Trimmed input, with a null Editable treated as empty.
        return binding.inputField.getText() == null ? "" : binding.inputField.getText().toString().trim();
    }

    public void setupInputFilter(EditText inputField) {
        // Cuts the input at the first surrogate character (e.g. an emoji)
        InputFilter filter = new InputFilter() {
            // Returning null keeps the insert unchanged; returning source[start, i) keeps only the
            // characters before the first surrogate. Example: inserting "ab" followed by an
            // emoji's surrogate pair yields "ab".
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end - 1; i ++) {
                    if (Character.getType(source.charAt(i)) == Character.SURROGATE) {
                        AppUtils.showErrorToast(getContext(), getContext().getString(ResourceIds2.bulletin_emoji_removed));
                        return source.subSequence(start, i);
                    }
                }
                return null;
            }
        };
        // setFilters replaces every filter the field already had.
        inputField.setFilters(new InputFilter[] {filter});
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent and then set as the content; setupViews reads the binding, so it
        // comes last.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                LayoutIds.dialog_bulletin_edit, null, false);
        setContentView(binding.getRoot());
        setupViews();
    }

    public void setSubmitListener(BulletinSubmitListener submitListener) {
        this.submitListener = submitListener;
    }
    public void setEditListener(BulletinEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Fired with the bulletin that BulletinSendDialog posted when the dialog started with no
     * bulletin.
     */
    public interface BulletinSubmitListener { void onBulletinSubmitted(Bulletin bulletin); }
    public interface BulletinEditListener { void onBulletinEdited(Bulletin bulletin); }
}
