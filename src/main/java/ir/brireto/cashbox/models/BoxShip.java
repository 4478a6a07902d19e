/*
 * A member's link to a box, holding the member's role code, phone and join time. getName falls
 * back to a local form of the phone when the stored name is empty or equals the placeholder
 * literal. getName(Context) first tries a device contact matched by the international form of the
 * phone. The isRole* checks compare the code with "own", "mgr" or "nrm".
 */
package ir.brireto.cashbox.models;

import app.util.PersianTextHelper;
import app.util.ContactHelper;

import android.content.Context;
import android.text.TextUtils;

public class BoxShip extends _BaseModel{

    private String created;
    private String role;
    private String phoneNumber;

    public BoxShip() {
    }

    public String getCreated() {
        return created;
    }

    public JalaliDateTime getJalaliJoinDate() {
        return new JalaliDateTime(created);
    }

    @Override
    public String getName() {
        // Only falls back when a phone exists; otherwise the empty or placeholder name is returned
        // as is.
        if ((TextUtils.isEmpty(super.getName()) || super.getName().equals("بی نام"))
                && !TextUtils.isEmpty(phoneNumber))
            return PersianTextHelper.toLocalPhone(phoneNumber);

        return super.getName();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRole() {
        return role;
    }

    public boolean isRoleManager() {
        // Calls getRole().equals, so role must be non-null for every role check.
        return getRole().equals("mgr");
    }

    public boolean isRoleNormal() {
        return getRole().equals("nrm");
    }

    public boolean isRoleOwner() {
        return getRole().equals("own");
    }

    /**
     * True for either the "own" or the "mgr" code. Box.canManage relies on this.
     */
    public boolean isRoleOwnerOrManager(){
        return isRoleOwner() || getRole().equals("mgr");
    }

    public BoxShip(int id,String name, String phoneNumber, String role, String created) {
        super(id,name);
        this.phoneNumber = phoneNumber;
        this.role = role;
        this.created = created;
    }

    /**
     * With no phone or no Context, no contact lookup is made. A null lookup result falls back to
     * getName().
     */
    public String getName(Context con) {
        if (TextUtils.isEmpty(phoneNumber) || con == null)
            return getName();

        String contactName = ContactHelper.findContactName(con, PersianTextHelper.toInternationalPhone(phoneNumber));
        if (contactName != null)
            return contactName;

        return getName();
    }
}
