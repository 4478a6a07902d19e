/*
 * Pairs a name with a timestamp; only code in this package can create one or read its fields.
 */
package store;

final public class Token {
    final String name;
    final long timestamp;

    Token(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
