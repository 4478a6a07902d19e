/*
 * Package-private, empty abstract class with no members or superclass.
 */
package app.collections;

abstract class HiddenBase {
}
