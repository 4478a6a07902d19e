/*
 * Listener interface whose single method receives an events Subscription object.
 */
package app.logging;

import events.Subscription;

public interface LogListener {
    void onSubscribe(Subscription subscription);
}
