/*
 * Collects a new member's phone, first and last name, optional guarantor and recommender, and
 * share count, then creates the membership through ZenmetecApi. The phone can be typed or taken
 * from the contact picker, which may first ask for contacts permission; picker dialogs store their
 * choices in fields read at submit time. Submit runs validateForm and opens a
 * ZenmetecConfirmDialog, and ConfirmCallback then calls submitMember, which validates again and
 * sends the request with an AddMemberCallback. That callback reads zenmetecId and shareCount and
 * ends the screen through finishWithResult, cancelAndFinish or setProgressVisible.
 */
package ir.brireto.cashbox.activities.zenmetec;

import analytics.Analytics;
import api2.ZenmetecApi;
import app.activity.BaseActivity;
import app.network2.DataManager;
import app.network2.ModelManager;
import app.databinding.MainFormBinding;
import app.dialog.MembershipCountDialog;
import app.zenmetec.dialogs.ZenmetecConfirmDialog;
import app.zenmetec.dialogs.ZenmetecShipListDialog;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.util.AppUtils;
import app.util.ContactHelper;
import app.util.PermissionUtils;
import app.util.PersianTextHelper;
import app.util.PersianTextWatcher;
import app.util.StringUtils;
import app.util.Validators;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.Contact;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShipRetroModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form for adding one member to a zenmetec. Submit validates, shows a confirm dialog, then
 * `submitMember` validates again and sends the request; `AddMemberCallback` finishes the screen.
 */
public class AddZenmetecMemberActivity extends BaseActivity {

    /**
     * These request codes are distinct so results can be routed: the contact-picker and
     * ADD_MEMBERSHIP results go to onActivityResult, REQUEST_CONTACTS to
     * onRequestPermissionsResult.
     */
    private static final int PICK_CONTACT_REQUEST = 10003;
    private static final int ADD_MEMBERSHIP = 10005;
    private static final int REQUEST_CONTACTS = 10004;

    private MainFormBinding binding;
    private PersianTextWatcher nameWatcher;
    private PersianTextWatcher familyWatcher;
    /**
     * Set by validateForm to the international form of the typed phone and passed to the confirm
     * dialog; fillContactFields stores the raw local text here, which the next validateForm
     * overwrites.
     */
    private String phoneNumber;

    /**
     * Both stay null until chosen in a picker; null is sent as a null id in the dialog and the
     * request model, and the analytics flags report whether each was set.
     */
    private ZenmetecShip guarantor;
    private ZenmetecShip recommender;

    /**
     * Read from the EMPID extra, -1 when absent; AddMemberCallback puts it in its analytics
     * events.
     */
    int zenmetecId;
    private Zenmetec zenmetec;

    /**
     * Starts at 1 and changes only through the share-count dialog's OK button; AddMemberCallback
     * also reads it for analytics.
     */
    int shareCount = 1;
    /**
     * Created once in the constructor and never reassigned here; the confirm dialog shows its
     * Jalali date and the request sends its Gregorian date.
     */
    private JalaliDateTime joinDate;

