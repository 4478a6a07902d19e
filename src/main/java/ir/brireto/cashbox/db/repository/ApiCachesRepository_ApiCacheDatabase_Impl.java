/*
 * Builds and checks the SQLite schema behind ApiCachesRepository.ApiCacheDatabase.
 * createOpenHelper wires a RoomOpenHelper delegate that creates api_caches and room_master_table
 * on first open and checks column definitions on later opens. The delegate also passes each
 * lifecycle event to the registered callbacks. getDao lazily builds one DAO that all callers
 * share. clearAllTables empties api_caches inside a transaction and then checkpoints and compacts
 * the file.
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
 * Room database holding only api_caches, at schema version 1 with no migrations. The CREATE TABLE
 * in createAllTables, the column checks in onValidateSchema and the identity hash must change together.
 */
public final class ApiCachesRepository_ApiCacheDatabase_Impl extends ApiCachesRepository.ApiCacheDatabase {
    /**
     * volatile so that the unlocked first check in getDao sees a fully built DAO published by
     * another thread.
     */
    private volatile ApiCachesRepository.ApiCacheDao daoInstance;

    @Override
    ApiCachesRepository.ApiCacheDao getDao() {
        // Double-checked locking: once set, the fast path skips the lock. The second null check
        // inside the lock stops two threads that both saw null from each building a DAO.
        if (daoInstance != null) {
            return daoInstance;
        }
        synchronized (this) {
            if (daoInstance == null) {
                daoInstance = new ApiCachesRepository_ApiCacheDao_Impl(this);
            }
            return daoInstance;
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 is the number the helper compares with the stored database version to choose
        // between create, migrate and plain open.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(
                1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // key is the primary key, so there is one cache row per key; data may be null,
                // expirationTimestamp may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `api_caches` (`key` TEXT NOT NULL, `data` BLOB, `expirationTimestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that RoomOpenHelper reads on later opens to tell
                // whether the stored schema matches this one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9dd0b29cbfc0d4dde77f9263261f0565')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Only api_caches is dropped; room_master_table stays. Callbacks hear of the
                // destructive migration only after the drop.
                db.execSQL("DROP TABLE IF EXISTS `api_caches`");
                if (ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks != null) {
                    int _size = ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks != null) {
                    int _size = ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker set up before user
                // onOpen callbacks run, so a callback that queries finds both ready.
                ApiCachesRepository_ApiCacheDatabase_Impl.this.mDatabase = db;
                ApiCachesRepository_ApiCacheDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks != null) {
                    int _size = ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApiCachesRepository_ApiCacheDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                // Drops any full-text-search sync triggers once a migration has finished.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each TableInfo.Column gives the name, SQL type, not-null flag, position in the
                // primary key (1 for key, 0 for the others) and a null default.
                final HashMap<String, TableInfo.Column> _columnsApiCaches = new HashMap<String, TableInfo.Column>(3);
                _columnsApiCaches.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsApiCaches.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, 1));
                _columnsApiCaches.put("expirationTimestamp", new TableInfo.Column("expirationTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApiCaches = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApiCaches = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApiCaches = new TableInfo("api_caches", _columnsApiCaches, _foreignKeysApiCaches, _indicesApiCaches);
                final TableInfo _existingApiCaches = TableInfo.read(_db, "api_caches");
                // Any difference in columns, types, nullability or keys fails validation. The
                // message prints both the expected and the found table, so the mismatch can be
                // read from the error.
                if (!_infoApiCaches.equals(_existingApiCaches)) {
                    return new RoomOpenHelper.ValidationResult(false, "api_caches(ir.brireto.cashbox.models.ApiCache).\n"
                            + " Expected:\n" + _infoApiCaches + "\n"
                            + " Found:\n" + _existingApiCaches);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9dd0b29cbfc0d4dde77f9263261f0565", "06ab225a1ed2813d2df382bb98513985");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so the tracker watches only api_caches.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "api_caches");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `api_caches`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so a failed DELETE still closes the transaction. The
            // full WAL checkpoint then writes pending pages back. VACUUM runs only when no
            // transaction is open, since SQLite refuses VACUUM inside one.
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
        // No auto-migrations exist for this database.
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
        // Type converters are keyed by DAO; the list comes from the DAO implementation.
        _typeConvertersMap.put(ApiCachesRepository.ApiCacheDao.class, ApiCachesRepository_ApiCacheDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
