/*
 * Models one membership in a group payment: phone number, remaining amount and commission, plus a
 * local selected flag. getMemberId maps it back to a cashbox member by id. The name getters fall
 * back to the phone number, or to a device contact name, the same way AutoDrawWinner does.
 */
package ir.brireto.cashbox.models.cashbox;

import app.util.ContactHelper;
import app.util.PersianTextHelper;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.TextUtils;

import ir.brireto.cashbox.models._BaseModel;

public class GroupPayMembership extends _BaseModel {

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("remaining_amount")
    private long remainingAmount;

    @SerializedName("commission")
    private long commission;

    private boolean selected = false;

    public long getCommission() {
        return commission;
    }

    /**
     * Returns the member id of the first cashbox member whose id equals this membership's id, or
     * -1 when none matches. For example, membership 12 matched to a member whose getMemberId is 7
     * gives 7.
     */
    public int getMemberId(Cashbox cashbox) {
        for (Member member : cashbox.getMembers()) {
            if (member.getId() == this.getId()) {
                return member.getMemberId();
            }
        }
        return -1;
    }

    @Override
    public String getName() {
        // The phone fallback applies only when a phone exists and the name is empty or equals the
        // fixed placeholder text.
        if ((TextUtils.isEmpty(super.getName()) || super.getName().equals("بی نام")) && !TextUtils.isEmpty(phoneNumber)) {
            return PersianTextHelper.toLocalPhone(phoneNumber);
        } else {
            return super.getName();
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getRemainingAmount() {
        return remainingAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCommission(long commission) {
        this.commission = commission;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void toggleSelected() {
        this.selected = !this.selected;
    }

    /**
     * selected is not copied, so a local selection survives a refresh from server data.
     */
    public void update(GroupPayMembership groupPayMembership) {
        super.update(groupPayMembership);
        this.phoneNumber = groupPayMembership.phoneNumber;
        this.remainingAmount = groupPayMembership.remainingAmount;
        this.commission = groupPayMembership.commission;
    }

    public String getName(Context context) {
        // The contact lookup is skipped without a phone number or a context.
        if (TextUtils.isEmpty(phoneNumber) || context == null) {
            return getName();
        }
        String name = ContactHelper.findContactName(context, PersianTextHelper.toInternationalPhone(phoneNumber));

        // Without a contact match this returns getName(), with its phone fallback.
        return name == null ? getName() : name;
    }

}
