/*
 * Stores BoxOperation rows in their own Room database behind the untyped ItemDao interface. The
 * Object-taking methods cast to BoxOperation and forward to typed ones. Inserts, reads and counts
 * run synchronously on the caller's thread. delete and deleteAll are queued on AsyncTask's
 * executor and return at once.
 */
package ir.brireto.cashbox.db.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ir.brireto.cashbox.models.BoxOperation;

import java.util.ArrayList;
import java.util.List;

public class BoxOperationsRepository implements ItemDao {
    /**
     * Set only in the constructor, so every method of one repository shares one database instance.
     */
    private final BoxOperationDatabase database;


    @Override
    public void deleteAll() {
        // Clears off the caller's thread; a count read immediately afterwards may still see old
        // rows.
        AsyncTask.execute(
                () -> database.getDao().clearAll()
        );
    }

    @Override
    public long insert(Object transaction) {
        // Throws ClassCastException for anything that is not a BoxOperation.
        return insertOperation((BoxOperation) transaction);
    }

    @Override
    public void deleteById(int id) {

    }

    @Override
    public void delete(Object transaction) {
        // The cast selects the delete(BoxOperation) overload, so this method does not call itself.
        delete((BoxOperation) transaction);
    }

    @Override
    public ArrayList getAll() {
        // Assumes the DAO hands back an ArrayList; another List type would make the cast throw.
        return (ArrayList) database.getDao().getAll();
    }

    @Override
    public int getCount() {
        return database.getDao().getCount();
    }

    public BoxOperationsRepository(Context context) {
        // The database file is named after the lower-cased class name. allowMainThreadQueries
        // permits the synchronous calls from the UI thread.
        database = Room.databaseBuilder(
                context,
                BoxOperationDatabase.class,
                BoxOperation.class.getSimpleName().toLowerCase()
        ).allowMainThreadQueries().build();
    }


    public long insertOperation(BoxOperation operation) {
        return database.getDao().insert(operation);
    }

    public void delete(BoxOperation operation) {
        AsyncTask.execute(
                () -> database.getDao().delete(operation)
        );
    }

    protected abstract static class BoxOperationDatabase extends RoomDatabase {
        abstract BoxOperationDao getDao();
    }

    protected interface BoxOperationDao {
        long insert(BoxOperation transaction);

        void clearAll();

        void delete(BoxOperation transaction);

        List getAll();

        int getCount();
    }
}
