/*
 * Adapts the ApiCache Room database to the untyped ItemDao interface. The Object-taking methods
 * cast and forward to typed ones, and these go through the single DAO. Inserts, reads and counts
 * run on the caller's thread. Deletes and clearing are handed to AsyncTask.execute and return
 * before they finish.
 */
package ir.brireto.cashbox.db.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ir.brireto.cashbox.models.ApiCache;

import java.util.ArrayList;
import java.util.List;

public class ApiCachesRepository implements ItemDao {
    private ApiCacheDatabase database;
    /**
     * Lower-cased simple class name, used as the database file name given to Room, not as the SQL
     * table name, which is api_caches.
     */
    private String tableName = ApiCache.class.getSimpleName().toLowerCase();


    @Override
    public void deleteAll() {
        // Runs on AsyncTask's executor, so a getCount made straight afterwards can still include
        // the old rows.
        AsyncTask.execute(
                () -> database.getDao().clearAll()
        );
    }

    @Override
    public long insert(Object transaction) {
        // The cast throws ClassCastException for anything that is not an ApiCache.
        return insertCache((ApiCache) transaction);
    }

    @Override
    public void deleteById(int id) {
        ApiCache t = getById(id);
        if (t != null) {
            AsyncTask.execute(
                    () -> database.getDao().delete(t)
            );
        }
    }

    @Override
    public void delete(Object transaction) {
        // The cast makes overload resolution pick delete(ApiCache), so this method does not call
        // itself.
        delete((ApiCache) transaction);
    }

    @Override
    public ArrayList getAll() {
        // Assumes the DAO returns an ArrayList; any other List type would make this cast throw.
        return (ArrayList) database.getDao().getAll();
    }

    @Override
    public int getCount() {
        return database.getDao().getCount();
    }


    /**
     * allowMainThreadQueries lets the synchronous insert, getAll and getCount run on the UI thread
     * without Room rejecting them.
     */
    public ApiCachesRepository(Context context) {
        database = Room.databaseBuilder(
                context,
                ApiCacheDatabase.class,
                tableName
        ).allowMainThreadQueries().build();
    }

    public long insertCache(ApiCache transaction) {
        return database.getDao().insert(transaction);
    }


    public void delete(ApiCache transaction) {
        // Queued on AsyncTask's shared executor, so a getAll right after this call may still
        // return the row.
        AsyncTask.execute(
                () -> database.getDao().delete(transaction)
        );
    }

    // Caches are not looked up by id.
    public ApiCache getById(int id) {
        return null;

    }


    protected abstract static class ApiCacheDatabase extends RoomDatabase {
        abstract ApiCacheDao getDao();
    }

    protected interface ApiCacheDao {
        long insert(ApiCache transaction);

        void clearAll();

        void delete(ApiCache transaction);

        List getAll();

        int getCount();
    }


}
