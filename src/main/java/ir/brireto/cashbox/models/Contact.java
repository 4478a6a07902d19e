/*
 * Represents a contact known by phone number. Its display name comes from the device address book
 * when the contacts permission is granted, and from the name held by the base model otherwise.
 */
package ir.brireto.cashbox.models;

import app.util.PermissionUtils;
import app.util.PersianTextHelper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.annotation.Keep;

@Keep
public class Contact extends   _BaseModel
{
    private String phoneNumber;
    private boolean isValid;



    /**
     * Converts the number with PersianTextHelper.toInternationalPhone, queries the PhoneLookup
     * filter URI and takes the display name from the first row. Returns null when nothing matches.
     * The cursor is closed in finally even if reading fails.
     */
    public String getDisplayName(Context context)
    {

        if (!PermissionUtils.hasContacts(context))
            return super.getName();


        String name = null;

        // define the columns I want the query to return
        String[] projection = new String[] {
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME};
        // encode the phone number and build the filter URI

        String internationalPhone = PersianTextHelper.toInternationalPhone(phoneNumber);



        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(internationalPhone));
// query time
        Cursor c = context.getContentResolver().query(contactUri, projection, null, null, null);

        try {
            if (c != null && c.getCount() > 0) {
                c.moveToNext();
                name = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }


        return name;
    }


    public void setPhoneNumber(String phoneNumber) {
        // Strips whitespace and hyphens, so "12 34-56" becomes "123456"; a null argument throws
        // NullPointerException.
        this.phoneNumber = phoneNumber.replaceAll("\\s+" , "").replace(" " , "").replace("-" , "");
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    public boolean isValid() {
        return isValid;
    }
}