    public AddZenmetecMemberActivity() {
        this.joinDate = new JalaliDateTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupToolbar and initViews, which both reach the views
        // through it.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_add_zenmetec_member);
        applyDarkStatusBar(this);
        setupToolbar();
        initViews();
        binding.phoneInput.requestFocus();
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(ResourceIds2.add_member_title));
        binding.toolbar.applyTitle();
    }

    private void initViews() {
        // zenmetec is looked up once here and shared by the confirm dialog, both member pickers
        // and the BoxOperation recorded in finishWithResult.
        zenmetecId = getIntent().getIntExtra("EMPID", -1);
        zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);

        nameWatcher = new PersianTextWatcher(binding.firstNameInput) {
            @Override
            public void afterTextChanged(Editable s) {
                // Calling super keeps the PersianTextWatcher handling. The override only clears
                // the error style once text exists and never sets it again when the field is
                // emptied; that is left to validateForm.
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    markFieldValid(binding.firstNameLayout, binding.firstNameLabel, binding.firstNameError);
                }
            }
        };
        binding.firstNameInput.addTextChangedListener(nameWatcher);

        familyWatcher = new PersianTextWatcher(binding.lastNameInput) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    markFieldValid(binding.lastNameLayout, binding.lastNameLabel, binding.lastNameError);
                }
            }
        };
        binding.lastNameInput.addTextChangedListener(familyWatcher);

        // Contact picker button
        binding.contactPickerButton.setOnClickListener(v -> {
            checkContactPermission();
        });

        // Guarantor selector
        binding.guarantorButton.setOnClickListener(v -> openGuarantorPicker());

        // Recommender selector
        binding.recommenderButton.setOnClickListener(v -> openRecommenderPicker());

        // Share count selector
        binding.shareCountButton.setOnClickListener(v -> showShareCountPicker());

        // Submit
        binding.submitButton.setOnClickListener(v -> {
            // validateForm returns true when any field failed, so the dialog opens only for a
            // valid form; the call also refreshes phoneNumber, which the dialog receives next.
            if (validateForm()) {
                return;
            }
            ZenmetecConfirmDialog dialog = new ZenmetecConfirmDialog(
                    this,
                    zenmetec,
                    phoneNumber,
                    binding.firstNameInput.getText().toString(),
                    binding.lastNameInput.getText().toString(),
                    joinDate.getJalaliDate(),
                    shareCount,
                    recommender != null ? recommender.getId() : null,
                    guarantor != null ? guarantor.getId() : null
            );
            // The dialog does not submit by itself: ConfirmCallback calls submitMember only when
            // the dialog reports it was not cancelled.
            dialog.setConfirmListener(new ConfirmCallback(this));
            dialog.show();
        });

        // Default value for memberships count
        shareCount = 1;
        // The label is set from the default, so the screen shows one share before the picker is
        // ever opened.
        binding.shareCountText.setText(getString(ResourceIds2.share_count_format, String.valueOf(shareCount)));

        // Phone number watcher: clears the error state and updates the max length
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    markFieldValid(binding.phoneLayout, binding.phoneLabel, binding.phoneError);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit recomputes the phone's maximum length from the prefix the helper
                // detects in the current text and installs it through applyPhoneLengthLimit.
                applyPhoneLengthLimit(PersianTextHelper.phonePrefixLength(s.toString()));
            }
        });
    }

    /**
     * markFieldError and markFieldValid work on the same three views. The error text is shown or
     * hidden, and the frame background and label colour switch between error and normal resources.
     * markFieldValid leaves the old error text in place, only hidden.
     */
    private void markFieldError(ConstraintLayout layout, TextView hint, TextView error, String message) {
        error.setVisibility(View.VISIBLE);
        error.setText(message);
        layout.setBackground(ContextCompat.getDrawable(getActivityContext(), DrawableIds.bg_input_error));
        hint.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.input_error));
    }

    private void markFieldValid(ConstraintLayout layout, TextView hint, TextView error) {
        error.setVisibility(View.GONE);
        layout.setBackground(ContextCompat.getDrawable(getActivityContext(), DrawableIds.bg_input_normal));
        hint.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.input_label));
    }

    // Returns true when at least one field has an error
    private boolean validateForm() {
        // All checks run rather than stopping at the first failure, so every bad field is marked
        // at once. hasError also guards focus, so focus lands on the first failing field in the
        // order phone, first name, last name.
        boolean hasError = false;

        // The input is normalised to local form and then to international form; the mobile check
        // below converts it back to local form before validating.
        phoneNumber = PersianTextHelper.toInternationalPhone(
                PersianTextHelper.toLocalPhone(binding.phoneInput.getText().toString()));
        if (TextUtils.isEmpty(phoneNumber)) {
            markFieldError(binding.phoneLayout, binding.phoneLabel, binding.phoneError, getString(ResourceIds2.phone_required));
            binding.phoneInput.requestFocus();
            hasError = true;
        } else if (!Validators.isValidIranianMobile(PersianTextHelper.toLocalPhone(phoneNumber))) {
            markFieldError(binding.phoneLayout, binding.phoneLabel, binding.phoneError, getString(ResourceIds2.phone_invalid));
            binding.phoneInput.requestFocus();
            hasError = true;
        }

        if (binding.firstNameInput.getText().length() == 0 || binding.firstNameInput.getText() == null) {
            markFieldError(binding.firstNameLayout, binding.firstNameLabel, binding.firstNameError, getString(ResourceIds2.first_name_required));
            if (!hasError) binding.firstNameInput.requestFocus();
            hasError = true;
        }
        // The length checks split the range: 0 characters gives only the required message, 1 gives
        // the minimum message, 2 to 15 pass, and 16 or more gives the maximum message. A later
        // check on the same field overwrites the message of an earlier one, so a one-letter
        // non-Persian name ends up showing the invalid-characters text.
        if (binding.firstNameInput.getText().length() < 2 && binding.firstNameInput.getText().length() != 0) {
            markFieldError(binding.firstNameLayout, binding.firstNameLabel, binding.firstNameError, String.format(getString(ResourceIds2.first_name_min_length), 2));
            if (!hasError) binding.firstNameInput.requestFocus();
            hasError = true;
        }
        if (binding.firstNameInput.getText().length() > 15) {
            markFieldError(binding.firstNameLayout, binding.firstNameLabel, binding.firstNameError, String.format(getString(ResourceIds2.first_name_max_length), 15));
            if (!hasError) binding.firstNameInput.requestFocus();
            hasError = true;
        }
        if (PersianTextHelper.hasNonPersianChar(binding.firstNameInput.getText().toString())) {
            markFieldError(binding.firstNameLayout, binding.firstNameLabel, binding.firstNameError, getString(ResourceIds2.name_invalid_characters));
            if (!hasError) binding.firstNameInput.requestFocus();
            hasError = true;
        }

        if (binding.lastNameInput.getText().length() == 0 || binding.lastNameInput.getText() == null) {
            markFieldError(binding.lastNameLayout, binding.lastNameLabel, binding.lastNameError, getString(ResourceIds2.last_name_required));
            if (!hasError) binding.lastNameInput.requestFocus();
            hasError = true;
        }
        if (binding.lastNameInput.getText().length() < 2 && binding.lastNameInput.getText().length() != 0) {
            markFieldError(binding.lastNameLayout, binding.lastNameLabel, binding.lastNameError, String.format(getString(ResourceIds2.last_name_min_length), 2));
            if (!hasError) binding.lastNameInput.requestFocus();
            hasError = true;
        }
        // Last name follows the same rules as first name, with an upper bound of 20 instead of 15.
        if (binding.lastNameInput.getText().length() > 20) {
            markFieldError(binding.lastNameLayout, binding.lastNameLabel, binding.lastNameError, String.format(getString(ResourceIds2.last_name_max_length), 20));
            if (!hasError) binding.lastNameInput.requestFocus();
            hasError = true;
        }
        if (PersianTextHelper.hasNonPersianChar(binding.lastNameInput.getText().toString())) {
            markFieldError(binding.lastNameLayout, binding.lastNameLabel, binding.lastNameError, getString(ResourceIds2.name_invalid_characters));
            if (!hasError) binding.lastNameInput.requestFocus();
            hasError = true;
        }

        return hasError;
    }

    /**
     * If the permission is already held, the picker opens at once; otherwise the request's answer
     * arrives in onRequestPermissionsResult, which opens the picker on grant.
     */
    private void checkContactPermission() {
        if (PermissionUtils.hasContacts(getActivityContext())) {
            pickContact();
        } else {
            PermissionUtils.requestContacts(getActivityContext(), REQUEST_CONTACTS);
        }
    }

    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CONTACTS) {
            // An empty grantResults array counts as a denial. The indefinite snackbar stays until
            // its action re-requests the permission, and that answer comes back to this same
            // method.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            } else {
                Snackbar.make(binding.rootLayout, ResourceIds2.contacts_permission_required, Snackbar.LENGTH_INDEFINITE)
                        .setAction(ResourceIds2.grant_permission, v -> PermissionUtils.requestContacts(getActivityContext(), REQUEST_CONTACTS))
                        .show();
            }
        }
    }

    /**
     * Accepts 98, +98 or 0 followed by 9 and nine more digits, and returns the ten digits starting
     * at that 9. The pattern is anchored at both ends, so spaces, dashes or any other extra
     * characters give null.
     */
    private String extractMobileNumber(String phoneNumber) {
        Pattern pattern = Pattern.compile("^(?:\\+?98|0)(9\\d{9})$");
        Matcher matcher = pattern.matcher(phoneNumber);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Progress is shown while the contact is read and hidden at the end of this branch
        // whatever the outcome; an invalid contact leaves the form unchanged.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK) {
            setProgressVisible(true);
            Contact mContact = ContactHelper.readContact(getActivityContext(), data);

            if (mContact.isValid()) {
                String internationalNumber = mContact.getPhoneNumber();
                String localPhoneNumber = PersianTextHelper.toLocalPhone(internationalNumber);
                // The extracted digits only decide whether the number is a mobile number;
                // fillContactFields writes the contact's full number in local form, not these
                // digits.
                String mobileNumber = extractMobileNumber(localPhoneNumber);

                if (mobileNumber != null) {
                    // A name that StringUtils rejects becomes an empty string, which makes
                    // fillContactFields clear both name fields.
                    if (!StringUtils.isValid(mContact.getName())) {
                        mContact.setName("");
                    }
                    fillContactFields(mContact);
                    setProgressVisible(false);
                } else {
                    // Contact number validation failure
                    Snackbar.make(
                            binding.rootLayout,
                            getString(ResourceIds2.contact_number_invalid_prefix) +
                                    " " + mContact.getName() + " " +
                                    getString(ResourceIds2.contact_number_invalid_suffix),
                            Snackbar.LENGTH_LONG).show();
                    // Only the local Contact object is marked invalid; the form fields keep
                    // whatever they held before.
                    mContact.setValid(false);
                }
            }
            setProgressVisible(false);
        } else if (requestCode == ADD_MEMBERSHIP) {
            // On success this path returns has_record true; any other result finishes without
            // setting a result code here.
            if (resultCode == RESULT_OK) {
                AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.member_added));
                finishWithResult(true);
            } else {
                finish();
            }
        }
    }

    private void fillContactFields(Contact mContact) {
        // The contact name is split on single spaces: the first token fills the first name and the
        // rest are joined with spaces into the last name. For "A B C" that gives first "A" and
        // last "B C". Repeated spaces produce empty tokens, and their extra spaces are trimmed
        // only at the ends.
        StringBuilder lastName = new StringBuilder();
        binding.phoneInput.setText(PersianTextHelper.toLocalPhone(mContact.getPhoneNumber()));
        phoneNumber = binding.phoneInput.getText().toString();

        if (mContact.getName().length() > 0) {
            String[] names = mContact.getName().split(" ");
            for (int i = 0; i < names.length; i++) {
                if (i == 0) {
                    // The watcher's filter is switched off around setText so the contact's text
                    // goes in as read, then switched back on for typing; the last name is handled
                    // the same way.
                    nameWatcher.setFilterEnabled(false);
                    binding.firstNameInput.setText(mContact.getName().split(" ")[0]);
                    nameWatcher.setFilterEnabled(true);
                } else {
                    lastName.append(" ").append(mContact.getName().split(" ")[i]);
                }
            }
            familyWatcher.setFilterEnabled(false);
            binding.lastNameInput.setText(lastName.toString().trim());
            familyWatcher.setFilterEnabled(true);
        } else {
            binding.firstNameInput.setText(null);
            binding.lastNameInput.setText(null);
        }
    }

    /**
     * If nothing is selected, the previous guarantor stays in place; the dialog is dismissed
     * either way.
     */
    private void openGuarantorPicker() {
        ZenmetecShipListDialog dialog = new ZenmetecShipListDialog(
                getActivityContext(), zenmetec, getString(ResourceIds2.select_guarantor));
        dialog.show();
        dialog.setActionClickListener(v -> {
            if (dialog.getSelectedShip() != null) {
                guarantor = dialog.getSelectedShip();
                binding.guarantorText.setText(guarantor.getName());
            }
            dialog.dismiss();
        });
    }

    /**
     * Works like openGuarantorPicker but stores the choice in recommender and its label.
     */
    private void openRecommenderPicker() {
        ZenmetecShipListDialog dialog = new ZenmetecShipListDialog(
                getActivityContext(), zenmetec, getString(ResourceIds2.select_recommender));
        dialog.show();
        dialog.setActionClickListener(v -> {
            if (dialog.getSelectedShip() != null) {
                recommender = dialog.getSelectedShip();
                binding.recommenderText.setText(recommender.getName());
            }
            dialog.dismiss();
        });
    }

    /**
     * The dialog is configured after show and then preset to the current shareCount. OK stores its
     * value and updates the label, while cancel only dismisses, so shareCount changes only on OK.
     * The title uses the names as currently typed, which may still be empty.
     */
    private void showShareCountPicker() {
        MembershipCountDialog dialog = new MembershipCountDialog(getActivityContext(), null);
        dialog.show();
        dialog.switchToAlternateMode();
        dialog.hideSecondary();
        dialog.setupInclusiveValues();
        dialog.bindTextWatcher();
        dialog.setCancelListener(view1 -> dialog.dismiss());
        dialog.setOkListener(vw -> {
            shareCount = dialog.getValue();
            binding.shareCountText.setText(getString(ResourceIds2.share_count_format, String.valueOf(shareCount)));
            dialog.dismiss();
        });
        dialog.setButtonText(getString(ResourceIds2.confirm));
        dialog.setTitle(String.format(getString(ResourceIds2.share_count_dialog_title),
                binding.firstNameInput.getText() + " " + binding.lastNameInput.getText()));
        dialog.setValueAndText(shareCount);
    }

    private void applyPhoneLengthLimit(int maxLength) {
        // setFilters replaces every filter on the phone input, so after each call this
        // LengthFilter is the only one left.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        binding.phoneInput.setFilters(filters);
    }

    /**
     * Called from ConfirmCallback once the dialog is confirmed. validateForm runs again and
     * recomputes phoneNumber from the input, so the form is checked as it stands at confirm time;
     * on failure nothing is sent and the marked errors stay visible.
     */
    final void submitMember() {
        phoneNumber = PersianTextHelper.toInternationalPhone(binding.phoneInput.getText().toString());

        if (!validateForm()){
            // Hiding the submit button while progress shows prevents a second request until
            // AddMemberCallback restores or finishes the screen.
            setProgressVisible(true);
            ZenmetecShipRetroModel model = new ZenmetecShipRetroModel();
            model.setMemberPhoneNumber(PersianTextHelper.toInternationalPhone(phoneNumber));
            model.setMemberFirstName(PersianTextHelper.toAsciiDigitsOrEmpty(binding.firstNameInput.getText().toString()));
            model.setMemberLastName(PersianTextHelper.toAsciiDigitsOrEmpty(binding.lastNameInput.getText().toString()));
            model.setRecommender(recommender != null ? recommender.getId() : null);
            model.setGuarantor(guarantor != null ? guarantor.getId() : null);
            model.setNumberOfShares(shareCount);
            // Every member added here gets role nrm; names pass through toAsciiDigitsOrEmpty
            // before sending.
            model.setRole("nrm");
            model.setJoinDate(joinDate.getGregorianDate());

            Analytics.capture("member_add_submitted",
                    Analytics.newProperties()
                            .put("fund_id", zenmetecId)
                            .put("share_count", shareCount)
                            .put("has_guarantor", guarantor != null)
                            .put("has_recommender", recommender != null));

            // The request is asynchronous; the screen stays open until AddMemberCallback finishes
            // it or hides progress.
            ZenmetecApi.createPoolship(zenmetecId, model, new AddMemberCallback(this));
        }
    }

    /**
     * The progress bar and submit button swap visibility, so exactly one of the two is visible
     * after each call.
     */
    final void setProgressVisible(boolean visible) {
        if (visible) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.submitButton.setVisibility(View.GONE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records a `BoxOperation` for this zenmetec before returning RESULT_OK with the "has_record"
     * extra.
     */
    final void finishWithResult(boolean hasRecord) {
        DataManager.getInstance().getPreferences().insertOperation(
                new BoxOperation(zenmetec));
        setProgressVisible(false);
        Intent intent = new Intent();
        intent.putExtra("has_record", hasRecord);
        // The API success path passes false and the ADD_MEMBERSHIP path passes true.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unlike finishWithResult, no BoxOperation is recorded and no extras are returned.
     */
    final void cancelAndFinish() {
        setProgressVisible(false);
        setResult(RESULT_CANCELED);
        finish();
    }
}
