/*
 * Routes app events to the analytics SDK through static and instance helpers that all end in one
 * private send method, which uses the attribute-less call when there is nothing to attach. A
 * lazily created singleton owns one Funnel limited to FUNNEL_SIZE steps. Its inner Tracker and
 * Session objects write to that same Funnel: Tracker appends steps, and Session reads or drops the
 * newest entry and reports a transaction outcome. flush turns the collected trail into a single
 * event and empties it, reset empties it without sending, and only init stores the context and
 * initializes the SDK.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.metrix.core.MetrixInitializer;
import app.metrix.core.MetrixTracker;

import ir.brireto.cashbox.models.Funnel;
import ir.brireto.cashbox.models.User;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's analytics facade: events, with their properties, go to the analytics SDK
 * (app.metrix.core.MetrixTracker). The funnel keeps the trail of screens and steps of the current
 * visit; a finished payment turns it into one funnel event.
 */
public final class Analytics {

    /** The most steps the funnel keeps. */
    private static final int FUNNEL_SIZE = 20;

    /**
     * Created by the first getInstance call; the static funnel helpers reach the funnel through
     * it.
     */
    private static Analytics instance;
    /**
     * Holds the application context rather than the one passed in, so an Activity given to init is
     * not kept alive; getContext returns null until init runs.
     */
    private static Context appContext;

    /**
     * Shared by Tracker, Session and every funnel getter below, so a step added through one of
     * them is visible through all of them.
     */
    private final Funnel funnel = new Funnel(FUNNEL_SIZE);
    private final Tracker tracker = new Tracker();
    private final Session session = new Session();

    private Analytics() {
    }

    /**
     * Synchronized so that two threads calling it first at the same time still get one instance
     * and one funnel.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static Analytics instance() {
        return getInstance();
    }

    /** Called once from the application's onCreate. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        getInstance();
        MetrixInitializer.initialize(appContext);
    }

    /**
     * Creates the singleton only; unlike init, it neither stores a context nor initializes the
     * SDK.
     */
    public static void initialize() {
        getInstance();
    }

    public static Context getContext() {
        return appContext;
    }

    // ---- properties -------------------------------------------------------------------------

    /** The properties of one event, in the order they are put. */
    public static final class EventProperties {
        /**
         * LinkedHashMap keeps insertion order; putting an existing key again replaces its value
         * but keeps the key's first position.
         */
        private final Map<String, Object> values = new LinkedHashMap<>();

        public EventProperties put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public EventProperties add(String key, Object value) {
            return put(key, value);
        }

        /**
         * Returns the backing map itself, so later puts on this object change a map that was
         * already handed out.
         */
        public Map<String, Object> toMap() {
            return values;
        }
    }

    /**
     * Each of these four factories returns a new, empty EventProperties.
     */
    public static EventProperties newProperties() {
        return new EventProperties();
    }

    public static EventProperties properties() {
        return new EventProperties();
    }

    public static EventProperties params() {
        return new EventProperties();
    }

    public static EventProperties newParams() {
        return new EventProperties();
    }

    // ---- sending ----------------------------------------------------------------------------

    private static void send(String name, Map<String, Object> attributes) {
        // An empty attribute map counts as none, so an EventProperties with nothing put in it, or
        // an empty Bundle, is sent as a plain event.
        if (attributes == null || attributes.isEmpty()) {
            MetrixTracker.INSTANCE.trackEvent(name);
        } else {
            MetrixTracker.INSTANCE.trackEventWithAttributes(name, attributes);
        }
    }

    private static void send(String name, String key, String value) {
        // A one-entry map; a null value is still put, so the event goes out with attributes.
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(key, value);
        send(name, attributes);
    }

    public static void capture(String name) {
        send(name, null);
    }

    public static void capture(String name, EventProperties properties) {
        send(name, properties == null ? null : properties.toMap());
    }

    public static void logEvent(String name) {
        send(name, null);
    }

    public static void logEvent(String name, EventProperties params) {
        capture(name, params);
    }

    public static void track(String name) {
        send(name, null);
    }

    public static void track(String name, EventProperties properties) {
        capture(name, properties);
    }

    public static void trackEvent(String name) {
        send(name, null);
    }

    public static void log(String name) {
        send(name, null);
    }

    public static void trackAppOpen() {
        send("app_open", null);
    }

    /** Sets the signed-in user as the SDK's user. */
    public static void identify(User user) {
        Map<String, Object> attributes = new HashMap<>();
        // Only the user id, as a string, is sent as a user attribute; a null user throws here.
        attributes.put("user_id", String.valueOf(user.getId()));
        MetrixTracker.INSTANCE.trackUserAttributes(attributes);
    }

