/*
 * Collects a phone number, first and last name and a share count for a new cashbox member, then
 * sends them to the server. The phone can be typed or picked from the contacts app, using request
 * 10003 and permission request 10004. Tapping the footer opens a role dialog, which then opens a
 * share-count dialog; its OK writes the count to shares and the footer. On confirm, validateInputs
 * runs, a duplicate-phone check may stop the flow, and addMode then picks addMemberRequest (0) or
 * addMemberToGroup. When started with "EAMSG", the activity goes straight to the picker and adds
 * the picked contact to the share group chosen by "EAMSGP".
 */
package ir.brireto.cashbox.activities.cashbox;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.CashboxApi;

import app.network2.DataManager;
import app.network2.ModelManager;

import app.databinding.BaseFormBinding;

import app.res.LayoutIds;
import res.StringIds;

import app.util.AppUtils;
import app.util.ContactHelper;
import app.util.PermissionUtils;
import app.util.PersianTextHelper;
import app.util.PersianTextWatcher;
import app.util.StringUtils;
import app.util.TextStyler;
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

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.Contact;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.MembershipCountDialog;

import app.cashbox.dialogs2.ShareGroupDialog;
import app.cashbox.dialogs2.ShareTypeDialog;

public class AddMemberActivity extends BaseActivity {
    /**
     * Static so it can be set from outside before a result arrives. onActivityResult calls it once
     * with request code 10025 and the current result code, then clears it.
     */
    public static ShareGroupDialog pendingResultListener;
    ShareTypeDialog roleDialog;
    private BaseFormBinding binding;
    private PersianTextWatcher firstNameHelper, lastNameHelper;
    private int cashboxId;
    private int addMode;
    /**
     * Starts at 1, is reset to 1 in initViews, and changes only when the share-count dialog's OK
     * is pressed. The confirm button sends this value.
     */
    private int shares = 1;
    /**
     * Overwritten by fillContactFields, the footer and confirm handlers and validateInputs, so its
     * format depends on which of these ran last.
     */
    private String phoneNumber;
    private boolean fromMessage = false;
    /**
     * Despite the name, this value is used as a share group id in onCreate; -1 means no group.
     */
    private int messagePosition;
    private ShareGroup shareGroup;
    private MembershipCountDialog sharesDialog;
    /**
     * Starts as TYPE_INVALID and keeps the last confirmed role, so reopening the role dialog
     * preselects the previous choice.
     */
    private ShareTypeDialog.ShareType selectedRole = ShareTypeDialog.ShareType.TYPE_INVALID;

    /**
     * mode is 0 when the chosen role is TYPE_COMPLETE and 1 otherwise. The dialog is shown before
     * it is configured. Its title uses the current first and last name joined by a space, for
     * example "Ali Karimi", and its starting value is the current shares. setTexts is applied only
     * in addMode 1.
     */
    private void showSharesDialog(Contact contact, int mode) {
        sharesDialog = new MembershipCountDialog(getActivityContext(), ModelManager.getInstance().getCashboxById(cashboxId));
        sharesDialog.show();
        sharesDialog.switchToAlternateMode();
        sharesDialog.setContact(contact);
        sharesDialog.clickButton(mode);

        if (addMode == 1) {
            sharesDialog.setTexts();
        }

        sharesDialog.setCancelListener((sharesDialogView) -> sharesDialog.dismiss());
        sharesDialog.setOkListener((view) -> {
            shares = sharesDialog.getDisplayedValue();
            binding.footerText.setText(String.valueOf(shares));
            binding.footerText.getTextView().setError(null);
            sharesDialog.dismiss();
        });
        sharesDialog.setButtonText(getString(StringIds.ok));
        sharesDialog.setTitle(String.format(getString(StringIds.shares_fixed_title), binding.primaryInput.getText()
                + " " + binding.secondaryInput.getText()));
        sharesDialog.setCurrentValue(shares);
    }

    private void showRoleDialog(Contact contact) {
        roleDialog = new ShareTypeDialog(this);
        roleDialog.show();
        roleDialog.setShareType(selectedRole);
        // On confirm the chosen role is stored, the share-count dialog is opened with the mode
        // that matches the role, and only then is the role dialog dismissed.
        roleDialog.setOnConfirmListener((v) -> {
            selectedRole = roleDialog.getShareType();

            if (selectedRole == ShareTypeDialog.ShareType.TYPE_COMPLETE) {
                showSharesDialog(contact, 0);
            } else {
                showSharesDialog(contact, 1);
            }

            roleDialog.dismiss();
        });
    }

