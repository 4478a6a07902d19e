package ir.brireto.cashbox.db.repository;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed store of pending payment transactions: a transaction is added when the payment
 * gateway is opened for it, and removed once the server has answered for it
 * (BaseActivity.checkPendingTransaction). Database file "transactions", table `transactions`;
 * the DAO is TransactionRepositoryImpl. Every call runs on the calling thread.
 */
public class TransactionsRepository {
    private final TransactionDatabase database;

    public TransactionsRepository(Context context) {
        database = Room.databaseBuilder(
                context,
                TransactionDatabase.class,
                "transactions"
        ).allowMainThreadQueries().build();
    }

    public long addTransaction(ApiTransaction transaction) {
        return database.getDao().insert(transaction);
    }

    public ArrayList<ApiTransaction> getPendingTransactions() {
        return new ArrayList<>(database.getDao().getAll());
    }

    public int getPendingCount() {
        return database.getDao().getCount();
    }

    public void removePendingTransaction(int primaryKey) {
        ApiTransaction transaction = database.getDao().get(primaryKey);
        if (transaction != null) {
            database.getDao().delete(transaction);
        }
    }

    public void clearAll() {
        database.getDao().deleteAll();
    }

    protected abstract static class TransactionDatabase extends RoomDatabase {
        abstract TransactionDao getDao();
    }

    protected interface TransactionDao {
        long insert(ApiTransaction transaction);

        void delete(ApiTransaction transaction);

        void deleteAll();

        ApiTransaction get(int transactionId);

        List<ApiTransaction> getAll();

        int getCount();
    }
}
