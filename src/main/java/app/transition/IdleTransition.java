package app.transition;

/**
 * Transition created without a value.
 *
 */
public final class IdleTransition extends Transition {

    /**
     * Singleton.
     */
    public static final IdleTransition INSTANCE = new IdleTransition();

    /**
     * Creates a new instance.
     */
    private IdleTransition(){
        // Holds no value, so one shared instance serves every caller.
        super(null);
    }
}
