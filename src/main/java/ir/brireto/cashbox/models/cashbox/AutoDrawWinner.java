/*
 * Holds one draw candidate: a type, a single phone number or a list of them, a share count, and
 * selection and owner flags, on top of the base model's id and name. Display names fall back to
 * the phone number when the stored name is empty or equals the fixed Persian placeholder.
 * getName(Context) first tries a device contact lookup and falls back to that same name logic.
 * toJson sends only the type and the id.
 */
package ir.brireto.cashbox.models.cashbox;

import app.util.ContactHelper;
import app.util.PersianTextHelper;

import android.content.Context;
import android.text.TextUtils;

import logging.Logger2;

import com.google.gson.JsonObject;

import ir.brireto.cashbox.models._BaseModel;

import java.util.ArrayList;

public class AutoDrawWinner extends _BaseModel {

    private String type;

    private ArrayList<String> phoneNumbers;
    private String phoneNumber;

    private int numOfShares;

    private boolean isSelected;

    private boolean isRoleOwner;

    @Override
    public String getName() {
        // The phone fallback needs a non-empty phone number; an empty or placeholder name without
        // a phone is returned unchanged.
        if ((TextUtils.isEmpty(super.getName()) || super.getName().equals("بی نام")) && !TextUtils.isEmpty(phoneNumber)) {
            return PersianTextHelper.toLocalPhone(phoneNumber);
        } else {
            return super.getName();
        }
    }

    public int getNumOfShares() {
        return numOfShares;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ArrayList<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public String getType() {
        return type;
    }

    public boolean isRoleOwner() {
        return isRoleOwner;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setNumOfShares(int numOfShares) {
        this.numOfShares = numOfShares;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumbers(ArrayList<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setRoleOwner(boolean roleOwner) {
        isRoleOwner = roleOwner;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only type and id go into the object. An exception while adding them is logged under the draw
     * tag, and the partly filled object is still returned.
     */
    public JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("type", type);
            jsonObject.addProperty("id", getId());
        } catch (Exception e) {
            Logger2.forTag("_draw").warn(e.toString());
        }
        return jsonObject;
    }

    public String getName(Context context) {

        // The lookup is skipped without a phone or a context. A null contact name also falls back
        // to getName(), which may itself return the formatted phone.
        if (TextUtils.isEmpty(phoneNumber) || context == null) {
            return getName();
        }
        String name = ContactHelper.findContactName(context, PersianTextHelper.toInternationalPhone(phoneNumber));

        return name == null ? getName() : name;
    }

}
