/*
 * Declares a callback that accepts one Object value and returns nothing.
 */
package app.function;

public interface Consumer {
    void accept(Object value);
}
