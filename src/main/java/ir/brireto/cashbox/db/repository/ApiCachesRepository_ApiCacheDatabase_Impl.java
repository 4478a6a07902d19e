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
 * in a, the column checks in g and the identity hash must change together.
 */
public final class ApiCachesRepository_ApiCacheDatabase_Impl extends ApiCachesRepository.ApiCacheDatabase {
    private volatile ApiCachesRepository.ApiCacheDao daoInstance;

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock, and the second
     * null check inside it stops two threads from each building a DAO.
     */
    @Override
    ApiCachesRepository.ApiCacheDao getDao() {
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
        // 1 is the schema version. A changed schema needs a higher number and a migration, because
        // getAutoMigrations supplies none.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(
                1) {
            @Override
            public void a(final SupportSQLiteDatabase db) {
                db.E("CREATE TABLE IF NOT EXISTS `api_caches` (`key` TEXT NOT NULL, `data` BLOB, `expirationTimestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below. On open,
                // Room compares the stored value against it and refuses a mismatch.
                db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9dd0b29cbfc0d4dde77f9263261f0565')");
            }

            @Override
            public void b(final SupportSQLiteDatabase db) {
                db.E("DROP TABLE IF EXISTS `api_caches`");
                if (ApiCachesRepository_ApiCacheDatabase_Impl.this.h != null) {
                    int _size = ApiCachesRepository_ApiCacheDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApiCachesRepository_ApiCacheDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void c(final SupportSQLiteDatabase db) {
                if (ApiCachesRepository_ApiCacheDatabase_Impl.this.h != null) {
                    int _size = ApiCachesRepository_ApiCacheDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApiCachesRepository_ApiCacheDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(final SupportSQLiteDatabase db) {
                ApiCachesRepository_ApiCacheDatabase_Impl.this.a = db;
                ApiCachesRepository_ApiCacheDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ApiCachesRepository_ApiCacheDatabase_Impl.this.h != null) {
                    int _size = ApiCachesRepository_ApiCacheDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApiCachesRepository_ApiCacheDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(final SupportSQLiteDatabase db) {
            }

            @Override
            public void f(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(final SupportSQLiteDatabase _db) {
                // Expected shape of the table on disk. It must match the CREATE TABLE in a
                // exactly, or opening fails with both the expected and the found layouts.
                final HashMap<String, TableInfo.Column> _columnsApiCaches = new HashMap<String, TableInfo.Column>(3);
                // The third argument is NOT NULL and the fourth is the primary-key position: 1 for
                // key, 0 for columns outside the key. Only data may be null.
                _columnsApiCaches.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsApiCaches.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, 1));
                _columnsApiCaches.put("expirationTimestamp", new TableInfo.Column("expirationTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApiCaches = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApiCaches = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApiCaches = new TableInfo("api_caches", _columnsApiCaches, _foreignKeysApiCaches, _indicesApiCaches);
                final TableInfo _existingApiCaches = TableInfo.read(_db, "api_caches");
                // Any difference in column name, type, nullability or key position counts as a
                // mismatch.
                if (!_infoApiCaches.equals(_existingApiCaches)) {
                    return new RoomOpenHelper.ValidationResult(false, "api_caches(ir.brireto.cashbox.models.ApiCache).\n"
                            + " Expected:\n" + _infoApiCaches + "\n"
                            + " Found:\n" + _existingApiCaches);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9dd0b29cbfc0d4dde77f9263261f0565", "06ab225a1ed2813d2df382bb98513985");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.b)
                .name(config.c)
                .callback(openHelper)
                .a();
        final SupportSQLiteOpenHelper _helper = config.a.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only api_caches is tracked. There are no views or shadow tables, so both maps stay
        // empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "api_caches");
    }

    @Override
    public List getAutoMigrations(
            final Map autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set n() {
        final Set _autoMigrationSpecs = new HashSet();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map o() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the converters the DAO needs so Room can supply them when it builds the DAO.
        _typeConvertersMap.put(ApiCachesRepository.ApiCacheDao.class, ApiCachesRepository_ApiCacheDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
