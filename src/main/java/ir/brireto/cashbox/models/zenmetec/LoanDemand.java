/*
 * Maps one loan request from the server through Gson, together with the nested types used around
 * it: a results page, sort keys, priority levels with resource ids, and proposed guarantors. The
 * request state arrives as a short code in demandState. Each is-state check parses it again
 * through State.convert and compares the resulting constant. Two of the three list getters replace
 * null with an empty list, while getLiked returns the field as stored.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.res.ResourceIds2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LoanDemand {
    @SerializedName("acceptance_datetime")
    private String acceptanceDatetime;
    @SerializedName("acceptor")
    private ZenmetecShip acceptor;
    @SerializedName("amount")
    private int amount;
    @SerializedName("created")
    private String created;
    @SerializedName("demand_priority")
    private String demandPriority;
    @SerializedName("demand_state")
    private String demandState;
    @SerializedName("disliked")
    private ArrayList<ZenmetecShip> disliked;
    @SerializedName("id")
    private int id;
    @SerializedName("index")
    private int index;
    /**
     * The only field without a JSON name; it stays false until setExpanded changes it.
     */
    private boolean isExpanded;
    @SerializedName("is_removable")
    private boolean isRemovable;
    @SerializedName("liked")
    private ArrayList<ZenmetecShip> liked;
    /**
     * Read from "loan_cashout_amount", a separate value from amount above.
     */
    @SerializedName("loan_cashout_amount")
    private int loanAmount;
    /**
     * The server's "loan" key, held as a plain int id rather than a Loan object.
     */
    @SerializedName("loan")
    private int loanId;
    @SerializedName("num_repayments")
    private int numberOfRepayments;
    /**
     * The JSON key is used exactly as the server spells it. There is no setter, so only
     * deserialization fills this field.
     */
    @SerializedName("is_poolship_requsted_loan")
    private boolean ownRequest;
    @SerializedName("poolship")
    private ZenmetecShip poolship;
    @SerializedName("proposed_guarantors_detail")
    private ArrayList<ProposedGuarantor> proposedGuarantors;
    @SerializedName("registrar")
    private ZenmetecShip registrar;
    @SerializedName("rejecter")
    private ZenmetecShip rejecter;
    @SerializedName("rejection_datetime")
    private String rejectionDatetime;
    /**
     * Boxed so an absent card number stays null instead of becoming 0.
     */
    @SerializedName("selected_card_number")
    private Integer selectedCardNumber;
    @SerializedName("state_datetime")
    private String stateDatetime;
    @SerializedName("tag")
    private String tag;
    @SerializedName("user_description")
    private String userDescription;
    @SerializedName("you_disliked")
    private boolean youDisliked;
    @SerializedName("you_liked")
    private boolean youLiked;

    public String getAcceptanceDatetime() {
        return acceptanceDatetime;
    }

    public void setAcceptanceDatetime(String acceptanceDatetime) {
        this.acceptanceDatetime = acceptanceDatetime;
    }

    public ZenmetecShip getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(ZenmetecShip acceptor) {
        this.acceptor = acceptor;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDemandPriority() {
        return demandPriority;
    }

    public void setDemandPriority(String demandPriority) {
        this.demandPriority = demandPriority;
    }

    public String getDemandState() {
        return demandState;
    }

    /**
     * State.convert calls equalsIgnoreCase on the stored code, so demandState must not be null. An
     * unrecognised code yields null, which makes isAccepted, isCanceled, isDemanded and isRejected
     * all return false.
     */
    public State getDemandStateType() {
        return State.convert(demandState);
    }

    public void setDemandState(String demandState) {
        this.demandState = demandState;
    }

    /**
     * A null field becomes a new empty list on each call, whereas getLiked can return null.
     */
    public ArrayList<ZenmetecShip> getDisliked() {
        return disliked == null ? new ArrayList<>() : disliked;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAccepted() {
        return getDemandStateType() == State.ACCEPTED;
    }

    public boolean isCanceled() {
        return getDemandStateType() == State.CANCELED;
    }

    public boolean isDemanded() {
        return getDemandStateType() == State.DEMANDED;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isIsRemovable() {
        return isRemovable;
    }

    public void setIsRemovable(boolean isRemovable) {
        this.isRemovable = isRemovable;
    }

    public ArrayList<ZenmetecShip> getLiked() {
        return liked;
    }

    public void setLiked(ArrayList<ZenmetecShip> liked) {
        this.liked = liked;
    }

    public int getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(int loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getLoanId() {
        return loanId;
    }

    public void setLoanId(int loanId) {
        this.loanId = loanId;
    }

    public int getNumberOfRepayments() {
        return numberOfRepayments;
    }

    public void setNumberOfRepayments(int numberOfRepayments) {
        this.numberOfRepayments = numberOfRepayments;
    }

    public boolean isOwnRequest() {
        return ownRequest;
    }

    public ZenmetecShip getPoolship() {
        return poolship;
    }

    public void setPoolship(ZenmetecShip poolship) {
        this.poolship = poolship;
    }

    /**
     * Same null handling as getDisliked: a fresh empty list stands in for a missing field.
     */
    public ArrayList<ProposedGuarantor> getProposedGuarantors() {
        return proposedGuarantors == null ? new ArrayList<>() : proposedGuarantors;
    }

    public ZenmetecShip getRegistrar() {
        return registrar;
    }

    public void setRegistrar(ZenmetecShip registrar) {
        this.registrar = registrar;
    }

    public ZenmetecShip getRejecter() {
        return rejecter;
    }

    public void setRejecter(ZenmetecShip rejecter) {
        this.rejecter = rejecter;
    }

    public String getRejectionDatetime() {
        return rejectionDatetime;
    }

    public void setRejectionDatetime(String rejectionDatetime) {
        this.rejectionDatetime = rejectionDatetime;
    }

    public boolean isRejected() {
        return getDemandStateType() == State.REJECTED;
    }

    public Integer getSelectedCardNumber() {
        return selectedCardNumber;
    }

    public void setSelectedCardNumber(Integer selectedCardNumber) {
        this.selectedCardNumber = selectedCardNumber;
    }

    public String getStateDatetime() {
        return stateDatetime;
    }

    public void setStateDatetime(String stateDatetime) {
        this.stateDatetime = stateDatetime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    /**
     * Like youLiked, this field has no setter and is filled only from the JSON.
     */
    public boolean isYouDisliked() {
        return youDisliked;
    }

    public boolean isYouLiked() {
        return youLiked;
    }

    /**
     * Maps the server's four-letter state codes to constants. ASSESS has no matching is-state
     * helper in the outer class.
     */
    public enum State {
        DEMANDED("dmnd"),
        REJECTED("rjcd"),
        ACCEPTED("acpd"),
        CANCELED("cnld"),
        ASSESS("inas");

        private String value;

        State(String value) {
            this.value = value;
        }

        /**
         * Case-insensitive, first match in declaration order; for example "ACPD" returns ACCEPTED.
         * No match returns null, and a null argument throws NullPointerException from the
         * equalsIgnoreCase call.
         */
        public static State convert(String from) {
            for (State state : State.values()) {
                if (from.equalsIgnoreCase(state.getValue())) {
                    return state;
                }
            }

            return null;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One page of a paginated LoanDemand list, whose count and next are taken as sent by the
     * server.
     */
    public static class Page {
        @SerializedName("count")
        private int count;
        @SerializedName("next")
        private String next;
        @SerializedName("results")
        private ArrayList<LoanDemand> results;

        public int getCount() {
            return count;
        }

        public ArrayList<LoanDemand> getResults() {
            // A null results field becomes a new empty list, so callers can iterate without a null
            // check.
            return results != null ? results : new ArrayList<>();
        }

        /**
         * True only when next is neither null nor an empty string.
         */
        public boolean hasNext() {
            return next != null && !next.isEmpty();
        }
    }

    /**
     * Each constant carries the exact server key that getValue returns; for example
     * POOLSHIP_CREATED gives "poolship__created", with its double underscore.
     */
    public enum OrderBy {
        AMOUNT("amount"),
        CAPITAL_CASHIN_AMOUNT("capital_cashin_amount"),
        CAPITAL_CASHOUT_AMOUNT("capital_cashout_amount"),
        CREATED("created"),
        DEBT_AMOUNT("debt_amount"),
        DEMAND_STATE("demand_state"),
        HAMYAN_SCORE("hamyan_score"),
        ID("id"),
        LAST_UPDATE("last_update"),
        LOAN("loan"),
        LOAN_ID("loan_id"),
        NUMBER_OF_LOANS("num_loans"),
        NUMBER_OF_REPAYMENTS("num_repayments"),
        POOLSHIP("poolship"),
        POOLSHIP_CREATED("poolship__created"),
        POOLSHIP_CAPITAL("poolship_capital"),
        POOLSHIP_ID("poolship_id"),
        REMOVED("removed"),
        STATE_DATETIME("state_datetime"),
        ACCEPTANCE_DATETIME("acceptance_datetime"),
        REJECTION_DATETIME("rejection_datetime"),
        TOTAL_PAID_AMOUNT("total_paid_amount"),
        TOTAL_RECEIVED_AMOUNT("total_received_amount");

        private String value;

        OrderBy(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * value repeats the constant's own name, while label and need are ResourceIds2 ids.
     * TYPE_INVALID uses 0 for both ids.
     */
    public enum Priority {
        TYPE_INVALID("TYPE_INVALID", 0, 0),
        URGENT("URGENT", ResourceIds2.urgent, ResourceIds2.right_after_being_accepted),
        HIGH("HIGH", ResourceIds2.high, ResourceIds2.in_ten_days_of_being_accepted),
        MID("MID", ResourceIds2.mid, ResourceIds2.in_three_months_of_being_accepted),
        LOW("LOW", ResourceIds2.low, ResourceIds2.no_deadline);

        private final String value;
        private final int label;
        private final int need;

        Priority(String value, int label, int need) {
            this.value = value;
            this.label = label;
            this.need = need;
        }

        /**
         * Exact, case-sensitive match that skips TYPE_INVALID, so "TYPE_INVALID", "high" and any
         * unknown text all return null. Unlike State.convert, a null argument returns null instead
         * of throwing, since equals(null) is false.
         */
        public static Priority of(String value) {
            for (Priority type : values()) {
                if (type != TYPE_INVALID) {
                    if (type.value.equals(value)) {
                        return type;
                    }
                }
            }

            return null;
        }

        public String getValue() {
            return value;
        }

        public int label() {
            return label;
        }

        public int need() {
            return need;
        }
    }

    /**
     * Serializable, unlike the outer class. getName trims and turns null into "", and poolshipId
     * is 0 when the key is missing.
     */
    public static class ProposedGuarantor implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("poolship_id")
        private int poolshipId;

        public String getName() {
            return name == null ? "" : name.trim();
        }

        public int getPoolshipId() {
            return poolshipId;
        }
    }
}
