/*
 * Lets a user change an existing pool's name, due interval, share amount and avatar, one field at
 * a time. onCreate loads the box by the EMPID extra. initViews then wires an edit icon and a save
 * label for each field, and populateFields fills the inputs. Each start-edit handler returns early
 * while another field's editing flag is set. Each save validates the field and calls updateBox,
 * with the shared isSaving flag blocking overlapping requests. A 2050 reply replaces the cached
 * box and records it through DataManager, so later saves read their unchanged fields from the
 * server's latest copy.
 */
package ir.brireto.cashbox.activities.zenmetec;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import analytics.Analytics;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.activity.BaseActivity;
import app.data.constants.CategoryIdTables;
import app.databinding.BaseScrollFormBinding;
import app.dialog.MessageDialog2;
import app.dialog.PeriodDialog;
import app.zenmetec.dialogs.AvatarPickerDialog;
import app.network2.DataManager;
import app.network2.ModelManager;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;

/**
 * Edit screen for one money pool's name, share amount, due interval and avatar. Each save sends
 * the whole box through ZenmetecApi.updateBox, changing only the edited field, and a response
 * code of 2050 is the only one treated as success.
 */
public class EditZenmetecInfoActivity extends BaseActivity {

    /**
     * Box being edited. Every updateBox call reads its unedited fields from here, and each
     * successful save replaces it with the parsed results.
     */
    private Zenmetec zenmetec;
    /**
     * Package-visible so AvatarPickListener can open the image source dialog after an avatar is
     * removed.
     */
    MyImagePicker imagePicker;
    /**
     * Custom image picked through the avatar dialog; null means a built-in avatar. saveAvatar and
     * handleImageUploadResponse both branch on it.
     */
    File avatarFile;
    /**
     * Box id from the intent. -1 closes the screen in onCreate, and 0 skips avatar loading in
     * initViews.
     */
    private int empId;
    private BaseScrollFormBinding binding;
    /**
     * Each start-edit method refuses while either of the other two flags is set. A flag is cleared
     * only when its save returns 2050, or when an amount change is cancelled.
     */
    private boolean editingName;
    private boolean editingInterval;
    private boolean editingAmount;

