/*
 * Reads and writes `contacts` rows through adapters that the constructor builds once: an insert
 * that replaces by id, a delete keyed on id and a shared clear-all statement, each run inside its
 * own Room transaction. Reads borrow a pooled query, map each cursor row through readContact, and
 * release the cursor and query in finally. getAll looks up its column indexes once per call, and
 * get looks them up for its single row. get returns null when no row has the id. Every method
 * blocks the calling thread.
 */
package ir.brireto.cashbox.db.repository;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.brireto.cashbox.models.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps Contact to the `contacts` table (key id), as Room generates a DAO. Inserting an id that is
 * already there replaces its row. getAll returns an ArrayList, as ContactsRepository.getAll
 * expects.
 */
public final class ContactsRepository_ContactDao_Impl implements ContactsRepository.ContactDao {
    /**
     * The handle that all adapters and queries share.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

    private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public ContactsRepository_ContactDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE keys on id: inserting id 5 twice leaves one row holding the second
                // contact's name, phone and flag.
                return "INSERT OR REPLACE INTO `contacts` (`id`,`name`,`phoneNumber`,`isValid`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact value) {
                // id is bound as a number and is never null; name and phone may be bound as NULL.
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPhoneNumber());
                }
                // isValid is stored as 1 or 0, and readContact turns any non-zero value back into
                // true.
                statement.bindLong(4, value.isValid() ? 1 : 0);
            }
        };
        this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `contacts` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact value) {
                // Only id decides which row is removed; the other fields of the passed contact are
                // ignored.
                statement.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM contacts";
            }
        };
    }

    @Override
    public long insert(final Contact transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row's SQLite rowid. ContactDatabase declares id as an INTEGER primary
            // key, so this rowid is the contact's id.
            final long _result = __insertionAdapterOfContact.insertAndReturnId(transaction);
            // Commits the insert. If the insert throws, endTransaction runs without this mark and
            // rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // Borrows the compiled statement and releases it in finally, after the transaction ends,
        // so clearAll can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public void delete(final Contact transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A contact whose id has no row deletes nothing and raises no error.
            __deletionAdapterOfContact.handle(transaction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        final String _sql = "SELECT * FROM contacts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
            // Capacity comes from the row count; an empty table gives an empty list.
            final ArrayList<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readContact(_cursor, _cursorIndexOfId, _cursorIndexOfName, _cursorIndexOfPhoneNumber, _cursorIndexOfIsValid));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Contact get(final int id) {
        final String _sql = "SELECT * FROM contacts WHERE id = ?";
        // One bind argument, filled on the next line with the requested id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // When no row has this id, the method returns null and does not throw, so callers must
            // check for null.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // id is the primary key, so at most one row matches, and only that first row is read.
            return readContact(_cursor,
                    CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
                    CursorUtil.getColumnIndexOrThrow(_cursor, "name"),
                    CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber"),
                    CursorUtil.getColumnIndexOrThrow(_cursor, "isValid"));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds one Contact from the row the cursor points at. Callers must already have moved the
     * cursor onto a row and must pass indexes from getColumnIndexOrThrow.
     */
    private static Contact readContact(Cursor cursor, int idIndex, int nameIndex, int phoneIndex, int validIndex) {
        final Contact contact = new Contact();
        contact.setId(cursor.getInt(idIndex));
        contact.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
        // A NULL phone number skips the setter, so the field keeps whatever new Contact() gave it.
        // A NULL name, by contrast, is set to null explicitly.
        if (!cursor.isNull(phoneIndex)) {
            contact.setPhoneNumber(cursor.getString(phoneIndex));
        }
        contact.setValid(cursor.getInt(validIndex) != 0);
        return contact;
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(*) FROM contacts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always returns one row, so this is the table's size, and 0 when the table
            // is empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converters: every Contact field maps straight to TEXT or INTEGER.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
