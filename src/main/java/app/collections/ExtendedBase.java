/*
 * Empty abstract subclass of ExtendedHolder that adds no members.
 */
package app.collections;

public abstract class ExtendedBase extends ExtendedHolder {
}
