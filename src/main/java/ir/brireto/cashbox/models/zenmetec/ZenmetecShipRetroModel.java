/*
 * Builds a member entry for a request body: join date, role, shares, the portion to be paid, and
 * nested cash-in, cash-out and loan lists. The constructor creates the member User once, and the
 * setMember methods write the name and phone number into that object. Every other field is a plain
 * holder, set by its setter.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.User;

import java.util.ArrayList;

/**
 * Member data as sent in a pool create or update request. Guarantor and recommender are plain
 * nullable ids here, not the map form used in ZenmetecShip.
 */
public class ZenmetecShipRetroModel {

    @SerializedName("join_date")
    private String joinDate;

    @SerializedName("role")
    private String role;

    @SerializedName("guarantor")
    private Integer guarantor;

    @SerializedName("recommender")
    private Integer recommender;

    /**
     * Stored as long here, while ZenmetecShip reads to_be_paid_portion into an int.
     */
    @SerializedName("to_be_paid_portion")
    private long toBePaidPortion;

    @SerializedName("cashins")
    private ArrayList<Cashin> cashins;

    @SerializedName("cashouts")
    private ArrayList<Cashout> cashouts;

    @SerializedName("loans")
    private ArrayList<ApiLoan> loans;

    @SerializedName("number_of_shares")
    private int numberOfShares;

    /**
     * Final and created in the constructor, so there is always a User for the setMember methods to
     * fill. No setter replaces it.
     */
    @SerializedName("member")
    private final User member;


    public ArrayList<Cashin> getCashins() {
        return cashins;
    }

    public ArrayList<Cashout> getCashouts() {
        return cashouts;
    }

    public Integer getGuarantor() {
        return guarantor;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public ArrayList<ApiLoan> getLoans() {
        return loans;
    }

    public User getMember() {
        return member;
    }

    public int getNumberOfShares() {
        return numberOfShares;
    }

    public Integer getRecommender() {
        return recommender;
    }

    public String getRole() {
        return role;
    }

    /**
     * Only member is initialised; the lists stay null and the numbers stay zero until set. Gson
     * omits null fields when writing unless it is configured to serialize nulls.
     */
    public ZenmetecShipRetroModel() {
        member = new User();
    }

    public long getToBePaidPortion() {
        return toBePaidPortion;
    }

    public void setCashins(ArrayList<Cashin> cashins) {
        this.cashins = cashins;
    }

    public void setCashouts(ArrayList<Cashout> cashouts) {
        this.cashouts = cashouts;
    }

    public void setGuarantor(Integer guarantor) {
        this.guarantor = guarantor;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setLoans(ArrayList<ApiLoan> loans) {
        this.loans = loans;
    }

    /**
     * Edits the existing member in place rather than replacing it; setMemberLastName and
     * setMemberPhoneNumber do the same for their fields.
     */
    public void setMemberFirstName(String firstName) {
        member.setFirstName(firstName);
    }

    public void setMemberLastName(String lastName) {
        member.setLastName(lastName);
    }

    public void setMemberPhoneNumber(String phoneNumber) {
        member.setPhoneNumber(phoneNumber);
    }

    public void setNumberOfShares(int numberOfShares) {
        this.numberOfShares = numberOfShares;
    }

    public void setRecommender(Integer recommender) {
        this.recommender = recommender;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setToBePaidPortion(long toBePaidPortion) {
        this.toBePaidPortion = toBePaidPortion;
    }
}
