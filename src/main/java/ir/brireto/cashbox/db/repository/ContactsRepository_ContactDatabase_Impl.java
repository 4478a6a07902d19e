/*
 * Opens the contacts SQLite file through a RoomOpenHelper. Its delegate creates the table, runs
 * the create, open and destructive-migration callbacks, and checks the table it finds against the
 * expected columns. getDao lazily builds one ContactsRepository_ContactDao_Impl per database, and
 * that DAO does the actual reads and writes. The invalidation tracker watches the one table, and
 * clearAllTables empties it, flushes the log and compacts the file.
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
 * Room database holding only `contacts`, at schema version 1 with no migrations (Room finds it by
 * name: ContactsRepository.ContactDatabase + "_Impl"). The CREATE TABLE, the column checks in
 * onValidateSchema and the identity hash must change together.
 */
public final class ContactsRepository_ContactDatabase_Impl extends ContactsRepository.ContactDatabase {
    /**
     * Written into room_master_table on create and handed to RoomOpenHelper, which compares it
     * with the stored value on open. A mismatch at the same version makes Room refuse the file.
     */
    private static final String IDENTITY_HASH = "07dbf1741361f6f18ce4c6e5fc56e358";

    /**
     * volatile, so the double-checked build in getDao publishes a fully built DAO to other
     * threads.
     */
    private volatile ContactsRepository.ContactDao daoInstance;

    @Override
    ContactsRepository.ContactDao getDao() {
        // Fast path without locking once the DAO exists. The second null check under the lock
        // stops two threads from building two DAOs.
        if (daoInstance != null) {
            return daoInstance;
        }
        synchronized (this) {
            if (daoInstance == null) {
                daoInstance = new ContactsRepository_ContactDao_Impl(this);
            }
            return daoInstance;
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1, which RoomOpenHelper compares with the file's version when it opens
        // the file.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER NOT NULL, `name` TEXT, `phoneNumber` TEXT, `isValid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds the identity hash that later opens check.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on a destructive migration; user callbacks are told only after the table is
                // gone.
                db.execSQL("DROP TABLE IF EXISTS `contacts`");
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
                // The handle is stored before the tracker is set up and before user callbacks run,
                // so both see a usable database.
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
                final HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                // The arguments are name, type, not-null, position in the primary key (1 for id, 0
                // for the rest), default and origin.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expected = new TableInfo("contacts", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the columns the file actually has. Any difference in a column's name,
                // type, null rule or key position fails the check.
                final TableInfo existing = TableInfo.read(db, "contacts");
                if (!expected.equals(existing)) {
                    // The message names the table and the entity and prints both layouts for the
                    // error Room raises.
                    return new RoomOpenHelper.ValidationResult(false, "contacts(ir.brireto.cashbox.models.Contact).\n"
                            + " Expected:\n" + expected + "\n"
                            + " Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the builder. The RoomOpenHelper is set as the callback, so
        // create, upgrade and open all pass through the delegate above.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only `contacts` is watched for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "contacts");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check, which comes first because the delete and VACUUM below can be
        // slow.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes every row but keeps the table and its schema.
            db.execSQL("DELETE FROM `contacts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Flushes the write-ahead log into the main file before VACUUM runs.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open. When it runs, it rebuilds the file to give back the freed space.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(final Map autoMigrationSpecs) {
        // No automatic migrations are declared.
        return Arrays.asList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        // The DAO needs no converters, so its entry is an empty list.
        typeConverters.put(ContactsRepository.ContactDao.class, ContactsRepository_ContactDao_Impl.getRequiredConverters());
        return typeConverters;
    }
}
