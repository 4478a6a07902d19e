/*
 * Gson model of a member's identity: names, phone, whether editing is allowed, and a reason code.
 * It turns form input into a partial update. change compares tidied form values with the stored
 * ones and returns a Change. The Change holds a JSON body with only the fields that differ, or an
 * error key that errorText maps to a string resource. reasonText maps the reason code to a message
 * resource in the same way. Phone input passes through mobile, which converts it to a local form
 * and accepts it only if Validators deems it a valid Iranian mobile.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.res.ResourceIds2;

import app.util.Validators;
import app.util.PersianTextHelper;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public final class MemberIdentity {

    public static final int DONE = 2050;
    /**
     * Character limit that change applies only to names that differ from the stored ones.
     */
    public static final int MAX_NAME = 100;
    public static final int FIELD_REFUSED = 2051;
    public static final int NOT_EDITABLE = 2053;
    public static final int NOT_FOUND = 2054;

    /**
     * Error keys put in Change.error. PHONE, FIRST_NAME and LAST_NAME also serve as the property
     * names in the update body.
     */
    public static final String NAMES_EMPTY = "names_empty";
    public static final String PHONE = "phone_number";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";

    @SerializedName("first_name") private String firstName;
    @SerializedName("last_name") private String lastName;
    @SerializedName("phone_number") private String phoneNumber;
    @SerializedName("editable") private boolean editable;
    @SerializedName("reason") private String reason;

    
    /**
     * Calling equals on the constant makes a null code fall through to the generic reason.
     */
    public static int reasonText(String code) {
        if ("signed_in".equals(code))   return ResourceIds2.identity_reason_signed_in;
        if ("has_assets".equals(code))  return ResourceIds2.identity_reason_has_assets;
        if ("other_boxes".equals(code)) return ResourceIds2.identity_reason_other_boxes;
        if ("owner".equals(code))       return ResourceIds2.identity_reason_owner;
        if ("self".equals(code))        return ResourceIds2.identity_reason_self;
        return                                 ResourceIds2.identity_reason_generic;
    }

    /**
     * Unknown or null keys map to the generic error text.
     */
    public static int errorText(String field) {
        if (NAMES_EMPTY.equals(field))         return ResourceIds2.identity_error_names_empty;
        if (FIRST_NAME.equals(field))          return ResourceIds2.identity_error_first_name;
        if (LAST_NAME.equals(field))           return ResourceIds2.identity_error_last_name;
        if (PHONE.equals(field))               return ResourceIds2.identity_error_phone;
        if ("phone_number_taken".equals(field)) return ResourceIds2.identity_error_phone_taken;
        return                                        ResourceIds2.identity_error_generic;
    }
    /**
     * On every error path body is empty, so body is meant to be sent only when error is null. An
     * empty body with a null error means nothing changed.
     */
    public static final class Change {

        public final JsonObject body;

        Change(JsonObject body, String error) {
            this.body = body;
            this.error = error;
        }

        /**
         * Returns the body's keys sorted alphabetically, in a fresh list on each call.
         */
        public List<String> changed() {
            List<String> out =
                    new ArrayList<>(body.keySet());
            Collections.sort(out);
            return out;
        }

        public final String error;
    }

    /**
     * Returns null when the input is not a valid mobile after local conversion. A null raw value
     * is treated as empty.
     */
    static String mobile(String raw) {
        String local = PersianTextHelper.toLocalPhone(raw == null ? "" : raw.trim());
        return Validators.isValidIranianMobile(local) ? local : null;
    }

    // Trims and collapses runs of whitespace into single spaces.
    static String tidy(String raw) {
        if (raw == null) return "";
        return raw.trim().replaceAll("\\s+", " ");
    }

    public Change change(String first, String last,
                         String phone) {
        JsonObject body = new JsonObject();
        String firstField = tidy(first), lastField = tidy(last);
        // firstEdited and lastEdited are true when the tidied value equals the stored one, that
        // is, when the field is unchanged.
        boolean firstEdited = firstField.equals(tidy(firstName));
        boolean lastEdited = lastField.equals(tidy(lastName));
        // Both names blank is refused unless both changed-flags say unchanged, meaning the stored
        // names were blank too.
        if (!(firstEdited && lastEdited) && firstField.isEmpty()
                && lastField.isEmpty()) {
            return new Change(body, NAMES_EMPTY);
        }
        // Only changed names are length-checked, so a stored name longer than 100 characters can
        // be resubmitted untouched.
        if (!firstEdited && firstField.trim().length() > MAX_NAME) {
            return new Change(body, FIRST_NAME);
        }
        if (!lastEdited && lastField.trim().length() > MAX_NAME) {
            return new Change(body, LAST_NAME);
        }
        // Changed names are sent tidied, so "  a   b " is sent as "a b".
        if (!firstEdited) {
            body.addProperty(FIRST_NAME, firstField);
        }
        if (!lastEdited) {
            body.addProperty(LAST_NAME, lastField);
        }
        String typed = phone == null ? "" : phone.trim();
        // The phone is skipped when the trimmed input equals what shownPhone displays, even if the
        // stored number is not a valid mobile.
        if (!typed.equals(shownPhone())) {
            String number = mobile(typed);
            if (number == null) {
                // A fresh empty body is returned so that name properties already added do not go
                // out with the error.
                return new Change(new JsonObject(), PHONE);
            }
            String current = mobile(phoneNumber);
            // Input that converts to the same number as the stored one adds nothing to the body.
            if (!number.equals(current)) {
                body.addProperty(PHONE, number);
            }
        }
        return new Change(body, null);
    }
    
    public String getFirstName() {
        return firstName==null ? "" : firstName;
    }

    
    public String getLastName() {
        return lastName==null ? "" : lastName;
    }

    /**
     * Shows the converted number when the stored one is valid, otherwise the raw value, or empty
     * when null. change compares form input against this value.
     */
    public String shownPhone() {
        String local = mobile(phoneNumber);
        return local != null ? local
                : phoneNumber==null ? "" : phoneNumber;
    }

    /**
     * May be null; reasonText turns it into a message resource.
     */
    public String getReason() {
        return reason;
    }

    
    public boolean isEditable() {
        return editable;
    }
}
