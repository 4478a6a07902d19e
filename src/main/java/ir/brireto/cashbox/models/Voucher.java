/*
 * Models a discount voucher read from JSON: a percentage discount, optionally capped, plus an
 * active flag and a validity window given as Jalali date strings. calculatePayableAmount subtracts
 * the result of calculateDiscountAmount, and isActive/isExpired compare the window's ends with the
 * current time in seconds.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class Voucher {

    @SerializedName("code")
    private String code;

    @SerializedName("percentage")
    private int discountPercent;

    /**
     * Has no JSON mapping, so only the three-argument constructor sets a cap; -1 or any negative
     * value means no cap.
     */
    private int maxDiscount = -1;

    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("valid_from")
    private String validFrom;

    @SerializedName("valid_until")
    private String validUntil;

    public Voucher() {
    }

    public Voucher(String code, int discountPercent, int maxDiscount) {
        this.code = code;
        this.discountPercent = discountPercent;
        this.maxDiscount = maxDiscount;
    }

    /**
     * The product is widened to long, so large amounts do not overflow before the division;
     * integer division truncates. For example, 150000 at 10% gives 15000, which becomes 10000 with
     * a cap of 10000, and 99 at 10% gives 9.
     */
    public int calculateDiscountAmount(int amount) {
        int discountAmount =  (int) (((long) amount * discountPercent) / 100);
        if(maxDiscount >= 0 && discountAmount > maxDiscount) return maxDiscount;
        return discountAmount;
    }

    /**
     * With the example above, 150000 less a capped 10000 gives 140000.
     */
    public int calculatePayableAmount(int amount) {
        return amount - calculateDiscountAmount(amount);
    }

    public String getCode() {
        return code;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    /**
     * Requires both the server's active flag and a start time strictly before now. The clock is
     * divided by 1000 so that it is in seconds, like toTimestamp(). The end date is not checked
     * here; isExpired does that on its own.
     */
    public boolean isActive() {
        JalaliDateTime from = new JalaliDateTime(validFrom);
        long timeNow = Calendar.getInstance().getTimeInMillis() / 1000;
        return isActive && from.toTimestamp() < timeNow;
    }

    /**
     * Expired once the end time is strictly before now, whatever the isActive flag says.
     */
    public boolean isExpired() {
        JalaliDateTime until = new JalaliDateTime(validUntil);
        long timeNow = Calendar.getInstance().getTimeInMillis() / 1000;
        return until.toTimestamp() < timeNow;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }


    public boolean isAlreadyUsed(){
        return false;
    }
}
