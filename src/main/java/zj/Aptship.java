package zj;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.User;

import java.io.Serializable;

/**
 * One unit (apartment) of a building fund and its member: the unit's name, area and residents, the
 * share it pays and what it still owes. Serializable, so chosen units travel in intents.
 */
public class Aptship implements Serializable {

    @SerializedName("id")
    private int id;
    /** The unit as it is shown, for example "Unit 3". */
    @SerializedName("name")
    private String name;
    @SerializedName("unit_name")
    private String unitName;
    @SerializedName("unit_number")
    private int unitNumber;
    @SerializedName("unit_area")
    private int unitArea;
    @SerializedName("resident_count")
    private int residentCount;
    @SerializedName("share_amount")
    private Integer shareAmount;
    @SerializedName("variable_share")
    private long variableShare;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("user")
    private User user;
    @SerializedName("member")
    private int memberId;
    /** "mgr" manager, "own" creator of the fund, "nrm" member. */
    @SerializedName("role")
    private String role;
    /** "rsd" when the member lives in the unit, "own" when the member owns it. */
    @SerializedName("residence")
    private String residence;
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("remaining_amount")
    private long remainingAmount;
    @SerializedName("is_locked")
    private boolean locked;
    @SerializedName("is_payable")
    private boolean payable;
    @SerializedName("is_restricted")
    private boolean restricted;
    @SerializedName("shares_to_be_paid")
    private long sharesToBePaid;
    @SerializedName("variable_shares_to_be_paid")
    private long variableSharesToBePaid;
    @SerializedName("share_cashin")
    private long shareCashin;
    @SerializedName("custom_cashin")
    private long customCashin;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    /** Square metres; 0 when not given. */
    public int getUnitArea() {
        return unitArea;
    }

    public int getResidentCount() {
        return residentCount;
    }

    public int getShareAmount() {
        return shareAmount == null ? 0 : shareAmount;
    }

    public void setShareAmount(Integer shareAmount) {
        this.shareAmount = shareAmount;
    }

    /** The share computed from the unit's area and residents. */
    public long getVariableShare() {
        return variableShare;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getRole() {
        return role;
    }

    public boolean isRoleOwnerOrManager() {
        return "own".equals(role) || "mgr".equals(role);
    }

    public boolean isRoleNormal() {
        return "nrm".equals(role);
    }

    public boolean isResident() {
        return "rsd".equals(residence);
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** What the unit still owes. */
    public long getRemainingAmount() {
        return remainingAmount;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Whether the unit's shares may be paid for it now. */
    public boolean isPayable() {
        return payable;
    }

    /** A restricted unit may not pay in the app. */
    public boolean isRestricted() {
        return restricted;
    }

    public long getSharesToBePaid() {
        return sharesToBePaid;
    }

    public long getVariableSharesToBePaid() {
        return variableSharesToBePaid;
    }

    public long getShareCashin() {
        return shareCashin;
    }

    public long getCustomCashin() {
        return customCashin;
    }

    /** Takes every field of the other unit; the user object is shared. */
    public void copyFrom(Aptship other) {
        id = other.id;
        name = other.name;
        unitName = other.unitName;
        unitNumber = other.unitNumber;
        unitArea = other.unitArea;
        residentCount = other.residentCount;
        shareAmount = other.shareAmount;
        variableShare = other.variableShare;
        phoneNumber = other.phoneNumber;
        user = other.user;
        memberId = other.memberId;
        role = other.role;
        residence = other.residence;
        isDefault = other.isDefault;
        remainingAmount = other.remainingAmount;
        locked = other.locked;
        payable = other.payable;
        restricted = other.restricted;
        sharesToBePaid = other.sharesToBePaid;
        variableSharesToBePaid = other.variableSharesToBePaid;
        shareCashin = other.shareCashin;
        customCashin = other.customCashin;
    }
}
