package ir.brireto.cashbox.db.repository;

import android.content.Context;

import androidx.room.Room;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.SeenBox;

import java.util.ArrayList;

/**
 * Room-backed store of the boxes the user has opened, with the time of the last visit (the
 * "last seen" box order). It keeps its rows in the same table shape as BoxOperationsRepository,
 * in its own database file "seenbox", and hands them back as SeenBox. Every call runs on the
 * calling thread.
 */
public class SeenBoxesRepository {
    private final BoxOperationsRepository.BoxOperationDatabase database;

    public SeenBoxesRepository(Context context) {
        database = Room.databaseBuilder(
                context,
                BoxOperationsRepository.BoxOperationDatabase.class,
                SeenBox.class.getSimpleName().toLowerCase()
        ).allowMainThreadQueries().build();
    }

    public long add(SeenBox seenBox) {
        return database.getDao().insert(seenBox);
    }

    public ArrayList<SeenBox> getItems() {
        ArrayList<SeenBox> items = new ArrayList<>();
        for (Object row : database.getDao().getAll()) {
            BoxOperation operation = (BoxOperation) row;
            items.add(new SeenBox(operation.getBoxTypeAndId(), operation.getTimestamp()));
        }
        return items;
    }

    public void clearAll() {
        database.getDao().clearAll();
    }
}
