/*
 * Gson-mapped models for loan guarantors: each record carries its membership (poolship) and member
 * ids, name, phone and creation time, and a response wrapper holds the guarantor list plus an
 * optional suggested guarantor. Readers go through the response getters, which guard against
 * absent nested objects.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoanGuarantor implements Serializable {

    @SerializedName("created")
    private String created;

    @SerializedName("id")
    private int id;

    @SerializedName("member_id")
    private int memberId;

    @SerializedName("name")
    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * The JSON key "poolship" fills poolshipId.
     */
    @SerializedName("poolship")
    private int poolshipId;

    public String getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPoolshipId() {
        return poolshipId;
    }

    /** A suggested guarantor, embedded in the response. */
    public static class Suggested implements Serializable {

        @SerializedName("is_active")
        private Boolean active;

        @SerializedName("member")
        private Person member;

        /**
         * For a suggestion the JSON "id" is read as the membership id.
         */
        @SerializedName("id")
        private int poolshipId;

        public String getName() {
            if (member == null) {
                return "";
            }
            // Null name parts become empty and the joined result is trimmed, so first "A" with a
            // null last name gives "A" rather than "A ".
            return ((member.firstName == null ? "" : member.firstName.trim()) + " "
                    + (member.lastName == null ? "" : member.lastName.trim())).trim();
        }

        public int getPoolshipId() {
            return poolshipId;
        }

        public boolean isActive() {
            // A missing flag counts as active; only an explicit false makes the suggestion
            // inactive.
            return !Boolean.FALSE.equals(active);
        }

        static class Person implements Serializable {

            @SerializedName("first_name")
            private String firstName;

            @SerializedName("last_name")
            private String lastName;

        }
    }

    public static class Response implements Serializable {

        public List<LoanGuarantor> getGuarantors() {
            // Never returns null: absent results or list give a fresh empty list, otherwise the
            // parsed list itself is returned.
            if (results == null || results.guarantors == null) {
                return new ArrayList<>();
            }
            return results.guarantors;
        }

        public Results getResults() {
            return results;
        }

        /** The embedded suggested guarantor; null when absent. */
        public Suggested getSuggested() {
            return results == null ? null : results.suggested;
        }

        @SerializedName("results")
        private Results results;

        public static class Results implements Serializable {

            @SerializedName("guarantors")
            private List<LoanGuarantor> guarantors;

            @SerializedName("suggested")
            private Suggested suggested;

        }

    }
}
