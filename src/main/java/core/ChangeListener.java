package core;

import android.content.Context;
import android.content.Intent;

/**
 * Told of a broadcast that NetworkConnectionIntentReceiver received.
 */
public interface ChangeListener {

    void onChange(Context context, Intent intent);
}
