/*
 * Empty abstract subclass of ItemBaseHolder that adds no members.
 */
package app.collections;

public abstract class AbstractItem extends ItemBaseHolder {
}
