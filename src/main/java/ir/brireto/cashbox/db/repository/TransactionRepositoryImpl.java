/*
 * Maps ApiTransaction objects to and from rows of the transactions table on a Room database. The
 * constructor builds three entity adapters (insert, delete by key, update by key) and one shared
 * DELETE statement, all bound to the same database and reused by the public methods. Writes run
 * inside a database transaction that commits only when setTransactionSuccessful is reached. Reads
 * acquire a pooled query, walk a cursor, and release both in finally. A single Converters instance
 * turns the four nested data objects into strings on the way in and back on the way out, so both
 * directions must use the matching converter pair.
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

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converters.Converters;

/**
 * Each data method opens with assertNotSuspendingTransaction, Room's guard against running these
 * blocking calls from a coroutine tied to a suspending transaction. Writes then wrap their
 * statement in begin, setTransactionSuccessful and endTransaction, while reads run a single query
 * with no explicit transaction.
 */
public final class TransactionRepositoryImpl implements TransactionsRepository.TransactionDao {
    /**
     * Shared by every adapter, statement and query below; each write method opens and closes its
     * transaction on this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Created once and reused; its INSERT statement is compiled on first use and cached, so each
     * later insert call only rebinds the 23 parameters.
     */
    private final EntityInsertionAdapter<ApiTransaction> __insertionAdapterOfApiTransaction;

    /**
     * Deletes a single row matched only by primaryKey; its bind reads no other field of the passed
     * object.
     */
    private final EntityDeletionOrUpdateAdapter<ApiTransaction> __deletionAdapterOfApiTransaction;

    /**
     * Updates every column of the row whose primaryKey matches the object's key, binding 24
     * parameters in total.
     */
    private final EntityDeletionOrUpdateAdapter<ApiTransaction> __updateAdapterOfApiTransaction;

    /**
     * Holds the prepared statement that clears the table; deleteAll pairs each acquire with a
     * release so the cached statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * One converter instance serves both the bind and the read paths, so the ToString and
     * FromString pair for each nested field stay matched.
     */
    private final Converters __converters = new Converters();

