/*
 * Runs every `box_operations` read and write through three statement helpers that the constructor
 * builds once: an insertion adapter, a key-based deletion adapter and a shared clear-all
 * statement. Each writing method wraps one statement in a Room transaction that commits only after
 * setTransactionSuccessful, so a statement that throws leaves the table unchanged. Each reading
 * method borrows a pooled query, walks a cursor and gives both back in finally. All methods block
 * the calling thread and share only the database handle.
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

import ir.brireto.cashbox.models.BoxOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps BoxOperation to the `box_operations` table (key boxTypeAndId), as Room generates a DAO.
 * Inserting a box that is already there replaces its row, so each box keeps the time of its last
 * operation. getAll returns an ArrayList, as BoxOperationsRepository.getAll expects.
 */
public final class BoxOperationsRepository_BoxOperationDao_Impl implements BoxOperationsRepository.BoxOperationDao {
    /**
     * The database that every adapter and query runs against; all transaction and cursor calls go
     * through it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BoxOperation> __insertionAdapterOfBoxOperation;

    private final EntityDeletionOrUpdateAdapter<BoxOperation> __deletionAdapterOfBoxOperation;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public BoxOperationsRepository_BoxOperationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBoxOperation = new EntityInsertionAdapter<BoxOperation>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any old row with the same boxTypeAndId and writes the new
                // one. Inserting box "x" with timestamp 100 and then with 200 leaves one row for
                // "x", holding 200.
                return "INSERT OR REPLACE INTO `box_operations` (`boxTypeAndId`,`timestamp`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BoxOperation value) {
                // A null key is bound as SQL NULL, since bindString is never given null.
                if (value.getBoxTypeAndId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getBoxTypeAndId());
                }
                statement.bindLong(2, value.getTimestamp());
            }
        };
        this.__deletionAdapterOfBoxOperation = new EntityDeletionOrUpdateAdapter<BoxOperation>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `box_operations` WHERE `boxTypeAndId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BoxOperation value) {
                // Only the key is bound. delete removes the row with this boxTypeAndId, whatever
                // timestamp the passed object holds.
                if (value.getBoxTypeAndId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getBoxTypeAndId());
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM box_operations";
            }
        };
    }

    @Override
    public long insert(final BoxOperation transaction) {
        // Room's guard against running this blocking call inside a suspending transaction on the
        // same thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite rowid of the written row, not its boxTypeAndId key.
            final long _result = __insertionAdapterOfBoxOperation.insertAndReturnId(transaction);
            // Without this mark endTransaction rolls back, which is what happens when the insert
            // throws.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // Borrows the compiled statement and gives it back in finally, after endTransaction, so
        // the next clearAll can reuse it.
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
    public void delete(final BoxOperation transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by key. A box with no row deletes nothing and raises no error, and the
            // affected-row count is dropped.
            __deletionAdapterOfBoxOperation.handle(transaction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        final String _sql = "SELECT * FROM box_operations";
        // A pooled query with no bind arguments; it is released only after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws when the column is missing, so a schema that has drifted fails here and never
            // reads the wrong column.
            final int _cursorIndexOfBoxTypeAndId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxTypeAndId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Sized by the row count so the list does not grow while it fills. An empty table
            // gives an empty list, never null.
            final ArrayList<BoxOperation> _result = new ArrayList<BoxOperation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpBoxTypeAndId = _cursor.isNull(_cursorIndexOfBoxTypeAndId) ? null : _cursor.getString(_cursorIndexOfBoxTypeAndId);
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(new BoxOperation(_tmpBoxTypeAndId, _tmpTimestamp));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(*) FROM box_operations";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) returns one row even for an empty table; the 0 fallback only covers a
            // cursor with no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty: both columns hold plain TEXT and INTEGER values, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
