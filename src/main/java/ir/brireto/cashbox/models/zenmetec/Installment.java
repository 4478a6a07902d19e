/*
 * A Gson model of one loan installment, plus three transient fields that Gson neither reads nor
 * writes: the temporary amount, the temporary Jalali date and the edit mode. update refreshes
 * every serialized field from another instance but leaves those three alone, so edit state
 * survives a reload. Each Jalali getter parses one part of a date string with part.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

/**
 * One installment of a loan as the server sends it, with the values a screen keeps while the user
 * edits it (temporary amount and date, edit mode). Jalali dates are "year-month-day" or
 * "year/month/day".
 */
public class Installment {

    @SerializedName("id")
    private int id;
    @SerializedName("index")
    private int index;
    @SerializedName("amount")
    private long amount;
    /** Gregorian, "yyyy-mm-dd". */
    @SerializedName("due_date")
    private String dueDate;
    @SerializedName("jalali_due_date")
    private String jalaliDueDate;
    @SerializedName("is_paid")
    private boolean paid;
    @SerializedName("tag")
    private String tag;
    /** Days between the due date and the payment: negative when paid early, null when unpaid. */
    @SerializedName("days_paid_after_due")
    private Integer daysPaidAfterDue;
    /** The borrower's membership. */
    @SerializedName("poolship")
    private int poolshipId;
    @SerializedName("poolship_name")
    private String poolshipName;

    /**
     * Being transient, these three fields never reach the JSON sent or read.
     */
    private transient long tempAmount;
    private transient String tempJalaliDueDate;
    private transient boolean editMode;

    public int getId() {
        return id;
    }

    public int getPoolshipId() {
        return poolshipId;
    }

    public String getPoolshipName() {
        return poolshipName;
    }

    public int getIndex() {
        return index;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getJalaliDueDate() {
        return jalaliDueDate;
    }

    public void setJalaliDueDate(String jalaliDueDate) {
        this.jalaliDueDate = jalaliDueDate;
    }

    public boolean isPaid() {
        return paid;
    }

    /** Never null: an installment without a tag has "". */
    public String getTag() {
        return tag == null ? "" : tag;
    }

    /**
     * The value is boxed and is null when unpaid, so unboxing it to int there throws a
     * NullPointerException.
     */
    public Integer daysPaidAfterDue() {
        return daysPaidAfterDue;
    }

    public long getTempAmount() {
        return tempAmount;
    }

    public void setTempAmount(long tempAmount) {
        this.tempAmount = tempAmount;
    }

    public String getTempJalaliDueDate() {
        return tempJalaliDueDate;
    }

    public void setTempJalaliDueDate(String tempJalaliDueDate) {
        this.tempJalaliDueDate = tempJalaliDueDate;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public int getJalaliDueDateYear() {
        // For example, "1402/07/15" gives 1402. The due date must not be null.
        return part(jalaliDueDate, 0);
    }

    public int getJalaliDueDateMonth() {
        return part(jalaliDueDate, 1);
    }

    public int getJalaliDueDateDay() {
        return part(jalaliDueDate, 2);
    }

    public int getJalaliTempDueDateYear() {
        // The temporary date must be set first, or part throws on null.
        return part(tempJalaliDueDate, 0);
    }

    public int getJalaliTempDueDateMonth() {
        return part(tempJalaliDueDate, 1);
    }

    public int getJalaliTempDueDateDay() {
        return part(tempJalaliDueDate, 2);
    }

    /** Copies everything the server sent. */
    public void update(Installment other) {
        // tempAmount, tempJalaliDueDate and editMode are not copied.
        id = other.id;
        index = other.index;
        amount = other.amount;
        dueDate = other.dueDate;
        jalaliDueDate = other.jalaliDueDate;
        paid = other.paid;
        tag = other.tag;
        daysPaidAfterDue = other.daysPaidAfterDue;
        poolshipId = other.poolshipId;
        poolshipName = other.poolshipName;
    }

    private static int part(String date, int position) {
        // The string is trimmed and split on '-' or '/', so " 1402-7-5 " at position 1 gives 7.
        // Too few parts or a non-numeric part throws.
        return Integer.parseInt(date.trim().split("[-/]")[position].trim());
    }
}
