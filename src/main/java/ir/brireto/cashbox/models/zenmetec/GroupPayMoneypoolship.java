/*
 * Holds one member's share in a group payment: the amounts owed and paid, a commission, a phone
 * number and a local selection flag for the UI. The display name falls back from the stored name
 * to a local phone format, or to a device contact name when a Context is given. update() copies
 * server fields from a newer copy but leaves the selection flag untouched.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.util.ContactHelper;
import app.util.PersianTextHelper;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.TextUtils;

import ir.brireto.cashbox.models._BaseModel;

public class GroupPayMoneypoolship extends _BaseModel {
    @SerializedName("member_id")
    private int memberId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("to_be_paid_portion")
    private long toBePaidPortion;

    @SerializedName("paid_portion")
    private long paidPortion;

    @SerializedName("commission")
    private long commission;

    private boolean selected = false;


    public long getCommission() {
        return commission;
    }

    public int getMemberId() {
        return memberId;
    }

    @Override
    public String getName() {
        // Reads as (a name is present and differs from the placeholder literal) or (there is no
        // phone). So without a phone, even an empty name or the placeholder is returned, and the
        // phone is used only when it exists.
        if (!TextUtils.isEmpty(super.getName()) && !super.getName().equals("بی نام") || TextUtils.isEmpty(phoneNumber)) {
            return super.getName();
        }
        return PersianTextHelper.toLocalPhone(phoneNumber);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getRemainingAmount() {
        // Clamped at 0, so an overpayment never shows a negative amount. For example, 1000 owed
        // and 1200 paid gives 0, not -200.
        return Math.max(toBePaidPortion - paidPortion, 0);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Takes an int that is widened into the long field.
     */
    public void setCommission(int commission) {
        this.commission = commission;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void toggleSelected() {
        this.selected = !this.selected;
    }

    public void update(GroupPayMoneypoolship model) {
        // super.update handles the base-model fields first, then every serialized field here is
        // overwritten from the model.
        super.update(model);
        this.memberId = model.memberId;
        this.phoneNumber = model.phoneNumber;
        this.toBePaidPortion = model.toBePaidPortion;
        this.paidPortion = model.paidPortion;
        this.commission = model.commission;
    }

    public String getName(Context ctx) {
        // Without a phone or a Context there is nothing to look up, so the plain getName() rule
        // applies.
        if (TextUtils.isEmpty(phoneNumber) || ctx == null) return getName();

        // A contact name found for the phone wins. If none is found, getName() is returned,
        // which applies the phone fallback.
        final String name = ContactHelper.findContactName(ctx, PersianTextHelper.toInternationalPhone(phoneNumber));
        return name != null ? name : getName();
    }
}
