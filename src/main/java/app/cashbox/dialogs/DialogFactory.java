package app.cashbox.dialogs;

import app.res.ResourceIds;
import c0.a_2;
import c0.o_2;

public abstract class DialogFactory {

    /**
     * Each call returns a new a_2 built from the dialogAction resource; nothing is cached.
     */
    public static o_2 create() {
        return new a_2(ResourceIds.dialogAction);
    }

}
