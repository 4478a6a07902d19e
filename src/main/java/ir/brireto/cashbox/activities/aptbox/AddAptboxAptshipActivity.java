/*
 * Adds a member to an apartment box, or edits an existing one when the intent names a membership
 * id, using one form checked by validateInputs. Adding sends one membership request; if a debt was
 * typed, a second request sends it using the new membership id. Editing goes through
 * submitChanges, which sends at most one of three update requests per pass. Each success callback
 * copies the server reply into the member and calls submitChanges again until nothing differs.
 * Picking a contact fills the phone and name fields once the contacts permission is granted.
 */
package ir.brireto.cashbox.activities.aptbox;

import app.network2.DataManager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import ek.ApiCallback;
import ek.AptboxApi;

import app.util.PersianTextHelper;
import app.util.ContactHelper;
import app.util.TextStyler;
import app.util.StringUtils;
import app.util.PermissionUtils;
import app.util.Validators;
import app.util.PersianTextWatcher2;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomEditText;
import ir.brireto.cashbox.customViews.CustomTextView;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.Contact;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.activity.BaseActivity;

import xi.AppSession;

import zj.Aptbox;
import zj.Aptship;

public class AddAptboxAptshipActivity extends BaseActivity {
    private View parentView;
    private LinearLayout loadingLayout;
    private CustomEditText unitNameField;
    private EditText phoneNumberField;
    private ViewGroup pickContactButton;
    private CustomEditText nameField;
    /**
     * The watcher is kept in a field so fillFromContact and fillFormFromMember can switch it off
     * while they set text.
     */
    private PersianTextWatcher2 nameWatcher;
    private CustomEditText lastNameField;
    private PersianTextWatcher2 lastNameWatcher;
    private CustomEditText shareAmountField;
    private CustomTextView variableShareAmountView;
    private CustomEditText unitAreaField;
    private CustomEditText residentCountField;
    private CustomEditText debtField;
    private Button addMemberButton;

    /**
     * This is read from the "EABID" intent extra and is -1 when the extra is absent.
     */
    private int apartmentId;
    private Aptbox apartment;
    /**
     * It is null in add mode. In edit mode it is the object held by the apartment itself, so
     * updates written to it are visible through the apartment.
     */
    private Aptship member;

    private void onSaveClicked(View v) {
        submitChanges();
    }

    private void onPickContactClicked(View v) {
        pickContact();
    }

    private void onAddMemberClicked(View v) {
        submitNewMember();
    }

    /**
     * This is the denial snackbar's action. It uses the same request code as pickContact, so the
     * result comes back to onRequestPermissionsResult.
     */
    private void onRequestPermissionClicked(View v) {
        PermissionUtils.requestContacts(getActivity(), 10004);
    }

