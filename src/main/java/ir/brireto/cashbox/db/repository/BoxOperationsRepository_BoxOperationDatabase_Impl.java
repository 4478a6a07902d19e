/*
 * Creates and checks the SQLite schema behind BoxOperationsRepository.BoxOperationDatabase. The
 * RoomOpenHelper delegate built in createOpenHelper makes the box_operations table and
 * room_master_table on first open and compares column definitions on every later open. It forwards
 * create, open and destructive-migration events to registered callbacks. getDao hands every caller
 * the same lazily built DAO. clearAllTables deletes all rows in a transaction, then checkpoints
 * and vacuums the file.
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

public final class BoxOperationsRepository_BoxOperationDatabase_Impl extends BoxOperationsRepository.BoxOperationDatabase {
    /**
     * volatile so that a DAO assigned under the lock is seen fully built by the unlocked read in
     * getDao.
     */
    private volatile BoxOperationsRepository.BoxOperationDao daoInstance;

    @Override
    BoxOperationsRepository.BoxOperationDao getDao() {
        // Fast path without locking once the DAO exists. The repeat check inside synchronized
        // keeps two racing threads from building two DAO instances.
        if (daoInstance != null) {
            return daoInstance;
        }
        synchronized (this) {
            if (daoInstance == null) {
                daoInstance = new BoxOperationsRepository_BoxOperationDao_Impl(this);
            }
            return daoInstance;
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; RoomOpenHelper compares it with the version stored in the file to
        // decide whether to create, migrate or just open.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(
                1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // boxTypeAndId is the primary key, so each box key has at most one row, and
                // timestamp is required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `box_operations` (`boxTypeAndId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`boxTypeAndId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored in row 42 is what later opens read back to detect a
                // schema that no longer matches.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56fb53fafc598a5fb897aead97c79abd')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops only box_operations and keeps room_master_table, then notifies each
                // callback of the destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `box_operations`");
                if (BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks != null) {
                    int _size = BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks != null) {
                    int _size = BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database reference and invalidation tracker must be ready before user onOpen
                // callbacks run, so callbacks that query work.
                BoxOperationsRepository_BoxOperationDatabase_Impl.this.mDatabase = db;
                BoxOperationsRepository_BoxOperationDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks != null) {
                    int _size = BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BoxOperationsRepository_BoxOperationDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers after a migration completes.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Columns are given as name, SQL type, not-null flag, primary-key position (1 for
                // boxTypeAndId, 0 for timestamp) and a null default.
                final HashMap<String, TableInfo.Column> _columnsBoxOperations = new HashMap<String, TableInfo.Column>(2);
                _columnsBoxOperations.put("boxTypeAndId", new TableInfo.Column("boxTypeAndId", "TEXT", true, 1, null, 1));
                _columnsBoxOperations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBoxOperations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBoxOperations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBoxOperations = new TableInfo("box_operations", _columnsBoxOperations, _foreignKeysBoxOperations, _indicesBoxOperations);
                final TableInfo _existingBoxOperations = TableInfo.read(_db, "box_operations");
                // A mismatch in any column, type, nullability or key fails validation. The message
                // lists the expected and found tables side by side.
                if (!_infoBoxOperations.equals(_existingBoxOperations)) {
                    return new RoomOpenHelper.ValidationResult(false, "box_operations(ir.brireto.cashbox.models.BoxOperation).\n"
                            + " Expected:\n" + _infoBoxOperations + "\n"
                            + " Found:\n" + _existingBoxOperations);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "56fb53fafc598a5fb897aead97c79abd", "73f5a2537de2f9226f210043b95ea187");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker observes box_operations alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "box_operations");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `box_operations`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally closes it even if the DELETE throws. The full WAL
            // checkpoint writes changes back to the main file. VACUUM is skipped while a
            // transaction is open, because SQLite rejects it there.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(
            final Map autoMigrationSpecs) {
        // This database declares no auto-migrations.
        return Arrays.asList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecs = new HashSet();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Type converters are looked up per DAO, using the list the DAO implementation supplies.
        _typeConvertersMap.put(BoxOperationsRepository.BoxOperationDao.class, BoxOperationsRepository_BoxOperationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