    /**
     * Shows the contact's number in local form, then copies that field back into phoneNumber, so
     * phoneNumber holds the local form here. The name is split on single spaces: the first token
     * becomes the first name and the rest are joined as the last name. For example, "Ali Reza
     * Karimi" gives "Ali" and "Reza Karimi", and "Ali" alone gives an empty last name. The
     * watcher's filter is turned off around each programmatic setText and turned back on
     * afterwards.
     */
    private void fillContactFields(Contact contact) {
        StringBuilder nameBuilder = new StringBuilder();
        binding.searchInput.setText(PersianTextHelper.toLocalPhone(contact.getPhoneNumber()));

        phoneNumber = binding.searchInput.getText().toString();

        if (contact.getName().length() > 0) {
            for (int i = 0; i < contact.getName().split(" ").length; i++) {
                if (i==0) {
                    firstNameHelper.setFilterEnabled(false);
                    binding.primaryInput.setText(contact.getName().split(" ")[0]);
                    firstNameHelper.setFilterEnabled(true);
                } else {
                    nameBuilder.append(" ").append(contact.getName().split(" ")[i]);
                }
            }
            lastNameHelper.setFilterEnabled(false);
            binding.secondaryInput.setText(nameBuilder.toString().trim());
            lastNameHelper.setFilterEnabled(true);
        } else {
            binding.primaryInput.setText(null);
            binding.secondaryInput.setText(null);
        }
    }

