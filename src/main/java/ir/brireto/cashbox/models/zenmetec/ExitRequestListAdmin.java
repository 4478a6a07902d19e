/*
 * Maps an admin's page of exit requests, with nested types for the requesting user, member, fund
 * and bank account. Getters replace missing lists, descriptions, users and names with empty
 * values, so screens can chain calls without null checks. A request's status starts as null for
 * pending. answered() sets it locally to the accepted or rejected code, so the UI can update
 * before the list is fetched again.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import ir.brireto.cashbox.models.BankAccount;

import java.util.Collections;
import java.util.List;

@Keep
public class ExitRequestListAdmin {
    @SerializedName("results")
    private List<RequestModelAdmin> results;
    @SerializedName("next")
    private String next;

    public String getNext() {
        return next;
    }

    public List<RequestModelAdmin> getResults() {
        // Never returns null. A missing "results" key gives an immutable empty list, so callers
        // must not add to it.
        return results == null ? Collections.emptyList() : results;
    }

    @Keep
    public static class RequestModelAdmin {
        public static final String STATUS_ACCEPTED = "acpd";
        public static final String STATUS_REJECTED = "rjc";

        @SerializedName("id")
        private int requestId;
        @SerializedName("discription")
        private String discription;
        @SerializedName("requesting_user")
        private RequestUser requestUser;
        @SerializedName("zenmetec")
        private Fund fund;
        @SerializedName("selected_card_number")
        private BankAccount bankAccount;
        @SerializedName("status")
        private String status;

        public int getRequestId() {
            return requestId;
        }

        /**
         * A null status counts as pending. Any value, even one outside the two constants, counts
         * as answered.
         */
        public boolean isPending() {
            return status == null;
        }

        public boolean isRejected() {
            return STATUS_REJECTED.equals(status);
        }

        /**
         * Changes only this local object. It does not send the answer to the server.
         */
        public void answered(boolean accepted) {
            status = accepted ? STATUS_ACCEPTED : STATUS_REJECTED;
        }

        public String getDiscription() {
            return discription == null ? "" : discription.trim();
        }

        public Fund getFund() {
            return fund;
        }

        public BankAccount getBankAccount() {
            return bankAccount;
        }

        public RequestUser getRequestUser() {
            // Returns a fresh, empty RequestUser when none was sent. Its member is null, so
            // memberName() then gives "".
            return requestUser == null ? new RequestUser() : requestUser;
        }

        public String memberName() {
            Member member = getRequestUser().getMember();
            return member == null ? "" : member.fullName();
        }
    }


    @Keep
    public static class RequestUser {
        @SerializedName("id")
        private int poolshipId;
        @SerializedName("capital")
        private long capital;
        @SerializedName("debit_amount")
        private long debitAmount;
        @SerializedName("member")
        private Member member;

        public int getPoolshipId() {
            return poolshipId;
        }

        public long getCapital() {
            return capital;
        }

        public long getDebitAmount() {
            return debitAmount;
        }

        public Member getMember() {
            return member;
        }
    }

    @Keep
    public static class Member {
        @SerializedName("id")
        private int memberId;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;

        public int getMemberId() {
            return memberId;
        }

        /**
         * Trims each part, joins them with one space, then trims again, so a missing part leaves
         * no stray space. For example, first name "X" and a null last name give "X " and then "X".
         */
        String fullName() {
            return ((firstName == null ? "" : firstName.trim())
                    + " "
                    + (lastName == null ? "" : lastName.trim())).trim();
        }
    }

    @Keep
    public static class Fund {
        @SerializedName("type")
        private String type;
        @SerializedName("trust_state")
        private String trustState;
        @SerializedName("hamyan_balance")
        private long hamyanBalance;

        public Fund() {
        }

        /**
         * Lets code build a Fund directly. Gson uses the no-argument constructor above.
         */
        public Fund(String type, String trustState, long hamyanBalance) {
            this.type = type;
            this.trustState = trustState;
            this.hamyanBalance = hamyanBalance;
        }

        public long getHamyanBalance() {
            return hamyanBalance;
        }

        public String getTrustState() {
            return trustState;
        }

        public String getType() {
            return type;
        }
    }

}
