/*
 * Exposes one eagerly created instance through a static field, constructed with fixed
 * BaseDispatcher arguments.
 */
package app.dispatch;

import logging.BaseDispatcher;

public final class DefaultDispatcher extends BaseDispatcher {
    public static final DefaultDispatcher logger = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(null, null, 3, null);
    }
}