    /**
     * Every text change recomputes the allowed length from the number's prefix, so the limit
     * changes while the user types a prefixed or a local form.
     */
    private void setupPhoneWatcher() {
        phoneNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                limitPhoneLength(PersianTextHelper.phonePrefixLength(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupShareAmountFormatter() {
        shareAmountField.addTextWatcher(new AmountFormatWatcher(shareAmountField.getEditText()));
    }

    private void setupVariableShareFormatter() {
        variableShareAmountView.addTextWatcher(new AmountFormatWatcher(variableShareAmountView.getTextView()));
    }

    private void setupDebtFormatter() {
        debtField.addTextWatcher(new AmountFormatWatcher(debtField.getEditText()));
    }

    private void setupUnitAreaFormatter() {
        unitAreaField.addTextWatcher(new AmountFormatWatcher(unitAreaField.getEditText()));
    }

    private void setupResidentCountFormatter() {
        residentCountField.addTextWatcher(new AmountFormatWatcher(residentCountField.getEditText()));
    }

    private void limitPhoneLength(int maxLength) {
        // setFilters replaces all existing filters on the field with this single length filter.
        InputFilter filterArray[] = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        phoneNumberField.setFilters(filterArray);
    }

    private void setLoading(boolean enabled) {
        if (enabled) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The picker lists phone-number rows, and its result comes back to onActivityResult under
     * request code 10003.
     */
    private void launchContactPicker() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 10003);
    }

    /**
     * Without the permission, the request result goes to onRequestPermissionsResult, which opens
     * the picker if permission is granted.
     */
    private void pickContact() {
        if (PermissionUtils.hasContacts(getActivity()))
            launchContactPicker();
        else
            PermissionUtils.requestContacts(getActivity(), 10004);
    }

    /**
     * The name is split on single spaces: the first word becomes the first name and the rest,
     * rejoined with spaces, becomes the last name. For example "A B C" gives "A" and "B C". An
     * empty name clears both fields.
     */
    private void fillFromContact(Contact contact) {
        StringBuilder sb = new StringBuilder();
        phoneNumberField.setText(PersianTextHelper.normalizeDigits(contact.getPhoneNumber()));

        if (contact.getName().length() > 0) {
            // The watchers are switched off around each programmatic setText so the filled text
            // does not pass through them, then switched back on for typing.
            nameWatcher.setEnabled(false);
            nameField.setText(contact.getName().split(" ")[0]);
            nameWatcher.setEnabled(true);

            for (int i = 1; i < contact.getName().split(" ").length; i++) {
                sb.append(" ");
                sb.append(contact.getName().split(" ")[i]);
            }

            lastNameWatcher.setEnabled(false);
            lastNameField.setText(sb.toString().trim());
            lastNameWatcher.setEnabled(true);

        } else {
            nameField.setText(null);
            lastNameField.setText(null);
        }
    }

    /**
     * Switches the screen into edit mode. The debt field is hidden because debt is only sent with
     * a new membership, and the button is rebound from adding to saving.
     */
    private void fillFormFromMember() {
        unitNameField.setText(member.getUnitName());
        phoneNumberField.setText(PersianTextHelper.normalizeDigits(member.getPhoneNumber()));

        nameWatcher.setEnabled(false);
        nameField.setText(member.getUser().getFirstName());
        nameWatcher.setEnabled(true);

        lastNameWatcher.setEnabled(false);
        lastNameField.setText(member.getUser().getLastName());
        lastNameWatcher.setEnabled(true);

        unitAreaField.setText(String.valueOf(member.getUnitArea()));
        shareAmountField.setText(String.valueOf(member.getShareAmount()));
        variableShareAmountView.setText(String.valueOf(member.getVariableShare()));
        residentCountField.setText(String.valueOf(member.getResidentCount()));

        debtField.setVisibility(View.GONE);

        addMemberButton.setText(R.string.aptbox_edit_member_dialog_info_button);
        addMemberButton.setOnClickListener(this::onSaveClicked);

        // When the share is not fixed, the share field is made read-only, greyed and relabelled.
        // Its value is still shown and still compared in submitChanges.
        if (!apartment.getSettings().isFixedShare()) {
            shareAmountField.getEditText().setEnabled(false);
            int col = ContextCompat.getColor(getActivity(), R.color.hamyan_dark_gray);
            shareAmountField.setTextColor(col);
            shareAmountField.setUnitTextColor(col);
            shareAmountField.setLabelTextColor(col);
            shareAmountField.setLabelText(getString(R.string.aptbox_transaction_dialog_in_type_share));
        }
    }

    private void setupToolbarTitle() {
        MyToolbar toolbar = findViewById(R.id.app_bar_layout_main);
        // member is resolved in onCreate before this runs, so the title matches add or edit mode.
        if (member == null)
            toolbar.setTitle(getString(R.string.add_aptbox_aptship_title));
        else
            toolbar.setTitle(getString(R.string.add_aptbox_aptship_edit_title));
    }

    private String parseLocalPhoneNumber(String rawPhoneNumber) {
        // Accepts an optional +98 or 98 prefix, or a leading 0, followed by 9 and nine more
        // digits, and returns the ten digits starting at the 9. For example "09123456789" gives
        // "9123456789"; any other shape returns null.
        Pattern pattern = Pattern.compile("^(?:\\+?98|0)(9\\d{9})$");
        Matcher matcher = pattern.matcher(rawPhoneNumber);

        if (matcher.find())
            return matcher.group(1);
        else
            return null;
    }

    /**
     * Returns true if at least 1 field contains invalid or incomplete data.
     *
     * @return true if the inputs should not sent for api submission
     */
    private boolean validateInputs() {
        // Digits are normalized before the local-phone conversion and again before the mobile
        // check.
        String phone = PersianTextHelper.toLocalPhone(PersianTextHelper.normalizeDigits(phoneNumberField.getText().toString()));
        boolean hasError = false;

        // Every check runs so each bad field shows its own error, but only the first failing field
        // gets focus because later checks test hasError first.
        if (unitNameField.getText().length() == 0) {
            TextStyler.getInstance().setErrorText(unitNameField.getEditText(), getString(R.string.add_aptbox_aptship_unit_name_empty_error));
            unitNameField.requestFocus();
            hasError = true;

        }
        if (TextUtils.isEmpty(phone)) {
            TextStyler.getInstance().setErrorText(phoneNumberField, getString(R.string.profile_activity_phone_number_length_error));
            if (!hasError) phoneNumberField.requestFocus();
            hasError = true;
        } else if (!Validators.isValidIranianMobile(PersianTextHelper.normalizeDigits(phone))) {
            TextStyler.getInstance().setErrorText(phoneNumberField, getString(R.string.profile_activity_phone_number_error));
            if (!hasError) phoneNumberField.requestFocus();
            hasError = true;
        }
        // The first name must be 2 to 15 characters long; the last name check below allows 2 to
        // 20.
        if ((nameField.getText().length() < 2) || (nameField.getText().length() > 15)) {
            TextStyler.getInstance().setErrorText(nameField.getEditText(), String.format(getString(R.string.profile_activity_name_length_error), 2, 15));
            if (!hasError) nameField.requestFocus();
            hasError = true;
        }
        // Non-Persian letters are reported with a toast rather than as an error on the field.
        if (PersianTextHelper.hasNonPersianLetter(nameField.getText())) {
            AppUtils.showErrorToast(getActivity(), getString(R.string.english_chars_not_acceptable));
            if (!hasError) nameField.requestFocus();
            hasError = true;
        }
        if ((lastNameField.getText().length() < 2) || (lastNameField.getText().length() > 20)) {
            TextStyler.getInstance().setErrorText(lastNameField.getEditText(), String.format(getString(R.string.profile_activity_family_length_error), 2, 20));
            if (!hasError) lastNameField.requestFocus();
            hasError = true;
        }
        if (PersianTextHelper.hasNonPersianLetter(lastNameField.getText())) {
            AppUtils.showErrorToast(getActivity(), getString(R.string.english_chars_not_acceptable));
            if (!hasError) lastNameField.requestFocus();
            hasError = true;
        }
        if (shareAmountField.getText().length() == 0) {
            TextStyler.getInstance().setErrorText(shareAmountField.getEditText(), getString(R.string.add_aptbox_aptship_share_amount_error));
            if (!hasError) shareAmountField.requestFocus();
            hasError = true;
        }

        // Unit area is required only when the apartment's share is not fixed.
        if (!apartment.getSettings().isFixedShare() && unitAreaField.getText().length() == 0) {
            TextStyler.getInstance().setErrorText(unitAreaField.getEditText(), getString(R.string.add_aptbox_aptship_unit_area_error));
            if (!hasError) unitAreaField.requestFocus();
            hasError = true;
        }

        return hasError;
    }

    private void submitNewMember() {
        // validateInputs returns true when there is an error, so any error stops here before
        // loading is shown.
        if (validateInputs()) return;

        setLoading(true);

        // Amounts are converted with toDigitsLong. Area and resident count are then narrowed to
        // int.
        AptboxApi.addMembership(
                apartmentId,
                PersianTextHelper.toLocalPhone(phoneNumberField.getText().toString()),
                PersianTextHelper.normalizeArabicChars(nameField.getText()),
                PersianTextHelper.normalizeArabicChars(lastNameField.getText()),
                PersianTextHelper.toDigitsLong(shareAmountField.getText()),
                "nrm",
                unitNameField.getText(),
                (int) PersianTextHelper.toDigitsLong(unitAreaField.getText()),
                (int) PersianTextHelper.toDigitsLong(residentCountField.getText()),
                new ApiCallback.ResponseCallback<Aptship>() {
                    @Override
                    public void onSuccess(Aptship aptship) {
                        // The debt can only be sent after the membership exists, because it needs
                        // the new membership id. If the debt request fails, an error is shown and
                        // the activity still finishes as a success, because the membership exists.
                        if (PersianTextHelper.toDigitsLong(debtField.getText()) > 0)
                            submitDebt(aptship.getId());
                        else {
                            AppUtils.showSuccessToast(getActivity(), getString(R.string.add_aptbox_aptship_success_toast));
                            finishWithSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int httperrorcode) {
                        super.onFailure(t, httperrorcode);
                        // A duplicate-phone failure keeps the form open for correction; any other
                        // failure finishes with RESULT_CANCELED.
                        if (t.getMessage() != null && t.getMessage().contains("already exists")) {
                            setLoading(false);
                            AppUtils.showErrorToast(getActivity(), getString(R.string.phone_number) + " " + phoneNumberField.getText().toString() + " " + getString(R.string.is_duplicated));
                        } else {
                            AppUtils.showErrorToast(getActivity(), t.getMessage());
                            finishCancelled();
                        }
                    }
                });
    }

    private void updateMemberBasicInfo() {
        setLoading(true);

        AptboxApi.updateMembershipProfile(apartment.getId(), member.getId(), PersianTextHelper.toLocalPhone(phoneNumberField.getText().toString()),
                PersianTextHelper.normalizeArabicChars(nameField.getText()),
                PersianTextHelper.normalizeArabicChars(lastNameField.getText()),
                new ApiCallback.ResponseCallback<Aptship>() {
                    @Override
                    public void onSuccess(Aptship aptship2) {
                        // Only the user object is taken from the reply. Its phone is then set from
                        // the form in local form.
                        member.setUser(aptship2.getUser());
                        member.getUser().setPhoneNumber(PersianTextHelper.toLocalPhone(phoneNumberField.getText().toString()));
                        // When the edited member is the user's own membership, the entry with the
                        // same id in the member list also gets the new values, so the list and the
                        // own-membership object agree.
                        if (member == apartment.getMyMembership()) {
                            for (Aptship aptship : apartment.getAptships()) {
                                if (aptship.getId() == member.getId()) {
                                    aptship.copyFrom(member);
                                    break;
                                }
                            }
                        }
                        // Runs submitChanges again against the updated member, so any remaining
                        // group of changes is sent or the activity finishes.
                        submitChanges();
                    }

                    @Override
                    public void onFailure(Throwable t, int httperrorcode) {
                        super.onFailure(t, httperrorcode);
                        AppUtils.showErrorToast(getActivity(), t.getMessage());
                        setLoading(false);
                    }
                });
    }

    private void updateMemberShareAmount() {
        setLoading(true);
        AptboxApi.updateMembershipShare(apartment.getId(), member.getId(), PersianTextHelper.toDigitsLong(shareAmountField.getText()), new ApiCallback.ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer share) {
                // The share returned by the server is stored instead of the typed value, so the
                // next comparison uses what the server accepted.
                member.setShareAmount(share);
                if (member == apartment.getMyMembership()) {
                    for (Aptship aptship : apartment.getAptships()) {
                        if (aptship.getId() == member.getId()) {
                            aptship.copyFrom(member);
                            break;
                        }
                    }
                }
                submitChanges();

            }

            @Override
            public void onFailure(Throwable t, int httperrorcode) {
                super.onFailure(t, httperrorcode);
                AppUtils.showErrorToast(getActivity(), t.getMessage());
                setLoading(false);
            }
        });
    }

    private void updateMemberDetails() {
        setLoading(true);
        // A leading prefix word is stripped and the rest trimmed before sending. submitChanges
        // applies the same change before comparing.
        String unitName = unitNameField.getText();
        if (unitName.startsWith("واحد")) {
            unitName = unitName.replaceFirst("واحد", "");
            unitName = unitName.trim();
        }
        // The unit number is passed unchanged from the member; only the name, area and resident
        // count come from the form.
        AptboxApi.updateMembershipDetails(apartment.getId(), member.getId(), member.getUnitNumber(),
                unitName,
                (int) PersianTextHelper.toDigitsLong(unitAreaField.getText()),
                (int) PersianTextHelper.toDigitsLong(residentCountField.getText()), new ApiCallback.ResponseCallback<Aptship>() {
                    @Override
                    public void onSuccess(Aptship aptship) {
                        // The whole reply is copied into the member.
                        member.copyFrom(aptship);

                        if (member == apartment.getMyMembership()) {
                            for (Aptship aptship1 : apartment.getAptships()) {
                                if (aptship1.getId() == member.getId()) {
                                    aptship1.copyFrom(member);
                                    break;
                                }
                            }
                        }
                        submitChanges();
                    }

                    @Override
                    public void onFailure(Throwable t, int httperrorcode) {
                        super.onFailure(t, httperrorcode);
                        AppUtils.showErrorToast(getActivity(), t.getMessage());
                        setLoading(false);
                    }
                });
    }

    /**
     * Sends at most one request per call, in a fixed order: names and phone first, then share,
     * then unit details. Each success callback calls back here, so a form with several changed
     * groups takes several passes. With nothing different it finishes successfully.
     */
    private void submitChanges() {
        // Validation runs on every pass, including the passes started from callbacks.
        if (validateInputs()) return;
        setLoading(true);

        // The unit name is stripped the same way as in updateMemberDetails, so a name stored
        // without the prefix compares equal.
        String unitName = unitNameField.getText();
        if (unitName.startsWith("واحد"))
            unitName = unitName.replaceFirst("واحد", "").trim();

        // A change of the phone or of either name starts the name and phone update.
        if (!PersianTextHelper.toLocalPhone(phoneNumberField.getText().toString()).equals(PersianTextHelper.toLocalPhone(member.getPhoneNumber()))
                || !PersianTextHelper.normalizeArabicChars(nameField.getText()).equals(member.getUser().getFirstName())
                || !PersianTextHelper.normalizeArabicChars(lastNameField.getText()).equals(member.getUser().getLastName())) {
            updateMemberBasicInfo();
        } else if (PersianTextHelper.toDigitsLong(shareAmountField.getText()) != member.getShareAmount()) {
            updateMemberShareAmount();
        } else if (!unitName.equals(member.getUnitName()) || (PersianTextHelper.toDigitsLong(unitAreaField.getText()) != member.getUnitArea())
                || (PersianTextHelper.toDigitsLong(residentCountField.getText()) != member.getResidentCount())) {
            updateMemberDetails();
        } else {
            finishWithSuccess();
        }
    }

    private void finishWithSuccess() {
        // Records a BoxOperation for the apartment in preferences before returning RESULT_OK.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(apartment));
        setLoading(false);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Used only when adding a member fails for a reason other than a duplicate phone.
     */
    private void finishCancelled() {
        setLoading(false);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Validation runs again here. The typed debt, converted to digits, is sent with the new
     * membership id so it is attached to that member.
     */
    private void submitDebt(int membershipId) {
        if (validateInputs()) return;
        setLoading(true);
        AptboxApi.addMembershipDebt(apartmentId, membershipId, PersianTextHelper.toDigitsLong(debtField.getText()), new ApiCallback.ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                AppUtils.showSuccessToast(getActivity(), getString(R.string.add_aptbox_aptship_success_toast));
                finishWithSuccess();
            }

            @Override
            public void onFailure(Throwable t, int httperrorcode) {
                super.onFailure(t, httperrorcode);
                AppUtils.showErrorToast(getActivity(), t.getMessage());
                finishWithSuccess();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // An OK result for request code 10005 finishes as a successful add; any other result
            // leaves the form open.
            case 10005:
                if (resultCode == RESULT_OK) {
                    AppUtils.showSuccessToast(this, getString(R.string.add_aptbox_aptship_success_toast));
                    finishWithSuccess();
                }
                break;
            case 10003:
                if (resultCode == RESULT_OK) {
                    setLoading(true);
                    // Loading is shown while the contact is read and hidden again whatever the
                    // outcome.
                    Contact contact = ContactHelper.readContact(getActivity(), data);
                    if (contact.isValid()) {
                        // Only numbers that parseLocalPhoneNumber accepts are filled in. For any
                        // other number, an error naming the contact is shown and the form is left
                        // unchanged.
                        if (parseLocalPhoneNumber(PersianTextHelper.normalizeDigits(contact.getPhoneNumber())) != null) {

                            // A missing or invalid name is replaced by an empty one, which makes
                            // fillFromContact clear both name fields.
                            if (!StringUtils.isValid(contact.getName())) contact.setName("");
                            fillFromContact(contact);
                        } else {
                            AppUtils.showErrorToast(getActivity(), getString(R.string.phone_number) + " " + contact.getName() + " " + getString(R.string.is_not_valid));
                            contact.setValid(false);
                        }
                    }
                    setLoading(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_aptbox_aptship);

        parentView = findViewById(R.id.parent);
        loadingLayout = findViewById(R.id.lyt_loading);
        unitNameField = findViewById(R.id.cet_unit_name);
        phoneNumberField = findViewById(R.id.et_phone_number);
        pickContactButton = findViewById(R.id.btn_pick_contact);

        nameField = findViewById(R.id.cet_name);

        // The watchers are kept in fields so they can be switched off during programmatic fills.
        nameWatcher = new PersianTextWatcher2(nameField.getEditText());
        nameField.addTextWatcher(nameWatcher);

        lastNameField = findViewById(R.id.cet_last_name);
        shareAmountField = findViewById(R.id.cet_share_amount);
        variableShareAmountView = findViewById(R.id.ctv_variable_share_amount);
        unitAreaField = findViewById(R.id.cet_unit_area);
        residentCountField = findViewById(R.id.cet_resident_count);
        debtField = findViewById(R.id.cet_debt);
        addMemberButton = findViewById(R.id.btn_add_member);
        lastNameWatcher = new PersianTextWatcher2(lastNameField.getEditText());
        lastNameField.addTextWatcher(lastNameWatcher);

        apartmentId = getIntent().getIntExtra("EABID", -1);
        final int memberId = getIntent().getIntExtra("membershipid", -1);

        apartment = AppSession.getInstance().getAptbox(apartmentId);

        // Without a cached apartment nothing can be shown or submitted, so the activity closes at
        // once.
        if (apartment == null) {
            finish();
            return;
        }

        // A positive id selects edit mode. The user's own membership is checked first, then the
        // member list. If no entry matches, member stays null and the screen works as add.
        if (memberId > 0) {
            if (apartment.getMyMembership().getId() == memberId)
                member = apartment.getMyMembership();
            else {
                for (Aptship aptship : apartment.getAptships()) {
                    if (aptship.getId() == memberId) {
                        member = aptship;
                        break;
                    }
                }
            }
        }

        pickContactButton.setOnClickListener(this::onPickContactClicked);
        // The button starts as add; fillFormFromMember rebinds it to saving in edit mode.
        addMemberButton.setOnClickListener(this::onAddMemberClicked);

        setLoading(false);
        setupToolbarTitle();
        setupPhoneWatcher();
        setupShareAmountFormatter();
        setupDebtFormatter();
        setupUnitAreaFormatter();
        setupResidentCountFormatter();
        setupVariableShareFormatter();

        // The variable share view is shown only when editing.
        if (member != null) fillFormFromMember();
        else variableShareAmountView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10004) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                launchContactPicker();
            } else {
                // The indefinite snackbar stays on screen, and its action asks for the permission
                // again.
                Snackbar.make(parentView, R.string.add_aptbox_aptship_permission_need_snackbar, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.add_aptbox_aptship_permission_snackbar_ok, this::onRequestPermissionClicked).show();
            }
        }
    }


}
