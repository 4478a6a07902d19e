/*
 * Holds one loan as read from the server through Gson field names, plus a local list of
 * installments that can be searched and sorted in place. Several getters turn null fields into
 * empty strings or lists. The interest figures are recomputed on each call from amount,
 * interestRate, numberOfRepayments and interestPayMode, and interest counts only in the "lip_ma"
 * mode. update refreshes this object from a newer Loan but keeps its installment list and
 * shortUrl, so one instance can be kept and refreshed.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.util.PersianTextHelper;
import app.util.ContactHelper;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import ir.brireto.cashbox.models.JalaliCalendar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

public class Loan {

    @SerializedName("amount")
    private long amount;
    @SerializedName("first_overdue_due_date")
    private String firstOverdueDueDate;
    @SerializedName("guarantors")
    private ArrayList<Guarantor> guarantors;
    @SerializedName("has_deleyed_installment")
    private boolean hasDelayedInstallment;
    /**
     * Never replaced: getInstallments hands out this same list and update leaves it alone, so
     * entries placed in it survive a refresh.
     */
    private final ArrayList<Installment> installments = new ArrayList<>();
    @SerializedName("increase_amount")
    private long increaseAmount;
    @SerializedName("interest_pay_mode")
    private String interestPayMode;
    @SerializedName("interest_rate")
    private float interestRate;
    @SerializedName("is_fully_repaid")
    private boolean isFullyRepaid;
    /**
     * Boxed, so a missing JSON value stays null; getUnpaidAmount treats null the same as false.
     */
    @SerializedName("is_not_interest_rate")
    private Boolean isNotInterestRate;
    @SerializedName("number_of_delayed_installments")
    private int numberOfDelayedInstallments;
    @SerializedName("number_of_repaid_installments")
    private int numberOfRepaidInstallments;
    @SerializedName("number_of_repayments")
    private int numberOfRepayments;
    /**
     * Boxed like remainingAmount: null when the server omits it, and the getter passes that null
     * through.
     */
    @SerializedName("overdue_amount")
    private Long overdueAmount;
    @SerializedName("pay_date")
    private String payDate;
    @SerializedName("poolship")
    private int poolshipId;
    @SerializedName("poolship_name")
    private String poolshipName;
    @SerializedName("poolship_phone_number")
    private String poolshipPhoneNumber;
    @SerializedName("remaining_amount")
    private Long remainingAmount;
    @SerializedName("repaid_amount")
    private long repaidAmount;
    @SerializedName("short_url")
    private String shortUrl;
    @SerializedName("state")
    private String state;
    @SerializedName("tag")
    private String tag;
    @SerializedName("id")
    private int id;

    public Loan() {
    }

    /**
     * Only the id is set; interestPayMode stays null, so getInterestPayMode returns "" and every
     * interest figure is 0 until the other fields are filled.
     */
    public Loan(int loanId) {
        this.id = loanId;
    }

    public long getAmount() {
        return amount;
    }

    public String getFirstOverdueDueDate() {
        return firstOverdueDueDate;
    }

    public ArrayList<Guarantor> getGuarantors() {
        // A null field yields a fresh empty list on each call, so items added to that result are
        // not kept on the loan.
        return guarantors == null ? new ArrayList<>() : guarantors;
    }

    public int getId() {
        return id;
    }

    public long getIncreaseAmount() {
        return increaseAmount;
    }

    /**
     * Linear scan that returns the first installment with a matching id, or null when none matches
     * or the list is empty.
     */
    public Installment getInstallmentById(int installmentId) {
        for (Installment installment : installments) {
            if (installment.getId() == installmentId) {
                return installment;
            }
        }
        return null;
    }

    /**
     * Interest applies only in "lip_ma" mode. The rate is used as a plain multiplier, e.g.
     * 1,000,000 * 0.18 / 12 = 15,000 per installment. The cast to int truncates.
     */
    public int getInstallmentInterestAmount() {
        // With numberOfRepayments at 0, the double division gives infinity, or NaN when interest
        // is also 0. The int cast turns these into Integer.MAX_VALUE and 0.
        if (getInterestPayMode().equals("lip_ma")) {
            return (int) (interest().doubleValue() / numberOfRepayments);
        } else {
            return 0;
        }
    }

    public ArrayList<Installment> getInstallments() {
        return installments;
    }

    public String getInterestPayMode() {
        // Null becomes "", so the equals("lip_ma") checks never throw when the mode is missing.
        return interestPayMode == null ? "" : interestPayMode;
    }

    public float getInterestRate() {
        return interestRate;
    }

    public JalaliCalendar getJalaliPayDate() {
        // Builds a new JalaliCalendar from the Gregorian payDate string on every call, and the
        // day, month and year getters below each repeat that conversion.
        return new JalaliCalendar().setGregorianDate(getPayDate());
    }

    public int getJalaliPayDateDay() {
        return getJalaliPayDate().getJalaliDay();
    }

    public int getJalaliPayDateMonth() {
        return getJalaliPayDate().getJalaliMonth();
    }

    public int getJalaliPayDateYear() {
        return getJalaliPayDate().getJalaliYear();
    }

    public Boolean getNotInterestRate() {
        return isNotInterestRate;
    }

    public int getNumberOfRepaidInstallment() {
        return numberOfRepaidInstallments;
    }

    public int getNumberOfRepayments() {
        return numberOfRepayments;
    }

    public Long getOverdueAmount() {
        return overdueAmount;
    }

    public String getPayDate() {
        return payDate;
    }

    public int getPoolshipId() {
        return poolshipId;
    }

    /**
     * Prefers the device contact name for the poolship's phone, after converting the number with
     * PersianTextHelper.toInternationalPhone. It returns the server's poolshipName when the phone
     * is null or empty, when context is null, or when the lookup gives null, so the result can
     * itself be null.
     */
    public String getPoolshipName(Context context) {
        if (poolshipPhoneNumber == null || poolshipPhoneNumber.equals("")) {
            return poolshipName;
        }

        if (context == null) {
            return poolshipName;
        }

        String contact = ContactHelper.findContactName(context, PersianTextHelper.toInternationalPhone(poolshipPhoneNumber));
        if (contact != null) {
            return contact;
        }

        return poolshipName;
    }

    public String getPoolshipNameAsSent() {
        // Never consults contacts and never returns null: null becomes "" and surrounding
        // whitespace is trimmed.
        return poolshipName == null ? "" : poolshipName.trim();
    }

    public String getPoolshipPhoneNumber() {
        return poolshipPhoneNumber;
    }

    public Long getRemainingAmount() {
        return remainingAmount;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public String getTag() {
        return tag;
    }

    public int getTotalInterestAmount() {
        if (getInterestPayMode().equals("lip_ma")) {
            // Example: amount 2,500,000 at rate 0.2 gives 500,000. The narrowing cast drops any
            // fraction and pins values above the int range at Integer.MAX_VALUE.
            return (int) interest().doubleValue();
        } else {
            return 0;
        }
    }

    /**
     * In "lip_ma" mode with isNotInterestRate null or false, the result is the full interest plus
     * the unrepaid principal. With isNotInterestRate true, it is principal plus increaseAmount
     * minus repaid, and in any other mode, principal minus repaid. Example: amount 1,000,000, rate
     * 0.18, repaidAmount 300,000 gives 180,000 + 700,000 = 880,000, and longValue drops any
     * fraction.
     */
    public long getUnpaidAmount() {
        if (getInterestPayMode().equals("lip_ma")) {
            if (isNotInterestRate == null || !isNotInterestRate) {
                return interest().add(BigDecimal.valueOf(amount - repaidAmount)).longValue();
            }

            return (amount + increaseAmount) - repaidAmount;
        }

        return amount - repaidAmount;
    }

    /** amount * interestRate, exact, with the rate read as the decimal the server sent. */
    private BigDecimal interest() {
        // Float.toString gives the shortest decimal that reads back as the same float, so 0.18f
        // becomes exactly 0.18 rather than its binary value of about 0.1800000072. An amount of
        // 1,000,000 then yields 180,000.00.
        return BigDecimal.valueOf(amount).multiply(new BigDecimal(Float.toString(interestRate)));
    }

    public boolean hasDelayedInstallment() {
        return hasDelayedInstallment;
    }

    public boolean isFullyRepaid() {
        return isFullyRepaid;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setFullyRepaid(boolean isFullyRepaid) {
        this.isFullyRepaid = isFullyRepaid;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Unboxes the Integer into the long field, so passing null throws NullPointerException.
     */
    public void setIncreaseAmount(Integer increaseAmount) {
        this.increaseAmount = increaseAmount;
    }

    public void setInterestPayMode(String interestPayMode) {
        this.interestPayMode = interestPayMode;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public void setNotInterestRate(Boolean notInterestRate) {
        isNotInterestRate = notInterestRate;
    }

    public void setNumberOfRepayments(int numberOfRepayments) {
        this.numberOfRepayments = numberOfRepayments;
    }

    public void setPoolshipId(int poolshipId) {
        this.poolshipId = poolshipId;
    }

    public void setPoolshipPhoneNumber(String phoneNumber) {
        this.poolshipPhoneNumber = phoneNumber;
    }

    public void setRepaidAmount(long repaidAmount) {
        this.repaidAmount = repaidAmount;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Orders unpaid installments by Jalali due year, then month, then day. Paid installments go
     * after all unpaid ones and keep their relative order.
     */
    public void sortInstallmentByTime() {
        // Example: unpaid installments due 1402/3/5 and 1402/1/20 share a year, and their months
        // differ. Since 3 < 1 is false, result stays false. The dates are not the same day, so 1
        // is returned and the first sorts after the second.
        Collections.sort(installments, (i1, i2) -> {
            if (!i1.isPaid() && !i2.isPaid()) {
                boolean result = false;

                if (i1.getJalaliDueDateYear() == i2.getJalaliDueDateYear()) {
                    if (i1.getJalaliDueDateMonth() == i2.getJalaliDueDateMonth()) {
                        if (i1.getJalaliDueDateDay() < i2.getJalaliDueDateDay()) {
                            result = true;
                        }
                    } else {
                        if (i1.getJalaliDueDateMonth() < i2.getJalaliDueDateMonth()) {
                            result = true;
                        }
                    }
                } else {
                    if (i1.getJalaliDueDateYear() < i2.getJalaliDueDateYear()) {
                        result = true;
                    }
                }

                // -1 when i1 is earlier, 0 when both fall on the same day, 1 otherwise.
                if (result) {
                    return -1;
                }
                boolean sameDay = i1.getJalaliDueDateYear() == i2.getJalaliDueDateYear()
                        && i1.getJalaliDueDateMonth() == i2.getJalaliDueDateMonth()
                        && i1.getJalaliDueDateDay() == i2.getJalaliDueDateDay();
                return sameDay ? 0 : 1;
            }

            // Reached when at least one is paid. Boolean.compare puts false before true, so the
            // unpaid one sorts first. Two paid ones compare as 0, and the stable Collections.sort
            // keeps them where they were.
            return Boolean.compare(i1.isPaid(), i2.isPaid());
        });
    }

    /**
     * Copies each server field from loan by plain assignment, except shortUrl and installments,
     * which keep this object's values. The guarantors list becomes shared with loan rather than
     * copied.
     */
    public void update(Loan loan) {
        this.id = loan.id;
        this.poolshipId = loan.poolshipId;
        this.poolshipName = loan.poolshipName;
        this.poolshipPhoneNumber = loan.poolshipPhoneNumber;
        this.numberOfDelayedInstallments = loan.numberOfDelayedInstallments;
        this.hasDelayedInstallment = loan.hasDelayedInstallment;
        this.numberOfRepayments = loan.numberOfRepayments;
        this.interestRate = loan.interestRate;
        this.isNotInterestRate = loan.isNotInterestRate;
        this.increaseAmount = loan.increaseAmount;
        this.interestPayMode = loan.interestPayMode;
        this.amount = loan.amount;
        this.numberOfRepaidInstallments = loan.numberOfRepaidInstallments;
        this.repaidAmount = loan.repaidAmount;
        this.payDate = loan.payDate;
        this.isFullyRepaid = loan.isFullyRepaid;
        this.state = loan.state;
        this.tag = loan.tag;
        this.firstOverdueDueDate = loan.firstOverdueDueDate;
        this.overdueAmount = loan.overdueAmount;
        this.remainingAmount = loan.remainingAmount;
        this.guarantors = loan.guarantors;
    }

    // Inner Classes

    public static class Guarantor {
        @SerializedName("name")
        private String name;
        @SerializedName("poolship_id")
        private int poolshipId;

        public String getName() {
            return name;
        }

        public int getPoolshipId() {
            return poolshipId;
        }
    }

    public enum RepaymentType {
        TYPE_INVALID,
        TYPE_LIP_MA,
        TYPE_LIP_PR
    }

}
