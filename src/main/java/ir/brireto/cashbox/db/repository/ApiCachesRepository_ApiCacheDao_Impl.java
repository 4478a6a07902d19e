/*
 * Implements the cache DAO directly on the `api_caches` table with Room's helper classes. insert,
 * delete and clearAll each run one statement inside a transaction that commits only after the
 * statement succeeds. getAll and getCount read through a cursor that is closed in a finally block.
 * Each DAO method first calls assertNotSuspendingTransaction, so none of them may run inside a
 * suspending transaction. Rows are written as key, data and expirationTimestamp, and getAll reads
 * these columns back by name into new ApiCache objects.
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

import ir.brireto.cashbox.models.ApiCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps ApiCache to the `api_caches` table (key `key`), as Room generates a DAO. Inserting a key
 * that is already there replaces its row, so a key holds its latest response. getAll returns an
 * ArrayList, as ApiCachesRepository.getAll expects.
 */
public final class ApiCachesRepository_ApiCacheDao_Impl implements ApiCachesRepository.ApiCacheDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ApiCache> __insertionAdapterOfApiCache;

    private final EntityDeletionOrUpdateAdapter<ApiCache> __deletionAdapterOfApiCache;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public ApiCachesRepository_ApiCacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApiCache = new EntityInsertionAdapter<ApiCache>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `api_caches` (`key`,`data`,`expirationTimestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ApiCache value) {
                // Parameter positions follow the column list: 1 is key, 2 is data and 3 is
                // expirationTimestamp. A null key or null data is bound as SQL NULL.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, value.getData());
                }
                statement.bindLong(3, value.getExpirationTimestamp());
            }
        };
        this.__deletionAdapterOfApiCache = new EntityDeletionOrUpdateAdapter<ApiCache>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `api_caches` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ApiCache value) {
                // A null key binds NULL, and `key = NULL` is never true in SQL, so such a delete
                // removes no row.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM api_caches";
            }
        };
    }

    @Override
    public long insert(final ApiCache transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid of the inserted row; with REPLACE, an existing row with the same
            // key is removed and the new row is inserted.
            final long _result = __insertionAdapterOfApiCache.insertAndReturnId(transaction);
            // Marks the transaction for commit; if the insert throws first, endTransaction in the
            // finally block rolls it back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the finally
        // block after the transaction ends, so it is handed back even on failure.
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
    public void delete(final ApiCache transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfApiCache.handle(transaction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        final String _sql = "SELECT * FROM api_caches";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The query runs without a transaction, and the false flag leaves the cursor uncopied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once; a missing column throws here rather than
            // reading the wrong field.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTimestamp");
            // The list is sized from the row count, so an empty table yields an empty list, never
            // null.
            final ArrayList<ApiCache> _result = new ArrayList<ApiCache>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ApiCache _item = new ApiCache();
                _item.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
                _item.setData(_cursor.isNull(_cursorIndexOfData) ? null : _cursor.getBlob(_cursorIndexOfData));
                _item.setExpirationTimestamp(_cursor.getLong(_cursorIndexOfExpirationTimestamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(*) FROM api_caches";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) returns one row even for an empty table, so the 0 fallback applies only
            // when the cursor has no row at all.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The list of type converters is empty, since every column binds directly as a string, a blob
     * or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
