/*
 * Empty abstract subclass of ItemHolder that adds no members.
 */
package app.collections;

public abstract class AbstractWrapper extends ItemHolder {
}
