package session;

/**
 * Whether the guide to adding units was dismissed in this run of the app.
 */
public class ChangeLogState {

    private static ChangeLogState instance;

    public boolean shown;

    public static synchronized ChangeLogState getInstance() {
        if (instance == null)
            instance = new ChangeLogState();
        return instance;
    }
}
