/*
 * Package-private, empty abstract subclass of CoreHolder that adds no members.
 */
package app.collections;

abstract class SecondaryBase extends CoreHolder {
}
