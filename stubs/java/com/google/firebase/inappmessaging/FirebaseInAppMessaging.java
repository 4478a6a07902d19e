/*
 * Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging),
 * which no registry serves. The real one fetches campaigns from Google's servers; there are none
 * here, so no message is ever shown. It keeps the two switches the app sets.
 */
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private boolean automaticDataCollectionEnabled = true;
    private boolean messagesSuppressed = false;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) instance = new FirebaseInAppMessaging();
        return instance;
    }

    public void setAutomaticDataCollectionEnabled(boolean enabled) {
        automaticDataCollectionEnabled = enabled;
    }

    public void setMessagesSuppressed(boolean suppressed) {
        messagesSuppressed = suppressed;
    }
}