    // Back navigation returns to the box detail screen instead of the previous activity.
    private OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            goBack();
        }
    };

    // 1..3 are built-in avatars, 4 marks a custom image.
    int avatarIndex = 1;

    /**
     * Both are seeded from the same getDayOfDue value. saveDueDate sends monthDay for a monthly
     * interval and weekDay otherwise.
     */
    private int monthDay = 1;
    private int weekDay = 1;
    /**
     * "mnt" for monthly, or "wkl" once weekly is picked. Only saveDueDate sends this local value;
     * the other saves send the box's stored interval.
     */
    private String interval = "mnt";
    /**
     * Set before each updateBox call and cleared in both the success and failure callbacks, so at
     * most one save is in flight.
     */
    private boolean isSaving = false;


    /**
     * Shows the amount save action in place of its edit icon and puts the caret after the
     * formatted amount.
     */
    private void startAmountEdit() {
        if (editingName || editingInterval) return;
        editingAmount = true;
        binding.closeImage.setVisibility(View.GONE);
        binding.actionText.setVisibility(View.VISIBLE);
        binding.codeInput.setEnabled(true);
        EditText codeInput = binding.codeInput;
        codeInput.setSelection(codeInput.getText().length());
        binding.codeInput.requestFocus();
        KeyboardUtils.showKeyboard(binding.codeInput);
    }

    /**
     * Strips the currency label from the field text and hands the rest to
     * PersianTextHelper.toDigitsLong. validateAmount calls this up to three times.
     */
    private long parseAmount() {
        return PersianTextHelper.toDigitsLong(
                binding.codeInput.getText().toString()
                        .replace(getString(ResourceIds2.currencyLabel), "")
        );
    }

    private void setToolbarTitle() {
        binding.toolbar.setTitle(getString(ResourceIds2.editZenmetecTitle));
    }

    /**
     * Refuses while the interval or amount is being edited. Otherwise it swaps the name's edit
     * icon for its save label and opens the keyboard.
     */
    private void startNameEdit() {
        if (editingInterval || editingAmount) return;
        editingName = true;
        binding.logoImage.setVisibility(View.GONE);
        binding.labelText.setVisibility(View.VISIBLE);
        binding.nameInput.setEnabled(true);
        binding.nameInput.requestFocus();
        KeyboardUtils.showKeyboard(binding.nameInput);
    }

    private void startIntervalEdit() {

        // On the due date itself, a one-button notice is shown and no edit flag is set. The check
        // runs before the other-field check, so the notice appears even while another field is
        // being edited.
        if (zenmetec.IsDueDateToday()) {
            MessageDialog2 dialog = new MessageDialog2(this);
            dialog.show();
            dialog.setMessageText(getString(ResourceIds2.dueDateTodayMessage));
            dialog.setActionText(getString(ResourceIds2.confirmText));
            dialog.setActionColor(StringIds.actionColor);
            dialog.hideThirdLabel();
            dialog.setActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            return;
        }

        // No keyboard is opened here, because the due-date text opens a PeriodDialog when tapped.
        if (editingName || editingAmount) return;
        editingInterval = true;
        binding.bannerImage.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.hintText.setEnabled(true);
    }

    /**
     * Same due-date guard as startIntervalEdit, placed here because startAmountEdit has no such
     * check of its own.
     */
    private void onAmountClick() {
        if (zenmetec.IsDueDateToday()) {
            MessageDialog2 dialog = new MessageDialog2(this);
            dialog.show();
            dialog.setMessageText(getString(ResourceIds2.dueDateTodayMessage));
            dialog.setActionText(getString(ResourceIds2.confirmText));
            dialog.setActionColor(StringIds.actionColor);
            dialog.hideThirdLabel();
            dialog.setActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            return;
        }
        startAmountEdit();
    }

    /**
     * Opens PeriodDialog with type 2 preset to monthDay for a monthly interval, otherwise type 1
     * preset to weekDay. For example, interval "mnt" with monthDay 15 opens type 2 preset to 15.
     */
    private void showIntervalPicker() {
        int defaultValue = weekDay;
        int type;
        if (interval.equals("mnt")) {
            defaultValue = monthDay;
            type = 2;
        } else {
            type = 1;
        }
        PeriodDialog periodDialog = new PeriodDialog(getActivityContext(), type, defaultValue);
        periodDialog.show();
        periodDialog.showAltPanel();
        periodDialog.setConfirmListener(view -> {
            // Only the local interval fields and label change here. Nothing is sent until the
            // interval save label is tapped.
            applyIntervalSelection(periodDialog.getMode(), periodDialog.getSecondValue(), periodDialog.getFirstValue());
            updateDueDateText();
            periodDialog.dismiss();
            Analytics.getInstance().logEvent("confirm_due_mp", "zenmetec_Account_creation");
        });
    }

    /**
     * validateName returns true on error, so the save runs only on false; saveName then checks the
     * name again.
     */
    private void onNameSaveClick() {
        if (!validateName()) {
            saveName();
        }
    }

    /**
     * Same inverted check as onNameSaveClick, using validateDueDate.
     */
    private void onIntervalSaveClick() {
        if (!validateDueDate()) {
            saveDueDate();
        }
    }

    /**
     * The action button validates and then saves. The title button cancels, restoring the stored
     * amount and leaving amount edit mode.
     */
    private void confirmAmountChange() {
        MessageDialog2 dialog = new MessageDialog2(this);
        dialog.show();
        dialog.setMessageText(getString(ResourceIds2.amountChangeMessage));
        dialog.setActionText(getString(ResourceIds2.confirmText));
        dialog.setTitleText(getString(ResourceIds2.amountChangeTitle));
        dialog.setActionColor(StringIds.actionColor);
        dialog.setTitleColor(StringIds.titleColor);
        dialog.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Validation runs after the dialog has closed, so an out-of-range amount shows its
                // error on the field and edit mode stays open.
                if (!validateAmount()) {
                    Analytics.getInstance().logEvent("fee_final_change");
                    saveAmount();
                }
            }
        });
        dialog.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingAmount = false;
                binding.actionText.setVisibility(View.GONE);
                binding.closeImage.setVisibility(View.VISIBLE);
                binding.codeInput.setEnabled(false);
                binding.codeInput.clearFocus();
                // Puts back the last saved amount, discarding what was typed.
                binding.codeInput.setText(NumberFormatUtils.formatWithCommas(zenmetec.getShareValueAmount()));
                KeyboardUtils.hideKeyboard(binding.codeInput);
                dialog.dismiss();
            }
        });
    }

    /**
     * Second step of an avatar save, which acts only on code 2050. With a custom file, it uploads
     * the file and shows getCustomAvatar from the upload's results. Without one, it stores the box
     * from the first reply and shows built-in avatar avatarIndex on its ORDER_IDS color.
     */
    private void handleImageUploadResponse(JsonObject response) {
        if (response.get("code").getAsInt() != 2050) return;
        if (avatarFile != null) {
            // This callback never touches isSaving or the progress bar; saveAvatar's handler
            // cleared both before calling here, so another save can start during the upload.
            ZenmetecApi.uploadCustomAvatar(zenmetec.getId(), avatarFile, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleResponse((JsonObject) result);
                }

                @Override
                public void onFailure(Throwable error, int code) {
                    super.onFailure(error, code);
                    AppUtils.showHttpErrorToast(getActivityContext(), error, code);
                }

                public void handleResponse(JsonObject response) {
                    if (response.get("code").getAsInt() == 2050) {
                        updateZenmetec(new Gson().fromJson(response.get("results"), Zenmetec.class));
                        Glide.with(getApplicationContext())
                                .load(zenmetec.getCustomAvatar())
                                .into(binding.avatarImage);
                        AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.avatarSaved));
                    }
                }
            });
        } else {
            updateZenmetec(new Gson().fromJson(response.get("results"), Zenmetec.class));
            // The parsed box gets the local built-in index after it replaces the cached one, so
            // the in-memory copy matches the avatar just shown.
            zenmetec.setImageId(avatarIndex);
            Glide.with(getActivityContext()).load(CategoryIdTables.SOURCE_IDS[avatarIndex]).into(binding.avatarImage);
            binding.avatarImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), CategoryIdTables.ORDER_IDS[avatarIndex]));
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.avatarSaved));
        }
    }

    /**
     * Every successful save goes through here. It replaces the in-memory box and records it as a
     * BoxOperation via insertOperation.
     */
    private void updateZenmetec(Zenmetec zenmetec) {
        this.zenmetec = zenmetec;
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(this.zenmetec));
    }

    /**
     * Opens the box detail screen for this id, then finishes so this editor is not left on the
     * back stack.
     */
    private void goBack() {
        IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());
        finish();
    }

    /**
     * Sends the typed name with avatarIndex and every other field taken from the stored box.
     */
    private void saveName() {
        if (isSaving || validateName()) return;
        String name = binding.nameInput.getText().toString();
        isSaving = true;
        binding.progressBar.setVisibility(View.VISIBLE);

        // Maps the box's type flags to the API type string. Hybrid is checked before registrable,
        // and any other box is sent as "mt_hbrd_sp". Each save repeats this mapping.
        String type = zenmetec.isTypeHybrid() ? "mt_hbrd" :
                zenmetec.isTypeRegistrable() ? "mt_rgst" : "mt_hbrd_sp";

        ZenmetecApi.updateBox(zenmetec.getId(), name, avatarIndex,
                zenmetec.getCustomAvatar(), zenmetec.isWorried(), zenmetec.getInterval(),
                zenmetec.getShareValueAmount(), zenmetec.getDayOfDue(), zenmetec.getBankAccount(),
                type, zenmetec.getNotificationAnnounce(), zenmetec.getSmsAnnounce(),
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((JsonObject) result);
                    }

                    @Override
                    public void onFailure(Throwable error, int code) {
                        super.onFailure(error, code);
                        binding.progressBar.setVisibility(View.GONE);
                        isSaving = false;
                        AppUtils.showHttpErrorToast(getActivityContext(), error, code);
                    }

                    // Progress and isSaving are reset before the code check. A reply other than
                    // 2050 leaves name edit mode open with no message.
                    public void handleResponse(JsonObject response) {
                        binding.progressBar.setVisibility(View.GONE);
                        isSaving = false;
                        if (response.get("code").getAsInt() == 2050) {
                            Analytics.capture("fund_setting_name_saved",
                                    Analytics.newProperties().put("fund_id", zenmetec.getId()));
                            editingName = false;
                            binding.labelText.setVisibility(View.GONE);
                            binding.logoImage.setVisibility(View.VISIBLE);
                            binding.nameInput.setEnabled(false);
                            binding.nameInput.clearFocus();
                            KeyboardUtils.hideKeyboard(binding.nameInput);
                            updateZenmetec(new Gson().fromJson(response.get("results"), Zenmetec.class));
                            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.nameSaved));
                        }
                    }
                });
    }

    /**
     * Sends the local interval with the day that matches it. For example, "wkl" with weekDay 3 and
     * monthDay 15 sends 3 as the due day.
     */
    private void saveDueDate() {
        if (isSaving || validateDueDate()) return;
        isSaving = true;
        binding.progressBar.setVisibility(View.VISIBLE);

        int dueDay = interval.equals("mnt") ? monthDay : weekDay;
        String type = zenmetec.isTypeHybrid() ? "mt_hbrd" :
                zenmetec.isTypeRegistrable() ? "mt_rgst" : "mt_hbrd_sp";

        ZenmetecApi.updateBox(zenmetec.getId(), zenmetec.getName(), avatarIndex,
                zenmetec.getCustomAvatar(), zenmetec.isWorried(), interval,
                zenmetec.getShareValueAmount(), dueDay, zenmetec.getBankAccount(),
                type, zenmetec.getNotificationAnnounce(), zenmetec.getSmsAnnounce(),
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((JsonObject) result);
                    }

                    @Override
                    public void onFailure(Throwable error, int code) {
                        super.onFailure(error, code);
                        binding.progressBar.setVisibility(View.GONE);
                        isSaving = false;
                        AppUtils.showHttpErrorToast(getActivityContext(), error, code);
                    }

                    public void handleResponse(JsonObject response) {
                        binding.progressBar.setVisibility(View.GONE);
                        isSaving = false;
                        if (response.get("code").getAsInt() == 2050) {
                            Analytics.capture("fund_setting_due_date_saved",
                                    Analytics.newProperties()
                                            .put("fund_id", zenmetec.getId())
                                            .put("interval", interval));
                            editingInterval = false;
                            binding.errorText.setVisibility(View.GONE);
                            binding.bannerImage.setVisibility(View.VISIBLE);
                            binding.hintText.setEnabled(false);
                            updateZenmetec(new Gson().fromJson(response.get("results"), Zenmetec.class));
                            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.dueDateSaved));
                        }
                    }
                });
    }

    /**
     * Package-visible so AvatarPickListener can call it. It sends the stored amount and null for
     * the SMS flag, and runs no validation.
     */
    final void saveAvatar() {
        if (isSaving) return;
        isSaving = true;
        binding.progressBar.setVisibility(View.VISIBLE);

        // The picked file's path goes in the custom avatar slot, or null when a built-in avatar
        // was picked.
        String avatarPath = (avatarFile == null) ? null : avatarFile.getPath();
        String type = zenmetec.isTypeHybrid() ? "mt_hbrd" :
                zenmetec.isTypeRegistrable() ? "mt_rgst" : "mt_hbrd_sp";

        ZenmetecApi.updateBox(zenmetec.getId(), zenmetec.getName(), avatarIndex,
                avatarPath, zenmetec.isWorried(), zenmetec.getInterval(),
                zenmetec.getShareValueAmount(), zenmetec.getDayOfDue(), zenmetec.getBankAccount(),
                type, zenmetec.getNotificationAnnounce(), null,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((JsonObject) result);
                    }

                    @Override
                    public void onFailure(Throwable error, int code) {
                        super.onFailure(error, code);
                        binding.progressBar.setVisibility(View.GONE);
                        isSaving = false;
                        AppUtils.showHttpErrorToast(getActivityContext(), error, code);
                    }

                    public void handleResponse(JsonObject response) {
                        binding.progressBar.setVisibility(View.GONE);
                        isSaving = false;
                        // handleImageUploadResponse decides success and may start a second request
                        // to upload the file.
                        handleImageUploadResponse(response);
                    }
                });
    }

    /**
     * Sends parseAmount() as the new share value. Its only caller is confirmAmountChange, after
     * validation has passed there.
     */
    private void saveAmount() {
        if (isSaving || validateAmount()) return;
        isSaving = true;
        binding.progressBar.setVisibility(View.VISIBLE);

        String type = zenmetec.isTypeHybrid() ? "mt_hbrd" :
                zenmetec.isTypeRegistrable() ? "mt_rgst" : "mt_hbrd_sp";

        ZenmetecApi.updateBox(zenmetec.getId(), zenmetec.getName(), avatarIndex,
                zenmetec.getCustomAvatar(), zenmetec.isWorried(), zenmetec.getInterval(),
                parseAmount(), zenmetec.getDayOfDue(), zenmetec.getBankAccount(),
                type, zenmetec.getNotificationAnnounce(), zenmetec.getSmsAnnounce(),
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((JsonObject) result);
                    }

                    @Override
                    public void onFailure(Throwable error, int code) {
                        super.onFailure(error, code);
                        binding.progressBar.setVisibility(View.GONE);
                        isSaving = false;
                        AppUtils.showHttpErrorToast(getActivityContext(), error, code);
                    }

                    public void handleResponse(JsonObject response) {
                        binding.progressBar.setVisibility(View.GONE);
                        isSaving = false;
                        if (response.get("code").getAsInt() == 2050) {
                            editingAmount = false;
                            binding.actionText.setVisibility(View.GONE);
                            binding.closeImage.setVisibility(View.VISIBLE);
                            binding.codeInput.setEnabled(false);
                            binding.codeInput.clearFocus();
                            KeyboardUtils.hideKeyboard(binding.codeInput);
                            updateZenmetec(new Gson().fromJson(response.get("results"), Zenmetec.class));
                            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.amountSaved));
                        }
                    }
                });
    }

    /**
     * Fills the inputs from the stored box, and copies its interval and due day into the local
     * fields used by the picker and saveDueDate.
     */
    private void populateFields() {
        binding.nameInput.setText(zenmetec.getName());
        binding.nameInput.setSelected(true);
        EditText nameInput = binding.nameInput;
        nameInput.setSelection(nameInput.length());

        // Shows the amount comma-grouped, shows the currency label and clears the hint, matching
        // the non-empty branch of the text watcher.
        binding.codeInput.setText(NumberFormatUtils.formatWithCommas(zenmetec.getShareValueAmount()));
        binding.valueText.setVisibility(View.VISIBLE);
        binding.codeInput.setHint("");

        interval = zenmetec.getInterval();
        monthDay = zenmetec.getDayOfDue();
        weekDay = zenmetec.getDayOfDue();

        // For a weekly interval, the day indexes WEEKDAY_IDS to get the weekday name; for a
        // monthly one, it is printed as a number.
        String dueDateText = interval.equals("mnt")
                ? String.format(getString(ResourceIds2.monthlyDueFormat), String.valueOf(monthDay))
                : String.format(getString(ResourceIds2.weeklyDueFormat), getString(CategoryIdTables.WEEKDAY_IDS[weekDay]));

        binding.hintText.setText(dueDateText);
        binding.hintText.setSelected(true);
    }

    /**
     * Mode 1 selects weekly, and any other mode monthly. Both days are stored whatever the mode:
     * mode 1 with secondValue 20 and firstValue 2 gives "wkl", monthDay 20, weekDay 2.
     */
    private void applyIntervalSelection(int mode, int secondValue, int firstValue) {
        if (mode == 1) {
            interval = "wkl";
        } else {
            interval = "mnt";
        }
        monthDay = secondValue;
        weekDay = firstValue;
    }

    private void updateDueDateText() {
        // Clears any error left by validateDueDate before the new text is shown.
        binding.hintText.setError(null);
        String dueDateText = interval.equals("mnt")
                ? String.format(getString(ResourceIds2.monthlyDueFormat), String.valueOf(monthDay))
                : String.format(getString(ResourceIds2.weeklyDueFormat), getString(CategoryIdTables.WEEKDAY_IDS[weekDay]));
        binding.hintText.setText(dueDateText);
    }

    private void initViews() {
        installInputFilter(binding.nameInput);

        // Avatar setup runs only for a nonzero id; with 0 the image view keeps its layout default.
        if (empId != 0) {
            if (zenmetec.getCustomAvatar() == null) {
                // With no custom image, a stored index above 3 falls back to avatar 1 before it
                // indexes SOURCE_IDS and ORDER_IDS.
                if (zenmetec.getImageId() > 3) {
                    zenmetec.setImageId(1);
                }
                avatarIndex = zenmetec.getImageId();
                Glide.with(getActivityContext()).load(CategoryIdTables.SOURCE_IDS[avatarIndex]).into(binding.avatarImage);
                binding.avatarImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), CategoryIdTables.ORDER_IDS[avatarIndex]));
            } else {
                // A custom image sets index 4 and loads through Glide with a placeholder shown
                // until it arrives.
                avatarIndex = 4;
                RequestBuilder request = (RequestBuilder) Glide.with(getApplicationContext())
                        .load(zenmetec.getCustomAvatar())
                        .placeholder(DrawableIds.placeholderAvatar);
                request.into(binding.avatarImage);
            }
        }

        EditText codeInput = binding.codeInput;
        // AmountFormatWatcher reformats the typed amount. The second watcher only toggles the
        // currency label and hint.
        codeInput.addTextChangedListener(new AmountFormatWatcher(codeInput));
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the currency label and shows the amount hint. The first typed
                // character brings the label back and clears the hint.
                if (binding.codeInput.getText().toString().length() == 0) {
                    binding.valueText.setVisibility(View.GONE);
                    binding.codeInput.setHint(ResourceIds2.amountHint);
                } else if (binding.codeInput.getText().toString().length() >= 1 && binding.valueText.getVisibility() == View.GONE) {
                    binding.valueText.setVisibility(View.VISIBLE);
                    binding.codeInput.setHint("");
                }
            }
        });

        // Each field has an edit icon that starts editing and a label that saves. The due-date
        // text opens the interval picker, and the avatar area opens the avatar dialog.
        binding.logoImage.setOnClickListener(view -> startNameEdit());
        binding.labelText.setOnClickListener(view -> onNameSaveClick());
        binding.closeImage.setOnClickListener(view -> onAmountClick());
        binding.actionText.setOnClickListener(view -> confirmAmountChange());
        binding.bannerImage.setOnClickListener(view -> startIntervalEdit());
        binding.errorText.setOnClickListener(view -> onIntervalSaveClick());
        binding.hintText.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("due_fild_mp", "zenmetec_Account_creation");
            showIntervalPicker();
        });
        binding.containerLayout.setOnClickListener(view -> {
            // AvatarPickListener writes the picked index and file back onto this activity, then
            // calls saveAvatar.
            AvatarPickerDialog avatarDialog = new AvatarPickerDialog(EditZenmetecInfoActivity.this, zenmetec);
            avatarDialog.setAvatarListener(new AvatarPickListener(EditZenmetecInfoActivity.this));
            avatarDialog.show();
        });
    }

    /**
     * Returns true when the name is empty or longer than 25 characters, after setting the matching
     * error on the field and focusing it.
     */
    private boolean validateName() {
        boolean hasError = false;
        if (binding.nameInput.getText().toString().length() == 0) {
            TextStyler.getInstance().setErrorText(binding.nameInput, getString(ResourceIds2.nameRequiredError));
            binding.nameInput.requestFocus();
            hasError = true;
        }
        if (binding.nameInput.getText().toString().length() > 25) {
            TextStyler.getInstance().setErrorText(binding.nameInput, String.format(getString(ResourceIds2.nameTooLongFormat), 25));
            binding.nameInput.requestFocus();
            hasError = true;
        }
        return hasError;
    }

    /**
     * Returns true, setting an error on the label and focusing it, when the due-date text is
     * empty.
     */
    private boolean validateDueDate() {
        if (binding.hintText.getText().toString().equals("")) {
            binding.hintText.setError("ERROR");
            binding.hintText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Returns true on error. Zero passes, 1 through 4999 is too small, and anything above
     * 50,000,000 is too large. For example, 3000 fails the first check, 60,000,000 fails the
     * second, and 5000 passes both.
     */
    private boolean validateAmount() {
        boolean hasError = false;
        if (parseAmount() > 0 && parseAmount() < 5000) {
            TextStyler.getInstance().setErrorText(binding.codeInput, getString(ResourceIds2.amountTooSmallError));
            binding.codeInput.requestFocus();
            hasError = true;
        }
        if (parseAmount() > 50000000) {
            TextStyler.getInstance().setErrorText(binding.codeInput, getString(ResourceIds2.amountTooLargeError));
            // Focus is requested here only if the too-small check has not already done so.
            if (!hasError) {
                binding.codeInput.requestFocus();
            }
            hasError = true;
        }
        return hasError;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.editZenmetecInfo);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        // EMPID is required; without it the screen closes before any view setup that would need
        // the box.
        empId = getIntent().getIntExtra("EMPID", -1);
        if (empId == -1) {
            finish();
            return;
        }
        // The box comes from ModelManager by id. initViews runs before populateFields, so the
        // amount watchers already see the text populateFields sets.
        zenmetec = ModelManager.getInstance().getZenmetecById(empId);
        imagePicker = new MyImagePicker(EditZenmetecInfoActivity.this, true);
        initViews();
        setToolbarTitle();
        populateFields();
    }
}
