/*
 * Reads contact data through the content resolver. readContact queries the URI carried by a
 * picked-contact Intent and copies the phone number and display name from the first row into a
 * Contact flagged valid or invalid. findContactName looks up a display name by phone number
 * through PhoneLookup, returning null when contacts permission is missing or nothing matches.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import ir.brireto.cashbox.models.Contact;

public abstract class ContactHelper
{
	/**
	 * Any failure (null URI or cursor, no rows, a missing column index of -1) is caught and
	 * returned as an invalid Contact rather than thrown.
	 */
	public static Contact readContact(Context context, Intent data)
	{
		Contact contact = new Contact();
		Cursor cursor = null;
		try
		{
			Uri contactData=data.getData();
			cursor= context.getContentResolver().query(contactData, null, null, null, null);
			cursor.moveToFirst();

			int column        = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			int name        = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

			String phoneNumber = cursor.getString(column);
			String getName = cursor.getString(name);

			contact.setName(getName);
			contact.setPhoneNumber(phoneNumber);
			contact.setValid(true);
		}
		catch (Exception e) {
			timber.log.Timber.tag("_contact").e(e.toString());
			contact.setValid(false);
		}
		finally {
			// The cursor is closed on both the success and failure paths.
			if (cursor != null) {
				cursor.close();
			}
		}
		return contact;
	}


	/**
	 * Finds the display name of a contact for the given phone number.
	 *
	 * @param context     the context for resolving content
	 * @param phoneNumber the phone number to lookup
	 * @return the display name or null if not found
	 */
	public static String findContactName(Context context, String phoneNumber) {
		// Without contacts permission the lookup is skipped and null is returned.
		if (!PermissionUtils.hasContacts(context)) {
			return null;
		}

		// The number is URI-encoded so characters such as '+' or spaces survive as a path segment.
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));

		String[] projection = {
				ContactsContract.PhoneLookup._ID,
				ContactsContract.PhoneLookup.DISPLAY_NAME
		};

		// The query may return null; both later blocks check for it.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		String name = null;

		try {
			if (cursor != null && cursor.getCount() > 0) {
				// Moves from before the first row to the first one, so only the first match's name
				// is used.
				cursor.moveToNext();
				int nameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
				name = cursor.getString(nameIndex);
			}
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return name;
	}
}
