package app.cashbox.dialogs;

import app.res.ResourceIds;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public abstract class DialogFactory {

    /**
     * Each call returns a new ActionOnlyNavDirections built from the dialogAction resource; nothing is cached.
     */
    public static NavDirections create() {
        return new ActionOnlyNavDirections(ResourceIds.dialogAction);
    }

}
