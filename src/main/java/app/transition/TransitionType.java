package app.transition;

/**
 * Different types of transitions.
 *
 */
public enum TransitionType {
    /**
     * No transition.
     */
    NONE,
    /**
     * Fade In/Out.
     */
    FADE
}
