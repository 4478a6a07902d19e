/*
 * Raw-typed item store contract: insert returning a long, delete by item or by id, clear, list and
 * count.
 */
package ir.brireto.cashbox.db.repository;

import java.util.ArrayList;

public interface ItemDao {

    void deleteAll();

    long insert(Object item);

    void deleteById(int id);

    void delete(Object item);

    ArrayList getAll();

    int getCount();
}
