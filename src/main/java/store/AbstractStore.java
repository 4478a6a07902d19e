/*
 * Base for stores whose protected hooks do nothing here and whose reads return fixed values built
 * from Long.MIN_VALUE.
 */
package store;

public class AbstractStore {
    static final Token rootToken = new Token("", Long.MIN_VALUE);
    static final State minState = new State(Long.MIN_VALUE);

    /**
     * Only the shared rootToken is accepted, compared by identity; any other token, even one with
     * equal fields, throws AssertionError.
     */
    protected AbstractStore(Token token) {
        if (token != rootToken) throw new AssertionError("nope");
    }

    protected void release(Token token) {
    }


    /**
     * Returns rootToken for every name and timestamp.
     */
    protected Token obtain(String name, long timestamp) {
        return rootToken;
    }

    protected void store(String key, Token value) {
    }

    protected void apply(State state) {
    }

    protected State current() {
        return minState;
    }

    protected void remove(String key) {
    }

    protected void clear() {
    }

}
