/*
 * Keeps Contact rows in their own Room database behind the untyped ItemDao interface.
 * Object-taking methods cast and forward to typed ones that use the single DAO. Reads, inserts and
 * id lookups run on the caller's thread. Deletes and clearing are queued on AsyncTask's executor.
 * deleteById combines the two: it looks the row up synchronously, then deletes it in the
 * background.
 */
package ir.brireto.cashbox.db.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ir.brireto.cashbox.models.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactsRepository implements ItemDao {
    private ContactDatabase database;
    /**
     * Lower-cased simple class name, used as the database file name passed to Room.
     */
    private String tableName = Contact.class.getSimpleName().toLowerCase();


    @Override
    public void deleteAll() {
        // Runs in the background; a count read immediately afterwards may still include old rows.
        AsyncTask.execute(
                () -> database.getDao().clearAll()
        );
    }

    @Override
    public long insert(Object transaction) {
        // Throws ClassCastException for anything other than a Contact.
        return insertContact((Contact) transaction);
    }

    @Override
    public void deleteById(int id) {
        // The lookup runs synchronously on the caller's thread. If it returns null, nothing is
        // queued for deletion.
        Contact t = getById(id);
        if (t != null) {
            AsyncTask.execute(
                    () -> database.getDao().delete(t)
            );
        }
    }

    @Override
    public void delete(Object transaction) {
        // The cast makes overload resolution pick delete(Contact), so this method does not
        // recurse.
        delete((Contact) transaction);
    }

    @Override
    public ArrayList getAll() {
        // Assumes the DAO returns an ArrayList; another List type would make this cast throw.
        return (ArrayList) database.getDao().getAll();
    }

    @Override
    public int getCount() {
        return database.getDao().getCount();
    }


    public ContactsRepository(Context context) {
        // allowMainThreadQueries lets getById, insert, getAll and getCount run synchronously on
        // the UI thread.
        database = Room.databaseBuilder(
                context,
                ContactDatabase.class,
                tableName
        ).allowMainThreadQueries().build();
    }

    public long insertContact(Contact transaction) {
        return database.getDao().insert(transaction);
    }


    public void delete(Contact transaction) {
        // Queued on AsyncTask's shared executor, so a read right after this call may still find
        // the row.
        AsyncTask.execute(
                () -> database.getDao().delete(transaction)
        );
    }


    public Contact getById(int id) {
        return database.getDao().get(id);

    }


    protected abstract static class ContactDatabase extends RoomDatabase {
        abstract ContactDao getDao();
    }

    protected interface ContactDao {
        long insert(Contact transaction);

        void clearAll();

        void delete(Contact transaction);

        List getAll();

        int getCount();

        /**
         * Backs getById and, through it, the lookup step of deleteById.
         */
        Contact get(int id);
    }


}
