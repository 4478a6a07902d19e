package common;

import android.content.Context;

import app.network2.ModelManager;

import ir.brireto.cashbox.models._BaseModel;

import java.util.ArrayList;

/**
 * The user's boxes as the box list shows them (cashboxes, then loan funds), and the one chosen
 * there.
 */
public class UserRepository {

    private final Context context;

    public UserRepository(Context context) {
        this.context = context;
    }

    /** The box at the box list's selected position, or null. */
    public _BaseModel getSelectedModel() {
        ArrayList<_BaseModel> boxes = new ArrayList<>(ModelManager.getInstance().getAllCashboxes());
        boxes.addAll(ModelManager.getInstance().getMoneypools());
        int index = ModelManager.getInstance().getSelectedIndex();
        return index >= 0 && index < boxes.size() ? boxes.get(index) : null;
    }
}
