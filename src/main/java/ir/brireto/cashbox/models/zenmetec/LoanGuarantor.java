package ir.brireto.cashbox.models.zenmetec;

import json.JsonKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A guarantor record as the server returns it. Fields are filled through the JsonKey names.
 */
public class LoanGuarantor implements Serializable {

    @JsonKey("created")
    private String created;

    @JsonKey("id")
    private int id;

    @JsonKey("member_id")
    private int memberId;

    @JsonKey("name")
    private String name;

    @JsonKey("phone_number")
    private String phoneNumber;

    /**
     * The membership id. It is separate from the record's own id above.
     */
    @JsonKey("poolship")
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

        @JsonKey("is_active")
        private Boolean active;

        @JsonKey("member")
        private Person member;

        /**
         * Here the JSON id is the membership id of the suggested guarantor.
         */
        @JsonKey("id")
        private int poolshipId;

        public String getName() {
            if (member == null) {
                return "";
            }
            // Missing parts become empty and the result is trimmed, so a lone first name has no
            // trailing space. No member gives "".
            return ((member.firstName == null ? "" : member.firstName.trim()) + " "
                    + (member.lastName == null ? "" : member.lastName.trim())).trim();
        }

        public int getPoolshipId() {
            return poolshipId;
        }

        public boolean isActive() {
            // Null counts as active. Only an explicit false marks the guarantor inactive.
            return !Boolean.FALSE.equals(active);
        }

        static class Person implements Serializable {

            @JsonKey("first_name")
            private String firstName;

            @JsonKey("last_name")
            private String lastName;

        }
    }

    public static class Response implements Serializable {

        /**
         * A new empty list on each call when absent, so items added to it are not kept.
         */
        public List<LoanGuarantor> getGuarantors() {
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

        @JsonKey("results")
        private Results results;

        public static class Results implements Serializable {

            @JsonKey("guarantors")
            private List<LoanGuarantor> guarantors;

            @JsonKey("suggested")
            private Suggested suggested;

        }

    }
}
