/*
 * Package-private, empty abstract subclass of TertiaryHolder that adds no members.
 */
package app.collections;

abstract class TertiaryBase extends TertiaryHolder {
}