    /** Sends what the funnel holds as one event and empties it. */
    public static void flush() {
        Funnel funnel = getInstance().funnel;
        // When toEvent returns null no event is sent, but the clear below still runs, so a trail
        // is reported at most once.
        String event = funnel.toEvent();
        if (event != null) {
            send(event, null);
        }
        funnel.clear();
    }

    /** Forgets the visit: the funnel starts empty. */
    public static void reset() {
        // Unlike Session.reset, which drops one entry, this clears the whole trail without sending
        // it.
        getInstance().funnel.clear();
    }

    public void logEvent(String name, String category) {
        // Every instance overload that takes a category ends here and sends the single attribute
        // "category"; the label and source variants send under their own keys.
        send(name, "category", category);
    }

    public void logCategoryEvent(String name, String category) {
        logEvent(name, category);
    }

    public void logEventWithCategory(String name, String category) {
        logEvent(name, category);
    }

    public void logCategorizedEvent(String name, String category) {
        logEvent(name, category);
    }

    public void trackEvent(String name, String category) {
        logEvent(name, category);
    }

    public void track(String name, String category) {
        logEvent(name, category);
    }

    public void sendEvent(String name, String category) {
        logEvent(name, category);
    }

    public void logStep(String name, String category) {
        logEvent(name, category);
    }

    public void logAction(String name, String category) {
        logEvent(name, category);
    }

    public void logLabeledEvent(String name, String label) {
        send(name, "label", label);
    }

    public void logEventWithSource(String name, String source) {
        send(name, "source", source);
    }

    public void trackClickWithSource(String name, String source) {
        send(name, "source", source);
    }

    public void logEvent(String name, Bundle params) {
        logEventWithParams(name, params);
    }

    public void logEventWithParams(String name, Bundle params) {
        // Copies each Bundle key in keySet order; with a null or empty Bundle the map stays empty
        // and the event goes out plain.
        Map<String, Object> attributes = new LinkedHashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                attributes.put(key, params.get(key));
            }
        }
        send(name, attributes);
    }

    public void logAction(String name) {
        send(name, null);
    }

    public void logClick(String name) {
        send(name, null);
    }

    public void trackClick(String name) {
        send(name, null);
    }

    public void logSimpleEvent(String name) {
        send(name, null);
    }

    public void trackScreen(String name) {
        send(name, null);
    }

    public void sendScreen(String name) {
        send(name, null);
    }

    // ---- the funnel -------------------------------------------------------------------------

    public Funnel getFunnel() {
        // Every funnel getter below returns this same object.
        return funnel;
    }

    public Funnel getScreenStack() {
        return funnel;
    }

    public Funnel getNet() {
        return funnel;
    }

    public Funnel getEventTags() {
        return funnel;
    }

    public Funnel getEvents() {
        return funnel;
    }

    public Funnel getPendingEvents() {
        return funnel;
    }

    public Funnel getTags() {
        return funnel;
    }

    public Funnel getLimitTags() {
        return funnel;
    }

    public Funnel getPendingTags() {
        return funnel;
    }

    public Funnel getPurchaseTags() {
        return funnel;
    }

    public Funnel getRequestedFeatures() {
        return funnel;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public Tracker getLogger() {
        return tracker;
    }

    public Tracker getFirebase() {
        return tracker;
    }

    public Tracker getAnalytics() {
        return tracker;
    }

    public Session getSession() {
        return session;
    }

    /** Adds steps to the funnel and reports screen views. */
    public final class Tracker {

        /**
         * The step methods only append to the funnel; nothing is sent until Analytics.flush.
         */
        public void logEvent(String step) {
            funnel.add(step);
        }

        public void track(String step) {
            funnel.add(step);
        }

        public void trackEvent(String step) {
            funnel.add(step);
        }

        public void trackScreen(String step) {
            funnel.add(step);
        }

        public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("screen_name", screenName);
            attributes.put("screen_class", screenClass);
            // Sent right away, unlike the step methods, and the screen is not added to the funnel.
            send("screen_view", attributes);
        }
    }

    /** The payment button of the funnel: which one was tapped last, and the outcome. */
    public final class Session {

        public String getLastButton() {
            // Reads the newest funnel entry, which may be a step added through Tracker rather than
            // a button; an empty funnel gives an empty string.
            Object last = funnel.getLast();
            return last == null ? "" : last.toString();
        }

        public void setLastButton(String button) {
            funnel.add(button);
        }

        public void reset() {
            // Drops the newest entry, whichever method added it.
            funnel.removeLast();
        }

        public void setAwaitingResult(boolean success) {
            // Hands the success flag to the funnel's sendTransactionFunnel; the funnel, not this
            // class, decides what is sent.
            funnel.sendTransactionFunnel(success);
        }
    }
}
