/*
 * Declares a supplier of one Object whose get() may throw checked exceptions.
 */
package app.function;

public interface ThrowingSupplier {
    Object get() throws Exception;
}
