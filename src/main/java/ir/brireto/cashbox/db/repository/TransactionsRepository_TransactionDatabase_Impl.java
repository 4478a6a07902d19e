/*
 * Opens the pending-transactions SQLite file through a RoomOpenHelper. Its delegate creates the
 * 23-column `transactions` table, runs the create, open and destructive-migration callbacks, and
 * validates the table it finds against those same columns. getDao lazily builds one
 * TransactionRepositoryImpl per database, and TransactionsRepository reaches every row through it.
 * The invalidation tracker watches that table, and clearAllTables empties it, flushes the log and
 * compacts the file.
 */
package ir.brireto.cashbox.db.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding only `transactions`, at schema version 1 with no migrations (Room finds
 * it by name: TransactionsRepository.TransactionDatabase + "_Impl"). The columns are those that
 * TransactionRepositoryImpl writes and reads; the CREATE TABLE, the column checks in
 * onValidateSchema and the identity hash must change together.
 */
public final class TransactionsRepository_TransactionDatabase_Impl extends TransactionsRepository.TransactionDatabase {
    /**
     * Stored in room_master_table on create and checked by RoomOpenHelper on each open. A
     * different stored hash at version 1 makes Room refuse the file.
     */
    private static final String IDENTITY_HASH = "fa11190307345337501218e89330f6c3";

    /**
     * volatile pairs with the locked second check in getDao, so only one DAO is built and other
     * threads see it fully constructed.
     */
    private volatile TransactionsRepository.TransactionDao daoInstance;

    @Override
    TransactionsRepository.TransactionDao getDao() {
        // Unlocked fast path once the DAO exists.
        if (daoInstance != null) {
            return daoInstance;
        }
        synchronized (this) {
            if (daoInstance == null) {
                daoInstance = new TransactionRepositoryImpl(this);
            }
            return daoInstance;
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // `primaryKey` is typed INTEGER with a table-level PRIMARY KEY, which makes it an
                // alias of SQLite's rowid, so a row written with NULL there gets the next rowid.
                // isGroupPay is the only NOT NULL column, and every other value may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`primaryKey` INTEGER, `source` TEXT, `destination` TEXT, `bankAccount` INTEGER, `ctxId` INTEGER, `ctxType` TEXT, `amount` INTEGER, `commission` INTEGER, `gatewayId` INTEGER, `transactionCode` TEXT, `state` TEXT, `stateTime` TEXT, `isGroupPay` INTEGER NOT NULL, `payerId` INTEGER, `receiverId` INTEGER, `payUrl` TEXT, `zenmetecData` TEXT, `cycleData` TEXT, `aptboxData` TEXT, `roscaboxData` TEXT, `payerName` TEXT, `receiverName` TEXT, `motherTransactionId` INTEGER, PRIMARY KEY(`primaryKey`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the hash that later opens compare with IDENTITY_HASH.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Destructive migration: drops the table, then tells each registered callback.
                db.execSQL("DROP TABLE IF EXISTS `transactions`");
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Set before the tracker and the user callbacks, so both can use the open
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 23: primaryKey plus the 22 entries of the array below.
                final HashMap<String, TableInfo.Column> columns = new HashMap<>(23);
                // Not-null is false but the key position is 1, matching the nullable INTEGER key
                // in the CREATE TABLE.
                columns.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Name and SQLite type for each non-key column, in the CREATE TABLE's order. The
                // order does not matter to the check, because columns are compared by name.
                String[][] others = {
                        {"source", "TEXT"}, {"destination", "TEXT"}, {"bankAccount", "INTEGER"}, {"ctxId", "INTEGER"},
                        {"ctxType", "TEXT"}, {"amount", "INTEGER"}, {"commission", "INTEGER"}, {"gatewayId", "INTEGER"},
                        {"transactionCode", "TEXT"}, {"state", "TEXT"}, {"stateTime", "TEXT"}, {"isGroupPay", "INTEGER"},
                        {"payerId", "INTEGER"}, {"receiverId", "INTEGER"}, {"payUrl", "TEXT"}, {"zenmetecData", "TEXT"},
                        {"cycleData", "TEXT"}, {"aptboxData", "TEXT"}, {"roscaboxData", "TEXT"}, {"payerName", "TEXT"},
                        {"receiverName", "TEXT"}, {"motherTransactionId", "INTEGER"}};
                for (String[] column : others) {
                    // isGroupPay is the only NOT NULL column besides the key's own rules.
                    columns.put(column[0], new TableInfo.Column(column[0], column[1], column[0].equals("isGroupPay"), 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                // No foreign keys or indices are expected on the table.
                final TableInfo expected = new TableInfo("transactions", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the file's real layout. A difference in any column's name, type, null rule
                // or key position makes the two unequal; for example, amount stored as TEXT
                // instead of INTEGER fails.
                final TableInfo existing = TableInfo.read(db, "transactions");
                if (!expected.equals(existing)) {
                    // The message names the table and the entity and prints both layouts.
                    return new RoomOpenHelper.ValidationResult(false, "transactions(ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction).\n"
                            + " Expected:\n" + expected + "\n"
                            + " Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The builder's name becomes the file name; TransactionsRepository passes "transactions".
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only `transactions` is observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "transactions");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check, which comes first because the delete and VACUUM below may take
        // time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes every pending row but keeps the table.
            db.execSQL("DELETE FROM `transactions`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoints the write-ahead log into the main file before compacting.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it runs only when no outer transaction is
            // open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(final Map autoMigrationSpecs) {
        // No automatic migrations.
        return Arrays.asList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        // The DAO entry takes its converter list from
        // TransactionRepositoryImpl.getRequiredConverters.
        typeConverters.put(TransactionsRepository.TransactionDao.class, TransactionRepositoryImpl.getRequiredConverters());
        return typeConverters;
    }
}