    /**
     * Hides the footer layout and closes with RESULT_CANCELED. The failure message is shown only
     * when asked for, and it uses the success-style toast helper.
     */
    private void finishWithError(boolean showMessage) {
        setProgressVisible(false);

        if (showMessage) {
            AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.message_member_add_failed));
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Records a BoxOperation for the cashbox before closing with RESULT_OK, the same kind of
     * record the draft screen stores.
     */
    private void finishWithSuccess() {
        DataManager.getInstance().getPreferences()
                .insertOperation(new BoxOperation(ModelManager.getInstance()
                        .getCashboxById(cashboxId)));
        AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.success_member_add));
        setResult(RESULT_OK);
        finish();
    }

    private void initViews () {
        // The watchers are assigned inline to the fields so fillContactFields can toggle their
        // filters later.
        binding.primaryInput.addTextWatcher(firstNameHelper = new PersianTextWatcher(binding.primaryInput.getEditText()));
        binding.secondaryInput.addTextWatcher(lastNameHelper = new PersianTextWatcher(binding.secondaryInput.getEditText()));

        binding.contentLayout.setOnClickListener((view) -> pickContact());
        binding.footerText.setOnClickListener((view) -> {
            Contact contact = new Contact();
            // The footer tap converts the typed number to international form before the role
            // dialog opens, so the dialog's contact carries that form.
            phoneNumber = PersianTextHelper.toInternationalPhone(binding.searchInput.getText().toString());
            contact.setPhoneNumber(phoneNumber);
            showRoleDialog(contact);
        });

        binding.confirmButton.setOnClickListener((view)-> {
            Contact contact = new Contact();
            phoneNumber = PersianTextHelper.toInternationalPhone(binding.searchInput.getText().toString());
            contact.setPhoneNumber(phoneNumber);

            // validateInputs returns true when something is invalid, so this block runs only when
            // every check passes.
            if (!validateInputs()) {
                // A number is treated as taken when it matches, in local form, a member with share
                // group id -1, or the current user's own number. The user's number is compared
                // inside this loop, so that comparison happens only when the cashbox has at least
                // one member. On a match the activity closes with RESULT_CANCELED and sends
                // nothing.
                for (Member member : ModelManager.getInstance().getCashboxById(cashboxId).getMembers()) {
                    String phone = PersianTextHelper.toLocalPhone(contact.getPhoneNumber());
                    String memberNumber = PersianTextHelper.toLocalPhone(member.getPhoneNumber());
                    String selfNumber = PersianTextHelper.toLocalPhone(ModelManager.getInstance().getUser().getPhoneNumber());
                    if (member.getShareGroupId() == -1 && (phone.equals(memberNumber) || phone.equals(selfNumber))) {
                        String name = contact.getDisplayName(getActivityContext());
                        // When the contact gives no display name, the toast falls back to the
                        // typed first and last name.
                        if (name == null) name = binding.primaryInput.getText() + " " + binding.secondaryInput.getText();
                        AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.member) + " " + name + " " + getString(StringIds.is_reserved_member));
                        setResult(RESULT_CANCELED);
                        finish();

                        return;
                    }
                }

                // addMode 0 goes through addMemberRequest; every other value goes through
                // addMemberToGroup. Both send the same names and share count.
                if (addMode == 0) {
                    String firstName = PersianTextHelper.toAsciiDigitsOrEmpty(binding.primaryInput.getText());
                    String lastName = PersianTextHelper.toAsciiDigitsOrEmpty(binding.secondaryInput.getText());
                    // The last confirmed count, as shown in the footer, is sent.
                    int shares = this.shares;
                    addMemberRequest(contact, firstName, lastName, shares);
                } else {
                    String firstName = PersianTextHelper.toAsciiDigitsOrEmpty(binding.primaryInput.getText());
                    String lastName = PersianTextHelper.toAsciiDigitsOrEmpty(binding.secondaryInput.getText());
                    int shares = this.shares;
                    addMemberToGroup(contact, firstName, lastName, shares);
                }
            }
        });

        // Resets the count and its footer text on each initViews call, so the screen always starts
        // at one share.
        shares = 1;
        binding.footerText.setText(String.valueOf(shares));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // The maximum length is recalculated from the number's prefix on every change, so
                // switching between a local and an international prefix changes how many
                // characters the field accepts.
                int phoneLength = PersianTextHelper.phonePrefixLength(text);
                setPhoneLengthLimit(phoneLength);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Accepts "0", "98" or "+98" followed by 9 and nine more digits, and returns the part starting
     * at 9. For example, both "09123456789" and "+989123456789" give "9123456789". "9123456789"
     * gives null because a prefix is required. Since the pattern is anchored at both ends, find
     * acts as a whole-string match.
     */
    private String extractPhoneNumber(String phoneNumber) {
        // Iranian mobile number, returns the part starting with 9
        Pattern pattern = Pattern.compile("^(?:\\+?98|0)(9\\d{9})$");

        Matcher matcher = pattern.matcher(phoneNumber);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    // Returns true when any input is invalid
    private boolean validateInputs() {
        boolean retVal = false;
        // Normalizes the field through the local form and then the international form, so typed
        // local and international numbers are checked the same way.
        phoneNumber = PersianTextHelper.toInternationalPhone(PersianTextHelper.toLocalPhone(binding.searchInput.getText().toString()));

        if (TextUtils.isEmpty(phoneNumber)) {
            TextStyler.getInstance().setErrorText(binding.searchInput, getString(StringIds.phone_number_field_error));
            binding.searchInput.requestFocus();
            retVal = true;
        } else if (!Validators.isValidIranianMobile(PersianTextHelper.toLocalPhone(phoneNumber))) {
            TextStyler.getInstance().setErrorText(binding.searchInput, getString(StringIds.invalid_phone_number_error));
            binding.searchInput.requestFocus();
            retVal = true;
        }

        // Names must be 2 to 15 characters for the first name and 2 to 20 for the last name. Each
        // later check requests focus only while retVal is still false, so focus lands on the first
        // failing field. For example, with a valid phone and first name "A", focus goes to the
        // first name, and a bad last name only gets its error text.
        if (binding.primaryInput.getText().length() < 2 || binding.primaryInput.getText().length() > 15) {
            TextStyler.getInstance().setErrorText(binding.primaryInput.getEditText(), String.format(getString(StringIds.name_field_error), 2, 15));

            if (!retVal) {
                retVal = true;
                binding.primaryInput.requestFocus();
            }
        }

        // The non-Persian check shows a toast rather than a field error, so invalid first and last
        // names can each raise a toast.
        if (PersianTextHelper.hasNonPersianChar(binding.primaryInput.getText())) {
            AppUtils.showErrorToast(getActivityContext(), getString(StringIds.error_check_name));
            if (!retVal) {
                retVal = true;
                binding.primaryInput.requestFocus();
            }
        }

        if (binding.secondaryInput.getText().length() < 2 || binding.secondaryInput.getText().length() > 20) {
            TextStyler.getInstance().setErrorText(binding.secondaryInput.getEditText(), String.format(getString(StringIds.last_name_field_error), 2, 20));

            if (!retVal) {
                retVal = true;
                binding.secondaryInput.requestFocus();
            }
        }

        if (PersianTextHelper.hasNonPersianChar(binding.secondaryInput.getText())) {
            AppUtils.showErrorToast(getActivityContext(), getString(StringIds.error_check_name));
            if (!retVal) {
                retVal = true;
                binding.secondaryInput.requestFocus();
            }
        }

        return retVal;
    }

    private void setToolbarTitle() {
        binding.toolbar.setTitle(getString(StringIds.add_member_info_title));
    }

    private void pickContact() {
        // With the contacts permission already granted, the picker opens right away. Otherwise the
        // request result arrives in onRequestPermissionsResult under code 10004.
        if (PermissionUtils.hasContacts(getActivityContext())) {
            launchContactPicker();
        } else {
            PermissionUtils.requestContacts(getActivityContext(), 10004);
        }
    }

    /**
     * Shows the footer layout while the request runs. The add call sends the number as the contact
     * holds it, with role "nrm". Any success closes with the success path without reading the
     * returned object. A failure shows the failure toast and closes with RESULT_CANCELED.
     */
    private void addMemberRequest(Contact contact, String fName, String lName, int shared) {
        setProgressVisible(true);

        JsonObject f = new JsonObject();
        JsonArray array = new JsonArray();
        JsonObject obj = new JsonObject();
        obj.addProperty("phone_number", PersianTextHelper.toInternationalPhone(contact.getPhoneNumber()));
        obj.addProperty("first_name", fName);
        obj.addProperty("last_name", lName);
        JsonObject role = new JsonObject();
        role.addProperty("number_of_shares", shared);
        role.addProperty("role", "nrm");
        obj.add("membership", role);

        array.add(obj);
        f.add("members", array);

        // The phone is passed as stored on the contact, which the confirm handler has already set
        // to international form.
        CashboxApi.addMember(cashboxId, contact.getPhoneNumber(), fName, lName, shared, "nrm", new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                onAddSuccess((JsonObject) data);
            }

            @Override
            public void onFailure(Throwable throwable, int error) {
                super.onFailure(throwable, error);
                finishWithError(true);
            }

            public void onAddSuccess(JsonObject result) {
                finishWithSuccess();
            }
        });
    }

    /**
     * Same request data as addMemberRequest, but it goes through addMemberFromContact and the
     * server returns an integer code. A failure closes without a toast.
     */
    private void addMemberToGroup(Contact contact, String fName, String lName, int shared) {
        setProgressVisible(true);

        JsonObject f = new JsonObject();
        JsonArray array = new JsonArray();
        JsonObject obj = new JsonObject();
        obj.addProperty("phone_number", PersianTextHelper.toInternationalPhone(contact.getPhoneNumber()));
        obj.addProperty("first_name", fName);
        obj.addProperty("last_name", lName);
        JsonObject role = new JsonObject();
        role.addProperty("number_of_shares", shared);
        role.addProperty("role", "nrm");
        obj.add("membership", role);

        array.add(obj);
        f.add("members", array);

        CashboxApi.addMemberFromContact(cashboxId, contact, fName, lName, shared, "nrm", new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                onAddSuccess((Integer) data);
            }

            @Override
            public void onFailure(Throwable throwable, int error) {
                super.onFailure(throwable, error);
                finishWithError(false);
            }

            public void onAddSuccess(Integer result) {
                // Only addMode 1 reacts to the answer. Code 1140 counts as success; any other code
                // shows the generic error dialog and then closes with RESULT_CANCELED.
                if (addMode == 1) {
                    if (result.intValue() == 1140) {
                        finishWithSuccess();
                    } else {
                        AppUtils.showErrorDialog(getActivityContext(), null, 0);
                        finishWithError(false);
                    }
                }
            }
        });
    }

    /**
     * setFilters replaces every filter on the field, so this single length filter is the only one
     * left after each call.
     */
    private void setPhoneLengthLimit(int length) {
        // Limit the input to the maximum length allowed for this prefix
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(length);

        binding.searchInput.setFilters(filters);
    }

    /**
     * The footer layout is the view toggled as the in-progress indicator; true shows it and false
     * hides it.
     */
    private void setProgressVisible(boolean visible) {
        if (visible) {
            binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }
    }

    private void launchContactPicker() {
        // Picking from phone data rows makes the returned URI point to one specific number rather
        // than a whole contact.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Contacts that ContactHelper marks invalid are ignored without a message. A number that
        // extractPhoneNumber rejects shows a toast and, in message mode, closes the screen. A name
        // that fails hasValidName is cleared before the fields are filled.
        if (requestCode == 10003) {
            if (resultCode == RESULT_OK) {
                setProgressVisible(false);
                Contact contact = ContactHelper.readContact(getActivityContext(), data);
                if (contact.isValid()) {
                    if (extractPhoneNumber(PersianTextHelper.toLocalPhone(contact.getPhoneNumber())) == null) {
                        AppUtils.showErrorToast(getActivityContext(), getString(StringIds.member)+ " " + contact.getName() + " " + getString(StringIds.is_invalid_member));
                        contact.setValid(false);
                        if (fromMessage) finish();
                    } else {
                        if (!StringUtils.hasValidName(contact.getName())) contact.setName("");
                        fillContactFields(contact);

                        // In message mode nothing is sent to the server. The contact is added to
                        // the share group only if no group member has the same local number, and
                        // the activity closes whether or not it was added.
                        if (fromMessage) {
                            boolean exists = false;

                            if (shareGroup != null) {
                                for (Member m : shareGroup.getMembers()) {
                                    if (PersianTextHelper.toLocalPhone(m.getPhoneNumber()).equals(PersianTextHelper.toLocalPhone(contact.getPhoneNumber()))) {
                                        exists = true;
                                        AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.member) + " " + contact.getDisplayName(getActivityContext()) + " " + getString(StringIds.is_reserved_member));
                                        break;
                                    }
                                }
                            }
                            if (!exists && shareGroup != null) {
                                shareGroup.addMemberFromContact(contact);
                                setResult(RESULT_OK);
                            }
                            finish();
                        }
                    }
                }
            }
        }

        // These steps run for every request code, not only for contact picking, so the dialog and
        // the listener also see other results.
        if (sharesDialog != null) {
            sharesDialog.updateProgress(requestCode, resultCode);
        }

        // The listener always gets 10025 as the request code, whatever code actually arrived. It
        // is cleared right after, so it fires only once.
        if (pendingResultListener != null) {
            pendingResultListener.onActivityResult(10025, resultCode);
            AddMemberActivity.pendingResultListener = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_add_member);
        applyLightStatusBar(this);
        // Missing extras give cashbox id -1, addMode 0, no message mode and no share group.
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        addMode = getIntent().getIntExtra("EAMT", 0);
        fromMessage = getIntent().getBooleanExtra("EAMSG", false);
        messagePosition = getIntent().getIntExtra("EAMSGP", -1);

        setToolbarTitle();
        initViews();

        // Message mode shows the footer layout and opens the picker at once; the result is handled
        // in onActivityResult.
        if (fromMessage) {
            setProgressVisible(true);
            pickContact();
        } else {
            setProgressVisible(false);
        }

        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        binding.descriptionText.setVisibility(View.GONE);

        // Looked up only when a group id was passed; otherwise shareGroup stays null and message
        // mode adds no one.
        if (messagePosition != -1) {
            shareGroup = ModelManager.getInstance().getCashboxById(cashboxId).getShareGroupById(messagePosition);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant the picker opens. On a denial an indefinite Snackbar offers an action that
        // asks for the permission again with the same request code 10004.
        if (requestCode == 10004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchContactPicker();
            } else {
                Snackbar.make(binding.mainLayout, StringIds.contacts_permission_denied_massage, Snackbar.LENGTH_INDEFINITE)
                        .setAction(StringIds.settings, view -> PermissionUtils.requestContacts(getActivityContext(), 10004))
                        .show();
            }
        }
    }
}
