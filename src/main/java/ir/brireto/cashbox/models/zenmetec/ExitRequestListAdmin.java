package ir.brireto.cashbox.models.zenmetec;

import json.JsonKey;

import androidx.annotation.Keep;

import ir.brireto.cashbox.models.BankAccount;

import java.util.Collections;
import java.util.List;

@Keep
public class ExitRequestListAdmin {
    @JsonKey("results")
    private List<RequestModelAdmin> results;
    @JsonKey("next")
    private String next;

    public String getNext() {
        return next;
    }

    public List<RequestModelAdmin> getResults() {
        // Never returns null. When results is null, the returned list is immutable, so callers
        // must not add to it.
        return results == null ? Collections.emptyList() : results;
    }

    @Keep
    public static class RequestModelAdmin {
        /**
         * These are the status codes compared against status. A null status means the request is
         * still pending.
         */
        public static final String STATUS_ACCEPTED = "acpd";
        public static final String STATUS_REJECTED = "rjc";

        @JsonKey("id")
        private int requestId;
        @JsonKey("discription")
        private String discription;
        @JsonKey("requesting_user")
        private RequestUser requestUser;
        @JsonKey("zenmetec")
        private Fund fund;
        @JsonKey("selected_card_number")
        private BankAccount bankAccount;
        @JsonKey("status")
        private String status;

        public int getRequestId() {
            return requestId;
        }

        public boolean isPending() {
            return status == null;
        }

        public boolean isRejected() {
            return STATUS_REJECTED.equals(status);
        }

        /**
         * Changes only the local status. After this call, isPending returns false.
         */
        public void answered(boolean accepted) {
            status = accepted ? STATUS_ACCEPTED : STATUS_REJECTED;
        }

        public String getDiscription() {
            // A null description becomes "". Surrounding whitespace is always trimmed.
            return discription == null ? "" : discription.trim();
        }

        public Fund getFund() {
            return fund;
        }

        public BankAccount getBankAccount() {
            return bankAccount;
        }

        public RequestUser getRequestUser() {
            // Returns an empty RequestUser instead of null, so memberName cannot throw. That
            // placeholder has poolshipId 0 and no member.
            return requestUser == null ? new RequestUser() : requestUser;
        }

        public String memberName() {
            Member member = getRequestUser().getMember();
            return member == null ? "" : member.fullName();
        }
    }


    @Keep
    public static class RequestUser {
        @JsonKey("id")
        private int poolshipId;
        @JsonKey("capital")
        private long capital;
        @JsonKey("debit_amount")
        private long debitAmount;
        @JsonKey("member")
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
        @JsonKey("id")
        private int memberId;
        @JsonKey("first_name")
        private String firstName;
        @JsonKey("last_name")
        private String lastName;

        public int getMemberId() {
            return memberId;
        }

        /**
         * Trims each part and then the joined result. Example: first " X " and last null give "X";
         * both null give "".
         */
        String fullName() {
            return ((firstName == null ? "" : firstName.trim())
                    + " "
                    + (lastName == null ? "" : lastName.trim())).trim();
        }
    }

    @Keep
    public static class Fund {
        @JsonKey("type")
        private String type;
        @JsonKey("trust_state")
        private String trustState;
        /**
         * Compared against the payout amount in ExitSettlement.blockedReason.
         */
        @JsonKey("hamyan_balance")
        private long hamyanBalance;

        public Fund() {
        }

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
