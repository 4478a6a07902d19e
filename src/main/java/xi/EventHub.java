package xi;

import yj.BoxEvents;

/**
 * Where the screens of the app listen for box events.
 */
public class EventHub {

    private static EventHub instance;

    private final BoxEvents boxEvents = new BoxEvents();

    public static synchronized EventHub getInstance() {
        if (instance == null)
            instance = new EventHub();
        return instance;
    }

    public BoxEvents boxEvents() {
        return boxEvents;
    }
}
