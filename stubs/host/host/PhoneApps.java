/*
 * Stand-ins for the other apps of the phone that the app hands work to and waits on (AppHost
 * answers their intents): the camera app writes a plain picture that the host makes to the output
 * the app gives; the image/content picker hands back such a picture; the contacts app holds the
 * device's contacts (a content provider for ContactsContract, with a few people) and its picker
 * hands back the one the user taps.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

final class PhoneApps {
    /** The device's contacts: name and mobile number. */
    static final String[][] CONTACTS = {
            {"Ali Rostami", "09127770001"}, {"Maryam Sadeghi", "09127770002"}, {"Hossein Nazari", "09357770003"}};

    private PhoneApps() {
    }

    /** The camera app's own intent: take a picture. */
    static boolean isCamera(Intent intent) {
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
    }

    /** A picker of images or other content (gallery, files). */
    static boolean isContentPicker(Intent intent) {
        String action = intent.getAction();
        return Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_OPEN_DOCUMENT.equals(action)
                || (Intent.ACTION_PICK.equals(action) && !isContactsPicker(intent));
    }

    static boolean isContactsPicker(Intent intent) {
        return Intent.ACTION_PICK.equals(intent.getAction()) && intent.getData() != null
                && ContactsContract.AUTHORITY.equals(intent.getData().getAuthority());
    }

    /**
     * The camera app writes its picture to the app's output (EXTRA_OUTPUT) and answers OK with the
     * intent it returns; null when the app gave no output.
     */
    static Intent takePicture(Intent request) throws IOException {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null && request.getClipData() != null && request.getClipData().getItemCount() > 0) {
            output = request.getClipData().getItemAt(0).getUri();
        }
        if (output == null) {
            return null;
        }
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            out.write(picture(1280, 960));
        }
        System.out.println("camera app: took a picture into " + output);
        return new Intent();
    }

    /** The picker hands back a picture of the phone's (a file the host keeps). */
    static Intent pickContent() throws IOException {
        File dir = Files.createTempDirectory("phone-pictures").toFile();
        File file = new File(dir, "picture.jpg");
        Files.write(file.toPath(), picture(1280, 960));
        System.out.println("picker: picked " + file);
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The row of the n-th contact (0-based) as the contacts picker answers it. */
    static Intent pickContact(int index) {
        return new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, String.valueOf(index + 1)));
    }

    /** A JPEG of width x height: a light frame with a dark block in it. */
    static byte[] picture(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0xE8EEF4));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x33485C));
        g.fillRect(width / 4, height / 4, width / 2, height / 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Puts the device's contacts provider in place (the phone has it from the start). */
    static void installContacts() {
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
    }

    /** The contacts provider: each contact one phone row; a lookup by number finds its row. */
    public static class Contacts extends ContentProvider {
        private static final String[] COLUMNS = {
                ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.PhoneLookup.NORMALIZED_NUMBER};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> segments = uri.getPathSegments();
            String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            boolean lookup = !segments.isEmpty() && "phone_lookup".equals(segments.get(0));
            String[] columns = projection != null ? projection : COLUMNS;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < CONTACTS.length; i++) {
                String number = CONTACTS[i][1];
                boolean row = lookup ? digits(number).endsWith(tail(digits(last)))
                        : !last.matches("\\d+") || Integer.parseInt(last) == i + 1;
                if (!row) {
                    continue;
                }
                List<Object> values = new ArrayList<>();
                for (String c : columns) {
                    values.add(value(c, i));
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        private static Object value(String column, int i) {
            switch (column) {
                case ContactsContract.CommonDataKinds.Phone._ID:
                case ContactsContract.CommonDataKinds.Phone.CONTACT_ID:
                    return i + 1;
                case ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME:
                    return CONTACTS[i][0];
                case ContactsContract.CommonDataKinds.Phone.NUMBER:
                case ContactsContract.PhoneLookup.NORMALIZED_NUMBER:
                    return CONTACTS[i][1];
                case ContactsContract.CommonDataKinds.Phone.TYPE:
                    return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                default:
                    return null;
            }
        }

        private static String digits(String number) {
            return number.replaceAll("\\D", "");
        }

        /** The last ten digits: a number matches with or without its country code. */
        private static String tail(String digits) {
            return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
        }

        @Override
        public String getType(Uri uri) {
            return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The picker's list as the user sees it: one line a contact. */
    static List<String> contactLines() {
        List<String> lines = new ArrayList<>();
        for (String[] c : CONTACTS) {
            lines.add(c[0] + " " + c[1]);
        }
        return lines;
    }

    /** The contact whose name or number the user tapped, or -1. */
    static int contactIndex(String text) {
        for (int i = 0; i < CONTACTS.length; i++) {
            if (Arrays.asList(CONTACTS[i]).contains(text) || (CONTACTS[i][0] + " " + CONTACTS[i][1]).equals(text)) {
                return i;
            }
        }
        return -1;
    }
}