    /**
     * Only stores the database and builds the adapter objects; no SQL runs here, and the
     * statements are compiled when first acquired.
     */
    public TransactionRepositoryImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApiTransaction=new EntityInsertionAdapter<ApiTransaction>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a primaryKey collision fail the statement with a constraint error
                // instead of replacing the row. The column list sets the binding order: index 1 is
                // primaryKey and index 23 is motherTransactionId, so any column added or reordered
                // here must shift the bind indexes below to match.
                return "INSERT OR ABORT INTO `transactions` (`primaryKey`,`source`,`destination`,`bankAccount`,`ctxId`,`ctxType`,`amount`,`commission`,`gatewayId`,`transactionCode`,`state`,`stateTime`,`isGroupPay`,`payerId`,`receiverId`,`payUrl`,`zenmetecData`,`cycleData`,`aptboxData`,`roscaboxData`,`payerName`,`receiverName`,`motherTransactionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ApiTransaction value) {
                // Each nullable field follows this pattern: a null getter result binds SQL NULL,
                // otherwise the value is bound. Integer and Long values both go through bindLong,
                // so an Integer key of 7 is stored as the long 7.
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getPrimaryKey());
                }
                if (value.getSource() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSource());
                }
                if (value.getDestination() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDestination());
                }
                if (value.getBankAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getBankAccount());
                }
                if (value.getCtxId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getCtxId());
                }
                if (value.getCtxType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCtxType());
                }
                if (value.getAmount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getAmount());
                }
                if (value.getCommission() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getCommission());
                }
                if (value.getGatewayId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getGatewayId());
                }
                if (value.getTransactionCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getTransactionCode());
                }
                if (value.getState() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getState());
                }
                if (value.getStateTime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getStateTime());
                }
                // isGroupPay is a primitive boolean with no null case; true is stored as 1 and
                // false as 0, and the readers turn this back with a nonzero test.
                final int _tmp = value.isGroupPay() ? 1 : 0;
                statement.bindLong(13, _tmp);
                if (value.getPayerId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getPayerId());
                }
                if (value.getReceiverId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getReceiverId());
                }
                if (value.getPayUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getPayUrl());
                }
                // The converter flattens each nested object to a string before binding, and a null
                // string from it binds NULL. Indexes 17 to 20 follow zenmetecData, cycleData,
                // aptboxData and roscaboxData in the column list.
                final String _tmp_1 = __converters.zenmetecToString(value.getZenmetecData());
                if (_tmp_1 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_1);
                }
                final String _tmp_2 = __converters.cycleToString(value.getCycleData());
                if (_tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_2);
                }
                final String _tmp_3 = __converters.aptboxToString(value.getAptboxData());
                if (_tmp_3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_3);
                }
                final String _tmp_4 = __converters.roscaboxToString(value.getRoscaboxData());
                if (_tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_4);
                }
                if (value.getPayerName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getPayerName());
                }
                if (value.getReceiverName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getReceiverName());
                }
                // Index 23 is the last placeholder in the VALUES list; binding stops here, so the
                // statement has exactly as many parameters as columns.
                if (value.getMotherTransactionId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getMotherTransactionId());
                }
            }
        };
        // Delete-by-key adapter. Its handle call runs the statement once for the given object and
        // reports how many rows were removed.
        this.__deletionAdapterOfApiTransaction=new EntityDeletionOrUpdateAdapter<ApiTransaction>(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound. A SQL comparison with NULL is never true, so an object
                // whose key is null deletes no row.
                return "DELETE FROM `transactions` WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ApiTransaction value) {
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getPrimaryKey());
                }
            }
        };
        this.__updateAdapterOfApiTransaction=new EntityDeletionOrUpdateAdapter<ApiTransaction>(__db) {
            @Override
            public String createQuery() {
                // The SET list repeats all 23 columns, including primaryKey itself, and a 24th
                // placeholder carries the key for the WHERE clause. An update whose key matches no
                // row changes nothing and raises no error, while OR ABORT makes a constraint
                // violation fail the statement.
                return "UPDATE OR ABORT `transactions` SET `primaryKey` = ?,`source` = ?,`destination` = ?,`bankAccount` = ?,`ctxId` = ?,`ctxType` = ?,`amount` = ?,`commission` = ?,`gatewayId` = ?,`transactionCode` = ?,`state` = ?,`stateTime` = ?,`isGroupPay` = ?,`payerId` = ?,`receiverId` = ?,`payUrl` = ?,`zenmetecData` = ?,`cycleData` = ?,`aptboxData` = ?,`roscaboxData` = ?,`payerName` = ?,`receiverName` = ?,`motherTransactionId` = ? WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ApiTransaction value) {
                // Parameters 1 to 23 are bound exactly as in the insertion adapter, so both
                // adapters must change together when a column is added or moved.
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getPrimaryKey());
                }
                if (value.getSource() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSource());
                }
                if (value.getDestination() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDestination());
                }
                if (value.getBankAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getBankAccount());
                }
                if (value.getCtxId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getCtxId());
                }
                if (value.getCtxType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCtxType());
                }
                if (value.getAmount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getAmount());
                }
                if (value.getCommission() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getCommission());
                }
                if (value.getGatewayId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getGatewayId());
                }
                if (value.getTransactionCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getTransactionCode());
                }
                if (value.getState() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getState());
                }
                if (value.getStateTime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getStateTime());
                }
                final int _tmp = value.isGroupPay() ? 1 : 0;
                statement.bindLong(13, _tmp);
                if (value.getPayerId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getPayerId());
                }
                if (value.getReceiverId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getReceiverId());
                }
                if (value.getPayUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getPayUrl());
                }
                final String _tmp_1 = __converters.zenmetecToString(value.getZenmetecData());
                if (_tmp_1 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_1);
                }
                final String _tmp_2 = __converters.cycleToString(value.getCycleData());
                if (_tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_2);
                }
                final String _tmp_3 = __converters.aptboxToString(value.getAptboxData());
                if (_tmp_3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_3);
                }
                final String _tmp_4 = __converters.roscaboxToString(value.getRoscaboxData());
                if (_tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_4);
                }
                if (value.getPayerName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getPayerName());
                }
                if (value.getReceiverName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getReceiverName());
                }
                if (value.getMotherTransactionId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getMotherTransactionId());
                }
                // Key for the WHERE clause
                if (value.getPrimaryKey() == null) {
                    // A null key binds NULL here, and because NULL never compares equal, such an
                    // update matches no row.
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getPrimaryKey());
                }
            }
        };
        // Keeps one compiled statement for reuse. Its query text has no parameters, so nothing
        // needs binding before it runs.
        this.__preparedStmtOfDeleteAll=new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed while the table itself stays.
                final String _query = "DELETE FROM transactions";
                return _query;
            }
        };
    }

    /**
     * Returns the row id that insertAndReturnId reports for the new row. The insert commits only
     * if setTransactionSuccessful is reached. A failure such as an OR ABORT key clash throws
     * before that point; endTransaction in finally then rolls back, and the exception reaches the
     * caller.
     */
    @Override
    public long insert(final ApiTransaction transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id comes from the same transaction as the write, so it refers to the row that
            // this call inserted.
            final long _result = __insertionAdapterOfApiTransaction.insertAndReturnId(transaction);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row with the object's primaryKey inside a transaction. The count that handle
     * returns is dropped here, so deleting a row that does not exist is silently a no-op.
     */
    @Override
    public void delete(final ApiTransaction transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfApiTransaction.handle(transaction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Clears the table inside a transaction using the shared statement. The statement is acquired
     * before the transaction and released only after endTransaction in finally, so it is handed
     * back even when the delete throws.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows; that count is not passed on
            // to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Loads one transaction by key, or returns null when no row matches. Each nullable column is
     * checked with isNull before it is read, so a NULL column gives a null field.
     */
    @Override
    public ApiTransaction get(final int transactionId) {
        final String _sql = "SELECT * FROM transactions WHERE primaryKey = ?";
        // Takes a pooled query object with room for one argument. It is released in finally; after
        // that another query may reuse it, so it must not be touched.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id widens to long for binding; an id of 42 binds as 42L at index 1, the single
        // placeholder.
        _statement.bindLong(_argIndex, transactionId);
        __db.assertNotSuspendingTransaction();
        // false uses the cursor directly without copying it, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before reading, so the code does not
            // depend on the SELECT * column order. A missing column throws here, before any object
            // is built.
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfBankAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccount");
            final int _cursorIndexOfCtxId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctxId");
            final int _cursorIndexOfCtxType = CursorUtil.getColumnIndexOrThrow(_cursor, "ctxType");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
            final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
            final int _cursorIndexOfTransactionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionCode");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stateTime");
            final int _cursorIndexOfIsGroupPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupPay");
            final int _cursorIndexOfPayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "payerId");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfPayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "payUrl");
            final int _cursorIndexOfZenmetecData = CursorUtil.getColumnIndexOrThrow(_cursor, "zenmetecData");
            final int _cursorIndexOfCycleData = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleData");
            final int _cursorIndexOfAptboxData = CursorUtil.getColumnIndexOrThrow(_cursor, "aptboxData");
            final int _cursorIndexOfRoscaboxData = CursorUtil.getColumnIndexOrThrow(_cursor, "roscaboxData");
            final int _cursorIndexOfPayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "payerName");
            final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
            final int _cursorIndexOfMotherTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherTransactionId");
            final ApiTransaction _result;
            // moveToFirst is false on an empty result, which leads to the null return; only the
            // first row is read.
            if(_cursor.moveToFirst()) {
                _result = new ApiTransaction();
                final Integer _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
                }
                _result.setPrimaryKey(_tmpPrimaryKey);
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _result.setSource(_tmpSource);
                final String _tmpDestination;
                if (_cursor.isNull(_cursorIndexOfDestination)) {
                    _tmpDestination = null;
                } else {
                    _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                }
                _result.setDestination(_tmpDestination);
                final Integer _tmpBankAccount;
                if (_cursor.isNull(_cursorIndexOfBankAccount)) {
                    _tmpBankAccount = null;
                } else {
                    _tmpBankAccount = _cursor.getInt(_cursorIndexOfBankAccount);
                }
                _result.setBankAccount(_tmpBankAccount);
                final Integer _tmpCtxId;
                if (_cursor.isNull(_cursorIndexOfCtxId)) {
                    _tmpCtxId = null;
                } else {
                    _tmpCtxId = _cursor.getInt(_cursorIndexOfCtxId);
                }
                _result.setCtxId(_tmpCtxId);
                final String _tmpCtxType;
                if (_cursor.isNull(_cursorIndexOfCtxType)) {
                    _tmpCtxType = null;
                } else {
                    _tmpCtxType = _cursor.getString(_cursorIndexOfCtxType);
                }
                _result.setCtxType(_tmpCtxType);
                // amount and commission are read with getLong into Long fields, unlike the id-like
                // columns read with getInt into Integer. The insert side binds both kinds with
                // bindLong.
                final Long _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                }
                _result.setAmount(_tmpAmount);
                final Long _tmpCommission;
                if (_cursor.isNull(_cursorIndexOfCommission)) {
                    _tmpCommission = null;
                } else {
                    _tmpCommission = _cursor.getLong(_cursorIndexOfCommission);
                }
                _result.setCommission(_tmpCommission);
                final Integer _tmpGatewayId;
                if (_cursor.isNull(_cursorIndexOfGatewayId)) {
                    _tmpGatewayId = null;
                } else {
                    _tmpGatewayId = _cursor.getInt(_cursorIndexOfGatewayId);
                }
                _result.setGatewayId(_tmpGatewayId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                _result.setTransactionCode(_tmpTransactionCode);
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                _result.setState(_tmpState);
                final String _tmpStateTime;
                if (_cursor.isNull(_cursorIndexOfStateTime)) {
                    _tmpStateTime = null;
                } else {
                    _tmpStateTime = _cursor.getString(_cursorIndexOfStateTime);
                }
                _result.setStateTime(_tmpStateTime);
                final boolean _tmpIsGroupPay;
                final int _tmp;
                // isGroupPay is read without an isNull check because its field is primitive; a
                // stored 1 gives true and 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsGroupPay);
                _tmpIsGroupPay = _tmp != 0;
                _result.setGroupPay(_tmpIsGroupPay);
                final Integer _tmpPayerId;
                if (_cursor.isNull(_cursorIndexOfPayerId)) {
                    _tmpPayerId = null;
                } else {
                    _tmpPayerId = _cursor.getInt(_cursorIndexOfPayerId);
                }
                _result.setPayerId(_tmpPayerId);
                final Integer _tmpReceiverId;
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _tmpReceiverId = null;
                } else {
                    _tmpReceiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _result.setReceiverId(_tmpReceiverId);
                final String _tmpPayUrl;
                if (_cursor.isNull(_cursorIndexOfPayUrl)) {
                    _tmpPayUrl = null;
                } else {
                    _tmpPayUrl = _cursor.getString(_cursorIndexOfPayUrl);
                }
                _result.setPayUrl(_tmpPayUrl);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfZenmetecData)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfZenmetecData);
                }
                // The stored string, or null for a NULL column, goes to the matching FromString
                // converter, and its result is set as returned.
                _result.setZenmetecData(__converters.zenmetecFromString(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCycleData)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCycleData);
                }
                _result.setCycleData(__converters.cycleFromString(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAptboxData)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAptboxData);
                }
                _result.setAptboxData(__converters.aptboxFromString(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfRoscaboxData)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfRoscaboxData);
                }
                _result.setRoscaboxData(__converters.roscaboxFromString(_tmp_4));
                final String _tmpPayerName;
                if (_cursor.isNull(_cursorIndexOfPayerName)) {
                    _tmpPayerName = null;
                } else {
                    _tmpPayerName = _cursor.getString(_cursorIndexOfPayerName);
                }
                _result.setPayerName(_tmpPayerName);
                final String _tmpReceiverName;
                if (_cursor.isNull(_cursorIndexOfReceiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
                }
                _result.setReceiverName(_tmpReceiverName);
                final Integer _tmpMotherTransactionId;
                if (_cursor.isNull(_cursorIndexOfMotherTransactionId)) {
                    _tmpMotherTransactionId = null;
                } else {
                    _tmpMotherTransactionId = _cursor.getInt(_cursorIndexOfMotherTransactionId);
                }
                _result.setMotherTransactionId(_tmpMotherTransactionId);
            } else {
                // With no matching row, callers receive null and must check for it before use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released. Both steps run even if
            // reading throws, for example from getColumnIndexOrThrow.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row as a new object, ordered by primaryKey descending, with each column mapped
     * as in get. An empty table yields an empty list, never null.
     */
    @Override
    public List<ApiTransaction> getAll() {
        // Descending order puts the highest key first: rows with keys 3, 1 and 2 come back as 3,
        // 2, 1.
        final String _sql = "SELECT * FROM transactions ORDER BY primaryKey desc";
        // The query takes no arguments, so nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // This is the same name-based column lookup as in get. It is done once before the
            // loop, so every row reuses these indexes.
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfBankAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccount");
            final int _cursorIndexOfCtxId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctxId");
            final int _cursorIndexOfCtxType = CursorUtil.getColumnIndexOrThrow(_cursor, "ctxType");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
            final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
            final int _cursorIndexOfTransactionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionCode");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stateTime");
            final int _cursorIndexOfIsGroupPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupPay");
            final int _cursorIndexOfPayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "payerId");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfPayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "payUrl");
            final int _cursorIndexOfZenmetecData = CursorUtil.getColumnIndexOrThrow(_cursor, "zenmetecData");
            final int _cursorIndexOfCycleData = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleData");
            final int _cursorIndexOfAptboxData = CursorUtil.getColumnIndexOrThrow(_cursor, "aptboxData");
            final int _cursorIndexOfRoscaboxData = CursorUtil.getColumnIndexOrThrow(_cursor, "roscaboxData");
            final int _cursorIndexOfPayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "payerName");
            final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
            final int _cursorIndexOfMotherTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherTransactionId");
            // The list is sized up front from the cursor's row count, so adding the rows does not
            // make it grow.
            final List<ApiTransaction> _result = new ArrayList<ApiTransaction>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, and on
            // an empty result the loop body does not run.
            while(_cursor.moveToNext()) {
                final ApiTransaction _item;
                _item = new ApiTransaction();
                final Integer _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
                }
                _item.setPrimaryKey(_tmpPrimaryKey);
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _item.setSource(_tmpSource);
                final String _tmpDestination;
                if (_cursor.isNull(_cursorIndexOfDestination)) {
                    _tmpDestination = null;
                } else {
                    _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                }
                _item.setDestination(_tmpDestination);
                final Integer _tmpBankAccount;
                if (_cursor.isNull(_cursorIndexOfBankAccount)) {
                    _tmpBankAccount = null;
                } else {
                    _tmpBankAccount = _cursor.getInt(_cursorIndexOfBankAccount);
                }
                _item.setBankAccount(_tmpBankAccount);
                final Integer _tmpCtxId;
                if (_cursor.isNull(_cursorIndexOfCtxId)) {
                    _tmpCtxId = null;
                } else {
                    _tmpCtxId = _cursor.getInt(_cursorIndexOfCtxId);
                }
                _item.setCtxId(_tmpCtxId);
                final String _tmpCtxType;
                if (_cursor.isNull(_cursorIndexOfCtxType)) {
                    _tmpCtxType = null;
                } else {
                    _tmpCtxType = _cursor.getString(_cursorIndexOfCtxType);
                }
                _item.setCtxType(_tmpCtxType);
                final Long _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final Long _tmpCommission;
                if (_cursor.isNull(_cursorIndexOfCommission)) {
                    _tmpCommission = null;
                } else {
                    _tmpCommission = _cursor.getLong(_cursorIndexOfCommission);
                }
                _item.setCommission(_tmpCommission);
                final Integer _tmpGatewayId;
                if (_cursor.isNull(_cursorIndexOfGatewayId)) {
                    _tmpGatewayId = null;
                } else {
                    _tmpGatewayId = _cursor.getInt(_cursorIndexOfGatewayId);
                }
                _item.setGatewayId(_tmpGatewayId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                _item.setTransactionCode(_tmpTransactionCode);
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                _item.setState(_tmpState);
                final String _tmpStateTime;
                if (_cursor.isNull(_cursorIndexOfStateTime)) {
                    _tmpStateTime = null;
                } else {
                    _tmpStateTime = _cursor.getString(_cursorIndexOfStateTime);
                }
                _item.setStateTime(_tmpStateTime);
                final boolean _tmpIsGroupPay;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsGroupPay);
                _tmpIsGroupPay = _tmp != 0;
                _item.setGroupPay(_tmpIsGroupPay);
                final Integer _tmpPayerId;
                if (_cursor.isNull(_cursorIndexOfPayerId)) {
                    _tmpPayerId = null;
                } else {
                    _tmpPayerId = _cursor.getInt(_cursorIndexOfPayerId);
                }
                _item.setPayerId(_tmpPayerId);
                final Integer _tmpReceiverId;
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _tmpReceiverId = null;
                } else {
                    _tmpReceiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.setReceiverId(_tmpReceiverId);
                final String _tmpPayUrl;
                if (_cursor.isNull(_cursorIndexOfPayUrl)) {
                    _tmpPayUrl = null;
                } else {
                    _tmpPayUrl = _cursor.getString(_cursorIndexOfPayUrl);
                }
                _item.setPayUrl(_tmpPayUrl);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfZenmetecData)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfZenmetecData);
                }
                // Each nested field is rebuilt from its column string through the FromString
                // converter that matches the ToString used when binding.
                _item.setZenmetecData(__converters.zenmetecFromString(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCycleData)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCycleData);
                }
                _item.setCycleData(__converters.cycleFromString(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAptboxData)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAptboxData);
                }
                _item.setAptboxData(__converters.aptboxFromString(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfRoscaboxData)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfRoscaboxData);
                }
                _item.setRoscaboxData(__converters.roscaboxFromString(_tmp_4));
                final String _tmpPayerName;
                if (_cursor.isNull(_cursorIndexOfPayerName)) {
                    _tmpPayerName = null;
                } else {
                    _tmpPayerName = _cursor.getString(_cursorIndexOfPayerName);
                }
                _item.setPayerName(_tmpPayerName);
                final String _tmpReceiverName;
                if (_cursor.isNull(_cursorIndexOfReceiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
                }
                _item.setReceiverName(_tmpReceiverName);
                final Integer _tmpMotherTransactionId;
                if (_cursor.isNull(_cursorIndexOfMotherTransactionId)) {
                    _tmpMotherTransactionId = null;
                } else {
                    _tmpMotherTransactionId = _cursor.getInt(_cursorIndexOfMotherTransactionId);
                }
                _item.setMotherTransactionId(_tmpMotherTransactionId);
                // Each row becomes its own fresh ApiTransaction, so no object is shared between
                // list entries.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows with one aggregate query instead of loading them; an empty table gives 0.
     */
    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(*) FROM transactions";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // COUNT(*) yields a single row, with the count in column 0.
                _result = _cursor.getInt(0);
            } else {
                // This is the fallback when the cursor has no row, and it still reports 0.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query goes back only after the cursor is closed, as in the other read
            // methods.
            _statement.release();
        }
    }

    /**
     * Returns an immutable empty list, so no converter classes are reported as needed from
     * outside; this class creates its own Converters instance.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
