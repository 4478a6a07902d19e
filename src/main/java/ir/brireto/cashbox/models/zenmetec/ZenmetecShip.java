/*
 * Holds one member's record as Gson reads it: role, join dates, payment and installment status
 * codes, shares, capital, loan and installment counts, and a recommender and a guarantor kept as
 * untyped maps. Predicates compare the role and status codes with fixed strings. Derived getters
 * compute unpaid installments, paid percent and remaining amount from the stored counts. Display
 * names come from the base model name, then from the phone number, or from a device contact when a
 * Context is given. update copies server data from a newer instance into this one.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.res.ResourceIds2;

import app.util.PersianTextHelper;
import app.util.ContactHelper;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models._BaseModel;

import java.util.Map;

public class ZenmetecShip extends _BaseModel {

    @SerializedName("member_id")
    private int memberId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("role")
    private String role;

    @SerializedName("join_datetime")
    private String joinDate;

    /**
     * Server-formatted text that getJalaliJoinDay returns unchanged; getJalaliJoinDate instead
     * parses joinDate.
     */
    @SerializedName("jalali_join_date")
    private String jalaliJoinDate;


    /**
     * if its true its means the loan is in progress in other words is not done
     */
    @SerializedName("has_inprogress_loan")
    private boolean hasInProgressLoan;


    /**
     * Code tested by the isPayment methods against ps_paid, ps_overpaid, ps_delayed and ps_unpaid.
     * Those methods call equals on it, so a null value makes them throw.
     */
    @SerializedName("portion_payment_status")
    private String paymentStatus;

    /**
     * Kept as text. isActive treats null or exactly "true" as active, so values such as "True" or
     * "1" read as inactive.
     */
    @SerializedName("is_active")
    private String activityState;

    /**
     * Matched against no-loan, unpaid, fully-repaid, delayed and paid by the five isLoan-style
     * predicates. A null value makes them throw.
     */
    @SerializedName("active_installments_status")
    private String installmentStatus;

    /**
     * Amount paid so far, set against totalToBePaidAmount; it feeds haveTransaction,
     * getPaidPercent and remainingAmount.
     */
    @SerializedName("paid_portion")
    private int paidPortion;

    @SerializedName("to_be_paid_portion")
    private int totalToBePaidAmount;

    @SerializedName("number_of_shares")
    private int numberOfShares;

    @SerializedName("capital")
    private long capital;

    @SerializedName("interval_commitments")
    private int intervalCommitments;

    @SerializedName("debt_value")
    private long debtValue;

    @SerializedName("asset_value")
    private long assetValue;

    @SerializedName("num_loans")
    private int numberOfLoans;
    @SerializedName("num_unpaid_loans")
    private int numberOfUnpaidLoans;
    @SerializedName("loans_amount")
    private int loansAmount;
    @SerializedName("unpaid_loans_amount")
    private int unpaidLoansAmount;

    @SerializedName("local_score")
    private float localScore;

    @SerializedName("global_credit")
    private float globalCredit;

    @SerializedName("debit_amount")
    private int debitAmount;

    @SerializedName("normal_unpaid_installments_amount")
    private int intervalUnpaidInstallmentsAmount;

    @SerializedName("number_of_installments")
    private int numberOfInstallments;

    @SerializedName("number_of_paid_installments")
    private int numberOfPaidInstallments;

    @SerializedName("number_of_delayed_installments")
    private int numberOfDelayedInstallments;

    /**
     * Declared as Object, so Gson stores a JSON object here as a LinkedTreeMap with its numbers as
     * Double. The id and name helpers below cast to that shape; the same holds for guarantor.
     */
    @SerializedName("recommender")
    private Object recommender;

    @SerializedName("guarantor")
    private Object guarantor;

    @SerializedName("profile_picture")
    private String profilePicture;

    /**
     * These are evaluated once, the first time they are read. Later changes to recommender or
     * guarantor, including those made by update, do not refresh them; only the setters below
     * change them.
     */
    private Double recommenderIdLocal;
    private Double guarantorIdLocal;
    /**
     * Transient, so Gson and Java serialization skip these flags. A flag set to true separates a
     * local id deliberately set to null from one not yet evaluated.
     */
    private transient boolean recommenderIdLocalSet;
    private transient boolean guarantorIdLocalSet;

    @SerializedName("paid_box_income")
    private long paidBoxIncome;

    @SerializedName("to_be_paid_box_income")
    private long boxIncomeValue;


    @SerializedName("capital_with_box_income")
    private long capitalWithBoxIncome;


    /**
     * True once any portion is paid; a paidPortion of zero or below reads as no transaction.
     */
    public boolean haveTransaction() {
        return paidPortion > 0;
    }

    /**
     * Calls equals on the role, so the role must be non-null here and in the other role checks
     * except isRoleBanker. isRoleBanker compares the other way round and returns false for null.
     */
    public boolean isRoleOwner() {
        return getRole().equals("own");
    }

    public boolean isRoleNormal() {
        return getRole().equals("nrm");
    }

    public boolean isRoleManager() {
        return getRole().equals("mgr");
    }

    public boolean isRoleBanker() {
        return "bnk".equals(getRole());
    }

    /**
     * Checks owner, then manager, then banker. nrm and any other code give 0. Because isRoleOwner
     * runs first, a null role throws before the banker check is reached.
     */
    public int getRoleLabel() {
        if (isRoleOwner())
            return ResourceIds2.user_role_owner;
        else if (isRoleManager())
            return ResourceIds2.user_role_manager;
        else if (isRoleBanker())
            return ResourceIds2.user_role_banker;
        else
            return 0;

    }

    public boolean isRoleOwnerOrManager() {
        return isRoleOwner() || getRole().equals("mgr");
    }

    public boolean isPaymentPaid() {
        return getPaymentStatus().equals("ps_paid");
    }

    public boolean isPaymentOverPaid() {
        return getPaymentStatus().equals("ps_overpaid");
    }

    public boolean isPaymentDelayed() {
        return getPaymentStatus().equals("ps_delayed");
    }

    public boolean isPaymentUnPaid() {
        return getPaymentStatus().equals("ps_unpaid");
    }

    public boolean isNoLoan() {
        return getInstallmentStatus().equals("no-loan");
    }

    public boolean isLoanUnpaid() {
        return getInstallmentStatus().equals("unpaid");
    }

    public boolean isFullyRepairedLoan() {
        return getInstallmentStatus().equals("fully-repaid");
    }

    public boolean isLoanDelayed() {
        return getInstallmentStatus().equals("delayed");
    }

    public boolean isLoanPaid() {
        return getInstallmentStatus().equals("paid");
    }

    public boolean isActive() {
        return activityState == null || activityState.equals("true");
    }

    private String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Returns the base model name unless it is empty or equals the fixed literal. Otherwise it
     * returns the phone number in local form. With no phone number it falls back to the base name
     * as is, which may be empty, null or that literal.
     */
    @Override
    public String getName() {
        if (!TextUtils.isEmpty(super.getName()) && !super.getName().equals("بی نام")) {
            return super.getName();
        } else {
            return TextUtils.isEmpty(phoneNumber) ? super.getName() : PersianTextHelper.toLocalPhone(phoneNumber);
        }
    }

    /**
     * Looks up a device contact by the international form of the phone number, and a found contact
     * name wins. A missing phone number, a null context or no match falls back to getName().
     */
    public String getName(Context context) {
        if (!TextUtils.isEmpty(phoneNumber) && context != null) {
            String s = ContactHelper.findContactName(context, PersianTextHelper.toInternationalPhone(phoneNumber));
            if (s != null)
                return s;
            else
                return getName();
        } else {
            return getName();
        }
    }

    /**
     * Trims the base name and maps both null and the fixed literal to an empty string. Unlike
     * getName, it never substitutes the phone number.
     */
    public String getOwnName() {
        String s = super.getName() == null ? "" : super.getName().trim();
        if (s.equals("بی نام")) {
            return "";
        } else
            return s;
    }

    /**
     * Accepts any object and returns null unless it is a Map whose member entry is also a Map.
     * Missing name parts become empty and the result is trimmed, so a first name X with no last
     * name gives "X", and both missing gives null.
     */
    public static String personName(Object object) {
        if (!(object instanceof Map)) return null;
        Map map = (Map) object;
        Object memberObj = map.get("member");
        if (!(memberObj instanceof Map)) return null;

        map = (Map) memberObj;
        Object firstName = map.get("first_name");
        Object lastName = map.get("last_name");

        String fName = firstName == null ? "" : firstName.toString();
        String lName = lastName == null ? "" : lastName.toString();
        String res = (fName + " " + lName).trim();
        if (res.isEmpty())
            return null;
        else
            return res;
    }

    public String getPhoneNumber() {

        return phoneNumber;
    }

    public String getRole() {
        return role;
    }


    public int getNumberOfPaidInstallments() {

        return numberOfPaidInstallments;
    }

    public int getNumberOfDelayedInstallment() {
        return numberOfDelayedInstallments;
    }

    public int getNumberOfInstallments() {

        return numberOfInstallments;
    }

    /**
     * Derived, not stored: 12 installments with 5 paid gives 7.
     */
    public int getNumberOfUnPaidInstallments() {
        return getNumberOfInstallments() - getNumberOfPaidInstallments();
    }


    public int getPaidPortion() {

        return paidPortion;
    }

    public int getTotalToBePaidAmount() {

        return totalToBePaidAmount;
    }

    /**
     * Float division times 100: 250 paid of 1000 gives 25.0. A paid amount above the total gives
     * more than 100. A zero total gives Infinity, or NaN when the paid amount is also 0.
     */
    public float getPaidPercent() {

        return (float) getPaidPortion() / (float) getTotalToBePaidAmount() * 100;

    }

    /**
     * Not clamped at zero: 1000 due with 1200 paid gives -200.
     */
    public int remainingAmount() {
        return totalToBePaidAmount - paidPortion;
    }

    /**
     * Calls the base update first, then copies the server fields one by one. recommender and
     * guarantor are assigned by reference, so while those maps are non-null both instances share
     * them, and a later setRecommenderId or setGuarantorId on either instance changes both.
     */
    public void update(ZenmetecShip newZenmetecShip) {
        super.update(newZenmetecShip);
        phoneNumber = newZenmetecShip.phoneNumber;
        role = newZenmetecShip.role;
        joinDate = newZenmetecShip.joinDate;
        paymentStatus = newZenmetecShip.paymentStatus;
        activityState = newZenmetecShip.activityState;
        paidPortion = newZenmetecShip.paidPortion;
        totalToBePaidAmount = newZenmetecShip.totalToBePaidAmount;
        numberOfShares = newZenmetecShip.numberOfShares;
        memberId = newZenmetecShip.memberId;
        capital = newZenmetecShip.capital;
        intervalCommitments = newZenmetecShip.intervalCommitments;
        debtValue = newZenmetecShip.debtValue;
        assetValue = newZenmetecShip.assetValue;
        numberOfLoans = newZenmetecShip.numberOfLoans;
        numberOfUnpaidLoans = newZenmetecShip.numberOfUnpaidLoans;
        loansAmount = newZenmetecShip.loansAmount;
        unpaidLoansAmount = newZenmetecShip.unpaidLoansAmount;
        localScore = newZenmetecShip.localScore;
        globalCredit = newZenmetecShip.globalCredit;
        debitAmount = newZenmetecShip.debitAmount;
        intervalUnpaidInstallmentsAmount = newZenmetecShip.intervalUnpaidInstallmentsAmount;
        numberOfInstallments = newZenmetecShip.numberOfInstallments;
        numberOfPaidInstallments = newZenmetecShip.numberOfPaidInstallments;
        numberOfDelayedInstallments = newZenmetecShip.numberOfDelayedInstallments;
        hasInProgressLoan = newZenmetecShip.hasInProgressLoan;
        guarantor = newZenmetecShip.guarantor;
        recommender = newZenmetecShip.recommender;
        profilePicture = newZenmetecShip.profilePicture;
        boxIncomeValue = newZenmetecShip.boxIncomeValue;
        paidBoxIncome = newZenmetecShip.paidBoxIncome;
        capitalWithBoxIncome = newZenmetecShip.capitalWithBoxIncome;
        installmentStatus = newZenmetecShip.installmentStatus;
    }

    public String getInstallmentStatus() {
        return installmentStatus;
    }

    public void setInstallmentStatus(String installmentStatus) {
        this.installmentStatus = installmentStatus;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getNumberOfShares() {
        return numberOfShares;
    }

    public void setNumberOfShares(int numberOfShares) {
        this.numberOfShares = numberOfShares;
    }

    public long getCapital() {
        return capital;
    }

    public int getIntervalCommitments() {
        return intervalCommitments;
    }

    public long getDebtValue() {
        return debtValue;
    }

    public long getAssetValue() {

        return assetValue;
    }

    public int getNumberOfLoans() {
        return numberOfLoans;
    }


    public int getLoansAmount() {
        return loansAmount;
    }

    public float getGlobalCredit() {
        return globalCredit;
    }

    public int getDebitAmount() {
        return debitAmount;
    }

    public int getIntervalUnpaidInstallmentsAmount() {
        return intervalUnpaidInstallmentsAmount;
    }

    public String getJoinDate() {
        return joinDate;
    }

    /**
     * Builds a new JalaliDateTime from joinDate on every call; a null joinDate gives null.
     */
    public JalaliDateTime getJalaliJoinDate() {
        if (getJoinDate() == null)
            return null;
        return new JalaliDateTime(getJoinDate());
    }

    public String getJalaliJoinDay() {
        return jalaliJoinDate;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    /**
     * Stores the value and marks it as evaluated, so a null passed here stays null instead of
     * being read again from the recommender map. setGuarantorIdLocal does the same for the
     * guarantor.
     */
    public void setRecommenderIdLocal(Double recommenderIdLocal) {
        this.recommenderIdLocal = recommenderIdLocal;
        this.recommenderIdLocalSet = true;
    }

    public void setGuarantorIdLocal(Double guarantorIdLocal) {
        this.guarantorIdLocal = guarantorIdLocal;
        this.guarantorIdLocalSet = true;
    }


    public Object getRecommender() {
        return recommender;
    }

    public void setRecommender(Object recommender) {
        this.recommender = recommender;
    }

    public Object getGuarantor() {
        return guarantor;
    }

    /**
     * Expects recommender to be a map that holds a member map. A null recommender or a missing
     * member entry throws NullPointerException, and a non-map value fails the cast. A missing
     * first or last name appears as the text null in the result.
     */
    public String getRecommenderFullName() {
        LinkedTreeMap recommendar = (LinkedTreeMap) ((LinkedTreeMap) getRecommender()).get("member");
        Object first_name = recommendar.get("first_name");
        Object last_name = recommendar.get("last_name");
        return first_name + " " + last_name;

    }

    /**
     * Same contract as getRecommenderFullName, applied to the guarantor map.
     */
    public String getGuarantorFullName() {
        LinkedTreeMap guarantor = (LinkedTreeMap) ((LinkedTreeMap) getGuarantor()).get("member");
        Object first_name = guarantor.get("first_name");
        Object last_name = guarantor.get("last_name");
        return first_name + " " + last_name;
    }

    public void setGuarantor(Object guarantor) {
        this.guarantor = guarantor;
    }

    /**
     * The null check and the flag together mean the map is read at most once. A found id is kept;
     * a missing id is stored as null with the flag set, so it is not read again.
     */
    public Double getRecommenderIdLocal() {
        if (recommenderIdLocal == null && !recommenderIdLocalSet) {
            recommenderIdLocal = getRecommenderId();
            recommenderIdLocalSet = true;
        }
        return recommenderIdLocal;
    }

    public Double getGuarantorIdLocal() {
        if (guarantorIdLocal == null && !guarantorIdLocalSet) {
            guarantorIdLocal = getGuarantorId();
            guarantorIdLocalSet = true;
        }
        return guarantorIdLocal;
    }

    /**
     * Returns the id entry cast to Double, which matches how Gson stores JSON numbers in a map. A
     * missing id entry gives null, and a recommender that is not a LinkedTreeMap fails the cast.
     */
    public Double getRecommenderId() {
        if (getRecommender() != null) {
            return (Double) ((LinkedTreeMap) getRecommender()).get("id");
        }
        return null;
    }

    public Double getGuarantorId() {
        if (getGuarantor() != null) {
            return (Double) ((LinkedTreeMap) getGuarantor()).get("id");

        }
        return null;
    }

    /**
     * Creates an empty LinkedTreeMap when there is no recommender and writes only the id key. The
     * cached recommenderIdLocal is not changed by this call.
     */
    public void setRecommenderId(Double id) {
        if (getRecommender() == null) {
            setRecommender(new LinkedTreeMap());
        }
        ((LinkedTreeMap) getRecommender()).put("id", id);
    }

    /**
     * Same as setRecommenderId, applied to the guarantor map; guarantorIdLocal is left unchanged.
     */
    public void setGuarantorId(Double id) {
        if (getGuarantor() == null) {
            setGuarantor(new LinkedTreeMap());
        }
        ((LinkedTreeMap) getGuarantor()).put("id", id);
    }

    public long getPaidBoxIncome() {
        return paidBoxIncome;
    }

    public void setPaidBoxIncome(long paidBoxIncome) {
        this.paidBoxIncome = paidBoxIncome;
    }

    public void setBoxIncomeValue(long boxIncomeValue) {
        this.boxIncomeValue = boxIncomeValue;
    }

    public long getBoxIncomeValue() {
        return boxIncomeValue;
    }

    public void setCapitalWithBoxIncome(long capitalWithBoxIncome) {
        this.capitalWithBoxIncome = capitalWithBoxIncome;
    }

    public long getCapitalWithBoxIncome() {
        return capitalWithBoxIncome;
    }

    public boolean isHasInProgressLoan() {
        return hasInProgressLoan;
    }
}
