/*
 * Package-private, empty abstract subclass of ListHolder that adds no members.
 */
package app.collections;

abstract class DerivedHelper extends ListHolder {
}
