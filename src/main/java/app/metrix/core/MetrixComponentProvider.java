/*
 * Fetches the MetrixService registered in the ServiceLocator and returns it, or null when none is
 * registered. When it is missing and the locator is not silenced, the caller's message is logged
 * together with a MetrixException that points to failed initialization.
 */
package app.metrix.core;

import android.util.Log;

import app.dispatch.ServiceLocator;
import ir.metrix.internal.MetrixException;
import service.MetrixService;

public final class MetrixComponentProvider {

    public static final MetrixComponentProvider INSTANCE = new MetrixComponentProvider();

    public static final MetrixService getComponent(String errorMessage) {
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        MetrixService metrixService = (MetrixService) serviceLocator.get(MetrixService.class);
        if (metrixService == null && !serviceLocator.isSilenced()) {
            // An empty message stays silent, so a caller can probe for the component without
            // producing an error log.
            if (errorMessage.length() > 0) {
                Log.e("Metrix", errorMessage, new MetrixException("Unable to obtain the Metrix component. This probably means Metrix initialization has failed."));
            }
        }
        return metrixService;
    }
}
