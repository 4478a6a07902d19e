/*
 * Empty abstract subclass of BaseHolder that adds no members.
 */
package app.collections;

public abstract class BaseWrapper extends BaseHolder {
}
